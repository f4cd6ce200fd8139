/*
 * Runs searches from the car list's search screen against the test server. A keyword lists
 * matching rows that open their detail, a blank keyword is refused before any request, and an
 * unknown keyword and a network failure each get their own toast.
 */
package com.lannotor.usedcars.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.ImageView;
import android.widget.ListView;

import com.lannotor.usedcars.R;
import com.lannotor.usedcars.UsedCarsTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** 搜索：按关键字列出车辆，点一行打开详情 */
public class SearchActivityTest extends UsedCarsTestBase {

	/** 从车辆列表的搜索按钮打开搜索页 */
	private SearchActivity openSearch() {
		// startNext expects the search screen as the next activity started from the car list.
		click(start(MainUsedCarsActivity.class), R.id.tv_main_search);
		return startNext(SearchActivity.class);
	}

	private static List<List<String>> rows(ListView list) {
		List<List<String>> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(texts(list.getChildAt(i)));
		}
		return rows;
	}

	@Test
	public void keywordListsTheCarsFoundAndARowOpensItsDetail() {
		// Car 12 gets a photo, so the first result's image can be checked.
		postPhoto("12");
		SearchActivity search = openSearch();
		type(search, R.id.search_view, "帕萨特");
		click(search, R.id.search_text);
		ListView list = (ListView) search.findViewById(R.id.lv_search);
		waitUntil("results", () -> list.getChildCount() > 0);
		assertEquals(List.of(
				List.of("车辆图片", "帕萨特 2016款 2.0TSI 御尊版", "上牌：", "2016年 9月", "1.8万公里", "¥19.6万元"),
				List.of("车辆图片", "帕萨特 2015款 1.8TSI 尊荣版", "上牌：", "2015年 6月", "6.2万公里", "¥11.5万元")), rows(list));
		// 有照片的第一行的视图换给没有照片的车，照片随之换掉
		ImageView photo = (ImageView) list.getChildAt(0).findViewById(R.id.car_img);
		waitUntil("photo", () -> showsPhoto(photo));
		list.getAdapter().getView(1, list.getChildAt(0), list);
		// Rebinding the first row's view to position 1 must clear the photo, or recycled rows
		// would show the wrong car's image.
		assertFalse(showsPhoto(photo));
		// The item id comes from the adapter, as a real tap would pass it.
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		UsedCarInfoActivity detail = startNext(UsedCarInfoActivity.class);
		waitUntil("detail", () -> text(detail, R.id.tv_ui_name).equals("大众 帕萨特 2015款 1.8TSI 尊荣版"));
		// The number field shows car 1, the older of the two matches.
		assertEquals("1", text(detail, R.id.tv_ui_number));
	}

	@Test
	public void emptyKeywordNoMatchAndFailureAreToldApart() throws Exception {
		SearchActivity search = openSearch();
		// Whitespace alone counts as an empty keyword.
		type(search, R.id.search_view, "  ");
		click(search, R.id.search_text);
		assertEquals("请输入搜索内容！", ShadowToast.getTextOfLatestToast());
		// 没有发出搜索（空关键字在服务端会匹配所有车辆）
		Thread.sleep(300);
		idle();
		// No adapter was ever set, so no results came back.
		assertNull(((ListView) search.findViewById(R.id.lv_search)).getAdapter());
		type(search, R.id.search_view, "拖拉机");
		click(search, R.id.search_text);
		waitForToast("没有检索到此信息,请重新再试！");
		server.stop();
		// The same keyword is sent again, this time with the server stopped.
		click(search, R.id.search_text);
		waitForToast("网络连接失败，请检查网络后重试！");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
