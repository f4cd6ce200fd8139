/*
 * The last step of a brand, series and design picker. It lists the designs of the Serial passed as
 * the "type" extra, together with the "brand_value" and "brand_name" strings. Tapping a row posts
 * an EventBrand on the default EventBus. It then finishes this screen and the two earlier pickers
 * through their static references. When the serial has no designs, a toast is shown and the list
 * gets no adapter.
 */
package com.lannotor.usedcars.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lannotor.usedcars.R;
import com.lannotor.usedcars.adapter.UsedCarTypeAdapter;
import com.lannotor.usedcars.entity.CarBrandEntity;
import com.lannotor.usedcars.event.EventBrand;
import com.lannotor.usedcars.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 车系类型（型款）列表
 */
public class UsedCarTypeActivity extends BaseActivity {
	private ListView lv_ucb_type;
	private UsedCarTypeAdapter adapter;
	private ImageView iv_ucb_type_back;
	@Override
	protected void onCreateMethod(SharedPreferences sp,
			FragmentManager fragmentManager,  Bundle save) {
		setContentView(R.layout.activity_usedcar_type);
		initview();
	}
	private void initview() {
		// Declared final because the anonymous item listener below captures these three values.
		final CarBrandEntity.Result.Res.Serial serial=(CarBrandEntity.Result.Res.Serial) getIntent().getSerializableExtra("type");
		final String brand_value=getIntent().getStringExtra("brand_value");
		final String brand_name=getIntent().getStringExtra("brand_name");
		lv_ucb_type=(ListView) findViewById(R.id.lv_ucb_type);
		iv_ucb_type_back=(ImageView) findViewById(R.id.iv_ucb_type_back);
		iv_ucb_type_back.setOnClickListener(this);
		// An adapter is created only when the serial has at least one design.
		if(serial!=null&&!serial.equals("")&&serial.getDesign()!=null
				&&serial.getDesign().size()>0){
			//判断是否有车型信息
			//存放车型信息的集合（设计年数）
			List<CarBrandEntity.Result.Res.Serial.Design> designs=serial.getDesign();
			adapter=new UsedCarTypeAdapter(designs, getApplicationContext());
			lv_ucb_type.setAdapter(adapter);
		}else{
			ToastUtils.show(getApplicationContext(), "没有型款信息");
		}
		// The listener is attached even when no adapter was set; the list then has no rows, so it
		// never fires.
		lv_ucb_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//监听获取车型信息，返回到最初页面
				CarBrandEntity.Result.Res.Serial.Design design=adapter.getDesigns().get(position);
				// Sends brand, serial and chosen design to EventBus subscribers. It then closes
				// this screen and the two earlier pickers held in UsedCarAudiActivity.uca and
				// UsedCarBrandActivity.ucb. Either is null when its screen was not created in this
				// process.
				EventBus.getDefault().post(new EventBrand(brand_name,
						brand_value,serial.getSerial_name(),serial.getSerial_value(),design));
				// This screen finishes first, and the two earlier pickers follow only if their
				// static references are set.
				finish();
				if (UsedCarAudiActivity.uca != null) {
					UsedCarAudiActivity.uca.finish();
				}
				if (UsedCarBrandActivity.ucb != null) {
					UsedCarBrandActivity.ucb.finish();
				}
			}
		});
	}
	@Override
	protected void OnClickView(View view) {
		super.OnClickView(view);
		switch (view.getId()) {
		case R.id.iv_ucb_type_back:
			finish();
			break;
			default:
				break;
		}
	}
}
