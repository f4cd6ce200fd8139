/*
 * Drives the favourites screen after a login in which the newest n cars were collected from their
 * detail screens. Rows are read from the ListView's laid-out children. In edit mode each row gets
 * a " [ ]" suffix when its checkbox shows, so one list comparison covers both contents and mode.
 * Tests cover removing ticked rows, select-all, returning to the screen and failures, and reopen
 * or reload to confirm what the server kept.
 */
package com.lannotor.usedcars.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.lannotor.usedcars.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** 我的收藏：列出收藏的车，编辑模式勾选或全选后取消收藏，点一行打开详情 */
public class MineFavoritesActivityTest extends CarDetailTestSupport {

	/** 登录后在车辆列表第 1..n 行（最新发布的 n 辆车）的详情里点收藏，返回车辆列表 */
	private MainUsedCarsActivity logInAndCollect(int n) {
		MainUsedCarsActivity main = logIn("13912345678");
		for (int row = 1; row <= n; row++) {
			// A collect is confirmed only by a new toast, so the count is read before the click
			// and waited past.
			int shown = ShadowToast.shownToastCount();
			click(openDetail(main, row), R.id.collection_layout);
			waitUntil("collected", () -> ShadowToast.shownToastCount() > shown);
		}
		return main;
	}

	private static ListView list(MineFavoritesActivity favorites) {
		return (ListView) favorites.findViewById(R.id.lv_favorites);
	}

	/** 从车辆列表的菜单打开我的收藏，等它显示 n 行 */
	private MineFavoritesActivity openFavorites(MainUsedCarsActivity main, int n) {
		click(main, R.id.favorites_text);
		MineFavoritesActivity favorites = startNext(MineFavoritesActivity.class);
		// Counts laid-out child views, so n must fit on screen.
		waitUntil(n + " rows", () -> list(favorites).getChildCount() == n);
		return favorites;
	}

