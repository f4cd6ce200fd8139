/*
 * Shows the full record of one used car, whose serial arrives as the "bi01" intent extra, and lets
 * the user call or text the seller, share the app, open a parameter page and toggle a favourite.
 * onCreateMethod binds the views, shows a loading dialog and sends a JSON-RPC detail request.
 * Every request, including collect and cancel, reports back through the single mHandler, which
 * tells them apart by request code. A successful detail reply stores the record in resinfo, fills
 * the views through setText and sets the favourite state through isCollected. The click handlers
 * then read resinfo, flag and the shown phone number, so they depend on that reply having arrived.
 */
package com.lannotor.usedcars.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannotor.usedcars.R;
import com.lannotor.usedcars.adapter.SetImageDepAdapter;
import com.lannotor.usedcars.adapter.SetImageExpAdapter;
import com.lannotor.usedcars.constants.HttpConstant;
import com.lannotor.usedcars.entity.CarInfoEntity;
import com.lannotor.usedcars.entity.CollectiblesEntity;
import com.lannotor.usedcars.net.JsonParams;
import com.lannotor.usedcars.net.JsonRPCAsyncTask;
import com.lannotor.usedcars.onekeyshare.OnekeyShare;
import com.lannotor.usedcars.utils.DialogUtil;
import com.lannotor.usedcars.utils.GsonUtil;
import com.lannotor.usedcars.utils.ToastUtils;
import com.lannotor.usedcars.utils.image.DisplayOptionsUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 二手车详细信息
*/
@SuppressLint({ "ViewHolder", "SdCardPath", "HandlerLeak" })
public class UsedCarInfoActivity extends BaseActivity {
	// iv_ui_images shows the main picture, while iv_uip_appearance and iv_uip_interior show the
	// first exterior and interior pictures; setText fills all three.
	private ImageView iv_ui_back,iv_ui_images,iv_uip_appearance,iv_uip_interior;
	private ImageView tv_ui_share,tv_ui_collection;
	private TextView tv_ui_name,//名字
					 tv_ui_price,//价格
					 tv_ui_number,//车牌号
					 tv_ui_ontime,//上牌时间
					 tv_ui_condition,//品牌状况
					 tv_ui_brand,//品牌
					 tv_ui_bi25,//排放标准
					 tv_ui_seat,//座位
					 tv_ui_car_describe,//车辆描述
					 tv_ui_username,//联系人姓名
					 tv_ui_userphone,//联系人电话
					 tv_ui_ontime_name,//上牌时间名字1
					 tv_ui_collection_text;//收藏文字TextView
	/** 点击直接查看分析信息 */
	private LinearLayout ll_ui_parameter,
	/** 一键电话 */
						 phone_layout,
	/** 消息 */
						 note_layout,
	/** 收藏 */
						 collection_layout;
	// Grids for the remaining exterior and interior pictures; setText feeds each one six URLs.
	private GridView gv_uip_appearance,
				     gv_uip_interior;
	private String telephone;
	/** 二手车序列号 */
	private String bi01;
	// Last record taken from the detail reply. It stays null until a reply arrives and is read by
	// the SMS text, the parameter page and isCollected.
	private CarInfoEntity.Result.Res resinfo;
	
	// 用请求码区分不同请求的返回结果
	private int requestCode0 = 0x100;
	private int requestCode1 = 0x101;
	private int requestCode2 = 0x102;
	// True means the car is shown as not collected, so the next tap sends a collect request; false
	// means the next tap cancels. isCollected sets it from the server record, and each tap on
	// collection_layout inverts it.
	private boolean flag = true;

	@Override
	protected void onCreateMethod(SharedPreferences sharedPreferences,
			FragmentManager fragmentManager, Bundle savedInstanceState) {
		// setContentView must run before initview, because findViewById only finds views in the
		// inflated layout.
		setContentView(R.layout.activity_usedcar_info);
		initview();
		
		// The dialog stays up until the detail reply is handled; both mHandler and setText dismiss
		// it.
		DialogUtil.createLoadingDialog(this, "加载中...").show();
		
		// Kept in a field because the collect and cancel requests reuse the same serial.
		bi01 = getIntent().getStringExtra("bi01");
		getCarInfo_Detailed(bi01);
	}
	
