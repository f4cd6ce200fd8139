package com.lannotor.usedcars.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lannotor.usedcars.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Extends the form support class for its row, picker and result helpers.
 */
public class EditReleaseActivityTest extends CarFormTestSupport {

	@Test
	public void savesChangedValues() {
		MineReleaseActivity mine = myReleases(logIn("13800138001"));
		EditReleaseActivity edit = open(mine, "X1 2016款 sDrive20Li 领先型");
		type(edit, R.id.et_usedcar_attorn_price, "23.8");
		type(edit, R.id.et_usedcar_attorn_explanation, "城市SUV，刚做完保养");
		// 换了账号时服务器不收：说出来，留在这里，改的还在
		logIn("13800138002");
		click(edit, R.id.btn_usedcar_attorn_upload);
		waitForToast("只能修改自己发布的车辆");
		// The rejected save leaves the editor open and no progress dialog showing.
		assertFalse(edit.isFinishing() || ShadowDialog.getLatestDialog().isShowing());
		assertEquals("23.8", text(edit, R.id.et_usedcar_attorn_price));
		logIn("13800138001");
		click(edit, R.id.btn_usedcar_attorn_upload);
		waitForToast("修改成功");
		// A successful save closes both the editor and My releases, and the app then starts the
		// car list.
		assertTrue(edit.isFinishing() && mine.isFinishing());

		MainUsedCarsActivity list = startNext(MainUsedCarsActivity.class);
		waitUntil("car list", () -> !rows(list, R.id.lv_right_usedcar).isEmpty());
		// In the second row of the list, the fourth text is the price.
		assertEquals("¥23.8万", rows(list, R.id.lv_right_usedcar).get(1).get(3));
		// The row is found by its price, so that price text must be unique in the list.
		UsedCarInfoActivity detail = openCar(list, "¥23.8万");
		assertEquals("宝马 X1 2016款 sDrive20Li 领先型", text(detail, R.id.tv_ui_name));
		assertEquals("城市SUV，刚做完保养", text(detail, R.id.tv_ui_car_describe));
		// The condition was not edited and keeps its saved value.
		assertEquals("车况良好", text(detail, R.id.tv_ui_condition));
	}

	/** The pickers and the more-information form, filled with the saved values, change what is saved. */
	@Test
	public void savesPickedValuesAndMoreInformation() {
		// Brands must be cached before pickBrand, so this login waits for them.
		EditReleaseActivity edit = open(myReleases(logInWithBrands("13800138001")), "雅阁 2014款 2.4L EXN 豪华版");
		click(edit, R.id.ll_usedcar_attorn_moreinfo);
		UsedCarAttornMoreInfoActivity more = startNext(UsedCarAttornMoreInfoActivity.class);
		assertEquals("9.8", text(more, R.id.et_uami_speed));
		assertEquals("205km/h", text(more, R.id.et_uami_maxspeed));
		type(more, R.id.et_uami_maxspeed, "210km/h");
		click(more, R.id.tv_uami_ensure);
		// The more-information screen was started for a result, so its result is handed back to
		// the editor explicitly.
		deliverResult(edit, more);
		assertEquals("9.8", text(edit, R.id.tv_usedcar_attorn_moreinfo));
		pickBrand(edit, "本田", "思域", "2016款 1.5T CVT 豪华版");
		pickColour(edit, "绿");
		pickDate(edit, R.id.ll_usedcar_attorn_firsttime, UsedCarBuyTimeYearActivity.class, UsedCarBuyTimeMonthActivity.class, "2015年", "2月");
		pickDate(edit, R.id.ll_usedcar_attorn_bi25, UsedCarAnnualYearActivity.class, UsedCarAnnualMonthActivity.class, "2019年", "2月");
		click(edit, R.id.btn_usedcar_attorn_upload);
		waitForToast("修改成功");

		MainUsedCarsActivity list = startNext(MainUsedCarsActivity.class);
		waitUntil("car list", () -> !rows(list, R.id.lv_right_usedcar).isEmpty());
		// The price was not changed, so the saved ¥13.2万 still finds the row.
		UsedCarInfoActivity detail = openCar(list, "¥13.2万");
		assertEquals("本田 思域 2016款 1.5T CVT 豪华版", text(detail, R.id.tv_ui_name));
		// The first registration date shows a space between year and month, but the inspection
		// date below shows none.
		assertEquals("2015年 2月", text(detail, R.id.tv_ui_ontime));
		assertEquals("2019年2月", text(detail, R.id.tv_ui_bi25));
		assertEquals("空间大，家用舒适", text(detail, R.id.tv_ui_car_describe));
		click(detail, R.id.ll_ui_parameter);
		UsedCarInfoParameterActivity parameters = startNext(UsedCarInfoParameterActivity.class);
		assertEquals("9.8", text(parameters, R.id.tv_uip_speed));
		// The parameter screen shows the 210km/h typed earlier, so the more-information change was
		// saved.
		assertEquals("210km/h", text(parameters, R.id.tv_uip_maxspeed));
	}

