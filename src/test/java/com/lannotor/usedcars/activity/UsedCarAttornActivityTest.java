/*
 * Fills in the sell-a-car form end to end and follows the car into the list, its detail, its
 * parameters and the user's own list. The brand comes through three chained picker screens, then
 * colour, two year-month dates, optional extra parameters and photos. Other tests walk the form's
 * checks in the order the upload applies them, the code login for a logged-out seller, failed
 * photo and car uploads, and picker screens running without the screens beneath them. Results from
 * picker screens come back to the form through deliverResult or backTo.
 */
package com.lannotor.usedcars.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lannotor.usedcars.R;
import com.lannotor.usedcars.application.SmallUsedCarsApplication;
import com.lannotor.usedcars.entity.CarBrandEntity;
import com.lannotor.usedcars.utils.GsonUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

public class UsedCarAttornActivityTest extends CarFormTestSupport {

	/**
	 * Two opaque ARGB colours painted into picked photos, told apart later to see which image
	 * landed in which view.
	 */
	private static final int RED = 0xffd02010, BLUE = 0xff1030e0;

	@Test
	public void sellsACarWithItsPhotos() {
		MainUsedCarsActivity main = logInWithBrands("13800138002");
		click(main, R.id.tv_main_release);
		UsedCarAttornActivity sell = startNext(UsedCarAttornActivity.class);
		// Logged in, the code row stays hidden.
		assertEquals(View.GONE, sell.findViewById(R.id.ll_uca_code).getVisibility());

		pickBrand(sell, "本田", "思域", "2016款 1.5T CVT 豪华版");
		pickColour(sell, "蓝");
		pickDate(sell, R.id.ll_usedcar_attorn_firsttime, UsedCarBuyTimeYearActivity.class, UsedCarBuyTimeMonthActivity.class, "2016年", "8月");
		// The bi25 date uses the annual pickers, and its text has no space between year and month,
		// unlike the first date.
		pickDate(sell, R.id.ll_usedcar_attorn_bi25, UsedCarAnnualYearActivity.class, UsedCarAnnualMonthActivity.class, "2018年", "9月");
		assertEquals("本田 思域 2016款 1.5T CVT 豪华版", text(sell, R.id.tv_usedcar_attorn_brand));
		assertEquals("蓝", text(sell, R.id.tv_usedcar_attorn_color));
		assertEquals("2016年 8月", text(sell, R.id.tv_usedcar_attorn_firsttime));
		assertEquals("2018年9月", text(sell, R.id.tv_usedcar_attorn_bi25));
		type(sell, R.id.et_usedcar_attorn_travel, "2.4");
		type(sell, R.id.et_usedcar_attorn_explanation, "一手车，无事故");
		type(sell, R.id.et_usedcar_attorn_bi06, "准新车");
		type(sell, R.id.et_usedcar_attorn_bi16, "5");
		type(sell, R.id.et_usedcar_attorn_price, "10.8");
		type(sell, R.id.et_usedcar_attorn_name, "周先生");
		type(sell, R.id.et_usedcar_attorn_phone, "13800138002");

		click(sell, R.id.ll_usedcar_attorn_moreinfo);
		UsedCarAttornMoreInfoActivity more = startNext(UsedCarAttornMoreInfoActivity.class);
		type(more, R.id.et_uami_speed, "8.4");
		type(more, R.id.et_uami_maxspeed, "200km/h");
		type(more, R.id.et_uami_et_trunk, "有");
		type(more, R.id.et_uami_et_actuator, "无");
		click(more, R.id.tv_uami_ensure);
		deliverResult(sell, more);
		// Speed and max speed come back joined by a space. Trunk and actuator show up only on the
		// parameters screen later.
		assertEquals("8.4 200km/h", text(sell, R.id.tv_usedcar_attorn_moreinfo));

		click(sell, R.id.iv_usedcar_attorn_camera_img);
		UsedCarPhotoGraphActivity photos = startNext(UsedCarPhotoGraphActivity.class);
		// Red goes to one slot and blue to another; only the red photo becomes the form's
		// thumbnail.
		pickPhoto(photos, R.id.iv_ucp_exp01, true, RED);
		pickPhoto(photos, R.id.iv_ucp_dep01, false, BLUE);
		click(photos, R.id.tv_ucpg_ensure);
		assertTrue(photos.isFinishing());
		backTo(sell);
		assertTrue(shows(sell.findViewById(R.id.iv_usedcar_attorn_photograph), RED));

		click(sell, R.id.btn_usedcar_attorn_upload);
		waitForToast("图片上传成功");
		// The success toast comes with the form finishing.
		assertTrue(sell.isFinishing());

		// 车辆列表最上面是这辆车，点开是它的详情和照片
		MainUsedCarsActivity list = start(MainUsedCarsActivity.class);
		waitUntil("car list", () -> !rows(list, R.id.lv_right_usedcar).isEmpty());
		assertEquals(List.of("车辆图片", "思域 2016款 1.5T CVT 豪华版", "2016年 8月上牌，2.4万公里", "¥10.8万"),
				rows(list, R.id.lv_right_usedcar).get(0));
		// The row is found by its price.
		UsedCarInfoActivity detail = openCar(list, "¥10.8万");
		assertEquals("本田 思域 2016款 1.5T CVT 豪华版", text(detail, R.id.tv_ui_name));
		assertEquals("一手车，无事故", text(detail, R.id.tv_ui_car_describe));
		assertEquals("2018年9月", text(detail, R.id.tv_ui_bi25));
		// Photos load asynchronously. Red on the main image and blue on the interior view confirm
		// each photo kept its slot.
		waitUntil("photos", () -> shows(detail.findViewById(R.id.iv_ui_images), RED)
				&& shows(detail.findViewById(R.id.iv_uip_interior), BLUE));
		click(detail, R.id.ll_ui_parameter);
		UsedCarInfoParameterActivity parameters = startNext(UsedCarInfoParameterActivity.class);
		assertEquals("8.4", text(parameters, R.id.tv_uip_speed));
		assertEquals("200km/h", text(parameters, R.id.tv_uip_maxspeed));
		assertEquals("有", text(parameters, R.id.tv_uip_et_trunk));
		assertEquals("无", text(parameters, R.id.tv_uip_et_actuator));

		// 我的发布里也有它
		click(list, R.id.release_text);
		MineReleaseActivity mine = startNext(MineReleaseActivity.class);
		waitUntil("my releases", () -> !rows(mine, R.id.lv_release).isEmpty());
		assertEquals(List.of("车辆图片", "思域 2016款 1.5T CVT 豪华版", "上牌：", "2016年 8月", "2.4万公里", "¥ 10.8 万元"), rows(mine, R.id.lv_release).get(0));
	}

