/*
 * Builds Universal Image Loader options where one drawable is the loading, empty-URI and failure
 * image, with memory and disk caching. Decoding uses RGB_565, which drops alpha and halves the
 * bytes per pixel compared with ARGB_8888. Each call builds a new options object.
 */
package com.lannotor.usedcars.utils.image;

import android.graphics.Bitmap;

import com.lannotor.usedcars.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 车辆图片的显示配置
 */
public class DisplayOptionsUtil {

	public static DisplayImageOptions getProductImageOptions() {
		return options(R.drawable.wb_loading_frame);
	}

	/** 列表缩略图 */
	public static DisplayImageOptions getProductImageOptions_Small() {
		return options(R.drawable.wb_loading_frame_small);
	}

	private static DisplayImageOptions options(int imageRes) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(imageRes)
				.showImageForEmptyUri(imageRes)
				.showImageOnFail(imageRes)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}
}
