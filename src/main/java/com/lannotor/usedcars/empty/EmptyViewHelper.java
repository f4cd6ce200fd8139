/*
 * Swaps a target view in and out of its parent's child slot. showLayout removes whatever sits at
 * the recorded index and inserts the new layout there with the target's layout params, and
 * restoreView does the same with the target itself. Parent, index and params are captured on the
 * first showLayout call, so the target must be attached by then.
 */
package com.lannotor.usedcars.empty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 在目标视图的父布局里，用另一个布局顶替目标视图的位置，也可换回目标视图
 */
public class EmptyViewHelper implements IEmptyViewHelper {

	private View view;
	private ViewGroup parentView;
	private int viewIndex;
	private ViewGroup.LayoutParams params;
	/**
	 * The view now occupying the slot; starts as the target.
	 */
	private View currentView;

	public EmptyViewHelper(View view) {
		this.view = view;
	}

	@Override
	public void showLayout(View layout) {
		// 第一次显示时才记下目标视图在父布局中的位置，此时它一定已在父布局里
		if (parentView == null) {
			parentView = (ViewGroup) view.getParent();
			viewIndex = parentView.indexOfChild(view);
			params = view.getLayoutParams();
			currentView = view;
		}
		// Showing the view already in place does nothing, so calling restoreView before any swap
		// changes nothing.
		if (currentView == layout) {
			return;
		}
		currentView = layout;
		parentView.removeViewAt(viewIndex);
		parentView.addView(layout, viewIndex, params);
	}

	@Override
	public View getCurrentLayout() {
		return currentView;
	}

	@Override
	public void restoreView() {
		showLayout(view);
	}

	@Override
	public View inflate(int layoutResId) {
		// Null root: the inflated layout gets its params from showLayout, not its own XML root.
		return LayoutInflater.from(view.getContext()).inflate(layoutResId, null);
	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public Context getContext() {
		return view.getContext();
	}
}
