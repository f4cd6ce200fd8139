/*
 * Filtered createScaledBitmap; aspect ratio is not preserved and the source bitmap stays
 * allocated.
 */
package com.lannotor.usedcars.utils.image;

import android.graphics.Bitmap;

public class ImageUtils {

	/**
	 * 把图片缩放到指定宽高
	 */
	public static Bitmap scaleImg(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