	/** Each missing or wrong field stops the upload with its message; a closed picker changes nothing. */
	@Test
	public void checksTheFormBeforeSendingAnything() {
		click(logInWithBrands("13900000001"), R.id.tv_main_release);
		UsedCarAttornActivity sell = startNext(UsedCarAttornActivity.class);
		// The phone is checked first: empty and then a ten-digit number are both rejected.
		uploadShows(sell, "请输入正确的手机号");
		type(sell, R.id.et_usedcar_attorn_phone, "1390000000");
		uploadShows(sell, "请输入正确的手机号");
		type(sell, R.id.et_usedcar_attorn_phone, "13900000001");
		uploadShows(sell, "请输入品牌名称！");
		pickBrand(sell, "丰田", "凯美瑞", "2015款 2.0G 豪华版");
		uploadShows(sell, "请输入颜色！");
		click(sell, R.id.ll_usedcar_attorn_color);
		UsedCarColorListActivity colours = startNext(UsedCarColorListActivity.class);
		// Leaving the colour list by its back button returns no colour, so the same message
		// repeats.
		click(colours, R.id.iv_uc_cl_back);
		deliverResult(sell, colours);
		uploadShows(sell, "请输入颜色！");
		pickColour(sell, "白");
		uploadShows(sell, "请选择上牌时间！");
		pickDate(sell, R.id.ll_usedcar_attorn_firsttime, UsedCarBuyTimeYearActivity.class, UsedCarBuyTimeMonthActivity.class, "2012年", "1月");
		uploadShows(sell, "请输入行驶里程！");
		type(sell, R.id.et_usedcar_attorn_travel, "9");
		// The price must parse and be above zero: empty, 0 and a lone dot all fail.
		uploadShows(sell, "请输入价格，并大于0！");
		type(sell, R.id.et_usedcar_attorn_price, "0");
		uploadShows(sell, "请输入价格，并大于0！");
		type(sell, R.id.et_usedcar_attorn_price, ".");
		uploadShows(sell, "请输入价格，并大于0！");
		type(sell, R.id.et_usedcar_attorn_price, "6.5");
		uploadShows(sell, "请输入联系人！");
		click(sell, R.id.ll_usedcar_attorn_moreinfo);
		UsedCarAttornMoreInfoActivity more = startNext(UsedCarAttornMoreInfoActivity.class);
		type(more, R.id.et_uami_speed, "9.6");
		// Leaving by the back button discards the typed speed, so the summary stays empty.
		click(more, R.id.iv_uami_back);
		deliverResult(sell, more);
		assertEquals("", text(sell, R.id.tv_usedcar_attorn_moreinfo));
		type(sell, R.id.et_usedcar_attorn_name, "钱先生");
		// Every required field is filled now, and this is the only click that reaches the server.
		click(sell, R.id.btn_usedcar_attorn_upload);
		waitForToast("图片上传成功");

		// 只有最后一次发出了：我的发布里只有这一辆
		MineReleaseActivity mine = start(MineReleaseActivity.class);
		waitUntil("my releases", () -> !rows(mine, R.id.lv_release).isEmpty());
		// Exactly one car shows that none of the refused clicks sent anything.
		assertEquals(1, rows(mine, R.id.lv_release).size());
	}

