/*
 * Lists purchase years newest first and, on a tap, opens the month list with the chosen label.
 * initview builds cbYear before the adapter reads it. The tapped position indexes that same list,
 * so the label passed on is exactly the one shown. After starting the month screen this activity
 * finishes, and sets no result; the year travels on only in the "cbYear" extra.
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

public class UsedCarBuyTimeYearActivity extends BaseActivity {

	private ListView lv_uc_cty;
	private ImageView iv_uc_cty_back;
	/**
	 * 23 labels: index 0 "2016年" down to index 21 "1995年", then index 22 "1995年以前".
	 */
	private List<String> cbYear;
	@Override
	protected void onCreateMethod(SharedPreferences mShared,
			FragmentManager mFragmentManager, Bundle savedInstanceState) {
		setContentView(R.layout.activity_usedcar_buytime_year);
		initview();
	}

	private void initview() {
		setCarBuyYear();
		iv_uc_cty_back=(ImageView) findViewById(R.id.iv_uc_cty_back);
		lv_uc_cty=(ListView) findViewById(R.id.lv_uc_cty);
		iv_uc_cty_back.setOnClickListener(this);
		MyBuyCarYearAdapter adapter=new MyBuyCarYearAdapter(cbYear);
		lv_uc_cty.setAdapter(adapter);
		lv_uc_cty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent(getApplicationContext(),UsedCarBuyTimeMonthActivity.class );
				// The key must match the getStringExtra("cbYear") read in
				// UsedCarBuyTimeMonthActivity; tapping position 1 sends "2015年".
				intent.putExtra("cbYear", cbYear.get(position));
				startActivity(intent);
				// Removes this screen from the back stack, so when the month screen finishes, the
				// app returns past it.
				finish();
			}
		});
		
	}

	private void setCarBuyYear() {
		cbYear=new ArrayList<String>();
		cbYear.add("2016年");
		cbYear.add("2015年");
		cbYear.add("2014年");
		cbYear.add("2013年");
		cbYear.add("2012年");
		cbYear.add("2011年");
		cbYear.add("2010年");
		cbYear.add("2009年");
		cbYear.add("2008年");
		cbYear.add("2007年");
		cbYear.add("2006年");
		cbYear.add("2005年");
		cbYear.add("2004年");
		cbYear.add("2003年");
		cbYear.add("2002年");
		cbYear.add("2001年");
		cbYear.add("2000年");
		cbYear.add("1999年");
		cbYear.add("1998年");
		cbYear.add("1997年");
		cbYear.add("1996年");
		cbYear.add("1995年");
		cbYear.add("1995年以前");
		
	}

	@Override
	protected void OnClickView(View view) {
		super.OnClickView(view);
		switch (view.getId()) {
		case R.id.iv_uc_cty_back:
			finish();
			break;
		default:
			break;
		}
	}
	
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
			ViewHolder holder = null;
			// A null convertView means there is no recycled row to reuse. The new row stores its
			// ViewHolder as its tag, so later reuse skips the view lookup.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(
						R.layout.lv_ucb_item, null);
				holder.tv_uc_bty_name = (TextView) convertView
						.findViewById(R.id.tv_ucbi_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The text is set on every call, fresh or recycled, so a reused row never shows an
			// older year.
			holder.tv_uc_bty_name.setText(cbYear.get(position));
			return convertView;
		}

		private class ViewHolder {
			private TextView tv_uc_bty_name;

		}
	}

}