	/** 各行显示的车型，编辑模式下后接勾选框 */
	private static List<String> rows(MineFavoritesActivity favorites) {
		List<String> rows = new ArrayList<>();
		ListView list = list(favorites);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// Index 1 is the title, after the image description at index 0.
			rows.add(texts(row).get(1) + (row.findViewById(R.id.checkbox_item).getVisibility() == View.VISIBLE ? " [ ]" : ""));
		}
		return rows;
	}

	@Test
	public void checkedCarsAreRemovedOnTheServerAndARowOpensItsDetail() {
		MainUsedCarsActivity main = logInAndCollect(3);
		MineFavoritesActivity favorites = openFavorites(main, 3);
		assertEquals(List.of("车辆图片", "帕萨特 2016款 2.0TSI 御尊版", "上牌：", "2016年 9月", "1.8万公里", "¥ 19.6 万元"),
				texts(list(favorites).getChildAt(0)));
		assertEquals(List.of("帕萨特 2016款 2.0TSI 御尊版", "X1 2016款 sDrive20Li 领先型", "思域 2016款 1.5T CVT 豪华版"), rows(favorites));
		// click_img turns on edit mode: the bottom bar appears and every row shows its checkbox.
		click(favorites, R.id.click_img);
		assertEquals(View.VISIBLE, favorites.findViewById(R.id.favorites_vis_layout).getVisibility());
		assertEquals(List.of("帕萨特 2016款 2.0TSI 御尊版 [ ]", "X1 2016款 sDrive20Li 领先型 [ ]", "思域 2016款 1.5T CVT 豪华版 [ ]"), rows(favorites));
		list(favorites).getChildAt(0).findViewById(R.id.checkbox_item).performClick();
		// 勾过的行的视图换给别的车再换回来，勾还在
		View first = list(favorites).getChildAt(0);
		list(favorites).getAdapter().getView(1, first, list(favorites));
		list(favorites).getAdapter().getView(0, first, list(favorites));
		// Rebinding to position 0 must restore the tick, so ticks cannot live only in the recycled
		// view's checkbox.
		assertTrue(((CheckBox) first.findViewById(R.id.checkbox_item)).isChecked());
		// Rows 0 and 2 are ticked, so only the middle car remains after the reload, and edit mode
		// ends.
		list(favorites).getChildAt(2).findViewById(R.id.checkbox_item).performClick();
		click(favorites, R.id.cancel_btn);
		waitForToast("取消收藏成功");
		waitUntil("reloaded", () -> rows(favorites).equals(List.of("X1 2016款 sDrive20Li 领先型")));
		assertEquals(View.GONE, favorites.findViewById(R.id.favorites_vis_layout).getVisibility());
		// 服务端也已取消：重新打开仍只有一辆
		assertEquals(List.of("X1 2016款 sDrive20Li 领先型"), rows(openFavorites(main, 1)));
		// Position 0 of the first favourites screen now holds the one car left.
		UsedCarInfoActivity detail = openDetail(list(favorites), 0);
		assertEquals("宝马 X1 2016款 sDrive20Li 领先型", text(detail, R.id.tv_ui_name));
		assertEquals("已收藏", collectState(detail));
	}

	@Test
	public void comingBackEndsEditModeAndForgetsTheTicks() {
		MineFavoritesActivity favorites = openFavorites(logInAndCollect(2), 2);
		click(favorites, R.id.click_img);
		list(favorites).getChildAt(0).findViewById(R.id.checkbox_item).performClick();
		// 回到我的收藏（如从详情返回）：重新载入，退出编辑
		backTo(favorites);
		// Both cars remain because the tick was never acted on.
		waitUntil("reloaded", () -> rows(favorites).equals(List.of("帕萨特 2016款 2.0TSI 御尊版", "X1 2016款 sDrive20Li 领先型")));
		click(favorites, R.id.click_img);
		assertEquals(View.VISIBLE, favorites.findViewById(R.id.favorites_vis_layout).getVisibility());
		// After the reload the old tick on row 0 is gone, so ticking row 1 alone removes only the
		// second car.
		list(favorites).getChildAt(1).findViewById(R.id.checkbox_item).performClick();
		click(favorites, R.id.cancel_btn);
		waitForToast("取消收藏成功");
		waitUntil("reloaded", () -> rows(favorites).equals(List.of("帕萨特 2016款 2.0TSI 御尊版")));
	}

	@Test
	public void selectAllRemovesEverythingAndTheEmptyCollectionShowsTheServersMessage() {
		MainUsedCarsActivity main = logInAndCollect(2);
		MineFavoritesActivity favorites = openFavorites(main, 2);
		click(favorites, R.id.click_img);
		// Select-all ticks every row. Once emptied, the screen shows the server's empty message
		// and disables the edit button.
		click(favorites, R.id.all_btn);
		click(favorites, R.id.cancel_btn);
		waitForToast("取消收藏成功");
		waitForToast("您还没有收藏车辆");
		assertTrue(rows(favorites).isEmpty());
		assertFalse(favorites.findViewById(R.id.click_img).isClickable());
		// 再收藏一辆，回来又能编辑
		int shown = ShadowToast.shownToastCount();
		click(openDetail(main, 1), R.id.collection_layout);
		waitUntil("collected", () -> ShadowToast.shownToastCount() > shown);
		// Returning reloads the list, so the new favourite shows and editing works again.
		backTo(favorites);
		waitUntil("1 row", () -> rows(favorites).size() == 1);
		assertTrue(favorites.findViewById(R.id.click_img).isClickable());
		click(favorites, R.id.click_img);
		assertEquals(View.VISIBLE, favorites.findViewById(R.id.favorites_vis_layout).getVisibility());
	}

	@Test
	public void failedRemovalAndListAreToldAndCloseTheLoadingBox() {
		MineFavoritesActivity favorites = openFavorites(logInAndCollect(1), 1);
		click(favorites, R.id.click_img);
		list(favorites).getChildAt(0).findViewById(R.id.checkbox_item).performClick();
		// The server stops after ticking, so only the removal request fails.
		server.stop();
		click(favorites, R.id.cancel_btn);
		waitForToast("网络连接失败，请检查网络后重试！");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		ShadowToast.reset();
		// Returning reloads the list, which fails the same way and also closes its loading box.
		backTo(favorites);
		waitForToast("网络连接失败，请检查网络后重试！");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