	/** Logged out, the phone gets a code on the same screen and the code logs in before the upload. */
	@Test
	public void logsInWithACodeBeforeTheUpload() {
		start(MainUsedCarsActivity.class); // 车辆列表载入品牌
		waitUntil("brands", () -> SmallUsedCarsApplication.getCbres() != null);
		// Started directly while logged out, so the code row shows.
		UsedCarAttornActivity sell = start(UsedCarAttornActivity.class);
		assertEquals(View.VISIBLE, sell.findViewById(R.id.ll_uca_code).getVisibility());
		click(sell, R.id.btn_usedcar_attorn_code);
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		type(sell, R.id.et_usedcar_attorn_phone, "139000000");
		click(sell, R.id.btn_usedcar_attorn_code);
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		// Neither refused phone made the server send a code.
		assertTrue(server.outbox().isEmpty());
		type(sell, R.id.et_usedcar_attorn_phone, "13900000003");
		click(sell, R.id.btn_usedcar_attorn_code);
		waitForToast("验证码已发送");
		// The trailing digits of the first message sent are taken as the code.
		String code = server.outbox().get(0).replaceAll(".*?(\\d+)$", "$1");

		pickBrand(sell, "宝马", "3系", "2014款 320Li 时尚型");
		pickColour(sell, "黑");
		pickDate(sell, R.id.ll_usedcar_attorn_firsttime, UsedCarBuyTimeYearActivity.class, UsedCarBuyTimeMonthActivity.class, "2014年", "5月");
		type(sell, R.id.et_usedcar_attorn_travel, "5.1");
		type(sell, R.id.et_usedcar_attorn_price, "17");
		type(sell, R.id.et_usedcar_attorn_name, "孙女士");
		// Changing the first digit gives a wrong code of the same length: 9 becomes 0 and any
		// other digit becomes 9, so 4821 turns into 9821.
		type(sell, R.id.et_usedcar_attorn_code, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
		click(sell, R.id.btn_usedcar_attorn_upload);
		waitForToast("登录失败,请检查用户名或验证码是否正确!");
		// A failed code login keeps the form open and closes the loading dialog.
		assertFalse(sell.isFinishing() || ShadowDialog.getLatestDialog().isShowing());
		// Sending the right code then logs in and uploads in one click.
		type(sell, R.id.et_usedcar_attorn_code, code);
		click(sell, R.id.btn_usedcar_attorn_upload);
		waitForToast("图片上传成功");
		assertTrue(sell.isFinishing());

		// 已登录：我的发布不再要登录，里面有这辆车
		MainUsedCarsActivity main = start(MainUsedCarsActivity.class);
		click(main, R.id.release_text);
		MineReleaseActivity mine = startNext(MineReleaseActivity.class);
		waitUntil("my releases", () -> !rows(mine, R.id.lv_release).isEmpty());
		assertEquals("3系 2014款 320Li 时尚型", rows(mine, R.id.lv_release).get(0).get(1));
	}

	/** A photo that cannot be read, or a car upload that fails, is said so; the dialog closes and 上传 works again. */
	@Test
	public void showsAFailedUpload() {
		click(logInWithBrands("13900000001"), R.id.tv_main_release);
		UsedCarAttornActivity sell = startNext(UsedCarAttornActivity.class);
		pickBrand(sell, "丰田", "凯美瑞", "2015款 2.0G 豪华版");
		pickColour(sell, "白");
		pickDate(sell, R.id.ll_usedcar_attorn_firsttime, UsedCarBuyTimeYearActivity.class, UsedCarBuyTimeMonthActivity.class, "2012年", "1月");
		type(sell, R.id.et_usedcar_attorn_travel, "9");
		type(sell, R.id.et_usedcar_attorn_price, "6.5");
		type(sell, R.id.et_usedcar_attorn_name, "钱先生");
		type(sell, R.id.et_usedcar_attorn_phone, "13900000001");
		click(sell, R.id.iv_usedcar_attorn_camera_img);
		UsedCarPhotoGraphActivity photos = startNext(UsedCarPhotoGraphActivity.class);
		pickPhoto(photos, R.id.iv_ucp_exp01, true, RED);
		click(photos, R.id.tv_ucpg_ensure);
		backTo(sell);
		// Deleting the picked photo files on disk makes the photo upload fail. Slots for photos
		// that were not picked are null.
		for (File photo : SmallUsedCarsApplication.getImageFile().getFiles()) {
			if (photo != null) {
				photo.delete();
			}
		}
		click(sell, R.id.btn_usedcar_attorn_upload);
		waitForToast("图片上传失败");
		assertFalse(sell.isFinishing() || ShadowDialog.getLatestDialog().isShowing());
		// After the failure the upload button works again.
		assertTrue(sell.findViewById(R.id.btn_usedcar_attorn_upload).isClickable());

		// With the server stopped, the car upload itself fails the same way and the button works
		// again.
		server.stop();
		click(sell, R.id.btn_usedcar_attorn_upload);
		waitForToast("网络连接失败，请检查网络后重试！");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(sell.findViewById(R.id.btn_usedcar_attorn_upload).isClickable());
	}

	/** Picker screens restored in a new process, without the screens below them, close on a pick. */
	@Test
	public void picksOnScreensRestoredWithoutThoseBelow() {
		// Clearing the static ucb and uca fields stands in for a process that has lost the screens
		// below.
		UsedCarBrandActivity.ucb = null;
		UsedCarAudiActivity.uca = null;
		// 一个没有车型的车系
		CarBrandEntity.Result.Res brand = GsonUtil.jsonToBean(
				"{brand_name:'本田',brand_value:'honda',serial:[{serial_name:'飞度',serial_value:'fit'}]}", CarBrandEntity.Result.Res.class);
		UsedCarAudiActivity serials = start(UsedCarAudiActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), UsedCarAudiActivity.class).putExtra("audi", brand));
		tapRow(serials, R.id.lv_ucb_audi, "飞度");
		assertTrue(serials.isFinishing());

