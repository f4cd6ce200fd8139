/*
 * Shows a pageable, filterable list of used cars next to a sliding side menu whose header switches
 * between a login prompt and a logout option, depending on the stored phone number. Each network
 * call goes through JsonRPCAsyncTask with a request code, and the reply reaches mHandler, which
 * branches on msg.what to parse brands, a page of cars, cities or the logout result. Paging and
 * filter state (currentPage, resAll, brand, price_start, price_end) are shared fields: each reload
 * path sets the page to 1 and empties resAll before calling getCarInfo, and each non-empty page
 * appends to resAll. Brand and city lists are cached in SmallUsedCarsApplication, and brands also
 * in shared preferences, so the popups can open without a request once loaded. EventBus delivers
 * price and cookie events between registration in onCreateMethod and unregistration in
 * onDestroyMethod.
 */
package com.lannotor.usedcars.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lannotor.usedcars.R;
import com.lannotor.usedcars.adapter.MainUsedCarsListViewAdapter;
import com.lannotor.usedcars.application.SmallUsedCarsApplication;
import com.lannotor.usedcars.constants.HttpConstant;
import com.lannotor.usedcars.entity.CarBrandEntity;
import com.lannotor.usedcars.entity.ExitLoginEntity;
import com.lannotor.usedcars.entity.ProvinceEntity;
import com.lannotor.usedcars.entity.UsedCarEntity;
import com.lannotor.usedcars.entity.UsedCarEntity.Result.Res;
import com.lannotor.usedcars.event.EventPrice;
import com.lannotor.usedcars.event.EventRequestCookie;
import com.lannotor.usedcars.net.JsonParams;
import com.lannotor.usedcars.net.JsonRPCAsyncTask;
import com.lannotor.usedcars.utils.DateUtil;
import com.lannotor.usedcars.utils.DialogUtil;
import com.lannotor.usedcars.utils.GsonUtil;
import com.lannotor.usedcars.utils.ToastUtils;
import com.lannotor.usedcars.view.SlidingMenu;
import com.lannotor.usedcars.view.XListView;
import com.lannotor.usedcars.view.XListView.IXListViewListener;
import com.lannotor.usedcars.view.popuwindow.CarBrandPopupwindow;
import com.lannotor.usedcars.view.popuwindow.CarProvincePopupwindow;
import com.lannotor.usedcars.view.popuwindow.PricePopupwindow;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * HandlerLeak covers the anonymous Handler subclass mHandler; CommitPrefEdits covers the editor
 * that is created in onCreateMethod but committed later, in other methods.
 */
@SuppressLint({ "HandlerLeak", "CommitPrefEdits" })
public class MainUsedCarsActivity extends BaseActivity {

	private SlidingMenu mMenu;
	private ImageView image_head;
	private Button tv_main_release, tv_main_search;
	private TextView textview_name, vip_vis_text, vip_text, release_text,
			favorites_text, settings_text;
	private LinearLayout vip_layout, vip_vis_layout, ll_right_city,
			ll_right_brand, ll_right_price, ll_right_more;
	private String user_phone;
	// Request codes are handed to JsonRPCAsyncTask and compared with msg.what in mHandler to route
	// each reply, so the five values must stay distinct.
	private int requestCode0 = 256;
	private int requestCode1 = 257;
	private int requestCode2 = 258;
	private int requestCode3 = 259;		//获取省城市
	private int requestCode4 = 260;		//退出登录
	public static MainUsedCarsActivity mainUsedCarsActivity;
	// Taken from sp once in onCreateMethod and reused for the cookie, the cached brand JSON and
	// logout; each of those writes commits itself.
	protected SharedPreferences.Editor editor = null;
	private CarBrandPopupwindow carBrandPopu;
	private CarProvincePopupwindow carProvincePopu;
	private View carProvinceview;
	// Number of the next page to request; it advances only after a successful non-empty page, so a
	// failed or empty load-more asks for the same page again.
	private int currentPage = 1;
	// Rows from every page loaded since the last reset; each adapter is built over this same list,
	// so clearing it empties what the list shows.
	private List<Res> resAll = new ArrayList<Res>();
	private XListView lv_right_usedcar;
	private MainUsedCarsListViewAdapter adapter;
	private String freshTime;
	private UsedCarEntity usedCar;
	// A null brand or null price bounds mean that filter is not applied to the request.
	private String brand;
	private String price_start;
	private String price_end;
	private SharedPreferences sp;
	
