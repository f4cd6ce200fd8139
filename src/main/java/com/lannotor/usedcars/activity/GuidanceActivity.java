/*
 * Shows a four-page full-screen intro pager and fetches a session cookie in the background.
 * onCreateMethod registers for EventBus events, reads the launch flag, builds the pages and starts
 * Session.doGet. onEventMainThread saves the cookie on success, or asks again after a failure
 * while the network is available. The button on the last page either just closes the screen, when
 * the launch flag is set, or records "login_frist" and opens MainUsedCarsActivity. onDestroyMethod
 * unregisters from the bus and recycles the four decoded bitmaps.
 */
package com.lannotor.usedcars.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.lannotor.usedcars.R;
import com.lannotor.usedcars.constants.HttpConstant;
import com.lannotor.usedcars.event.EventGetCookie;
import com.lannotor.usedcars.net.Session;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GuidanceActivity extends BaseActivity {

	private ViewPager vp;
	private List<View> pageList;
	private PagerAdapter adapter;
	/**
	 * The decoded bitmaps are kept in fields so onDestroyMethod can recycle them once the pages
	 * are no longer needed.
	 */
	private Bitmap startImageBitmap1;
	private Bitmap startImageBitmap2;
	private Bitmap startImageBitmap3;
	private Bitmap startImageBitmap4;
	
	/**
	 * True only when the launching intent carries the extra "flag" set to true; read once in
	 * onCreateMethod, it picks what the enter button does.
	 */
	private boolean flag = false;
	private SharedPreferences sharedPreferences;

	@Override
	protected void onCreateMethod(SharedPreferences sharedPreferences,
			FragmentManager fragmentManager, Bundle savedInstanceState) {
		// Registering before Session.doGet lets the EventGetCookie result reach onEventMainThread.
		EventBus.getDefault().register(this);
		// Kept because the event handler and the enter button both write to it later.
		this.sharedPreferences = sharedPreferences;
		// 获取 是否有登陆过弹出的 Activity.  有标记 退出。
		flag = getFlag();
		setFullScreen(true);
		setContentView(R.layout.activity_start);
		
		findViews();
		initialData();

		// 获取  cookie
		Session.doGet();
	}

	public void onEventMainThread(EventGetCookie event) {
		Log.e("GuidanceActivity--COOKIE:", "state:"+event.getState());
		if (event.getState().equals(HttpConstant.STATE_SECCESS)) {
			// 保存  cookie 信息。
			sharedPreferences.edit().putString("cookie", HttpConstant.COOKIE).commit();
		} else {
			// 如果连接出错，并且有网络。继续访问网络。
			if (event.getState().equals(HttpConstant.STATE_FAIL) && getNetWork()) {
				// Each failure with network available sends another request, so this repeats until
				// a non-fail state arrives or getNetWork reports no connection.
				Session.doGet();
			}
		}
	}

	/**
	 * 初始化控件
	 */
	private void findViews() {
		
		vp = (ViewPager) findViewById(R.id.vp);
	}

	private void initialData() {
		initViewPager();
		// initViewPager must run first, because the adapter keeps this exact list as its page
		// source.
		adapter = new StartPageAdapter(this, pageList);
		vp.setAdapter(adapter);
	}

	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {
		pageList = new ArrayList<View>();
		//第一个页面
		ImageView image1 = new ImageView(this);
		image1.setScaleType(ImageView.ScaleType.FIT_XY);
		startImageBitmap1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.start_img1);
		image1.setImageBitmap(startImageBitmap1);
		//第二个页面
		ImageView image2 = new ImageView(this);
		image2.setScaleType(ImageView.ScaleType.FIT_XY);
		startImageBitmap2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.start_img2);
		image2.setImageBitmap(startImageBitmap2);
		//第三个页面
		ImageView image3 = new ImageView(this);
		image3.setScaleType(ImageView.ScaleType.FIT_XY);
		startImageBitmap3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.start_img3);
		image3.setImageBitmap(startImageBitmap3);
		
		//进入按钮 的页面
		View page3 = View.inflate(this, R.layout.item_start, null);
		ImageView guidance_page3_bg = (ImageView) page3.findViewById(R.id.guidance_page3_bg);
		guidance_page3_bg.setScaleType(ImageView.ScaleType.FIT_XY);
		startImageBitmap4 = BitmapFactory.decodeResource(getResources(),
				R.drawable.start_img4);
		guidance_page3_bg.setImageBitmap(startImageBitmap4);
		ImageButton btn = (ImageButton) page3.findViewById(R.id.start_btn);
		//点击进入后，保存到本地   用户是否登陆过。
		btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (flag) {
					finish();
				} else {
					//点击进入之后，先查看下是否写入，再后相应的动作
					if (sharedPreferences.edit().putBoolean("login_frist", true).commit()) {
						Intent intent = new Intent(GuidanceActivity.this,MainUsedCarsActivity.class);
						startActivity(intent);
						finish();
					}
				}

			}
		});
		
		// The add order sets the page order, so the button page is index 3, the last of four.
		pageList.add(image1);
		pageList.add(image2);
		pageList.add(image3);
		pageList.add(page3);
	}

	@Override
	protected void onKeyDownMethod(int keyCode, KeyEvent event) {
		// 点击返回键，退出。
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
		}
		super.onKeyDownMethod(keyCode, event);
	}

	/**
	 * 获取在登陆页面是否返回
	 */
	private boolean getFlag() {
		boolean f = false;
		// 是否写入直接使用 try catch方式，又方便又简洁。 
		try {
			// getExtras returns null when the intent has no extras, and the catch then leaves f
			// false.
			f = getIntent().getExtras().getBoolean("flag",false);
		} catch (Exception e) {
		}
		return f;
	}

	@Override
	protected void onDestroyMethod() {
		EventBus.getDefault().unregister(this);
		// 释放内存
		try{
			// If any call here throws, the remaining recycles and nulling are skipped, but
			// super.onDestroyMethod still runs.
			startImageBitmap1.recycle();
			startImageBitmap2.recycle();
			startImageBitmap3.recycle();
			startImageBitmap4.recycle();
			startImageBitmap1 = null;
			startImageBitmap2 = null;
			startImageBitmap3 = null;
			startImageBitmap4 = null;
		}catch(Exception e){
		}
		super.onDestroyMethod();
	}

	private class StartPageAdapter extends PagerAdapter {

		private Context context;
		private List<View> pageList;

		public StartPageAdapter(Context context, List<View> pageList) {
			super();
			this.context = context;
			this.pageList = pageList;
		}

		@Override
		public int getCount() {
			return pageList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key, so identity comparison is
			// enough.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The same prebuilt view is reused; destroyItem detaches it, so it can be added again
			// when its page comes back into range.
			container.addView(pageList.get(position));
			return pageList.get(position);
		}
	}

}
