/*
 * Renders car records as rows with an image, a name, two fields and a price, using the item_search
 * layout and the small image options. Each row reuses a ViewHolder kept in the view's tag.
 */
package com.lannotor.usedcars.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannotor.usedcars.R;
import com.lannotor.usedcars.constants.HttpConstant;
import com.lannotor.usedcars.entity.MineReleaseEntity.Result.res;
import com.lannotor.usedcars.utils.image.DisplayOptionsUtil;

import java.util.List;

/**我的发布车辆列表的适配器*/
public class MineReleaseAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference; setList swaps it without refreshing the view.
	 */
	private List<res> list ;
	
	
	public List<res> getList() {
		return list;
	}

	public void setList(List<res> list) {
		this.list = list;
	}

	public MineReleaseAdapter(Context context ,  List<res> list) {
		
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		
		return list.size();
	}

	@Override
	public Object getItem(int position) {
	
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
	
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Made on every call, but dropped in favour of the tagged holder when a row is recycled.
		ViewHolder holder = new ViewHolder();
		
		if (view == null) {
			view = View.inflate(context, R.layout.item_search, null);
			holder.car_img = (ImageView) view.findViewById(R.id.car_img);
			holder.brand_text = (TextView) view.findViewById(R.id.brand_text);
			holder.year_text = (TextView) view.findViewById(R.id.year_text);
			holder.kilometer_text = (TextView) view.findViewById(R.id.kilometer_text);
			holder.money_text = (TextView) view.findViewById(R.id.money_text);
			
			view.setTag(holder);
		}else {
			holder = (ViewHolder) view.getTag();
		}
		
		// With no image path, displaying null lets the options' empty image replace a picture left
		// on a recycled row.
		if ( list.get(position).getExp01() !=null) {
			String loadUrl = HttpConstant.getHttp() + list.get(position).getExp01(); // 为加载网络的URI
			ImageLoader.getInstance().displayImage(loadUrl, (holder.car_img), DisplayOptionsUtil.getProductImageOptions_Small());
		} else {
			ImageLoader.getInstance().displayImage(null, (holder.car_img), DisplayOptionsUtil.getProductImageOptions_Small());
		}
		holder.brand_text.setText(list.get(position).getSub_name());
		// Concatenating with "" turns any value into text; null shows as "null".
		holder.year_text.setText(list.get(position).getBi20()+"");
		holder.kilometer_text.setText(list.get(position).getBi21()+"万公里");
		// For example, a price of 12.5 shows as "¥ 12.5 万元".
		holder.money_text.setText("¥ "+list.get(position).getBi03()+" 万元");
		return view;
	}

	class ViewHolder
	{
		ImageView car_img ;
		TextView brand_text;
		TextView year_text;
		TextView kilometer_text;
		TextView money_text;
		
	}

}
