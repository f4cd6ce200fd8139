/*
 * Lists favorited cars with a checkbox on each row and tracks which rows are checked in two static
 * structures shared with other code. isSelected maps each position to its checked state, and ress
 * holds the checked items themselves. The constructor resets both, so they describe the newest
 * adapter. getView draws each row, shows or hides the checkbox according to flag, and keeps both
 * structures in step through the checkbox listener.
 */
package com.lannotor.usedcars.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannotor.usedcars.R;
import com.lannotor.usedcars.constants.HttpConstant;
import com.lannotor.usedcars.entity.FavoritesEntity;
import com.lannotor.usedcars.entity.FavoritesEntity.Result.res;
import com.lannotor.usedcars.utils.image.DisplayOptionsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**收藏车辆列表的适配器*/
@SuppressLint("UseSparseArrays")
public class FavoritesAdapter extends BaseAdapter {
	private Context context;
	private List<res> list ;
	/**
	 * Static, so the screen's buttons reach the checked items; emptied when the adapter is rebuilt.
	 */
	public static List<res> ress = new ArrayList<FavoritesEntity.Result.res>();
	
	/**
	 * Keyed by list position; a new map replaces it on each construction, so a map obtained
	 * earlier stops updating.
	 */
	private static HashMap<Integer, Boolean> isSelected;

	public List<res> getList() {
		return list;
	}

	public void setList(List<res> list) {
		this.list = list;
	}

	public static List<res> getRess() {
		return ress;
	}

	public static void setRess(List<res> ress) {
		FavoritesAdapter.ress = ress;
	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		FavoritesAdapter.isSelected = isSelected;
	}

	private boolean flag = false;

	/**
	 * Returns its argument, so the call in getView only reads flag.
	 */
	public boolean setSelectItem(boolean flag) {
		this.flag = flag;
		return flag;
	}

 
	
	
	
	public FavoritesAdapter(Context context ,  List<res> list) {
		
		this.context = context;
		this.list = list;
		isSelected = new HashMap<Integer, Boolean>();
		ress.clear();
		
		initDate();
	}
	/**
	 * Gives each position an entry, because getView unboxes the map value and would throw for a
	 * position without one, such as a position added later through setList.
	 */
	private void initDate() {
		for (int i = 0; i < list.size(); i++) {
			getIsSelected().put(i, false);
		}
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A new holder is made on every call, but a recycled row replaces it with the holder from
		// its tag.
		ViewHolder holder = new ViewHolder();
		
		if (view == null) {
			view = View.inflate(context, R.layout.item_favorites, null);
			
			holder.car_img = (ImageView) view.findViewById(R.id.car_img);
			holder.brand_text = (TextView) view.findViewById(R.id.brand_text);
			holder.year_text = (TextView) view.findViewById(R.id.year_text);
			holder.kilometer_text = (TextView) view.findViewById(R.id.kilometer_text);
			holder.money_text = (TextView) view.findViewById(R.id.money_text);
			holder.checkbox_item = (CheckBox) view.findViewById(R.id.checkbox_item);
			
			view.setTag(holder);
		}else {
			holder = (ViewHolder) view.getTag();
		}

		if ( list.get(position).getExp01() !=null) {
			String loadUrl = HttpConstant.getHttp() + list.get(position).getExp01(); // 为加载网络的URI
			ImageLoader.getInstance().displayImage(loadUrl, (holder.car_img), DisplayOptionsUtil.getProductImageOptions());
		} else {
			ImageLoader.getInstance().displayImage(null, (holder.car_img), DisplayOptionsUtil.getProductImageOptions());
		}
		holder.brand_text.setText(list.get(position).getSub_name());
		holder.year_text.setText(list.get(position).getBi20());
		holder.kilometer_text.setText(list.get(position).getBi21()+"万公里");
		holder.money_text.setText("¥ "+list.get(position).getBi03()+" 万元");
		// The check state comes from isSelected, not from ress. The listener of the position this
		// row showed before is dropped first, so setting the state changes neither.
		holder.checkbox_item.setOnCheckedChangeListener(null);
		// Checked state follows position: after row 2 is checked, any recycled view shown at row 2
		// comes back checked.
		holder.checkbox_item.setChecked(getIsSelected().get(position));

		// When flag is false the checkbox is hidden, but its state and both selection structures
		// are kept.
		if (setSelectItem(flag)) {
			holder.checkbox_item.setVisibility(View.VISIBLE);
		} else {
			holder.checkbox_item.setVisibility(View.GONE);
		}
		holder.checkbox_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The listener fires only on a real change, so each check adds an item once;
				// remove drops the first equal element.
				getIsSelected().put(position, isChecked);
				if (isChecked) {
					ress.add(list.get(position));
				} else {
					ress.remove(list.get(position));
				}
			}
		});

		setRess(ress);
		return view;
	}
	class ViewHolder
	{
		ImageView car_img ;
		TextView brand_text;
		TextView year_text;
		TextView kilometer_text;
		TextView money_text;
		CheckBox checkbox_item;
	}

}
