/*
 * Exercises the car list screen against the test server: paging by header pull-down and footer
 * tap, the brand, price and city popups, the side menu in both login states, and the double-back
 * exit. Helpers read rows straight from the XListView adapter, where position 0 is the pull header
 * and the last position is the load-more footer, so titles and prices cover only the positions in
 * between. Most tests call open, which waits for the first ten rows and the brand cache. Tests
 * that must control what the server returns first start the activity themselves.
 */
package com.lannotor.usedcars.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lannotor.usedcars.R;
import com.lannotor.usedcars.UsedCarsTestBase;
import com.lannotor.usedcars.application.SmallUsedCarsApplication;
import com.lannotor.usedcars.view.XListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import mall2car.Mall2carServer;

/** 车辆列表：刷新、加载更多、品牌、价格、城市、更多、侧滑菜单、退出 */
public class MainUsedCarsActivityTest extends UsedCarsTestBase {

	/**
	 * Toast text shared by the list, city and logout failures checked below.
	 */
	private static final String FAILED = "网络连接失败，请检查网络后重试！";
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Set by open or by a test's own start call, and every helper reads its views, so it must be
	 * assigned before any helper runs.
	 */
	private MainUsedCarsActivity main;

	/** 打开车辆列表，等第一页和品牌都到了 */
	private void open() {
		main = start(MainUsedCarsActivity.class);
		waitForTitles(10);
		// Brand tests expect the application-wide brand cache to be filled, so open waits for it
		// as well as for the rows.
		waitUntil("brands", () -> SmallUsedCarsApplication.getCbres() != null);
	}

	private XListView list() {
		return (XListView) main.findViewById(R.id.lv_right_usedcar);
	}

	/** 第 i 行（第0行是下拉头部，数据从第1行起） */
	private View row(int i) {
		// Builds a fresh view with no convertView, so rows scrolled off screen can be read too and
		// no on-screen view is rebound.
		return list().getAdapter().getView(i, null, list());
	}

	/** 各行的车名，末行是加载更多的底部 */
	private List<String> titles() {
		ListAdapter adapter = list().getAdapter();
		List<String> titles = new ArrayList<>();
		// Starting at 1 skips the header and stopping before count-1 skips the footer. With 10
		// cars the adapter holds 12 positions and the loop reads 1 to 10. A null adapter gives an
		// empty list, so waits can poll before the first load.
		for (int i = 1; adapter != null && i < adapter.getCount() - 1; i++) {
			titles.add(texts(row(i).findViewById(R.id.tv_lr_title)).get(0));
		}
		return titles;
	}

	private List<String> prices() {
		List<String> prices = new ArrayList<>();
		// titles() is called on each pass to get the row count; price positions line up with
		// titles because both start right after the header.
		for (int i = 1; i <= titles().size(); i++) {
			prices.add(texts(row(i).findViewById(R.id.tv_lr_price)).get(0));
		}
		return prices;
	}

	private List<String> waitForTitles(int n) {
		// The count must be exactly n, so a page with extra rows also times out instead of
		// passing.
		waitUntil(n + " rows", () -> titles().size() == n);
		return titles();
	}

	/** 在列表上按下、依次移到各点再松手 */
	private void drag(int... ys) {
		long t = SystemClock.uptimeMillis();
		// All events share one timestamp and x stays at 100; only the y coordinates drive the
		// list's pull tracking.
		list().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
		for (int i = 1; i < ys.length; i++) {
			list().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
		}
		list().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
	}

	/** 在列表顶部往下拉再松手 */
	private void pullDown() {
		// A 350-pixel downward drag from y=50 to 400 is what triggers a refresh here. The
		// one-second idle lets the header settle and the request start.
		drag(50, 200, 400);
		idleFor(1000);
	}

	/** 点列表底部的加载更多 */
	private void loadMore() {
		// The footer is the last adapter position. The test relies on the footer's click listener
		// being set on a freshly built view too.
		row(list().getAdapter().getCount() - 1).performClick();
		idleFor(1000);
	}

	private PopupWindow popup() {
		// Robolectric keeps the latest popup even after it is dismissed, so a hidden one is
		// reported as null; tests use that to assert that a choice closes the popup.
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		return popup != null && popup.isShowing() ? popup : null;
	}

