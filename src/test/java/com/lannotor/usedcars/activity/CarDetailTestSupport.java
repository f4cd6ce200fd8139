/*
 * Test helpers that tap a car row, start the detail screen the app asked for, and wait until it
 * has loaded. They also read the collect button and check that its label and icon agree.
 */
package com.lannotor.usedcars.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;

import com.lannotor.usedcars.R;
import com.lannotor.usedcars.UsedCarsTestBase;

/** Opens a car's detail from a list row as a user taps it, and reads its collect toggle. */
abstract class CarDetailTestSupport extends UsedCarsTestBase {

	/** 点列表的第 position 行（车辆列表第0行是下拉头部），打开并等详情显示 */
	protected UsedCarInfoActivity openDetail(ListView list, int position) {
		// Rows fill in only after the server replies, so this waits for enough child views; the
		// child index matches the adapter position only while the list sits at its top.
		waitUntil("row " + position, () -> list.getChildCount() > position);
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
		UsedCarInfoActivity detail = startNext(UsedCarInfoActivity.class);
		// A non-empty car name marks that the detail reply has arrived.
		waitUntil("detail shown", () -> !text(detail, R.id.tv_ui_name).isEmpty());
		return detail;
	}

	protected UsedCarInfoActivity openDetail(MainUsedCarsActivity main, int position) {
		return openDetail((ListView) main.findViewById(R.id.lv_right_usedcar), position);
	}

	/** 收藏按钮的文字与图标一致，返回文字 */
	protected String collectState(UsedCarInfoActivity detail) {
		String state = text(detail, R.id.tv_ui_collection_text);
		ImageView icon = (ImageView) detail.findViewById(R.id.tv_ui_collection);
		// 已收藏 expects the collection drawable; any other label expects collection_p, so an icon
		// left stale after a toggle fails here.
		assertEquals(state.equals("已收藏") ? R.drawable.collection : R.drawable.collection_p,
				shadowOf(icon.getDrawable()).getCreatedFromResId());
		return state;
	}
}
