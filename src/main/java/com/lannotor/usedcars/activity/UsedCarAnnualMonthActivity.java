/*
 * Offers a fixed list of twelve month labels for a car's purchase date, after a year was chosen on
 * the previous screen. The year comes in the caYear extra. A tap posts both values on the default
 * EventBus as an EventCarBuyTime, with this class's name as its source, and then closes the
 * screen. Nothing is returned through an activity result.
 */
package com.lannotor.usedcars.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannotor.usedcars.R;
import com.lannotor.usedcars.event.EventCarBuyTime;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UsedCarAnnualMonthActivity extends BaseActivity {
	private ImageView iv_uc_ctm_back;
	private ListView lv_uc_ctm;
	/**
	 * Built by setCarBuyMonth before the adapter is created; the same list backs both the adapter
	 * and the click handler.
	 */
	private List<String> cbMonth;

	@Override
	protected void onCreateMethod(SharedPreferences sharedPreferences,
			FragmentManager fm, Bundle savedInstanceState) {
		setContentView(R.layout.activity_usedcar_buytime_month);
		initview();
	}

	private void initview() {
		
		setCarBuyMonth();
		final String cbYear = getIntent().getStringExtra("caYear");
		// The log joins the year string and the month count with no separator, so a missing extra
		// prints as null followed by 12.
		Log.d("caYear:", cbYear + cbMonth.size());
		iv_uc_ctm_back = (ImageView) findViewById(R.id.iv_uc_ctm1_back);
		// The activity itself is the click listener; OnClickView matches this view's id to close
		// the screen.
		iv_uc_ctm_back.setOnClickListener(this);
		lv_uc_ctm = (ListView) findViewById(R.id.lv_uc_ctm);
		MyBuyCarMonthAdapter mbcmAdapter = new MyBuyCarMonthAdapter(cbMonth);
		lv_uc_ctm.setAdapter(mbcmAdapter);
		lv_uc_ctm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The posted month is the label itself, e.g. position 0 gives 1月, not a number.
				EventBus.getDefault().post(
						new EventCarBuyTime("UsedCarAnnualMonthActivity",
								cbYear, cbMonth.get(position)));
				finish();
			}
		});
	}

	/**
	 * 设置购买车的日期 写死的，只有12月份
	 */
	private void setCarBuyMonth() {
		cbMonth = new ArrayList<String>();
		cbMonth.add("1月");
		cbMonth.add("2月");
		cbMonth.add("3月");
		cbMonth.add("4月");
		cbMonth.add("5月");
		cbMonth.add("6月");
		cbMonth.add("7月");
		cbMonth.add("8月");
		cbMonth.add("9月");
		cbMonth.add("10月");
		cbMonth.add("11月");
		cbMonth.add("12月");
	}

	@Override
	protected void OnClickView(View v) {
		super.OnClickView(v);
		switch (v.getId()) {
		case R.id.iv_uc_ctm1_back:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Turns the month labels into rows, one text view each, from the lv_ucb_type_item layout.
	 */
	private class MyBuyCarMonthAdapter extends BaseAdapter {
		private List<String> cbMonth;

		public MyBuyCarMonthAdapter(List<String> months) {
			this.cbMonth = months;
		}

		@Override
		public int getCount() {
			return cbMonth.size();
		}

		@Override
		public Object getItem(int position) {
			return cbMonth.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View cv, ViewGroup parent) {
			ViewHolder holder;
			// Inflates a row only when there is no recycled view; a recycled row reuses the
			// ViewHolder stored in its tag, so the text view is looked up only once per row.
			if (cv == null) {
				holder = new ViewHolder();
				cv = LayoutInflater.from(UsedCarAnnualMonthActivity.this
						.getApplicationContext()).inflate(
						R.layout.lv_ucb_type_item, null);
				holder.tv_uc_btc_name = (TextView) cv
						.findViewById(R.id.tv_ucbi_type_name);
				cv.setTag(holder);
			} else {
				holder = (ViewHolder) cv.getTag();
			}
			holder.tv_uc_btc_name.setText(cbMonth.get(position));
			return cv;
		}

		private class ViewHolder {
			private TextView tv_uc_btc_name;
		}
	}
}
