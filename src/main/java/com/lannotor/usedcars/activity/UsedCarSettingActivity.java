/*
 * A settings screen with four tappable entries. Back closes it, share opens a ShareSDK one-key
 * share panel, and the about and help entries start AboutSmallUsedCarsActivity and
 * FeedbackActivity. initview registers this activity as the click listener for all four views, and
 * OnClickView dispatches on the view id. showShare initialises the SDK on every share tap, then
 * builds and shows the shared content.
 */
package com.lannotor.usedcars.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.lannotor.usedcars.R;
import com.lannotor.usedcars.onekeyshare.OnekeyShare;

/**
 * Silences the lint warning about the hard-coded /sdcard image path that showShare passes to
 * OnekeyShare.
 */
@SuppressLint("SdCardPath")
public class UsedCarSettingActivity extends BaseActivity {
	private TextView tv_us_share_friend;//分享
	private TextView tv_us_about_su;//关于小猫二手车
	private TextView tv_us_help_feedback;//帮助与反馈
	private ImageView iv_ucs_back;//返回按钮
	@Override
	protected void onCreateMethod(SharedPreferences sp,
			FragmentManager fragmentManager, Bundle save) {
		setContentView(R.layout.activity_usedcar_setting);
		initview();
	}
	private void initview() {
		tv_us_share_friend=(TextView) findViewById(R.id.tv_us_share_friend);
		tv_us_about_su=(TextView) findViewById(R.id.tv_us_about_su);
		tv_us_help_feedback=(TextView) findViewById(R.id.tv_us_help_feedback);
		iv_ucs_back=(ImageView) findViewById(R.id.iv_ucs_back);
		tv_us_share_friend.setOnClickListener(this);
		tv_us_about_su.setOnClickListener(this);
		tv_us_help_feedback.setOnClickListener(this);
		iv_ucs_back.setOnClickListener(this);
	}
	@Override
	protected void OnClickView(View view) {
		super.OnClickView(view);
		switch (view.getId()) {
		case R.id.iv_ucs_back:
			finish();
			break;
		case R.id.tv_us_share_friend:
			showShare();
			break;
		case R.id.tv_us_about_su:
			// The intent is built from the application context, but startActivity is called on the
			// activity, so the new screen joins this task's back stack.
			Intent about = new Intent(getApplicationContext(),
					AboutSmallUsedCarsActivity.class);
			startActivity(about);
			break;
		case R.id.tv_us_help_feedback:
			Intent intent = new Intent(getApplicationContext(),
					FeedbackActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	private void showShare() {
		// The SDK is initialised on each tap, before the OnekeyShare object is created and
		// configured.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		// title标题
		oks.setTitle("小猫二手车");
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://www.usedcars.example");
		// text是分享文本
		oks.setText("小猫二手车app相当不错哦！推荐你使用。app下载地址：http://www.usedcars.example");
		// imagePath是图片的本地路径
		oks.setImagePath("/sdcard/smallUsedCars/ic_launcher.png");
		// The link attached to the shared item, the same address given as titleUrl and siteUrl.
		oks.setUrl("http://www.usedcars.example");
		// comment是我对这条分享的评论
		oks.setComment("小猫二手车相当不错哦！推荐你使用");
		// site是分享此内容的网站名称
		oks.setSite("小猫二手车");
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://www.usedcars.example");

		// 启动分享GUI
		oks.show(this);
	}
}
