/*
 * Shows one brand name per row from a list of brand records held by reference. getRess returns
 * that same list, so a click handler can map a position back to its record. Item ids are just
 * positions. Rows use a view holder, so each row looks up its TextView only once.
 */
package com.lannotor.usedcars.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannotor.usedcars.R;
import com.lannotor.usedcars.entity.CarBrandEntity.Result.Res;

import java.util.List;

/**二手车品牌列表的适配器*/
public class UsedCarBrandAdapter extends BaseAdapter {

	private List<Res> ress;
	private Context context;

	public UsedCarBrandAdapter(List<Res> ress, Context context) {
		this.ress = ress;
		this.context = context;
	}

	/**
	 * Returns the live list; after changing it, notifyDataSetChanged must be called for the list
	 * to redraw.
	 */
	public List<Res> getRess() {
		return ress;
	}

	@Override
	public int getCount() {
		return ress.size();
	}

	@Override
	public Object getItem(int position) {
		return ress.get(position);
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
			// Inflated with a null parent, so the root layout params in lv_ucb_item are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_ucb_item, null);
			viewHolder.tv_ucbi_name = (TextView) convertView.findViewById(R.id.tv_ucbi_name);
			convertView.setTag(viewHolder);
		} else {
			// A recycled row already carries the holder set when it was first inflated.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_ucbi_name.setText(ress.get(position).getBrand_name());
		return convertView;
	}

	private class ViewHolder {
		private TextView tv_ucbi_name;
	}
}
