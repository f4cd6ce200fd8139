/*
 * Builds a full-width popup from the camera_item layout. Its camera and album buttons hand clicks
 * to the caller's listener, and its cancel button only dismisses the popup.
 */
package com.lannotor.usedcars.view.popuwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lannotor.usedcars.R;

/** 底部弹出的拍照/相册选择：拍照和相册交给listener，取消关闭弹窗 */
public class CameraPopupwindow extends PopupWindow {

	public CameraPopupwindow(Context context, View.OnClickListener listener) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.camera_item, null);
		// Both buttons share one listener, so the caller must tell them apart by the clicked
		// view's id.
		view.findViewById(R.id.scene_camera_btn).setOnClickListener(listener);
		view.findViewById(R.id.scene_photo_btns).setOnClickListener(listener);
		view.findViewById(R.id.cancel_btns).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.PopupAnimations);
		// A transparent background, together with focusability, lets a touch outside the popup or
		// the back key close it.
		setBackgroundDrawable(new ColorDrawable(0));
	}
}
