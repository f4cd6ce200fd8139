/*
 * Shows the signed-in user's saved cars and lets them delete a chosen subset. Each start restores
 * the cookie from preferences and requests the list. Replies come back to mHandler, and the
 * request code tells a load reply from a delete reply. The edit toggle, the select-all button and
 * the adapter's static selection list together decide what the cancel button sends. A successful
 * delete clears that selection and reloads the list. The reload resets edit mode.
 */
package com.lannotor.usedcars.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lannotor.usedcars.R;
import com.lannotor.usedcars.adapter.FavoritesAdapter;
import com.lannotor.usedcars.constants.HttpConstant;
import com.lannotor.usedcars.entity.CollectiblesEntity;
import com.lannotor.usedcars.entity.FavoritesEntity;
import com.lannotor.usedcars.net.JsonParams;
import com.lannotor.usedcars.net.JsonRPCAsyncTask;
import com.lannotor.usedcars.utils.DialogUtil;
import com.lannotor.usedcars.utils.GsonUtil;
import com.lannotor.usedcars.utils.ToastUtils;

import java.util.List;

import org.json.JSONException;

@SuppressLint("HandlerLeak")
public class MineFavoritesActivity extends BaseActivity{

	private ImageView back_img;
	private ImageView click_img;

	private Button cancel_btn;// 取消
	private Button all_btn;//全选
	
	private ListView lv_favorites;
	private LinearLayout favorites_vis_layout;
	private FavoritesAdapter adapter;

	// 全局变量
	private FavoritesEntity favoritesEntity;
	/**
	 * Request codes that tag replies on mHandler: 0x100 marks a favorites-list load and 0x101
	 * marks a delete of the selected favorites.
	 */
	private int requestCode0 = 0x100;
	private int requestCode1 = 0x101;
	
