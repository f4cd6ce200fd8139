/*
 * Lists the brands returned by SmallUsedCarsApplication.getCbres() and lets the user pick one. A
 * brand with series opens UsedCarAudiActivity with the brand under "audi". A brand without series
 * posts an EventBrand holding only the brand name and value on the default EventBus, then closes.
 * The series screen finishes this one through the static ucb after a final pick, so ucb has to
 * stay set while this screen is alive.
 */
package com.lannotor.usedcars.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lannotor.usedcars.R;
import com.lannotor.usedcars.adapter.UsedCarBrandAdapter;
import com.lannotor.usedcars.application.SmallUsedCarsApplication;
import com.lannotor.usedcars.entity.CarBrandEntity;
import com.lannotor.usedcars.event.EventBrand;
import com.lannotor.usedcars.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 二手车 -- 车辆品牌
 * 
 *
 */
public class UsedCarBrandActivity extends BaseActivity {
	private ImageView iv_ucb_back;
	//品牌集合listview，适配器
	private ListView lv_ucb;
	private UsedCarBrandAdapter adapter_ucb;
	/**
	 * Set in onCreateMethod so the series screen can close this one once a final choice is posted;
	 * cleared when this screen is destroyed.
	 */
	public static UsedCarBrandActivity ucb;
	
	@Override
	protected void onCreateMethod(SharedPreferences sp,
			FragmentManager fragmentManager, Bundle savedInstanceState) {
		setContentView(R.layout.activity_usedcar_brand);
		ucb = this;
		initview();
	}

	private void initview() {
		lv_ucb = (ListView) findViewById(R.id.lv_ucb);
		iv_ucb_back = (ImageView) findViewById(R.id.iv_ucb_back);
		iv_ucb_back.setOnClickListener(this);
		// A null or empty brand list leaves the adapter unset and shows a toast; the list then has
		// no rows to tap.
		if (SmallUsedCarsApplication.getCbres() != null && SmallUsedCarsApplication.getCbres().size() > 0) {
			//有品牌集合信息
			List<CarBrandEntity.Result.Res> ress = SmallUsedCarsApplication.getCbres();
			//适配
			adapter_ucb = new UsedCarBrandAdapter(ress, getApplicationContext());
			lv_ucb.setAdapter(adapter_ucb);
		} else {
			//没有品牌集合
			ToastUtils.show(getApplicationContext(), "没有品牌信息");
		}
		lv_ucb.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CarBrandEntity.Result.Res res = adapter_ucb.getRess().get(position);
				//判断集合中是否有子集合
				if(res != null && !res.equals("") && res.getSerial() != null && res.getSerial().size()>0 ) {
					Intent i = new Intent(getApplicationContext(), UsedCarAudiActivity.class );//车系集合页面
					Bundle b = new Bundle();
					b.putSerializable("audi", res);// 序列化
					i.putExtras(b);
					// This screen stays open beneath the series screen, which finishes it through
					// ucb once a series is chosen.
					startActivity(i);
				} else {
						//发送一个车辆品牌的消息
						EventBus.getDefault().post(new EventBrand(res.getBrand_name(), res.getBrand_value()));
						finish();
					}
			}
		});
			
	}
	
	/**
	 * 监听事件
	 */
	@Override
	protected void OnClickView(View v) {
		super.OnClickView(v);
		switch (v.getId()) {
		case R.id.iv_ucb_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroyMethod() {
		super.onDestroyMethod();
		// Clearing only on a match keeps a newer instance's reference from being erased when an
		// older one is destroyed later.
		if (ucb == this) {
			ucb = null;
		}
	}
	
}
