/*
 * Shows the design name of each Design record of a series, one per row, from a list held by
 * reference. getDesigns returns that list, so a clicked position maps back to its record, and ids
 * are positions. Rows reuse a holder that stores the TextView found at first inflation.
 */
package com.lannotor.usedcars.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannotor.usedcars.R;
import com.lannotor.usedcars.entity.CarBrandEntity.Result.Res.Serial.Design;

import java.util.List;

/**车系型款列表的适配器*/
public class UsedCarTypeAdapter extends BaseAdapter {

	private List<Design> designs;
	private Context context;

	public UsedCarTypeAdapter(List<Design> designs, Context context) {
		this.designs = designs;
		this.context = context;
	}

	public List<Design> getDesigns() {
		return designs;
	}

	@Override
	public int getCount() {
		return designs.size();
	}

	@Override
	public Object getItem(int position) {
		return designs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflated with a null parent, so the root layout params in lv_ucb_type_item are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_ucb_type_item, null);
			viewHolder.tv_ucbi_type_name = (TextView) convertView.findViewById(R.id.tv_ucbi_type_name);
			convertView.setTag(viewHolder);
		} else {
			// Rebinding skips findViewById because the holder was stored as the row's tag.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_ucbi_type_name.setText(designs.get(position).getDesign_name());
		return convertView;
	}

	private class ViewHolder {
		private TextView tv_ucbi_type_name;
	}
}
