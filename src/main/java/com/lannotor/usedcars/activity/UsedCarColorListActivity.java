/*
 * Offers a fixed list of body colours, each row with a swatch image, and returns the pick to the
 * activity that started it. The tapped label goes back in the "color" extra with result code 101,
 * and the screen finishes. The back image finishes without setting a result, so the caller then
 * gets Activity.RESULT_CANCELED. getView maps each label to a drawable by string comparison, so
 * the labels in setColor and the branches in getView must match.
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

public class UsedCarColorListActivity extends BaseActivity {

	private ImageView iv_uc_cl_back;
	private ListView lv_uc_colorlist;
	/**
	 * Twelve labels built by setColor. The tapped position indexes this list directly.
	 */
	private List<String> colors;
	//结果码常量
	final int RESULT_CODE = 101;

	@Override
	protected void onCreateMethod(SharedPreferences mShared,
			FragmentManager mFragmentManager, Bundle savedInstanceState) {
		setContentView(R.layout.activity_usedcar_colorlist);
		initview();
	}

	private void initview() {
		setColor();
		iv_uc_cl_back=(ImageView) findViewById(R.id.iv_uc_cl_back);
		iv_uc_cl_back.setOnClickListener(this);
		lv_uc_colorlist=(ListView) findViewById(R.id.lv_uc_colorlist);
		MyColorAdapter adapter = new MyColorAdapter(colors);
		lv_uc_colorlist.setAdapter(adapter);
		lv_uc_colorlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent();
				intent.putExtra("color",colors.get(position));
				// 101 is a custom code, distinct from RESULT_OK (-1) and RESULT_CANCELED (0). The
				// caller has to compare against 101, not RESULT_OK, to accept the colour.
				setResult(RESULT_CODE, intent);
				finish();
			}
		});
	}

	private void setColor() {
		colors = new ArrayList<String>();
		colors.add("白");
		colors.add("灰");
		colors.add("黄");
		colors.add("金");
		colors.add("橙");
		colors.add("红");
		colors.add("紫");
		colors.add("蓝");
		colors.add("绿");
		colors.add("棕");
		colors.add("黑");
		// Kept last; tapping it returns the text "其他" itself in the "color" extra.
		colors.add("其他");
	}

	@Override
	protected void OnClickView(View view) {
		super.OnClickView(view);
		switch (view.getId()) {
		case R.id.iv_uc_cl_back:
			finish();
			break;
		default:
			break;
		}
	}

	private class MyColorAdapter extends BaseAdapter{
		private List<String> colors;
		public MyColorAdapter(List<String> colors) {
			this.colors = colors;
		}
		@Override
		public int getCount() {
			return colors.size();
		}

		@Override
		public Object getItem(int position) {
			return colors.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder=null;
			// New rows look up both the label view and the swatch view once and keep them in a
			// ViewHolder stored as the row's tag.
			if (convertView==null) {
				holder=new ViewHolder();
				convertView=LayoutInflater.from(getApplicationContext()).inflate(R.layout.lv_ucb_color_item, null);
				holder.tv_ucbi_color_name=(TextView) convertView.findViewById(R.id.tv_ucbi_color_name);
				holder.iv_ucbi_color=(ImageView) convertView.findViewById(R.id.iv_ucbi_color);
				convertView.setTag(holder);
			}else {
				holder=(ViewHolder) convertView.getTag();
			}
			// The text comes from the same position as the swatch chosen below. For example,
			// position 3 gives "金", which matches only the last equals test and gets
			// R.drawable.color_golden.
			holder.tv_ucbi_color_name.setText(colors.get(position));
			// Picks the swatch by comparing the label text. A label with no branch, such as 其他,
			// shows no swatch, also on a reused row.
			if (colors.get(position).equals("黑")) {
				holder.iv_ucbi_color.setImageResource(R.drawable.color_black);
			}else if (colors.get(position).equals("白")) {
				holder.iv_ucbi_color.setImageResource(R.drawable.color_while);
			}else if (colors.get(position).equals("红")) {
				holder.iv_ucbi_color.setImageResource(R.drawable.color_red);
			}else if (colors.get(position).equals("灰")) {
				holder.iv_ucbi_color.setImageResource(R.drawable.color_gray);
			}else if (colors.get(position).equals("蓝")) {
				holder.iv_ucbi_color.setImageResource(R.drawable.color_blue);
			}else if (colors.get(position).equals("黄")) {
				holder.iv_ucbi_color.setImageResource(R.drawable.color_yellow);
			}else if (colors.get(position).equals("棕")) {
				holder.iv_ucbi_color.setImageResource(R.drawable.color_tan);
			}else if (colors.get(position).equals("绿")) {
				holder.iv_ucbi_color.setImageResource(R.drawable.color_green);
			}else if (colors.get(position).equals("橙")) {
				holder.iv_ucbi_color.setImageResource(R.drawable.color_orange);
			}else if (colors.get(position).equals("紫")) {
				holder.iv_ucbi_color.setImageResource(R.drawable.color_voilet);
			}else if (colors.get(position).equals("金")) {
				holder.iv_ucbi_color.setImageResource(R.drawable.color_golden);
			}else {
				holder.iv_ucbi_color.setImageDrawable(null);
			}
			
			return convertView;
		}
		/**
		 * Holds the two child views of one inflated row. getView reaches it again through
		 * convertView's tag when the row is recycled.
		 */
		private class ViewHolder{
			private ImageView iv_ucbi_color;
			private TextView tv_ucbi_color_name;
		}
	}
}
