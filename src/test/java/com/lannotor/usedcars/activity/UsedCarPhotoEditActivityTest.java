/*
 * Tests the photo edit screen, reached through my releases, the release edit screen and its camera
 * icon. Each slot is filled by the inherited pickPhoto helper, from the camera or the album, with
 * a solid colour. The ensure button uploads the picks. Results are checked on the car detail
 * screen or on a freshly opened edit screen. One test stops the shared server and restarts it on
 * the same port to simulate a failed upload.
 */
package com.lannotor.usedcars.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.widget.GridView;

import com.lannotor.usedcars.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import mall2car.Mall2carServer;

public class UsedCarPhotoEditActivityTest extends CarFormTestSupport {

	/**
	 * Fourteen image slots, seven exterior then seven interior; the array index drives both the
	 * pick order and the expected colour.
	 */
	private static final int[] SLOTS = { R.id.iv_ucp_exp01, R.id.iv_ucp_exp02, R.id.iv_ucp_exp03, R.id.iv_ucp_exp04,
			R.id.iv_ucp_exp05, R.id.iv_ucp_exp06, R.id.iv_ucp_exp07, R.id.iv_ucp_dep01, R.id.iv_ucp_dep02,
			R.id.iv_ucp_dep03, R.id.iv_ucp_dep04, R.id.iv_ucp_dep05, R.id.iv_ucp_dep06, R.id.iv_ucp_dep07 };

	@Test
	public void replacesTheCarsPhotos() {
		UsedCarPhotoEditActivity photos = photosOf(logIn("13800138001"), "X1 2016款 sDrive20Li 领先型");
		pickPhoto(photos, R.id.iv_ucp_exp01, false, 0xffd02010);
		pickPhoto(photos, R.id.iv_ucp_dep01, true, 0xff1030e0);
		click(photos, R.id.tv_ucpg_ensure);
		waitForToast("图片上传成功");
		assertTrue(photos.isFinishing());

		MainUsedCarsActivity list = start(MainUsedCarsActivity.class);
		waitUntil("car list", () -> !rows(list, R.id.lv_right_usedcar).isEmpty());
		tapRow(list, R.id.lv_right_usedcar, "¥24.6万");
		UsedCarInfoActivity detail = startNext(UsedCarInfoActivity.class);
		waitUntil("new photos", () -> shows(detail.findViewById(R.id.iv_ui_images), 0xffd02010)
				&& shows(detail.findViewById(R.id.iv_uip_interior), 0xff1030e0));
	}

	/**
	 * Every slot, from the camera (odd request codes) or the album (even ones), shows the picture
	 * in its own place and is uploaded as its own photo: the screen opened again shows each.
	 */
	@Test
	public void keepsEachSlotApart() {
		MainUsedCarsActivity main = logIn("13800138001");
		UsedCarPhotoEditActivity photos = photosOf(main, "雅阁 2014款 2.4L EXN 豪华版");
		for (int i = 0; i < SLOTS.length; i++) {
			// 偶数格先拍照后相册，奇数格反过来：上传的是后选的那张
			for (boolean camera : i % 2 == 0 ? new boolean[] { true, false } : new boolean[] { false, true }) {
				pickPhoto(photos, SLOTS[i], camera, colour(i, camera));
				assertTrue("slot " + i, shows(photos.findViewById(SLOTS[i]), colour(i, camera)));
			}
		}
		click(photos, R.id.tv_ucpg_ensure);
		waitForToast("图片上传成功");

		UsedCarPhotoEditActivity again = photosOf(main, "雅阁 2014款 2.4L EXN 豪华版");
		for (int i = 0; i < SLOTS.length; i++) {
			// A copy of i that the lambda can capture, because i itself changes.
			int slot = i;
			waitUntil("photo " + i, () -> shows(again.findViewById(SLOTS[slot]), colour(slot, slot % 2 == 1)));
		}
	}

