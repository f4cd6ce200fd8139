/*
 * Shows the twelve months as a list for a year chosen on the previous screen, and reports the
 * month the user picks. The year arrives as the "cbYear" intent extra. initview fills cbMonth
 * first because both the log line and the adapter read it. Tapping a row posts an EventCarBuyTime
 * on the default EventBus carrying this class's name, the year and the month label, then finishes.
 * The choice therefore reaches subscribers through the bus rather than as an activity result. The
 * back image only closes the screen.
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

public class UsedCarBuyTimeMonthActivity extends BaseActivity {

	private ListView lv_uc_ctm;
	private ImageView iv_uc_ctm_back;
	/**
	 * Month labels, index 0 "1月" through index 11 "12月". The same list object is handed to the
	 * adapter.
	 */
	private List<String> cbMonth;
	@Override
	protected void onCreateMethod(SharedPreferences mShared,
			FragmentManager mFragmentManager, Bundle savedInstanceState) {
		setContentView(R.layout.activity_usedcar_buytime_month);
		initview();
	}

	private void initview() {
		setCarBuyMonth();
		// Final so the click listener below can capture it. It is null when the caller sent no
		// extra, and is then passed on as null in the event.
		final String cbYear=getIntent().getStringExtra("cbYear");
		Log.d("cbYear:", cbYear+cbMonth.size());
		iv_uc_ctm_back=(ImageView) findViewById(R.id.iv_uc_ctm1_back);
		iv_uc_ctm_back.setOnClickListener(this);
		lv_uc_ctm=(ListView) findViewById(R.id.lv_uc_ctm);
		
		MyBuyCarMonthAdapter adapter=new MyBuyCarMonthAdapter(cbMonth);
		lv_uc_ctm.setAdapter(adapter);
		lv_uc_ctm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//使用EventBus来发送一个事件“通知”
				EventBus.getDefault().post(new EventCarBuyTime("UsedCarBuyTimeMonthActivity",cbYear,cbMonth.get(position)));
				// Closes right after posting. The year screen finished itself before starting this
				// one, so the user lands on whatever screen opened the year list.
				finish();
			}
		});
		
	}

	private void setCarBuyMonth() {
		cbMonth=new ArrayList<String>();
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
	protected void OnClickView(View view) {
		super.OnClickView(view);
		switch (view.getId()) {
		case R.id.iv_uc_ctm1_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	private class MyBuyCarMonthAdapter extends BaseAdapter {
		private List<String> cbMonth;
		public MyBuyCarMonthAdapter(List<String> cbMonth) {
			this.cbMonth = cbMonth;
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
			// Row ids are just positions; tapping "3月" gives position and id 2.
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder=null;
			// A row is inflated only when the ListView has none to recycle. The new row keeps its
			// holder in its tag, so the findViewById lookup runs once per row view.
			if (convertView==null) {
				holder=new ViewHolder();
				convertView=LayoutInflater.from(getApplicationContext()).inflate(R.layout.lv_ucb_type_item, null);
				holder.tv_uc_btc_name=(TextView) convertView.findViewById(R.id.tv_ucbi_type_name);
				convertView.setTag(holder);
			}else {
				holder=(ViewHolder) convertView.getTag();
			}
			holder.tv_uc_btc_name.setText(cbMonth.get(position));
			return convertView;
		}
		private class ViewHolder{
			private TextView tv_uc_btc_name;
		}
	}

}
