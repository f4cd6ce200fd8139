/*
 * Binds used-car records to rows of the main list: a title, a line built from two record fields, a
 * price and a network image. Rows are recycled through a ViewHolder stored in the view's tag, so
 * inflation and view lookups happen only for new rows.
 */
package com.lannotor.usedcars.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannotor.usedcars.R;
import com.lannotor.usedcars.constants.HttpConstant;
import com.lannotor.usedcars.entity.UsedCarEntity.Result.Res;
import com.lannotor.usedcars.utils.image.DisplayOptionsUtil;

import java.util.List;

/**二手车LvRight的适配器*/
public class MainUsedCarsListViewAdapter extends BaseAdapter {

	/**
	 * Held by reference; setRess swaps the list without notifying the view.
	 */
	private List<Res> ress;
	private Context context;
	
	public List<Res> getRess() {
		return ress;
	}
	public void setRess(List<Res> ress) {
		this.ress = ress;
	}
	
	
	public MainUsedCarsListViewAdapter(List<Res> ress, Context context) {
		super();
		this.ress = ress;
		this.context = context;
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
		
		// Item ids are positions, so an item's id changes when the list is reordered.
		return position;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only a fresh row is inflated and its views looked up; a recycled row returns its holder
		// from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_right_lv_item, null);
			viewHolder.ll_lr_lv_item = (LinearLayout) convertView.findViewById(R.id.ll_lr_lv_item);
			viewHolder.iv_lr_image = (ImageView) convertView.findViewById(R.id.iv_lr_image);
			viewHolder.tv_lr_title = (TextView) convertView.findViewById(R.id.tv_lr_title);
			viewHolder.tv_lr_time = (TextView) convertView.findViewById(R.id.tv_lr_time);
			viewHolder.tv_lr_price = (TextView) convertView.findViewById(R.id.tv_lr_price);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Res res = ress.get(position) ;
		viewHolder.tv_lr_title.setText(res.getSub_name());
		// For example, fields "2016" and "5" give "2016上牌，5万公里"; a null field prints as "null".
		viewHolder.tv_lr_time.setText(res.getBi20()+"上牌，"+res.getBi21()+"万公里");
		viewHolder.tv_lr_price.setText("¥"+res.getBi03()+"万");
		
		if (res.getExp01() !=null) {
			// The stored path is appended to the server prefix from HttpConstant.
			String loadUrl = HttpConstant.getHttp() + res.getExp01(); // 为加载网络的URI
			ImageLoader.getInstance().displayImage(loadUrl, (viewHolder.iv_lr_image), DisplayOptionsUtil.getProductImageOptions());
		} else {
			// No path: the options' empty image replaces what a recycled row showed
			ImageLoader.getInstance().displayImage(null, (viewHolder.iv_lr_image), DisplayOptionsUtil.getProductImageOptions());
		}
		
		
		return convertView;
	}
	
	private class ViewHolder
	{
		private LinearLayout ll_lr_lv_item ;
		private ImageView iv_lr_image;
		private TextView tv_lr_title;
		private TextView tv_lr_time ;
		private TextView tv_lr_price;
	}

}