	@Override
	protected void onCreateMethod(SharedPreferences sp, FragmentManager fm,
			Bundle savedInstanceState) {
		// Must run before any EventPrice or EventRequestCookie is posted, or this activity misses
		// it; paired with unregister in onDestroyMethod.
		EventBus.getDefault().register(this);
		this.sp = sp;
		mainUsedCarsActivity = this;
		editor = sp.edit();
		// Android requires window features to be requested before setContentView adds content,
		// otherwise it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// Loads the saved cookie into the shared static before getBrand can send a request; with
		// nothing saved, the current static value is kept.
		HttpConstant.COOKIE = sp.getString("cookie", HttpConstant.COOKIE);
		// A brand request started here replies through mHandler on the main thread, which cannot
		// run before this method returns, so initView still sets ll_right_brand before the reply
		// uses it.
		getBrand();
		initView();
		setOnclick();
	}

	// 初始化控件
	public void initView() {
		mMenu = (SlidingMenu) findViewById(R.id.id_menu);
		// 侧滑左的员工头像
		image_head = (ImageView) findViewById(R.id.image_head);
		// 发布二手车的按钮
		tv_main_release = (Button) findViewById(R.id.tv_main_release);
		// 搜索输入框
		tv_main_search = (Button) findViewById(R.id.tv_main_search);
		// 用户显示名
		textview_name = (TextView) findViewById(R.id.textview_name);
		// vip显示的文本
		vip_vis_text = (TextView) findViewById(R.id.vip_vis_text);
		// vip隐藏的文本
		vip_text = (TextView) findViewById(R.id.vip_text);
		release_text = (TextView) findViewById(R.id.release_text);
		favorites_text = (TextView) findViewById(R.id.favorites_text);
		settings_text = (TextView) findViewById(R.id.settings_text);
		// vip隐藏的时候显示的布局
		vip_layout = (LinearLayout) findViewById(R.id.vip_layout);
		// vip显示的时候显示的布局
		vip_vis_layout = (LinearLayout) findViewById(R.id.vip_vis_layout);
		// 城市
		ll_right_city = (LinearLayout) findViewById(R.id.ll_right_city);
		// 品牌
		ll_right_brand = (LinearLayout) findViewById(R.id.ll_right_brand);
		// 价格
		ll_right_price = (LinearLayout) findViewById(R.id.ll_right_price);
		// 筛选
		ll_right_more = (LinearLayout) findViewById(R.id.ll_right_more);
		//车辆列表
		lv_right_usedcar = (XListView) findViewById(R.id.lv_right_usedcar);
		// Needs lv_right_usedcar, so it must stay after that findViewById.
		setPullLoadListView();
	}
	@Override
	protected void onStartMethod() {
		try {
			user_phone = sp.getString("telephone", "");
			SmallUsedCarsApplication.setUser_phone(user_phone);
			// An empty stored phone means logged out, so the login entry (vip_layout) is shown and
			// the logout entry is hidden.
			if ((user_phone == null) || user_phone.equals("")) {
				vip_layout.setVisibility(View.VISIBLE);
				vip_vis_layout.setVisibility(View.GONE);
			} else {
				vip_layout.setVisibility(View.GONE);
				vip_vis_layout.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(TextUtils.isEmpty(sp.getString("telephone", ""))){
			textview_name.setText("登录/注册");
		}else{
			textview_name.setText(sp.getString("telephone", ""));
		}
		// This dialog is dismissed in mHandler's requestCode2 branch, or at once in getCarInfo
		// when there is no network.
		DialogUtil.createLoadingDialog(this, "加载中...").show();
		// Every start reloads page 1 with brand and price filters cleared, so coming back from
		// another screen drops any filter chosen earlier.
		currentPage = 1;
		resAll.clear();
		brand = null;
		price_start = null;
		price_end = null;
		getCarInfo(currentPage,brand,price_start,price_end);
		// Reads the first visible row and its pixel offset and sets them again; this runs before
		// the reply arrives, so it uses the list as it is now.
		int index = lv_right_usedcar.getFirstVisiblePosition();
		View v = lv_right_usedcar.getChildAt(0);
		int top = (v == null) ? 0 : v.getTop();
		lv_right_usedcar.setSelectionFromTop(index, top);
		System.out.println(index+"---"+top);
		super.onStartMethod();
	}
	//lv_right_usedcar的下拉上拉事件
	private void setPullLoadListView() {
		lv_right_usedcar.setPullLoadEnable(true);
		lv_right_usedcar.setXListViewListener(new IXListViewListener() {

			@Override
			public void onRefresh() {
				// After a one-second delay, resets paging and filters and reloads; onLoad then
				// stops the indicators as soon as the request is sent, not when its reply arrives.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						currentPage = 1;
						resAll.clear();
						brand = null;
						price_start = null;
						price_end = null;
						getCarInfo(currentPage, brand, price_start, price_end);
						onLoad();
					}
				}, 1000);
			}

			// Stops both the refresh header and the load-more footer, whichever one started the
			// load.
			private void onLoad() {
				lv_right_usedcar.stopRefresh();
				lv_right_usedcar.stopLoadMore();
				// substring(11) throws if the time string is shorter than 11 characters.
				freshTime = DateUtil.getSystemTime().substring(11);
				lv_right_usedcar.setRefreshTime(freshTime);
			}

			@Override
			public void onLoadMore() {
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// currentPage already points to the page after the last one that loaded,
						// and the current brand and price filters are kept.
						getCarInfo(currentPage, brand, price_start, price_end);
						onLoad();
					}
				}, 1000);
			}
		});
	}
	//事件总线
	public void onEventMainThread(EventRequestCookie event) {
		// Saves the shared static cookie only when the event reports success, so that the next
		// onCreateMethod can restore it.
		if(event.getState().equals(HttpConstant.STATE_SECCESS)){
			editor.putString("cookie", HttpConstant.COOKIE);
			editor.commit();
		}
	}
	//事件总线
	public void onEventMainThread(EventPrice event) {
		Log.d("=====", event.getPrice_start()+"\n"+event.getPrice_end());
		// A new price range restarts at page 1 but keeps the chosen brand.
		currentPage = 1;
		resAll.clear();
		price_start = event.getPrice_start();
		price_end = event.getPrice_end();
		getCarInfo(currentPage, brand, price_start, price_end);
	}
	private void getBrand() {
		// This local variable hides the brand filter field; the field is not changed here.
		String brand = sp.getString("brand", "");
		if((brand == null) || brand.equals("")){
			getCarBrand();
		}else{
			// Cached JSON is used as it is; it already holds the "不限" entry that mHandler appended
			// before saving it.
			CarBrandEntity carBrand = GsonUtil.jsonToBean(brand, CarBrandEntity.class);
			SmallUsedCarsApplication.setCbres(carBrand.getResult().getRes());
		}
	}
	// 显示的品牌
	public void mainUsedCars(String brands) {
		// "不限" maps to a null brand filter; any other text becomes the filter, and the price
		// bounds are kept.
		carBrandPopu.dismiss();
		resAll.clear();
		currentPage = 1;
		if(brands.equals("不限")){
			brand = null;
		}else{
			brand = brands;
		}
		getCarInfo(currentPage, brand, price_start, price_end);
	}
	// 当前城市
	public void mainUsedCity(String city) {
		// Only closes the city popup; the chosen city does not change the car request.
		carProvincePopu.dismiss();
	}

	// 点击事件
	public void setOnclick() {
		image_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 头像点击事件
			}
		});
		tv_main_release.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isLogin()) {
					Intent intent = new Intent(getApplicationContext(),
							UsedCarAttornActivity.class);
					startActivity(intent);
				}
			}
		});
		tv_main_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 搜索
				Intent intent = new Intent(getApplicationContext(),
						SearchActivity.class);
				startActivity(intent);
			}
		});
		// 城市
		ll_right_city.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setCityPopu(v);
			}
		});
		// 品牌
		ll_right_brand.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no cached brands, clicks are blocked until the requestCode1 reply makes the
				// row clickable again; that reply does not open the popup, so the user taps again.
				if(SmallUsedCarsApplication.getCbres() == null){
					ll_right_brand.setClickable(false);
					getCarBrand();
				}else{
					carBrandPopu = new CarBrandPopupwindow(MainUsedCarsActivity.this, SmallUsedCarsApplication.getCbres());
					carBrandPopu.showAsDropDown(v, 0, 30);
				}
			}
		});
		// 价格
		ll_right_price.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PricePopupwindow pricePopupwindow = new PricePopupwindow(MainUsedCarsActivity.this);
				pricePopupwindow.showAsDropDown(v);
			}
		});
		// 更多
		ll_right_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToastUtils.show(getApplicationContext(), "更多功能暂未完成！");
			}
		});
		// 发布
		release_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (isLogin()) {
					Intent intent = new Intent(getApplicationContext(),
							MineReleaseActivity.class);
					startActivity(intent);
				}
			}
		});
		// 关注
		favorites_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (isLogin()) {
					Intent intent = new Intent(getApplicationContext(),
							MineFavoritesActivity.class);
					startActivity(intent);
				}
			}
		});
		// 设置
		settings_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						UsedCarSettingActivity.class);
				startActivity(intent);
			}
		});
		vip_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(MainUsedCarsActivity.this,
						UserLoginActivity.class);
				startActivity(intent);
			}
		});
		vip_vis_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getExitInfo();
			}
		});
		lv_right_usedcar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Row 0 of the list is not counted in the adapter's data, so the position is
				// shifted by one; the row's bi01 is what the detail screen receives.
				Res res = adapter.getRess().get(position-1);
				Intent intent = new Intent(getApplicationContext(),UsedCarInfoActivity.class);
				intent.putExtra("bi01", res.getBi01());
				startActivity(intent);
			}
		});
	}

	private void setCityPopu(View v) {
		// Saved so the requestCode3 reply can anchor the popup that opens after the cities load.
		carProvinceview = v;
		// An empty cached list counts as not loaded, so the cities are fetched again.
		if(SmallUsedCarsApplication.getCitys() == null || SmallUsedCarsApplication.getCitys().equals("") || SmallUsedCarsApplication.getCitys().size() <= 0){
			ll_right_city.setClickable(false);
			getCity();
		}else{
			carProvincePopu = new CarProvincePopupwindow(getApplicationContext(), SmallUsedCarsApplication.getCitys());
			carProvincePopu.showAsDropDown(v, 0, 30);
		}
	}
	
	// mHandler
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
			// Every reply is read as a String body; isError and jsonToBean then decide how it is
			// handled.
			String result = (String) msg.obj;
			
			if (msg.what == requestCode0) {
				// 不处理
			}else if (msg.what == requestCode1) {
				ll_right_brand.setClickable(true);
				System.out.println("品牌返回数据为：" + result);
				if (GsonUtil.isError(result)) {
					String errorInfo = GsonUtil.Error(result);
					ToastUtils.show(getApplicationContext(), errorInfo);
				} else {
					CarBrandEntity carBrand = GsonUtil.jsonToBean(result,
							CarBrandEntity.class);
					// The brand reply counts only when flag is true and info is exactly "Success";
					// a "不限" entry with value "0" is added at the end before caching.
					if (carBrand.getResult().getFlag()
							&& carBrand.getResult().getInfo()
									.equals("Success")) {
						CarBrandEntity carBrandEntity = new CarBrandEntity();
						// Inner classes need an outer instance, hence this chain of new calls
						// through throwaway objects.
						CarBrandEntity.Result result2 = carBrandEntity.new Result();
						CarBrandEntity.Result.Res res = result2.new Res();
						res.setBrand_name("\t不限");
						res.setBrand_value("0");
						carBrand.getResult().getRes().add(res);
						SmallUsedCarsApplication.setCbres(carBrand.getResult().getRes());
						// 连同"不限"一起保存，以后启动从保存的数据里取时也有这一项
						editor.putString("brand", new Gson().toJson(carBrand)).commit();
					} else {
						ToastUtils.show(getApplicationContext(), carBrand.getResult().getInfo());
					}
				}
			}else if (msg.what == requestCode2) {
				System.out.println("主页车辆信息返回数据为：" + result);
				if (GsonUtil.isError(result)) {
					String errorInfo = GsonUtil.Error(result);
					ToastUtils.show(getApplicationContext(), errorInfo);
					DialogUtil.dismissDialog(MainUsedCarsActivity.this);
				} else {
					// The loading dialog is dismissed in both branches, so an error reply does not
					// leave it showing.
					DialogUtil.dismissDialog(MainUsedCarsActivity.this);
					usedCar = GsonUtil.jsonToBean(result,
							UsedCarEntity.class);
					// Example: page 1 brings 10 rows, so currentPage becomes 2 and resAll holds
					// 10; a load-more that brings 10 more gives 3 and 20. An empty page only shows
					// a toast.
					if (usedCar.getResult().getFlag()
							&& (usedCar.getResult().getRes().size() > 0)) {
						currentPage = currentPage+1;
						for (UsedCarEntity.Result.Res res : usedCar.getResult().getRes()) {
							resAll.add(res);
						}
						// A new adapter over the whole resAll is set each time, so the list shows
						// every page loaded so far.
						adapter = new MainUsedCarsListViewAdapter(resAll,getApplicationContext());
						lv_right_usedcar.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						Log.d("resAll",resAll.size()+"");
					} else {
						ToastUtils.show(getApplicationContext(), "没有车辆信息");
					}
				}
			}else if (msg.what == requestCode3) {
				// Re-enabled before parsing, so the city row can be tapped again even when the
				// reply is an error.
				ll_right_city.setClickable(true);
				System.out.println("城市返回数据为：" + result);
				if (GsonUtil.isError(result)) {
					String errorInfo = GsonUtil.Error(result);
					ToastUtils.show(getApplicationContext(), errorInfo);
				} else {
					ProvinceEntity province = GsonUtil.jsonToBean(result,
							ProvinceEntity.class);
					if (province.getResult().getFlag()
							&& province.getResult().getRes().size() >0) {
						
						// The cities of all provinces are merged into one list in province order,
						// then cached and shown at the view saved in setCityPopu.
						List<ProvinceEntity.Result.Res.City> citys = new ArrayList<ProvinceEntity.Result.Res.City>();
						for(ProvinceEntity.Result.Res res : province.getResult().getRes()){
							citys.addAll(res.getCity());
						}
						SmallUsedCarsApplication.setCitys(citys);
						
						carProvincePopu = new CarProvincePopupwindow(getApplicationContext(),citys);
						carProvincePopu.showAsDropDown(carProvinceview, 0, 30);
					}
				}
			}else if (msg.what == requestCode4) {
				System.out.println("退出登录返回数据为：" + result);
				if (GsonUtil.isError(result)) {
					String errorInfo = GsonUtil.Error(result);
					ToastUtils.show(getApplicationContext(), errorInfo);
				}else {
					ExitLoginEntity exitLoginEntity = GsonUtil.jsonToBean(result,
							ExitLoginEntity.class);
					// Only a true flag clears the stored phone and login_frist; the server's
					// message is shown either way, and onStartMethod then refreshes the header and
					// reloads the list.
					if (exitLoginEntity.getResult().getFlag()) {
						editor.putString("telephone","");
						editor.putBoolean("login_frist", false);
						editor.commit();
						SmallUsedCarsApplication.setUser_phone(null);
						vip_layout.setVisibility(View.VISIBLE);
						vip_vis_layout.setVisibility(View.GONE);
					}
					ToastUtils.show(getApplicationContext(), exitLoginEntity.getResult().getInfo());
					onStartMethod();
				}
			}
		}
	};

	// 获得车辆品牌的信息
	private void getCarBrand() {
		if(getNetWork()){
			try {
				new JsonRPCAsyncTask(getApplicationContext(), mHandler,
						requestCode1, HttpConstant.getHttp()+HttpConstant.URL_MALL2CAR_GETMODEL, "call",
						JsonParams.getParams_CarBrand()).execute();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
//获得车辆信息
	private void getCarInfo(int currentPage,String brand,String price_start,String price_end) {
		// Reloads have just emptied resAll, which the list's adapter shows: tell the list first.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if (getNetWork()) {
			try {
				new JsonRPCAsyncTask(getApplicationContext(), mHandler, requestCode2,
						HttpConstant.getHttp()+HttpConstant.URL_MALL2CAR_GETINFO, "call",
						JsonParams.getParams_UserCarInfo(currentPage,brand,price_start,price_end)).execute();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else {
			// No request is sent, so no reply will dismiss the dialog that the caller may have
			// shown; it is closed here.
			DialogUtil.dismissDialog(this);
		}
	}
	//获取省市
	private void getCity() {
		if (getNetWork()) {
			try {
				new JsonRPCAsyncTask(getApplicationContext(), mHandler, requestCode3,
						HttpConstant.getHttp()+HttpConstant.URL_MALL2CAR_GETPOS, "call",
						JsonParams.getParams_CarBrand()).execute();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	//退出登录接口调用
	private void getExitInfo() {
		if (getNetWork()) {
			try {
				new JsonRPCAsyncTask(getApplicationContext(), mHandler, requestCode4,
						HttpConstant.getHttp()+HttpConstant.URL_EXIT, "call",
						JsonParams.getParams_CarBrand()).execute();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 菜单栏的隐藏和显示
	 * 
	 * @param view
	 */
	public void toggleMenu(View view) {
		mMenu.toggle();
	}
	
	// Time of the last back press that showed the exit hint; it starts at 0, so the first press
	// always shows the hint.
	private long mExitTime; 
	// 捕获返回按键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {  
            // Example: a second press within 2000 ms of the hint finishes the activity and ends
            // the process; a later press shows the hint again and restarts the timer.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {  
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();  
                mExitTime = System.currentTimeMillis();  
            } else {  
                finish();  
                System.exit(0);  
            }  
            // Returning true consumes the back key, so the default handling does not finish the
            // activity on the first press.
            return true;  
        }  
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroyMethod() {
		// Matches the registration in onCreateMethod, so EventBus holds no reference to this
		// activity after it is destroyed.
		EventBus.getDefault().unregister(this);
		super.onDestroyMethod();
	}
}
