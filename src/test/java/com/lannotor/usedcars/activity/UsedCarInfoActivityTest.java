/*
 * Tests the car detail screen, opened from the car list by the inherited openDetail helper. For
 * car 12 it checks the texts, the photo grids and their cell heights, and the parameter screen. It
 * also checks the call, SMS and share intents, and that collecting is stored on the server and
 * undone by a second tap. Photos are first uploaded to the test server with a multipart post. The
 * grid contents are then read back by fetching each cell's path from that server.
 */
package com.lannotor.usedcars.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.github.kevinsawicki.http.HttpRequest;
import com.lannotor.usedcars.R;
import com.lannotor.usedcars.constants.HttpConstant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 车辆详情：显示、照片、参数、电话、短信、分享；收藏与取消收藏 */
public class UsedCarInfoActivityTest extends CarDetailTestSupport {

	/** 车辆列表第1行是最新发布的车：12号，大众 帕萨特 2016款，卖家 张先生 13800138003 */
	private static final int CAR_12 = 1;

	/** 网格各格的照片内容（从服务端取回），没有照片的格为 null */
	private static List<String> photos(GridView grid) {
		// Keeps one entry per adapter position, so an empty cell stays in place as null. Each
		// non-null item is a path relative to the server base, fetched with a GET, and its body
		// stands for the photo.
		List<String> photos = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			Object path = grid.getAdapter().getItem(i);
			photos.add(path == null ? null : HttpRequest.get(HttpConstant.getHttp() + path).body());
		}
		return photos;
	}

	/**
	 * The uploaded "image" is just UTF-8 text, so fetching it back gives a string the test can
	 * compare directly.
	 */
	private static ByteArrayInputStream photo(String content) {
		return new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void detailShowsTheCarItsPhotosAndItsParameters() {
		// The server answers "True" to the upload; the photos must be attached to car 12 before
		// the detail screen loads, or the grids would stay empty.
		assertEquals("True", HttpRequest.post(HttpConstant.getHttp() + HttpConstant.URL_MALL2CAR_SET_PIC)
				.part("bi01", "12").part("exp02", "a.jpg", "image/jpeg", photo("外观二"))
				.part("dep04", "b.jpg", "image/jpeg", photo("内饰四")).body());
		UsedCarInfoActivity detail = openDetail(start(MainUsedCarsActivity.class), CAR_12);
		assertEquals("大众 帕萨特 2016款 2.0TSI 御尊版", text(detail, R.id.tv_ui_name));
		assertEquals("¥19.6万", text(detail, R.id.tv_ui_price));
		assertEquals("2016年 9月份上牌,1.8公里", text(detail, R.id.tv_ui_ontime_name));
		assertEquals("12", text(detail, R.id.tv_ui_number));
		assertEquals("2016年 9月", text(detail, R.id.tv_ui_ontime));
		assertEquals("2018年9月", text(detail, R.id.tv_ui_bi25));
		assertEquals("大众", text(detail, R.id.tv_ui_brand));
		assertEquals("无事故", text(detail, R.id.tv_ui_condition));
		assertEquals("5", text(detail, R.id.tv_ui_seat));
		assertEquals("顶配，导航，自动泊车", text(detail, R.id.tv_ui_car_describe));
		assertEquals("张先生", text(detail, R.id.tv_ui_username));
		assertEquals("13800138003", text(detail, R.id.tv_ui_userphone));
		// Each grid has six cells; only the uploaded photo is non-null, at the position listed
		// here.
		assertEquals(Arrays.asList("外观二", null, null, null, null, null), photos((GridView) detail.findViewById(R.id.gv_uip_appearance)));
		assertEquals(Arrays.asList(null, null, "内饰四", null, null, null), photos((GridView) detail.findViewById(R.id.gv_uip_interior)));
		// 每格都是布局的80dp高，有没有照片都一样
		GridView grid = detail.findViewById(R.id.gv_uip_appearance);
		// A GridView creates its children only during layout, so the check waits until all six
		// cells exist before measuring them.
		waitUntil("cells", () -> grid.getChildCount() == 6);
		for (int i = 0; i < 6; i++) {
			// 80dp converted to pixels: density 1.0 gives 80, density 2.0 gives 160. An empty cell
			// must measure the same as a filled one.
			assertEquals(Math.round(80 * detail.getResources().getDisplayMetrics().density), grid.getChildAt(i).getHeight());
		}
		click(detail, R.id.ll_ui_parameter);
		UsedCarInfoParameterActivity parameters = startNext(UsedCarInfoParameterActivity.class);
		assertEquals("230km/h", text(parameters, R.id.tv_uip_maxspeed));
		assertEquals("2.0T 220马力 L4", text(parameters, R.id.tv_uip_engine));
		assertEquals("4870*1834*1484", text(parameters, R.id.tv_uip_dimensions));
		assertEquals("2.0L", text(parameters, R.id.tv_uip_displacement));
	}

	@Test
	public void aCarThatIsGoneIsToldAndClosesTheLoadingBox() {
		// Opens the detail screen straight from an intent whose bi01 extra names a car that does
		// not exist, bypassing the list.
		start(UsedCarInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), UsedCarInfoActivity.class).putExtra("bi01", "99"));
		waitForToast("没有此车辆：99");
		// After the failed load, the loading dialog must have been dismissed, not left spinning.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void phoneMessageAndShareReachTheSeller() {
		UsedCarInfoActivity detail = openDetail(start(MainUsedCarsActivity.class), CAR_12);
		click(detail, R.id.phone_layout);
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800138003", call.getDataString());
		click(detail, R.id.note_layout);
		Intent sms = nextStarted();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13800138003", sms.getDataString());
		// The SMS body is built from the seller's name, the car name, the mileage and the price
		// shown on the detail screen.
		assertEquals("张先生(先生/女士)：您好！ 我在小猫二手车看到您发的 【大众 帕萨特 2016款 2.0TSI 御尊版】,"
				+ "行驶【1.8公里】,售价【19.6万】 很感兴趣 ,我想了解一下车的情况。", sms.getStringExtra("sms_body"));
		click(detail, R.id.tv_ui_share);
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent as EXTRA_INTENT; the shared text must carry the
		// share link.
		String text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("http://www.usedcar-share.example"));
	}

	@Test
	public void collectingIsKeptOnTheServerAndCancelledByASecondTap() {
		MainUsedCarsActivity main = logIn("13912345678");
		UsedCarInfoActivity detail = openDetail(main, CAR_12);
		assertEquals("收藏", collectState(detail));
		click(detail, R.id.collection_layout);
		assertEquals("已收藏", collectState(detail));
		waitForToast("收藏成功,可在我的收藏中查看收藏信息");
		// Reopening the detail screen from the same list re-reads the state from the server. This
		// proves the collect was stored and is not only a changed label.
		assertEquals("已收藏", collectState(openDetail(main, CAR_12)));
		click(detail, R.id.collection_layout);
		assertEquals("收藏", collectState(detail));
		waitForToast("取消收藏");
		assertEquals("收藏", collectState(openDetail(main, CAR_12)));
	}

	@Test
	public void collectingLoggedOutOpensTheLoginAndCollectsNothing() throws Exception {
		UsedCarInfoActivity detail = openDetail(start(MainUsedCarsActivity.class), CAR_12);
		click(detail, R.id.collection_layout);
		startNext(UserLoginActivity.class);
		assertEquals("收藏", collectState(detail));
		// Gives any background reply time to arrive and run on the main thread, so a late "请先登录"
		// toast would still be caught.
		Thread.sleep(300);
		idle();
		assertFalse(ShadowToast.showedToast("请先登录"));
	}
}
