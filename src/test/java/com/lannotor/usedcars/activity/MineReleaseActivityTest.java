/*
 * Checks the screen listing the logged-in user's own cars: which cars appear and in what order,
 * that a recycled row drops its photo, that tapping a row opens the edit form filled from saved
 * values, and that a failed load closes the loading box.
 */
package com.lannotor.usedcars.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ImageView;
import android.widget.ListView;

import com.lannotor.usedcars.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class MineReleaseActivityTest extends CarFormTestSupport {

	@Test
	public void listsMyOwnCarsAndOpensThem() {
		// Car 1 gets a photo first, so the recycling check has an image to lose.
		postPhoto("1");
		MainUsedCarsActivity main = logIn("13800138001");
		click(main, R.id.release_text);
		MineReleaseActivity mine = startNext(MineReleaseActivity.class);
		waitUntil("my releases", () -> !rows(mine, R.id.lv_release).isEmpty());
		List<String> names = new ArrayList<>();
		for (List<String> row : rows(mine, R.id.lv_release)) {
			// Index 1 of each row's texts is the title.
			names.add(row.get(1));
		}
		assertEquals(List.of("X1 2016款 sDrive20Li 领先型", "雅阁 2014款 2.4L EXN 豪华版", "帕萨特 2015款 1.8TSI 尊荣版"), names);
		assertEquals(List.of("车辆图片", "雅阁 2014款 2.4L EXN 豪华版", "上牌：", "2014年 11月", "7.3万公里", "¥ 13.2 万元"),
				rows(mine, R.id.lv_release).get(1));
		// 帕萨特有照片，它那行的视图换给没有照片的 X1，照片随之换掉
		ListView list = (ListView) mine.findViewById(R.id.lv_release);
		ImageView photo = (ImageView) list.getChildAt(2).findViewById(R.id.car_img);
		waitUntil("photo", () -> showsPhoto(photo));
		// The third row's view is rebound to position 0.
		list.getAdapter().getView(0, list.getChildAt(2), list);
		assertFalse(showsPhoto(photo));

		tapRow(mine, R.id.lv_release, "雅阁 2014款 2.4L EXN 豪华版");
		EditReleaseActivity edit = startNext(EditReleaseActivity.class);
		// The form fills asynchronously; a non-empty price shows the saved values arrived.
		waitUntil("saved values", () -> text(edit, R.id.et_usedcar_attorn_price).length() > 0);
		assertEquals("本田 雅阁 2014款 2.4L EXN 豪华版", text(edit, R.id.tv_usedcar_attorn_brand));
		assertEquals("13.2", text(edit, R.id.et_usedcar_attorn_price));

		// added_text opens the sell form.
		click(mine, R.id.added_text);
		startNext(UsedCarAttornActivity.class);
	}

	@Test
	public void aFailedListIsToldAndClosesTheLoadingBox() {
		MainUsedCarsActivity main = logIn("13800138001");
		server.stop();
		click(main, R.id.release_text);
		startNext(MineReleaseActivity.class);
		waitForToast("网络连接失败，请检查网络后重试！");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