	private void initview(){
		iv_ui_back = (ImageView) findViewById(R.id.iv_ui_back);
		iv_ui_images = (ImageView) findViewById(R.id.iv_ui_images);
		iv_uip_appearance = (ImageView) findViewById(R.id.iv_uip_appearance);
		iv_uip_interior = (ImageView) findViewById(R.id.iv_uip_interior);
		tv_ui_share = (ImageView) findViewById(R.id.tv_ui_share);
		tv_ui_collection = (ImageView) findViewById(R.id.tv_ui_collection);
		tv_ui_collection_text= (TextView) findViewById(R.id.tv_ui_collection_text);
		
		tv_ui_name = (TextView) findViewById(R.id.tv_ui_name);
		tv_ui_price = (TextView) findViewById(R.id.tv_ui_price);
		tv_ui_number = (TextView) findViewById(R.id.tv_ui_number);
		tv_ui_ontime = (TextView) findViewById(R.id.tv_ui_ontime);
		tv_ui_condition = (TextView) findViewById(R.id.tv_ui_condition);
		tv_ui_brand = (TextView) findViewById(R.id.tv_ui_brand);
		tv_ui_bi25 = (TextView) findViewById(R.id.tv_ui_bi25);
		tv_ui_seat = (TextView) findViewById(R.id.tv_ui_seat);
		tv_ui_car_describe = (TextView) findViewById(R.id.tv_ui_car_describe);
		tv_ui_username = (TextView) findViewById(R.id.tv_ui_username);
		tv_ui_userphone = (TextView) findViewById(R.id.tv_ui_userphone);
		tv_ui_ontime_name = (TextView) findViewById(R.id.tv_ui_ontime_name);
		
		collection_layout = (LinearLayout) findViewById(R.id.collection_layout);
		ll_ui_parameter = (LinearLayout) findViewById(R.id.ll_ui_parameter);
		gv_uip_appearance = (GridView) findViewById(R.id.gv_uip_appearance);
		gv_uip_appearance.setFocusable(false);
		gv_uip_interior = (GridView) findViewById(R.id.gv_uip_interior);
		gv_uip_interior.setFocusable(false);
		phone_layout = (LinearLayout) findViewById(R.id.phone_layout);
		note_layout = (LinearLayout) findViewById(R.id.note_layout);
		
		// All eight listeners route to OnClickView, which switches on the view id.
		iv_ui_back.setOnClickListener(this);
		tv_ui_share.setOnClickListener(this);
		tv_ui_collection.setOnClickListener(this);
		iv_ui_images.setOnClickListener(this);
		ll_ui_parameter.setOnClickListener(this);
		phone_layout.setOnClickListener(this);
		note_layout.setOnClickListener(this);
		collection_layout.setOnClickListener(this);
	}

