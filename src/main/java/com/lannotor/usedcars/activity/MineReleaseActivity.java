/*
 * Lists the user's own published car listings. Taps open them for editing, and the add button
 * starts a new listing. The list request is sent from onCreateMethod before the views are looked
 * up. Its reply comes back through mHandler, tagged with requestCode0, where it is parsed and
 * handed to a new MineReleaseAdapter. The list is fetched only once per creation of the screen.
 */
package com.lannotor.usedcars.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannotor.usedcars.R;
import com.lannotor.usedcars.adapter.MineReleaseAdapter;
import com.lannotor.usedcars.constants.HttpConstant;
import com.lannotor.usedcars.entity.MineReleaseEntity;
import com.lannotor.usedcars.net.JsonParams;
import com.lannotor.usedcars.net.JsonRPCAsyncTask;
import com.lannotor.usedcars.utils.DialogUtil;
import com.lannotor.usedcars.utils.GsonUtil;
import com.lannotor.usedcars.utils.ToastUtils;

import org.json.JSONException;

public class MineReleaseActivity extends BaseActivity{

	private ImageView iv_mine_release_back;//返回
	private TextView added_text;//新增
	private ListView lv_release;
	
	// 全局变量
	private MineReleaseEntity mineReleaseEntity;
	private MineReleaseAdapter adapter;
	/**
	 * Tags the listing-load reply, the only request this screen sends.
	 */
	private int requestCode0 = 0x100;
	
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			String result = (String) msg.obj;// 得到服务器返回过来的值
			if (msg.what == requestCode0) {
				System.out.println("我的发布记录返回数据为："+result);
				if (GsonUtil.isError(result)) {
					String errorInfo = GsonUtil.Error(result);
					ToastUtils.show(getApplicationContext(), errorInfo);
					DialogUtil.dismissDialog(MineReleaseActivity.this);
				} else {
					DialogUtil.dismissDialog(MineReleaseActivity.this);
					mineReleaseEntity = GsonUtil.jsonToBean(result, MineReleaseEntity.class);
					if (mineReleaseEntity.getResult().getFlag()) {
						// An empty list leaves the ListView without a new adapter, and no message
						// is shown.
						if(mineReleaseEntity.getResult().getRes().size()>0){
							adapter = new MineReleaseAdapter(getApplicationContext(), mineReleaseEntity.getResult().getRes());
							lv_release.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
		};
	};
	
	@Override
	protected void onCreateMethod(SharedPreferences sharedPreferences,
			FragmentManager fm, Bundle savedInstanceState) {
		setContentView(R.layout.activity_mine_release);
		
		// The request starts before initView; the reply uses lv_release, which initView sets.
		if(getNetWork()){
			DialogUtil.createLoadingDialog(MineReleaseActivity.this, "加载中...").show();
			getValidate_release();
		}
		
		initView();
		setOnclick();
		
	}

	public void initView() {
		iv_mine_release_back=(ImageView) findViewById(R.id.iv_mine_release_back);
		added_text=(TextView) findViewById(R.id.added_text);
		
		lv_release=(ListView) findViewById(R.id.lv_release);
	}

	private void setOnclick() {
		iv_mine_release_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		added_text.setOnClickListener(new View.OnClickListener() {//新增
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), UsedCarAttornActivity.class);
				startActivity(intent);
			}
		});
		
		
		lv_release.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The whole entry is passed on as a Serializable under EDIT_KEY, so the edit
				// screen gets every field, not just an id.
				MineReleaseEntity.Result.res res=adapter.getList().get(position);
				Intent intent = new Intent(getApplicationContext(), EditReleaseActivity.class);
				Bundle bundle=new Bundle();
				bundle.putSerializable("EDIT_KEY",res);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	/**
	 * 获取发布记录
	 */
	private void getValidate_release() {
		try {
			// getUser_Release takes no argument, unlike the favorites request, which is given the
			// cookie.
			new JsonRPCAsyncTask(getApplicationContext(), mHandler, requestCode0, HttpConstant.getHttp()+HttpConstant.URL_MALL2CAR_GETINFO, "call", JsonParams.getUser_Release()).execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
