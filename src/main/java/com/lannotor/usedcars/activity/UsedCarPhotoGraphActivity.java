/*
 * Extends the photo-edit screen and overrides only its click handler, so slot handling stays
 * inherited and the confirm id is intercepted before the parent sees it.
 */
package com.lannotor.usedcars.activity;

import android.view.View;

import com.lannotor.usedcars.R;
import com.lannotor.usedcars.application.SmallUsedCarsApplication;
import com.lannotor.usedcars.entity.ImageFileEntity;

/**
 * 发布车辆时的环拍页面：十四个图片位与修改页面相同，但车辆还未保存，
 * 确定时不上传，把所选图片交给发布页面（车辆保存后由发布页面上传）并关闭
 */
public class UsedCarPhotoGraphActivity extends UsedCarPhotoEditActivity {

	@Override
	protected void OnClickView(View view) {
		if (view.getId() == R.id.tv_ucpg_ensure) {
			// ImageFileEntity keeps the inherited bitmaps and files arrays themselves, not copies,
			// in the application-wide holder.
			SmallUsedCarsApplication.setImageFile(new ImageFileEntity(bitmaps, files));
			finish();
		} else {
			super.OnClickView(view);
		}
	}
}