	private List<String> names(PopupWindow popup) {
		// Brand and city popups use a ListView as their whole content; the price popup does not,
		// so names must not be called on it.
		ListView names = (ListView) popup.getContentView();
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < names.getAdapter().getCount(); i++) {
			shown.add(texts(names.getAdapter().getView(i, null, names)).get(0));
		}
		return shown;
	}

	private void pick(PopupWindow popup, String name) {
		ListView names = (ListView) popup.getContentView();
		// indexOf gives -1 for a name not shown, which would fail inside getView; the position
		// also serves as the item id.
		int i = names(popup).indexOf(name);
		names.performItemClick(names.getAdapter().getView(i, null, names), i, i);
		// Runs queued main-thread work so the popup closes and any filter request starts before
		// the caller asserts.
		idle();
	}

	private void pickBrand(String brand) {
		click(main, R.id.ll_right_brand);
		pick(popup(), brand);
	}

	private void priceRange(String low, String high) {
		click(main, R.id.ll_right_price);
		// Either bound may be left empty, as the tests do with the lower one; the ensure button
		// then applies the range.
		View content = popup().getContentView();
		((EditText) content.findViewById(R.id.et_popu_mp_start)).setText(low);
		((EditText) content.findViewById(R.id.et_popu_mp_end)).setText(high);
		content.findViewById(R.id.tv_popu_mp_ensure).performClick();
		idle();
	}

	private String started() {
		Intent intent = nextStarted();
		// The short name is relative to the app package, as in ".activity.UserLoginActivity"; null
		// when nothing was started.
		return intent == null ? null : intent.getComponent().getShortClassName();
	}

	private void goOffline() {
		// The shadow keeps the null network for the rest of the test.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** 侧滑菜单显示的文字 */
	private List<String> menuTexts() {
		// The menu is read as every text under the avatar's parent, in layout order, and that
		// includes the avatar's description.
		return texts((View) main.findViewById(R.id.image_head).getParent());
	}

	private void back() {
		// Only ACTION_DOWN is sent, and the activity's double-back handling reacts to that alone.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private List<String> waitForPrices(int n) {
		waitForTitles(n);
		return prices();
	}

	private static View find(View root, String description) {
		ArrayList<View> found = new ArrayList<>();
		// Searches content descriptions, not visible text. The size check fails the lookup when
		// the description is missing or used twice.
		root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		assertEquals(1, found.size());
		return found.get(0);
	}

	@Test
	public void carListShowsNewestCarsLoadsMoreRefreshesAndOpensACar() throws Exception {
		// 给最新的车(12)传一张照片
		postPhoto("12");
		main = start(MainUsedCarsActivity.class);
		List<String> titles = waitForTitles(10);
		// subList(1, 4) drops the first text, the photo's description, and keeps title, plate date
		// with mileage, and price.
		assertEquals(List.of("帕萨特 2016款 2.0TSI 御尊版", "2016年 9月上牌，1.8万公里", "¥19.6万"),
				texts(row(1)).subList(1, 4));
		// Index 9 is the tenth and last car on the first page.
		assertEquals("A4L 2013款 35 TFSI 自动标准型", titles.get(9));
		// 第1行（头部之后）在屏幕上的那个视图
		View first = list().getChildAt(1 - list().getFirstVisiblePosition());
		ImageView photo = (ImageView) first.findViewById(R.id.iv_lr_image);
		waitUntil("photo", () -> showsPhoto(photo));
		// 这一行的视图换给没有照片的11号车，不再显示12号的照片
		list().getAdapter().getView(2, first, list());
		// Without this reset a recycled row would keep showing another car's photo.
		assertFalse(showsPhoto(photo));

		// Position 2 is the second car; its id travels to the detail screen under the "bi01"
		// extra.
		list().performItemClick(row(2), 2, 2);
		Intent open = nextStarted();
		assertEquals(UsedCarInfoActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("11", open.getStringExtra("bi01"));

		// The second page holds just two cars, 12 in all. The next load finds nothing, shows the
		// empty toast and keeps the rows.
		loadMore();
		assertEquals("帕萨特 2015款 1.8TSI 尊荣版", waitForTitles(12).get(11));
		loadMore();
		waitForToast("没有车辆信息");
		assertEquals(12, titles().size());
		Thread.sleep(1000); // 下拉在上次加载之后的另一秒
		// Whole seconds, to match the header's time text that is parsed below.
		LocalTime before = LocalTime.now().withNano(0);
		pullDown();
		waitForTitles(10);
		// 头部的时间是这次下拉的，不早于下拉前（跨过午夜也算）
		long ahead = Duration.between(before, LocalTime.parse(text(main, R.id.xlistview_header_time))).plusDays(1).getSeconds() % 86400;
		// A time left over from the load one second earlier would give 86399, so under a minute
		// means this pull stamped the header.
		assertTrue(ahead < 60);
	}

	@Test
	public void loadMoreKeepsTheFiltersAndPullingDownDropsThem() {
		open();
		// 25万以内有11辆车，只少了32.0万的奥迪Q5
		String q5 = "Q5 2015款 40 TFSI 技术型";
		priceRange("", "25");
		// Both the count and the missing car are checked, because the unfiltered first page also
		// has ten rows.
		waitUntil("first filtered page", () -> titles().size() == 10 && !titles().contains(q5));
		loadMore();
		// Exactly 11 here; a load-more that dropped the price range would give 12.
		waitForTitles(11);
		pullDown();
		// The pull resets to the unfiltered first page, which has the excluded car again.
		assertTrue(waitForTitles(10).contains(q5));
		loadMore();
		// Paging after the reset is unfiltered too, so all 12 cars appear.
		waitForTitles(12);
	}

	@Test
	public void listFailuresAreToldAndCloseTheLoadingBox() {
		// 下拉刷新失败：列表已清空，拖动它不出错
		open();
		server.stop();
		pullDown();
		waitForToast(FAILED);
		// The drag runs upward from 400 to 10, the reverse of pullDown, over the emptied list.
		drag(400, 300, 100, 10);
		assertEquals(List.of(), titles());

		// Resetting means the next toast check can only match a toast from the new start.
		ShadowToast.reset();
		main = start(MainUsedCarsActivity.class);
		waitForToast(FAILED);
		// The latest dialog is the loading box opened by this start, and it must be closed after
		// the failure.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(List.of(), titles());

		// 没有网络时不发请求，加载框随即关闭
		ShadowToast.reset();
		goOffline();
		pullDown();
		// Read right after the pull, without waiting, because offline no request is made.
		assertEquals("网络不给力,请检查网络连接！", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void brandFilterKeepsThePriceAndNoBrandShowsEveryBrandAgain() {
		open();
		click(main, R.id.ll_right_brand);
		// Seven entries: six brands and the no-limit entry last.
		assertEquals(List.of("大众", "丰田", "本田", "奥迪", "宝马", "别克", "不限"), names(popup()));
		pick(popup(), "大众");
		assertNull(popup());
		assertEquals(List.of("帕萨特 2016款 2.0TSI 御尊版", "速腾 2014款 1.4TSI 豪华型", "帕萨特 2015款 1.8TSI 尊荣版"), waitForTitles(3));
		// 价格筛选保留所选品牌
		priceRange("", "12");
		assertEquals(List.of("速腾 2014款 1.4TSI 豪华型", "帕萨特 2015款 1.8TSI 尊荣版"), waitForTitles(2));
		// The no-limit entry drops the brand but keeps the range, so the four cars at or under 12
		// appear.
		pickBrand("不限");
		assertEquals(List.of("¥9.9万", "¥8.6万", "¥7.8万", "¥11.5万"), waitForPrices(4));
	}

	@Test
	public void brandsAreFetchedAgainAfterAFailureAndKeptForLaterStarts() throws Exception {
		int port = server.getPort();
		server.stop();
		main = start(MainUsedCarsActivity.class);
		// With the server down, the two requests made on start each give a failure toast.
		waitUntil("two failures", () -> ShadowToast.shownToastCount() == 2);
		server = Mall2carServer.start(port);
		// 品牌还没取到：这一次点击只去取品牌，取回之前按钮不可点
		View brand = main.findViewById(R.id.ll_right_brand);
		brand.performClick();
		// The button is disabled while brands are fetched and enabled again when they return; that
		// click opens no popup.
		assertFalse(brand.isClickable());
		waitUntil("brands", brand::isClickable);
		assertNull(popup());
		click(main, R.id.ll_right_brand);
		// Only a second click opens the popup, now with all seven entries.
		assertEquals(7, names(popup()).size());

		// 重新启动应用：品牌从保存的数据里取，不再问服务端
		popup().dismiss();
		// With the in-memory cache cleared and the server stopped, the list can only come from
		// saved data.
		SmallUsedCarsApplication.setCbres(null);
		server.stop();
		main = start(MainUsedCarsActivity.class);
		click(main, R.id.ll_right_brand);
		assertEquals(List.of("大众", "丰田", "本田", "奥迪", "宝马", "别克", "不限"), names(popup()));
	}

	@Test
	public void priceFilterShowsOnlyCarsInTheRange() {
		open();
		priceRange("10", "15");
		assertNull(popup());
		// Only three cars fall between 10 and 15, in list order.
		assertEquals(List.of("¥12.8万", "¥13.2万", "¥11.5万"), waitForPrices(3));
	}

	@Test
	public void cityPopupListsTheServersCitiesAndClosesOnChoice() {
		open();
		click(main, R.id.ll_right_city);
		// Cities are fetched on the click, so the popup appears only after the response.
		waitUntil("cities", () -> popup() != null);
		assertEquals(List.of("北京市", "上海市", "广州市", "深圳市", "东莞市", "杭州市", "宁波市", "温州市", "南京市", "苏州市", "无锡市",
				"成都市", "绵阳市"), names(popup()));
		pick(popup(), "杭州市");
		assertNull(popup());
	}

	@Test
	public void citiesAreFetchedAgainAfterAFailureThenKept() throws Exception {
		open();
		int port = server.getPort();
		server.stop();
		View city = main.findViewById(R.id.ll_right_city);
		city.performClick();
		// The button is disabled during the request and enabled again after the failure, so the
		// user can retry.
		assertFalse(city.isClickable());
		waitForToast(FAILED);
		assertTrue(city.isClickable());
		assertNull(popup());
		server = Mall2carServer.start(port);
		click(main, R.id.ll_right_city);
		waitUntil("cities", () -> popup() != null);
		pick(popup(), "成都市");
		// With the server stopped again the popup still lists all 13 cities, so the earlier
		// response was kept.
		server.stop();
		click(main, R.id.ll_right_city);
		assertEquals(13, names(popup()).size());
	}

	@Test
	public void moreIsNotDoneYet() {
		open();
		click(main, R.id.ll_right_more);
		assertEquals("更多功能暂未完成！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuOpensAndClosesAndAsksForLoginWhenLoggedOut() {
		open();
		View menuButton = find(main.getWindow().getDecorView(), "菜单");
		View menu = main.findViewById(R.id.id_menu);
		int closed = menu.getScrollX();
		// The closed menu is scrolled aside, so its scrollX is positive; open, it is 0.
		assertTrue(closed > 0);
		menuButton.performClick();
		assertEquals(0, menu.getScrollX());
		// Logged out, the name slot and the action slot both show the login label.
		assertEquals(List.of("头像", "登录/注册", "登录/注册", "我的发布", "我的收藏", "设置"), menuTexts());
		// Parallel arrays: entry i must start opened[i]. Logged out, every entry but settings
		// leads to login.
		int[] entries = { R.id.vip_text, R.id.release_text, R.id.favorites_text, R.id.settings_text };
		String[] opened = { ".activity.UserLoginActivity", ".activity.UserLoginActivity", ".activity.UserLoginActivity",
				".activity.UsedCarSettingActivity" };
		for (int i = 0; i < entries.length; i++) {
			click(main, entries[i]);
			assertEquals(opened[i], started());
		}
		menuButton.performClick();
		// A second tap returns to the original scroll, closing the menu.
		assertEquals(closed, menu.getScrollX());
	}

	@Test
	public void loggedInMenuShowsThePhoneOpensOwnListsAndLogsOut() throws Exception {
		main = logIn("13800138001");
		assertEquals(List.of("头像", "13800138001", "退出登录", "我的发布", "我的收藏", "设置"), menuTexts());
		click(main, R.id.release_text);
		assertEquals(".activity.MineReleaseActivity", started());
		click(main, R.id.favorites_text);
		assertEquals(".activity.MineFavoritesActivity", started());

		// 退出失败时仍是登录状态
		int port = server.getPort();
		server.stop();
		// vip_vis_text is the log-out entry; after the failure the name slot still shows the
		// phone.
		click(main, R.id.vip_vis_text);
		waitForToast(FAILED);
		assertEquals("13800138001", text(main, R.id.textview_name));
		server = Mall2carServer.start(port);
		click(main, R.id.vip_vis_text);
		waitForToast("退出登录成功");
		// After a successful log-out the menu shows the logged-out texts again.
		assertEquals(List.of("头像", "登录/注册", "登录/注册", "我的发布", "我的收藏", "设置"), menuTexts());
		click(main, R.id.release_text);
		assertEquals(".activity.UserLoginActivity", started());
		// 退出后再启动应用又从引导页开始
		WelcomeActivity welcome = start(WelcomeActivity.class);
		waitUntil("welcome leaves", welcome::isFinishing);
		startNext(GuidanceActivity.class);
	}

	@Test
	public void backTwiceWithinTwoSecondsEndsTheApp() throws Exception {
		open();
		// System.exit would end the test JVM, so a SecurityManager records the status and throws
		// instead. The empty checkPermission overrides let every other check pass.
		SecurityManager old = System.getSecurityManager();
		List<Integer> exits = new ArrayList<>();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkPermission(Permission perm, Object context) {
			}

			@Override
			public void checkExit(int status) {
				exits.add(status);
				// Throwing stops System.exit; the exception comes out of the back() call.
				throw new SecurityException("exit " + status);
			}
		});
		try {
			back();
			assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
			// 按键时间取的是真实的时钟
			Thread.sleep(2100);
			ShadowToast.reset();
			back();
			assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
			assertFalse(main.isFinishing());
			try {
				// Within two seconds of the previous press, so the activity finishes and exit(0)
				// is attempted.
				back();
				fail("no exit");
			} catch (SecurityException e) {
				assertEquals(List.of(0), exits);
				assertTrue(main.isFinishing());
			}
		} finally {
			// Restored in finally so later tests run without the recording manager.
			System.setSecurityManager(old);
		}
	}
}