	/** A cancelled pick changes nothing; without a new photo nothing is sent; a failed upload can be tried again. */
	@Test
	public void asksForANewPhotoAndRetriesAFailedUpload() throws Exception {
		UsedCarPhotoEditActivity photos = photosOf(logIn("13800138001"), "帕萨特 2015款 1.8TSI 尊荣版");
		click(photos, R.id.iv_ucp_exp02);
		// The popup's photo button starts an activity, which is then answered with RESULT_CANCELED
		// and no data.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.scene_photo_btns).performClick();
		shadowOf(photos).receiveResult(nextStarted(), Activity.RESULT_CANCELED, null);
		idle();
		assertEquals("返回图片为空", ShadowToast.getTextOfLatestToast());
		click(photos, R.id.tv_ucpg_ensure);
		// With no new photo picked, pressing ensure is refused before anything is sent.
		assertEquals("请选择需要修改的图片！", ShadowToast.getTextOfLatestToast());

		pickPhoto(photos, R.id.iv_ucp_exp02, true, 0xff30c050);
		// The port is remembered so the restarted server listens where the app's base URL still
		// points.
		int port = server.getPort();
		server.stop();
		// Cleared so the wait below sees only the toast caused by the failed upload.
		ShadowToast.reset();
		click(photos, R.id.tv_ucpg_ensure);
		waitUntil("upload fails", () -> ShadowToast.shownToastCount() > 0);
		// The screen stays open after a failure, so the next ensure retries with the same picked
		// photo.
		assertFalse(photos.isFinishing());
		server = Mall2carServer.start(port);
		click(photos, R.id.tv_ucpg_ensure);
		waitForToast("图片上传成功");
		assertTrue(photos.isFinishing());
	}

	/** A photo picked on one car's screen and not saved does not go up with another car's photos. */
	@Test
	public void sendsOnlyWhatWasPickedOnItsScreen() {
		MainUsedCarsActivity main = logIn("13800138001");
		UsedCarPhotoEditActivity other = photosOf(main, "雅阁 2014款 2.4L EXN 豪华版");
		pickPhoto(other, R.id.iv_ucp_exp02, true, 0xffd02010);
		// Leaves the first car's screen without saving, so its exp02 pick must not go up with the
		// next car's photos.
		click(other, R.id.iv_ucpg_back);
		UsedCarPhotoEditActivity photos = photosOf(main, "X1 2016款 sDrive20Li 领先型");
		pickPhoto(photos, R.id.iv_ucp_dep01, false, 0xff1030e0);
		click(photos, R.id.tv_ucpg_ensure);
		waitForToast("图片上传成功");
		UsedCarInfoActivity detail = openCar(main, "¥24.6万");
		waitUntil("new photo", () -> shows(detail.findViewById(R.id.iv_uip_interior), 0xff1030e0));
		// Appearance position 0 stays empty, proving the other screen's exterior pick was not
		// sent.
		assertNull(((GridView) detail.findViewById(R.id.gv_uip_appearance)).getAdapter().getItem(0));
	}

	private static int colour(int slot, boolean camera) {
		// A distinct opaque colour per slot and source: the camera varies red, the album varies
		// green, by 8 + 16 * slot. Slot 2 from the camera gives rgb(40, 40, 200); slot 13 gives
		// 216, still under 255.
		return camera ? Color.rgb(8 + 16 * slot, 40, 200) : Color.rgb(200, 8 + 16 * slot, 40);
	}

	/** From the menu: my releases, the car, its camera icon. */
	private UsedCarPhotoEditActivity photosOf(MainUsedCarsActivity main, String car) {
		click(main, R.id.release_text);
		MineReleaseActivity mine = startNext(MineReleaseActivity.class);
		waitUntil("my releases", () -> !rows(mine, R.id.lv_release).isEmpty());
		tapRow(mine, R.id.lv_release, car);
		EditReleaseActivity edit = startNext(EditReleaseActivity.class);
		// Waits for the saved price to load, so the edit screen is filled before its camera icon
		// is tapped.
		waitUntil("saved values", () -> text(edit, R.id.et_usedcar_attorn_price).length() > 0);
		click(edit, R.id.iv_usedcar_attorn_camera_img);
		return startNext(UsedCarPhotoEditActivity.class);
	}
}
