/*
 * Package-private base for the exterior and interior grid adapters. It keeps the caller's list of
 * relative image paths by reference and binds each cell to one path through Universal Image
 * Loader, prefixing the server address from HttpConstant. A row is inflated once and then reused.
 * Every bind calls displayImage, so a recycled cell is always reloaded.
 */
package com.lannotor.usedcars.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lannotor.usedcars.R;
import com.lannotor.usedcars.constants.HttpConstant;
import com.lannotor.usedcars.utils.image.DisplayOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**详情页图片网格的适配器，外观和内饰共用：每格加载一张网络图片，路径为null的格子不加载*/
class SetImageAdapter extends BaseAdapter {

	private List<String> paths;
	private Context context;

	SetImageAdapter(List<String> paths, Context context) {
		this.paths = paths;
		this.context = context;
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating against the parent without attaching keeps the layout params declared in
			// gv_ui_item.
			convertView = LayoutInflater.from(context).inflate(R.layout.gv_ui_item, parent, false);
		}
		ImageView iv_gvui_images = (ImageView) convertView.findViewById(R.id.iv_gvui_images);
		String path = paths.get(position);
		if (path != null) {
			// 路径是相对的，加上服务器地址
			ImageLoader.getInstance().displayImage(HttpConstant.getHttp() + path, iv_gvui_images, DisplayOptionsUtil.getProductImageOptions());
		} else {
			// A null path still goes through the loader, so a recycled cell shows the options'
			// empty-URI drawable instead of the previous picture.
			ImageLoader.getInstance().displayImage(null, iv_gvui_images, DisplayOptionsUtil.getProductImageOptions());
		}
		return convertView;
	}
}
