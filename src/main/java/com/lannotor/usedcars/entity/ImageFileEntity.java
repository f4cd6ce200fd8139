/*
 * Pairs a bitmap array with a file array without copying either, so later writes by the creator
 * show through the getters.
 */
package com.lannotor.usedcars.entity;

import android.graphics.Bitmap;

import java.io.File;

/**
 * 拍照、裁剪得到的图片和对应的文件
 *
 */
public class ImageFileEntity {

	private Bitmap[] bitmap;
	private File[] files;

	public ImageFileEntity(Bitmap[] bitmap, File[] files) {
		this.bitmap = bitmap;
		this.files = files;
	}

	public Bitmap[] getBitmap() {
		return bitmap;
	}

	public File[] getFiles() {
		return files;
	}
}
