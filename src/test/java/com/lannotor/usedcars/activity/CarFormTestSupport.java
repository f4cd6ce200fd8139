package com.lannotor.usedcars.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.lannotor.usedcars.R;
import com.lannotor.usedcars.UsedCarsTestBase;
import com.lannotor.usedcars.application.SmallUsedCarsApplication;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Drives the car form's pickers and the photo screens as a user does. */
abstract class CarFormTestSupport extends UsedCarsTestBase {

	private int albumItems;

	@Before
	public void freshPhoneState() {
		// a phone with mounted storage
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	protected MainUsedCarsActivity logInWithBrands(String phone) {
		MainUsedCarsActivity main = logIn(phone);
		waitUntil("brands", () -> SmallUsedCarsApplication.getCbres() != null);
		return main;
	}

	/** Taps the row of a list that shows this text. */
	protected void tapRow(Activity activity, int listId, String text) {
		ListView list = activity.findViewById(listId);
		Adapter adapter = list.getAdapter();
		assertNotNull("list " + listId + " is empty", adapter);
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			if (texts(row).contains(text)) {
				list.performItemClick(row, i, adapter.getItemId(i));
				idle();
				return;
			}
		}
		fail("no row " + text + " in " + rows(activity, listId));
	}

	/** Taps the car list's row that shows this text and waits for the car's detail. */
	protected UsedCarInfoActivity openCar(MainUsedCarsActivity list, String text) {
		tapRow(list, R.id.lv_right_usedcar, text);
		UsedCarInfoActivity detail = startNext(UsedCarInfoActivity.class);
		waitUntil("detail", () -> text(detail, R.id.tv_ui_name).length() > 0);
		return detail;
	}

	/** The texts of every row of a list, without its header and footer. */
	protected List<List<String>> rows(Activity activity, int listId) {
		ListView list = activity.findViewById(listId);
		List<List<String>> rows = new ArrayList<>();
		Adapter adapter = list.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			rows.add(texts(adapter.getView(i, null, list)));
		}
		return rows;
	}

	protected void pickBrand(Activity form, String brand, String serial, String design) {
		click(form, R.id.ll_usedcar_attorn_brand);
		tapRow(startNext(UsedCarBrandActivity.class), R.id.lv_ucb, brand);
		tapRow(startNext(UsedCarAudiActivity.class), R.id.lv_ucb_audi, serial);
		tapRow(startNext(UsedCarTypeActivity.class), R.id.lv_ucb_type, design);
	}

	protected void pickColour(Activity form, String colour) {
		click(form, R.id.ll_usedcar_attorn_color);
		UsedCarColorListActivity colours = startNext(UsedCarColorListActivity.class);
		tapRow(colours, R.id.lv_uc_colorlist, colour);
		deliverResult(form, colours);
	}

	/** First registration (UsedCarBuyTime*) or annual inspection (UsedCarAnnual*): year, then month. */
	protected void pickDate(Activity form, int rowId, Class<? extends Activity> years, Class<? extends Activity> months,
			String year, String month) {
		click(form, rowId);
		tapRow(startNext(years), R.id.lv_uc_cty, year);
		tapRow(startNext(months), R.id.lv_uc_ctm, month);
	}

	/** Hands the result that a screen started for a result finished with back to its caller. */
	protected void deliverResult(Activity caller, Activity started) {
		assertTrue(started.isFinishing());
		shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
		idle();
	}

	/** Taps a photo slot, then 拍照 (a camera returning a bitmap) or 相册 (an album returning a content Uri). */
	protected void pickPhoto(Activity photos, int slotId, boolean camera, int colour) {
		click(photos, slotId);
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		popup.findViewById(camera ? R.id.scene_camera_btn : R.id.scene_photo_btns).performClick();
		Intent request = nextStarted();
		assertNotNull("no camera or album started", request);
		Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		picture.eraseColor(colour);
		Intent data = new Intent();
		if (camera) {
			data.putExtra("data", picture);
		} else {
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			picture.compress(Bitmap.CompressFormat.PNG, 100, png);
			Uri uri = Uri.parse("content://media/external/images/media/" + (++albumItems));
			shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
					.registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
			data.setData(uri);
		}
		shadowOf(photos).receiveResult(request, Activity.RESULT_OK, data);
		idle();
	}

	/** Whether an image view shows a picture of this colour (within what RGB_565 keeps). */
	protected static boolean shows(ImageView view, int colour) {
		if (!(view.getDrawable() instanceof BitmapDrawable)) {
			return false;
		}
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		int shown = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
		for (int shift = 0; shift < 24; shift += 8) {
			if (Math.abs((shown >> shift & 0xff) - (colour >> shift & 0xff)) > 6) {
				return false;
			}
		}
		return true;
	}
}