	/** An emptied required field shows its message, and nothing is saved; a failed request closes its dialog. */
	@Test
	public void keepsTheSavedValuesWhenAFieldIsEmptied() {
		MineReleaseActivity mine = myReleases(logIn("13800138001"));
		EditReleaseActivity edit = open(mine, "帕萨特 2015款 1.8TSI 尊荣版");
		// Each call empties one field and then restores it, so every message belongs to that field
		// alone.
		saveShows(edit, R.id.et_usedcar_attorn_travel, "", "请输入行驶里程！");
		saveShows(edit, R.id.et_usedcar_attorn_price, "", "请输入价格！");
		// Both "0" and "." count as no price.
		saveShows(edit, R.id.et_usedcar_attorn_price, "0", "请输入价格！");
		saveShows(edit, R.id.et_usedcar_attorn_price, ".", "请输入价格！");
		saveShows(edit, R.id.et_usedcar_attorn_name, "", "请输入联系人！");
		saveShows(edit, R.id.et_usedcar_attorn_phone, "", "请输入电话号码！");

		// Reopening the car shows the old values, which proves none of the rejected saves reached
		// the server.
		EditReleaseActivity again = open(mine, "帕萨特 2015款 1.8TSI 尊荣版");
		assertEquals("6.2", text(again, R.id.et_usedcar_attorn_travel));
		assertEquals("11.5", text(again, R.id.et_usedcar_attorn_price));
		assertEquals("王先生", text(again, R.id.et_usedcar_attorn_name));
		assertEquals("13800138001", text(again, R.id.et_usedcar_attorn_phone));

		server.stop();
		click(again, R.id.btn_usedcar_attorn_upload);
		waitForToast("网络连接失败，请检查网络后重试！");
		assertFalse(again.isFinishing() || ShadowDialog.getLatestDialog().isShowing());
		// The toasts are cleared so that the next wait needs a new failure toast, not the one
		// already shown.
		ShadowToast.reset();
		tapRow(mine, R.id.lv_release, "帕萨特 2015款 1.8TSI 尊荣版");
		// Loading the editor also fails, and its loading dialog must close.
		startNext(EditReleaseActivity.class);
		waitForToast("网络连接失败，请检查网络后重试！");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** From the car list's menu. */
	private MineReleaseActivity myReleases(MainUsedCarsActivity main) {
		click(main, R.id.release_text);
		MineReleaseActivity mine = startNext(MineReleaseActivity.class);
		// Waits until the releases have loaded from the server.
		waitUntil("my releases", () -> !rows(mine, R.id.lv_release).isEmpty());
		return mine;
	}

	private EditReleaseActivity open(MineReleaseActivity mine, String car) {
		tapRow(mine, R.id.lv_release, car);
		EditReleaseActivity edit = startNext(EditReleaseActivity.class);
		// A non-empty price shows that the saved values have been filled in.
		waitUntil("saved values", () -> text(edit, R.id.et_usedcar_attorn_price).length() > 0);
		return edit;
	}

	/** Sets one field, taps 保存 and puts the field back as it was. */
	private void saveShows(EditReleaseActivity edit, int field, String value, String message) {
		String saved = text(edit, field);
		type(edit, field, value);
		// Cleared so that the latest toast comes from this click.
		ShadowToast.reset();
		click(edit, R.id.btn_usedcar_attorn_upload);
		// It is read right after the click without waiting, so the message must appear before any
		// request is sent.
		assertEquals(message, ShadowToast.getTextOfLatestToast());
		type(edit, field, saved);
	}
}
