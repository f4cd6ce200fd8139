/*
 * Shows a fixed list of year labels and, when one is tapped, opens UsedCarAnnualMonthActivity with
 * that label in the "caYear" extra, then closes itself so the month screen takes its place.
 * setCarBuyYear fills cbYear before the adapter is built, and the adapter reads that same list for
 * its rows. The back image only finishes the screen.
 */
package com.lannotor.usedcars.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannotor.usedcars.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择上牌时间-年
 * 
 *
 */
public class UsedCarAnnualYearActivity extends BaseActivity {
	private ImageView iv_uc_cty_back;
	private ListView lv_uc_cty;
	/**
	 * Row labels in display order, so the row position given to the click listener indexes
	 * straight into this list; tapping row 0 sends the first label.
	 */
	private List<String> cbYear;

	@Override
	protected void onCreateMethod(SharedPreferences sp,
			FragmentManager fragmentManager, Bundle savedInstanceState) {
		setContentView(R.layout.activity_usedcar_buytime_year);
		initview();
	}

	private void initview() {
		// Must run before the adapter is created, because the adapter keeps this list and reads it
		// for its count and every row.
		setCarBuyYear();
		iv_uc_cty_back = (ImageView) findViewById(R.id.iv_uc_cty_back);
		lv_uc_cty = (ListView) findViewById(R.id.lv_uc_cty);
		//监听事件
		iv_uc_cty_back.setOnClickListener(this);
		
		MyBuyCarYearAdapter mbcya = new MyBuyCarYearAdapter(cbYear);
		lv_uc_cty.setAdapter(mbcya);
		lv_uc_cty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent(getApplicationContext(), UsedCarAnnualMonthActivity.class);
				i.putExtra("caYear", cbYear.get(position));
				startActivity(i);
				// Finishing here means back from the month screen does not return to this list.
				finish();
			}
		});
		
	}
	
	/**
	 * 设置年限时间
	 */
	private void setCarBuyYear() {
		// Sixteen labels in ascending order, each ending in 年; the whole label string, suffix
		// included, is what the month screen receives.
		cbYear = new ArrayList<String>();
		cbYear.add("2011年");
		cbYear.add("2012年");
		cbYear.add("2013年");
		cbYear.add("2014年");
		cbYear.add("2015年");
		cbYear.add("2016年");
		cbYear.add("2017年");
		cbYear.add("2018年");
		cbYear.add("2019年");
		cbYear.add("2020年");
		cbYear.add("2021年");
		cbYear.add("2022年");
		cbYear.add("2023年");
		cbYear.add("2024年");
		cbYear.add("2025年");
		cbYear.add("2026年");
	}
	
	/**
	 * 监听事件
	 */
	@Override
	protected void OnClickView(View v) {
		// The base handling runs first, then the id decides whether this screen reacts.
		super.OnClickView(v);
		switch (v.getId()) {
			case R.id.iv_uc_cty_back:
				finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 选择上牌时间 适配器
	 *
	 */
	private class MyBuyCarYearAdapter extends BaseAdapter {
		private List<String> cbYear;

		public MyBuyCarYearAdapter(List<String> cbYear) {
			this.cbYear = cbYear;
		}

		@Override
		public int getCount() {
			return cbYear.size();
		}

		@Override
		public Object getItem(int position) {
			return cbYear.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewholder;
			// A row view is inflated only when the list has none to recycle; its TextView is
			// cached in a ViewHolder tag so recycled rows skip findViewById.
			if (convertView == null) {
				viewholder = new ViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.lv_ucb_item, null);
				viewholder.tv_uc_bty_name = (TextView) convertView.findViewById(R.id.tv_ucbi_name);
				convertView.setTag(viewholder);
			} else {
				viewholder = (ViewHolder) convertView.getTag();
			}
			// Text is set on every call, for new and recycled rows alike, so a reused row never
			// keeps an old label.
			viewholder.tv_uc_bty_name.setText(cbYear.get(position));
			return convertView;
		}
		
		private class ViewHolder {
			private TextView tv_uc_bty_name;
		}

	}
	
}
