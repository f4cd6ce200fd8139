/*
 * HorizontalScrollView used as a two-pane drawer. onMeasure sets the widths of the menu and
 * content panes. Scroll x 0 shows the menu and mMenuWidth hides it, and isOpen records which was
 * chosen last. Releasing a drag snaps to the nearer state, and toggle flips it from code.
 */
package com.lannotor.usedcars.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.lannotor.usedcars.R;

/**
 * 侧滑菜单：唯一的子视图是横向的LinearLayout，其第一个子视图为菜单，第二个为内容。
 * 菜单宽度为本视图宽度减去rightPadding属性，内容宽度与本视图相同。
 */
public class SlidingMenu extends HorizontalScrollView {

	private int mRightPadding;
	private int mMenuWidth;
	private boolean isOpen;

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingMenu);
		// The default of 0 makes the menu as wide as the whole view.
		mRightPadding = a.getDimensionPixelSize(R.styleable.SlidingMenu_rightPadding, 0);
		a.recycle();
		setHorizontalScrollBarEnabled(false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		ViewGroup wrapper = (ViewGroup) getChildAt(0);
		// Width 1080 with rightPadding 200 gives an 880 menu, so the row is 1960 wide and scroll x
		// runs from 0 to 880.
		mMenuWidth = width - mRightPadding;
		wrapper.getChildAt(0).getLayoutParams().width = mMenuWidth;
		wrapper.getChildAt(1).getLayoutParams().width = width;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// 布局变化后菜单保持原来的开关状态，初次显示时菜单关闭
		if (changed) {
			// Runs only on a changed layout, so ordinary relayouts keep the current scroll.
			scrollTo(isOpen ? 0 : mMenuWidth, 0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// 松手时菜单露出超过一半就打开，否则关闭
			setOpen(getScrollX() < mMenuWidth / 2);
			// Consuming the release skips the base class fling.
			return true;
		}
		return super.onTouchEvent(ev);
	}

	/** 菜单关着就打开，开着就关闭 */
	public void toggle() {
		setOpen(!isOpen);
	}

	private void setOpen(boolean open) {
		isOpen = open;
		// scrollTo jumps without animation.
		scrollTo(open ? 0 : mMenuWidth, 0);
	}
}