	@Override
	protected void OnClickView(View view) {
		super.OnClickView(view);
		switch (view.getId()) {
		case R.id.phone_layout:
			//打电话
			telephone = tv_ui_userphone.getText().toString().trim();
			// ACTION_CALL places the call directly rather than opening the dialer.
			Intent phone = new Intent(Intent.ACTION_CALL);
			Uri data = Uri.parse("tel:" + telephone);
			phone.setData(data);
			startActivity(phone);
			break;
		case R.id.note_layout:
			//发送短信
			telephone = tv_ui_userphone.getText().toString().trim();
			Uri uri = Uri.parse("smsto:" + telephone);
			Intent smst = new Intent(Intent.ACTION_SENDTO, uri);
			// The body takes the contact name (bi27), title, mileage in km (bi21) and price in 万
			// (bi03) from resinfo, matching how setText labels the same fields.
			smst.putExtra("sms_body", resinfo.getBi27()+"(先生/女士)：您好！ "
					+ "我在小猫二手车看到您发的 【" + resinfo.getName() + "】,"
					+ "行驶【" + resinfo.getBi21() + "公里】,"
					+ "售价【" + resinfo.getBi03() + "万】 很感兴趣 ,我想了解一下车的情况。");
			startActivity(smst);
			break;
		case R.id.iv_ui_back:// 点击返回
			this.finish();
			break;
		case R.id.tv_ui_share:// 点击分享
			showShare();
			break;
		case R.id.iv_ui_images:// 图片
			ToastUtils.show(getApplicationContext(), "查看图片功能未完成！");
			break;
		case R.id.collection_layout:// 收藏
			// Taps are ignored when isLogin() returns false, so flag and the icon change only for
			// a logged-in user.
			if (isLogin()) {
				if (flag) {
					// The icon, label and flag switch at once, before the request below is sent
					// and whatever its outcome.
					tv_ui_collection.setImageResource(R.drawable.collection);
					tv_ui_collection_text.setText("已收藏");
					// 1、执行收藏的HTTP方法
					getCarInfo_Collectibles(bi01);
					flag = false;
				} else {
					tv_ui_collection.setImageResource(R.drawable.collection_p);
					tv_ui_collection_text.setText("收藏");
					// 2、执行取消收藏的HTTP方法
					getCarInfo_Cancel_Collectibles(bi01);
					flag = true;
				}
			}
			break;
		case R.id.ll_ui_parameter:// 打开参数页面
			Intent intent = new Intent(getApplicationContext(), UsedCarInfoParameterActivity.class);
			Bundle bundle = new Bundle();
			// putSerializable requires Res to be Serializable; the parameter page receives the
			// whole record under the key "resinfo".
			bundle.putSerializable("resinfo", resinfo);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 获取一辆二手车详细信息
	 * 
	 * @param bi01
	 *            二手车序列号
	 */
	public void getCarInfo_Detailed(String bi01) {
		try {
			// The reply is posted to mHandler with requestCode0. If building the params throws
			// JSONException, the trace is printed and no request is sent.
			new JsonRPCAsyncTask(getApplicationContext(), mHandler, requestCode0, HttpConstant.getHttp()
					+ HttpConstant.URL_MALL2CAR_GETINFO, "call",
					JsonParams.getParams_UserCarInfo_Detailed(bi01))
					.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 收藏一辆二手车
	 * 
	 * @param bi01
	 *            二手车序列号
	 */
	private void getCarInfo_Collectibles(String bi01) {
		// The request is sent only when getNetWork() returns true; the caller has already updated
		// the icon and flag either way.
		if(getNetWork()){
			try {
				new JsonRPCAsyncTask(getApplicationContext(), mHandler, requestCode1, HttpConstant
						.getHttp()
						+ HttpConstant.URL_MALL2CAR_SET_COLLECTION_CAR, "call",
						JsonParams.getUser_Collection(bi01)).execute();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 取消收藏一辆二手车
	 * 
	 * @param bi01
	 *            二手车序列号
	 */
	private void getCarInfo_Cancel_Collectibles(String bi01) {
		// Same guard as the collect request; the reply comes back under requestCode2.
		if(getNetWork()){
			try {
				new JsonRPCAsyncTask(getApplicationContext(), mHandler, requestCode2, HttpConstant
						.getHttp()
						+ HttpConstant.URL_MALL2CAR_CANCEL, "call",
						JsonParams.getUser_Cancel_Collection(bi01)).execute();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	// 获取返回值
		@SuppressWarnings("static-access")
		private Handler mHandler = new Handler() {
			// The Handler is created while the activity is constructed on the main thread, so this
			// runs on that thread and may touch views directly. msg.obj carries the raw JSON reply
			// as a String.
			public void handleMessage(Message msg) {
				String result = (String) msg.obj;
				if (msg.what == requestCode0) {
					System.out.println("详细信息返回数据为：" + result);
					DialogUtil.dismissDialog(UsedCarInfoActivity.this);
					// An error reply is shown as a toast with the text GsonUtil.Error extracts,
					// and the views keep their current content.
					if (GsonUtil.isError(result)) {
						String errorInfo = GsonUtil.Error(result);
						ToastUtils.show(getApplicationContext(), errorInfo);
					} else {
						CarInfoEntity carInfo = GsonUtil.jsonToBean(result,
								CarInfoEntity.class);
						// Only a reply whose result flag is true is used; any other reply is
						// ignored here.
						if (carInfo.getResult().getFlag()) {
							List<CarInfoEntity.Result.Res> ress = carInfo.getResult().getRes();
							// Each record overwrites resinfo and refills the views, so with
							// several records the last one stays on screen. With an empty list
							// resinfo stays null and isCollected is skipped.
							for (CarInfoEntity.Result.Res res : ress) {
								resinfo = res;
								setText(res);
							}
							if (resinfo != null) {
								isCollected();//判断是否收藏
							}
						}
					}
				}else if (msg.what == requestCode1) {
					System.out.println("添加收藏返回数据为：" + result);
					if (GsonUtil.isError(result)) {
						String errorInfo = GsonUtil.Error(result);
						ToastUtils.show(getApplicationContext(), errorInfo);
					} else {
						CollectiblesEntity collectiblesEntity = GsonUtil.jsonToBean(result, CollectiblesEntity.class);
						// The server's info text is shown with a hint to look in the favourites
						// list.
						ToastUtils.show(getApplicationContext(), collectiblesEntity.getResult().getInfo()+",可在我的收藏中查看收藏信息");
					}
				}else if (msg.what == requestCode2) {
					System.out.println("取消收藏返回数据为：" + result);
					if (GsonUtil.isError(result)) {
						String errorInfo = GsonUtil.Error(result);
						ToastUtils.show(getApplicationContext(), errorInfo);
					} else {
						CollectiblesEntity collectiblesEntity = GsonUtil.jsonToBean(
								result, CollectiblesEntity.class);
						ToastUtils.show(getApplicationContext(), "取消收藏");
					}
				}
			}
		};
		
		/**
		 * 判断是否收藏
		 */
		public void isCollected(){
			// Mirrors the toggle in OnClickView: a collected car gets the filled icon with 已收藏 and
			// flag false, so the next tap cancels.
			if(resinfo.isCollected()){
				tv_ui_collection.setImageResource(R.drawable.collection);
				tv_ui_collection_text.setText("已收藏");
				flag = false;
			}else{
				tv_ui_collection.setImageResource(R.drawable.collection_p);
				tv_ui_collection_text.setText("收藏");
				flag = true;
			}
		}

		/**
		 * 设置要显示的内容
		 */
		@SuppressLint("ViewHolder")
		private void setText(CarInfoEntity.Result.Res res) {
			tv_ui_name.setText(res.getName());
			// Price is shown as the server gives it with a prefix and suffix, e.g. bi03 "5.8"
			// appears as ¥5.8万.
			tv_ui_price.setText("¥"+res.getBi03()+"万");
			tv_ui_ontime_name.setText(res.getBi20()+"份上牌,"+res.getBi21()+"公里");
			tv_ui_number.setText(res.getBi01());
			tv_ui_condition.setText(res.getBi06());
			tv_ui_ontime.setText(res.getBi20());
			tv_ui_brand.setText(res.getBi12());
			tv_ui_bi25.setText(res.getBi25());
			tv_ui_seat.setText(res.getBi16());
			tv_ui_car_describe.setText(res.getBi19());
			tv_ui_username.setText(res.getBi27());
			tv_ui_userphone.setText(res.getBi04());
			
			/** 在指定的ImageView加载图片 */
			if (res.getExp01() != null) {
				// Image paths are relative, so each is prefixed with the server base from
				// HttpConstant.getHttp(). exp01 fills both the header image and the appearance
				// image, while dep01 fills the interior image.
				ImageLoader.getInstance().displayImage(HttpConstant.getHttp()+ res.getExp01(),
						iv_ui_images,DisplayOptionsUtil.getProductImageOptions());
			}
			
			/** 在指定的ImageView加载图片 */
			if (res.getExp01() != null) {
				ImageLoader.getInstance().displayImage(HttpConstant.getHttp() + res.getExp01(),
						iv_uip_appearance,DisplayOptionsUtil.getProductImageOptions());
			}
			
			/** 在指定的ImageView加载图片 */
			if (res.getDep01() != null) {
				ImageLoader.getInstance().displayImage(HttpConstant.getHttp() + res.getDep01(),
						iv_uip_interior,DisplayOptionsUtil.getProductImageOptions());
			}
			
			// SetImageAdapter
			List<String> exp = new ArrayList<String>();// 用来存网络图片的URL的
			// All six appearance URLs (exp02 to exp07) are added even when null, so the adapter
			// always receives six entries; dep02 to dep07 below do the same for the interior grid.
			exp.add(res.getExp02());
			exp.add(res.getExp03());
			exp.add(res.getExp04());
			exp.add(res.getExp05());
			exp.add(res.getExp06());
			exp.add(res.getExp07());
			
			// SetImageAdapter
			List<String> dep = new ArrayList<String>();// 用来存网络图片的URL的
			dep.add(res.getDep02());
			dep.add(res.getDep03());
			dep.add(res.getDep04());
			dep.add(res.getDep05());
			dep.add(res.getDep06());
			dep.add(res.getDep07());
			
			SetImageExpAdapter adapter_exp = new SetImageExpAdapter(exp,getApplicationContext());
			gv_uip_appearance.setAdapter(adapter_exp);
			
			SetImageDepAdapter adapter_dep = new SetImageDepAdapter(dep,getApplicationContext());
			gv_uip_interior.setAdapter(adapter_dep);
			
			// Also dismisses the loading dialog, as mHandler does before parsing; this runs once
			// per record in the reply.
			DialogUtil.dismissDialog(this);
		}
		
	private void showShare() {
		// 初始化ShareSDK
		ShareSDK.initSDK(this);
		// ShareSDK is initialised on every share tap before the OnekeyShare dialog is built; the
		// setters below fix the title, text, image and links that the share sends.
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题
		oks.setTitle("小猫二手车");
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://www.usedcar-share.example");
		// text是分享文本
		oks.setText("小猫二手车app相当不错哦！推荐你使用。app下载地址：http://www.usedcar-share.example");
		//imagePath是图片的本地路径
		oks.setImagePath("/sdcard/smallUsedCars/ic_launcher.png");//确保SDcard下面存在此张图片
		// url是分享内容的链接
		oks.setUrl("http://www.usedcar-share.example");
		// comment是我对这条分享的评论
		oks.setComment("小猫二手车相当不错哦！推荐你使用");
		// site是分享此内容的网站名称
		oks.setSite("小猫二手车");
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://www.usedcar-share.example");
		// 启动分享GUI
		oks.show(this);
		}
	
}
