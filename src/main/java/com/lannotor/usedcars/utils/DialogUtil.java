/*
 * Keeps at most one loading dialog in a static field. createLoadingDialog builds it and overwrites
 * the reference to any earlier one, and dismissDialog closes whatever is stored.
 */
package com.lannotor.usedcars.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.lannotor.usedcars.R;

public class DialogUtil {

	/** 当前显示的加载框 */
	private static Dialog loadingDialog;

	/**
	 * 创建加载框，hint 为提示文字；由调用者 show()。
	 */
	public static Dialog createLoadingDialog(Context context, String hint) {
		View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
		// The animation starts on the inflated image before the dialog is shown.
		view.findViewById(R.id.img).startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_animation));
		((TextView) view.findViewById(R.id.tipTextView)).setText(hint);
		loadingDialog = new Dialog(context, R.style.loading_dialog);
		loadingDialog.setContentView(view);
		return loadingDialog;
	}

	/**
	 * 关闭加载框
	 */
	public static void dismissDialog(Context context) {
		// The context argument is not used.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Cleared even if it was not showing, so repeat calls do nothing.
		loadingDialog = null;
	}
}
