/*
 * Builds a fresh state layout on every call and hands it to an EmptyViewHelper bound to the target
 * view, which puts it in the target's place. Loading uses its own layout, while empty, error and
 * network-error share one message layout. restore brings the target view back.
 */
package com.lannotor.usedcars.empty;

import android.view.View;
import android.widget.TextView;

import com.lannotor.usedcars.R;

/**
 * 加载中、空数据、出错、无网络时用相应布局顶替目标视图，restore换回目标视图
 */
public class EmptyViewHelperController {

	private IEmptyViewHelper helper;

	public EmptyViewHelperController(View view) {
		helper = new EmptyViewHelper(view);
	}

	public void showLoading(String msg) {
		// A new layout is inflated on each call, so the one shown before is replaced rather than
		// updated.
		View layout = helper.inflate(R.layout.il_empty_loading);
		((TextView) layout.findViewById(R.id.loading_msg)).setText(msg);
		helper.showLayout(layout);
	}

	public void showEmpty(String msg, View.OnClickListener onClickListener) {
		showMessage(msg, onClickListener);
	}

	public void showError(String msg, View.OnClickListener onClickListener) {
		showMessage(msg, onClickListener);
	}

	public void showNetworkError(View.OnClickListener onClickListener) {
		// The message is fixed; only the listener comes from the caller.
		showMessage("网络不给力,请检查网络连接！", onClickListener);
	}

	public void restore() {
		helper.restoreView();
	}

	// 点击整个提示布局即调用onClickListener（例如重新加载）
	private void showMessage(String msg, View.OnClickListener onClickListener) {
		View layout = helper.inflate(R.layout.il_empty);
		((TextView) layout.findViewById(R.id.message_info)).setText(msg);
		layout.setOnClickListener(onClickListener);
		helper.showLayout(layout);
	}
}