		click(logInWithBrands("13900000001"), R.id.tv_main_release);
		UsedCarAttornActivity sell = startNext(UsedCarAttornActivity.class);
		click(sell, R.id.ll_usedcar_attorn_brand);
		tapRow(startNext(UsedCarBrandActivity.class), R.id.lv_ucb, "本田");
		tapRow(startNext(UsedCarAudiActivity.class), R.id.lv_ucb_audi, "思域");
		UsedCarTypeActivity type = startNext(UsedCarTypeActivity.class);
		// Cleared after the type screen opened, so the pick must reach the form without those
		// fields.
		UsedCarBrandActivity.ucb = null;
		UsedCarAudiActivity.uca = null;
		tapRow(type, R.id.lv_ucb_type, "2016款 1.5T CVT 豪华版");
		assertTrue(type.isFinishing());
		// The form still gets the full brand, serial and model text.
		assertEquals("本田 思域 2016款 1.5T CVT 豪华版", text(sell, R.id.tv_usedcar_attorn_brand));
	}

	private void uploadShows(UsedCarAttornActivity sell, String message) {
		// Reset so the assertion reads only this click's message. The form's checks show their
		// toast before any request, so no wait is needed.
		ShadowToast.reset();
		click(sell, R.id.btn_usedcar_attorn_upload);
		assertEquals(message, ShadowToast.getTextOfLatestToast());
	}
}
