/*
 * Lists the car series of one brand passed in under "audi" and lets the user either drill down or
 * end the pick. A series with designs opens UsedCarTypeActivity, passing the series plus the
 * brand's value and name. A series without designs posts an EventBrand carrying brand and series
 * names and values on the default EventBus, then closes this screen and the brand screen. The
 * static uca refers to the live instance from creation until that instance is destroyed.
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
import com.lannotor.usedcars.adapter.UsedCarAudiAdapter;
import com.lannotor.usedcars.entity.CarBrandEntity;
import com.lannotor.usedcars.event.EventBrand;
import com.lannotor.usedcars.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 二手车 -- 车辆品牌 -- 车系集合页面
 * 
 *
 */
public class UsedCarAudiActivity extends BaseActivity {

	private ImageView iv_ucb_audi_back;
	//车系集合listview，适配器，实体类
	private ListView lv_ucb_audi;
	private UsedCarAudiAdapter adapter;
	private CarBrandEntity.Result.Res res;//实体类对象
	/**
	 * Set in onCreateMethod and cleared in onDestroyMethod, but only while it still refers to this
	 * instance.
	 */
	public static UsedCarAudiActivity uca;

	
	@Override
	protected void onCreateMethod(SharedPreferences sp,
			FragmentManager fragmentManager, Bundle savedInstanceState) {
		setContentView(R.layout.activity_usedcar_audi);
		uca = this;
		initview();
	}

	private void initview() {
		//获取传过来的实体类对象Res
		res = (CarBrandEntity.Result.Res) getIntent().getSerializableExtra("audi");
		
		//获取资源文件
		lv_ucb_audi = (ListView) findViewById(R.id.lv_ucb_audi);
		iv_ucb_audi_back = (ImageView) findViewById(R.id.iv_ucb_audi_back);
		iv_ucb_audi_back.setOnClickListener(this);
		// The adapter is created only when the brand has at least one series; otherwise a toast is
		// shown and the list stays empty, so no row can be tapped.
		if (res !=null && !res.equals("") && res.getSerial() !=null && !res.getSerial().equals("") && res.getSerial().size() > 0) {
			List<CarBrandEntity.Result.Res.Serial> serials = res.getSerial();
			//适配
			adapter = new UsedCarAudiAdapter(serials, getApplicationContext());
			lv_ucb_audi.setAdapter(adapter);	
		} else {
			ToastUtils.show(getApplicationContext(), "没有车系信息");
		}
		lv_ucb_audi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The series comes from the adapter's own list, so the tapped position matches the
				// row that is shown.
				CarBrandEntity.Result.Res.Serial serial = adapter.getSerials().get(position);
				//判断集合中是否有子集合
				if (serial !=null && !serial.equals("") && serial.getDesign() != null && serial.getDesign().size()>0) {
					Intent i = new Intent(getApplicationContext(), UsedCarTypeActivity.class);
					Bundle b = new Bundle();
					// The series goes in as a Serializable under "type", and the brand value and
					// name go alongside it as separate string extras.
					b.putSerializable("type", serial);
					//传递brand实体类的value和name
					b.putString("brand_value", res.getBrand_value());
					b.putString("brand_name", res.getBrand_name());
					i.putExtras(b);
					// This screen stays open under the type screen, so back returns to the series
					// list.
					startActivity(i);
					} else {
						//发送一个车辆品牌的消息
						EventBus.getDefault().post(new EventBrand(res.getBrand_name(), res.getBrand_value(), serial.getSerial_name(), serial.getSerial_value()));
						// Ends this series screen and then the brand screen through its static
						// handle, returning to whatever opened the brand picker. ucb is null when
						// the brand screen was not created in this process.
						finish();
						//结束车辆品牌页面
						if (UsedCarBrandActivity.ucb != null) {
							UsedCarBrandActivity.ucb.finish();
						}
					}
			}
		});
	}

	@Override
	protected void OnClickView(View v) {
		super.OnClickView(v);
		switch (v.getId()) {
		case R.id.iv_ucb_audi_back:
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
		if (uca == this) {
			uca = null;
		}
	}
}
