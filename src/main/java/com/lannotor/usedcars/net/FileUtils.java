/*
 * Two static helpers: one decodes a drawable scaled down to fit a size, and one creates the app
 * directory.
 */
package com.lannotor.usedcars.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lannotor.usedcars.constants.HttpConstant;

import java.io.File;

public class FileUtils {

	/**
	 * 按给定宽高压缩解码资源图片，解码结果不超过 width x height。
	 */
	public static Bitmap compressBitmapTest(Context context, int resId, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The bounds-only pass fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resId, options);
		int sampleSize = 1;
		// The sample size doubles until both sides fit: 1000x800 into 300x300 gives 4, which
		// decodes to 250x200.
		while (options.outWidth / sampleSize > width || options.outHeight / sampleSize > height) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeResource(context.getResources(), resId, options);
	}

	/**
	 * 在外部存储中创建应用目录 HttpConstant.FILE_PAHT。
	 */
	public static void creatFiles() {
		// The path is absolute from the filesystem root, and mkdirs also creates missing parents.
		File dir = new File("/" + HttpConstant.FILE_PAHT);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}
}
