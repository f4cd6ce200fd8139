/*
 * Runs a keyword search for used cars and lists the matches. Each tap on a match opens its detail
 * screen. The search button trims the input and rejects empty text. Otherwise it shows a loading
 * dialog and sends the query. The reply arrives on mHandler, where either a new SearchAdapter
 * replaces the list or a toast reports that nothing was found.
 */
package com.lannotor.usedcars.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannotor.usedcars.R;
import com.lannotor.usedcars.adapter.SearchAdapter;
import com.lannotor.usedcars.constants.HttpConstant;
import com.lannotor.usedcars.entity.UsedCarEntity;
import com.lannotor.usedcars.net.JsonParams;
import com.lannotor.usedcars.net.JsonRPCAsyncTask;
import com.lannotor.usedcars.utils.DialogUtil;
import com.lannotor.usedcars.utils.GsonUtil;
import com.lannotor.usedcars.utils.ToastUtils;

import org.json.JSONException;

public class SearchActivity extends BaseActivity{
 
	private ImageView iv_search_back;
	private EditText search_view;
	private TextView search_text;
	private ListView lv_search;
	
	// 全局变量
	private SearchAdapter adapter;
	/**
	 * Tags the search reply; it is the only request this screen sends, so no other code is
	 * checked.
	 */
	private int requestCode0 = 0x100;
	
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			String result = (String) msg.obj;// 得到服务器返回过来的值
			if (msg.what == requestCode0) {
				System.out.println("搜索返回数据为："+result);
				if (GsonUtil.isError(result)) {
					String errorInfo = GsonUtil.Error(result);
					ToastUtils.show(getApplicationContext(), errorInfo);
					DialogUtil.dismissDialog(SearchActivity.this);
				} else {
					DialogUtil.dismissDialog(SearchActivity.this);
					UsedCarEntity usedCarEntity = GsonUtil.jsonToBean(result, UsedCarEntity.class);
					// When the flag is false, nothing is shown besides the dismissed dialog, and
					// the previous results stay listed.
					if (usedCarEntity.getResult().getFlag()) {
						// A search with no matches keeps the old adapter, so earlier results stay
						// on screen under the toast.
						if(usedCarEntity.getResult().getRes().size()>0){
							adapter = new SearchAdapter(getApplicationContext(), usedCarEntity.getResult().getRes());
							lv_search.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						}else{
							ToastUtils.show(getApplicationContext(), "没有检索到此信息,请重新再试！");
						}
					}
				}
			}
		};
	};
	
	@Override
	protected void onCreateMethod(SharedPreferences sharedPreferences,
			FragmentManager fm, Bundle savedInstanceState) {
		setContentView(R.layout.activity_search);
		
		// Keeps the soft keyboard hidden when the screen opens, until the user taps the search
		// field.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		initView();
		setOnclick();
	}

	public void initView() {
		iv_search_back=(ImageView) findViewById(R.id.iv_search_back);
		search_view=(EditText) findViewById(R.id.search_view);
		search_text=(TextView) findViewById(R.id.search_text);
		
		lv_search=(ListView) findViewById(R.id.lv_search);
	}

	public void setOnclick() {
		iv_search_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		search_text.setOnClickListener(new View.OnClickListener() {//搜索
			
			@Override
			public void onClick(View v) {
			    // Input of only spaces trims to empty and is rejected, just like a blank field.
			    String content = search_view.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					ToastUtils.show(getApplicationContext(), "请输入搜索内容！");
				} else {
					if (getNetWork()) {
						DialogUtil.createLoadingDialog(SearchActivity.this, "加载中...").show();
						getSearch_Info(content);
					}
				}
			}
		});
		
		lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Only the bi01 value of the tapped result is passed to the detail screen.
				final UsedCarEntity.Result.Res res=adapter.getList().get(position);
				Intent intent = new Intent(getApplicationContext(), UsedCarInfoActivity.class);
				intent.putExtra("bi01", res.getBi01());
				startActivity(intent);
			}
		});
		
	}
	
	/**
	 * 搜索
	 * @param info
	 */
	private void getSearch_Info(String info) {
		try {
			new JsonRPCAsyncTask(getApplicationContext(), mHandler, requestCode0, HttpConstant.getHttp()+HttpConstant.URL_MALL2CAR_SEARCH, "call", JsonParams.getParams_Search(info)).execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
