/*
 * Renders car search results as rows with an image, a name, two fields and a price. It uses the
 * item_search layout and a ViewHolder kept in each row's tag. The list is held by reference and
 * can be swapped through setList.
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
import com.lannotor.usedcars.entity.UsedCarEntity.Result.Res;
import com.lannotor.usedcars.utils.image.DisplayOptionsUtil;

import java.util.List;

/**搜索普通车辆列表页面*/
public class SearchAdapter extends BaseAdapter {
	private Context context;
	private List<Res> list ;
	
	
	public List<Res> getList() {
		return list;
	}

	public void setList(List<Res> list) {
		this.list = list;
	}

	public SearchAdapter(Context context ,  List<Res> list) {
		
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
	
		// Ids are positions, so they shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder = new ViewHolder();
		
		if (view == null) {
			// Only a new row is inflated; a recycled row brings its holder in the tag.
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
		
		// Fetched once for the text fields; the null check below reads the same element again.
		Res res = list.get(position);
		// A row with no image path still calls the loader with null, so a recycled row loses its
		// old picture.
		if ( list.get(position).getExp01() !=null) {
			String loadUrl = HttpConstant.getHttp() + res.getExp01(); // 为加载网络的URI
			ImageLoader.getInstance().displayImage(loadUrl, (holder.car_img), DisplayOptionsUtil.getProductImageOptions());
		} else {
			ImageLoader.getInstance().displayImage(null, (holder.car_img), DisplayOptionsUtil.getProductImageOptions());
		}
		holder.brand_text.setText(res.getSub_name());
		holder.year_text.setText(res.getBi20()+"");
		holder.kilometer_text.setText(res.getBi21()+"万公里");
		// Has no spaces, unlike the other price formats: 12.5 shows as "¥12.5万元".
		holder.money_text.setText("¥"+res.getBi03()+"万元");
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