	private SharedPreferences sp;
	/**
	 * True in browse mode and false while the edit bar is shown; setVisible flips it, and each
	 * successful list load sets it back to true.
	 */
	private boolean flag=true;

	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			String result = (String) msg.obj;// 得到服务器返回过来的值
			if (msg.what == requestCode0) {
				System.out.println("获取收藏信息返回数据为："+result);
				if (GsonUtil.isError(result)) {
					String errorInfo = GsonUtil.Error(result);
					ToastUtils.show(getApplicationContext(), errorInfo);
					DialogUtil.dismissDialog(MineFavoritesActivity.this);
				} else {
					DialogUtil.dismissDialog(MineFavoritesActivity.this);
					favoritesEntity = GsonUtil.jsonToBean(result, FavoritesEntity.class);
					// Only a reply whose result flag is true changes the screen; the edit toggle
					// is enabled here and disabled again below if the list is empty.
					if (favoritesEntity.getResult().getFlag()) {
						click_img.setClickable(true);
						// An empty or absent list only adds a toast and a disabled toggle; the
						// adapter is still rebuilt from this result below.
						if(favoritesEntity.getResult().getRes() == null || favoritesEntity.getResult().getRes().size()<=0){
    						//提示信息
							ToastUtils.show(getApplicationContext(), favoritesEntity.getResult().getInfo());
							click_img.setClickable(false);
							setVisible();
						}
						adapter = new FavoritesAdapter(getApplicationContext(), favoritesEntity.getResult().getRes());
						lv_favorites.setAdapter(adapter);
						adapter.notifyDataSetChanged();//刷新数据
						
						// The edit bar with the select-all and cancel buttons is hidden after each
						// reload, and the toggle leaves edit mode with it.
						favorites_vis_layout.setVisibility(View.GONE);
						click_img.setImageResource(R.drawable.edit_p);
						flag = true;
					}
				}
			}else if(msg.what == requestCode1){
				System.out.println("删除收藏返回数据为："+result);
				if (GsonUtil.isError(result)) {
					String errorInfo = GsonUtil.Error(result);
					ToastUtils.show(getApplicationContext(), errorInfo);
					DialogUtil.dismissDialog(MineFavoritesActivity.this);
				} else {
					CollectiblesEntity collectiblesEntity = GsonUtil.jsonToBean(result, CollectiblesEntity.class);
					// The selection is held statically on FavoritesAdapter, so it is emptied here
					// once the server reports the delete.
					FavoritesAdapter.getRess().clear();
					//提示信息
					ToastUtils.show(getApplicationContext(), collectiblesEntity.getResult().getInfo());
					//更新数据
		        	if(getNetWork()){
						getValidate_collection(HttpConstant.COOKIE);
					}
					adapter.notifyDataSetChanged();//刷新数据
					// Toggles edit mode on the current adapter; the reload above makes its own
					// reset when its reply arrives.
					setVisible();
				}
			}
		};
	};

	@Override
	protected void onCreateMethod(SharedPreferences sharedPreferences,
			FragmentManager fm, Bundle savedInstanceState) {
		sp=sharedPreferences;
		setContentView(R.layout.activity_favorites);
		
		initView();
		setOnclick();
	}
	
	@Override
	protected void onStartMethod() {
		// Keeps the current static cookie as the default, so a missing preference entry leaves it
		// unchanged.
		HttpConstant.COOKIE = sp.getString("cookie", HttpConstant.COOKIE);
		// Runs on every start, so the list is fetched again after the user returns from a car's
		// detail screen.
		if (getNetWork()) {
			DialogUtil.createLoadingDialog(MineFavoritesActivity.this, "加载中...").show();
			getValidate_collection(HttpConstant.COOKIE);
		}
		super.onStartMethod();
	}
	
	public void initView() {
		back_img = (ImageView) findViewById(R.id.back_img);
		favorites_vis_layout=(LinearLayout) findViewById(R.id.favorites_vis_layout);
		click_img=(ImageView) findViewById(R.id.click_img);
		lv_favorites=(ListView) findViewById(R.id.lv_favorites);
		all_btn=(Button) findViewById(R.id.all_btn);
		cancel_btn=(Button) findViewById(R.id.cancel_btn);
		
		lv_favorites.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The car's bi01 value is the only thing the detail screen receives.
				FavoritesEntity.Result.res res = adapter.getList().get(position);
				Intent intent = new Intent(MineFavoritesActivity.this, UsedCarInfoActivity.class);
				intent.putExtra("bi01", res.getBi01());
				startActivity(intent);
			}
		});
		
	}

	public void setOnclick() {
		back_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		click_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setVisible();
			}
		});
		all_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Replaces any partial selection with every loaded favorite and marks each index
				// as selected. With three favorites, keys 0, 1 and 2 are set to true.
				FavoritesAdapter.getRess().clear();
				FavoritesAdapter.getRess().addAll(favoritesEntity.getResult().getRes());
				for(int i=0;i<favoritesEntity.getResult().getRes().size();i++){
					FavoritesAdapter.getIsSelected().put(i, true);
				}
				adapter.notifyDataSetChanged();
			}
		});
		cancel_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A request is sent only when something is selected and the network is available;
				// the whole shared selection list goes to the server.
				if (FavoritesAdapter.ress != null
						&& FavoritesAdapter.ress.size() > 0) {
					if(getNetWork()){
						DialogUtil.createLoadingDialog(MineFavoritesActivity.this, "加载中...").show();
						getCarInfo_Cancel_Collectibles(FavoritesAdapter.ress);
					}
				}
			}
		});
	}
	
	/**
	 * Switches between browse and edit mode: the icon, the edit bar, the adapter's select mode and
	 * flag change together. Before the first load, when adapter is null, the call does nothing.
	 */
	private void setVisible() {
		if (flag) {
			if (adapter != null) {
				click_img.setImageResource(R.drawable.edit);
				favorites_vis_layout.setVisibility(View.VISIBLE);
				adapter.setSelectItem(flag);
				flag=!flag;
			}
		}else{
			if (adapter != null) {
				click_img.setImageResource(R.drawable.edit_p);
				favorites_vis_layout.setVisibility(View.GONE);
				adapter.setSelectItem(flag);
				flag=!flag;
			}
		}
		
	}
	
	/**
	 * 删除收藏
	 * @param ress
	 */
	private void getCarInfo_Cancel_Collectibles(List<FavoritesEntity.Result.res> ress){
		try {
			new JsonRPCAsyncTask(getApplicationContext(), mHandler, requestCode1, HttpConstant.getHttp()+HttpConstant.URL_MALL2CAR_CANCEL, "call", JsonParams.getUser_Cancel_Collection(ress)).execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取收藏
	 * @param Cookie
	 */
	private void getValidate_collection(String Cookie) {
		try {
			new JsonRPCAsyncTask(getApplicationContext(), mHandler, requestCode0, HttpConstant.getHttp()+HttpConstant.URL_MALL2CAR_COLLECTION, "call", JsonParams.getParams_Collection(Cookie)).execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
