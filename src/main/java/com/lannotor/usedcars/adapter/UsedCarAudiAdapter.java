/*
 * Shows one text line per serial, its serial name, in a list backed by the serials given to the
 * constructor or later through setSerials. Rows are recycled, and their TextView is cached in a
 * ViewHolder in the view's tag.
 */
package com.lannotor.usedcars.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannotor.usedcars.R;
import com.lannotor.usedcars.entity.CarBrandEntity.Result.Res.Serial;

import java.util.List;

/**二手车品牌奥迪型号的适配器*/
public class UsedCarAudiAdapter extends BaseAdapter {
	
	private List<Serial> serials;
	private Context context;
	
	public List<Serial> getSerials() {
		return serials;
	}


	public void setSerials(List<Serial> serials) {
		this.serials = serials;
	}

	
	
	public UsedCarAudiAdapter(List<Serial> serials, Context context) {
		super();
		this.serials = serials;
		this.context = context;
	}

	
	
	@Override
	public int getCount() {
		
		// The list must not be null, because getCount dereferences it directly.
		return serials.size();
	}

	@Override
	public Object getItem(int position) {
		
		return serials.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only a new row is inflated; a recycled row returns its holder from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_ucb_item, null);
			viewHolder.tv_ucbi_name = (TextView) convertView.findViewById(R.id.tv_ucbi_name);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Position indexes the current list directly, so swapping the list through setSerials
		// changes what each row shows.
		Serial serial = serials.get(position);
		viewHolder.tv_ucbi_name.setText(serial.getSerial_name());
		
		return convertView;
	}
	
	private class ViewHolder
	{
		private TextView tv_ucbi_name;
	}

}
