/*
 * Drives the launcher path through the welcome screen into either the guidance pager or the car
 * list. Guidance keeps appearing on each launch until its enter button is tapped, and the session
 * cookie it asks the server for must land in the "usedcars" preferences. The second test stops the
 * test server to see the session request repeated once the server is back, then removes the
 * network to see the request given up with a toast.
 */
package com.lannotor.usedcars.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.lannotor.usedcars.R;
import com.lannotor.usedcars.UsedCarsTestBase;
import com.lannotor.usedcars.constants.HttpConstant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import mall2car.Mall2carServer;

/** 首次启动：欢迎页、引导页、进入车辆列表 */
public class FirstStartTest extends UsedCarsTestBase {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Opened by the same name and mode the app's cookie is asserted under, so the test reads what
	 * the app stored.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("usedcars", Context.MODE_PRIVATE);

	/** 从桌面图标启动，等欢迎页自行跳转 */
	private void launch() {
		// The launcher intent makes WelcomeActivity run as if started from the home screen.
		// Waiting for it to finish lets the following startNext see whichever screen it chose.
		WelcomeActivity welcome = start(WelcomeActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		waitUntil("welcome leaves", welcome::isFinishing);
	}

	@Test
	public void firstStartGuidesUntilEnterThenStartsAtTheCarList() {
		launch();
		GuidanceActivity guidance = startNext(GuidanceActivity.class);
		// Back on the guidance screen finishes it without starting anything, so enter is never
		// recorded and the next launch must show guidance again.
		guidance.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(guidance.isFinishing());
		assertNull(nextStarted());

		// 没点进入，下次启动仍是引导页；引导页向服务端要会话并存下 cookie
		launch();
		guidance = startNext(GuidanceActivity.class);
		// The session request is asynchronous, so the test polls for the prefix before comparing
		// the full stored value with the constant.
		waitUntil("cookie saved", () -> prefs.getString("cookie", "").startsWith("session_id="));
		assertEquals(HttpConstant.COOKIE, prefs.getString("cookie", ""));
		ViewPager pager = (ViewPager) guidance.findViewById(R.id.vp);
		assertEquals(4, pager.getAdapter().getCount());
		// Index 3 is the last of the four pages, and the enter button is checked visible there.
		pager.setCurrentItem(3, false);
		idle();
		View enter = guidance.findViewById(R.id.start_btn);
		assertEquals(View.VISIBLE, enter.getVisibility());
		enter.performClick();
		assertTrue(guidance.isFinishing());
		startNext(MainUsedCarsActivity.class);

		// Once enter was tapped, a fresh launch skips guidance and goes straight to the car list.
		launch();
		startNext(MainUsedCarsActivity.class);
	}

	@Test
	public void sessionRequestIsRepeatedWhileOnlineAndGivenUpOffline() throws Exception {
		// The port is kept so the server can be started again at the address the app already uses.
		int port = server.getPort();
		server.stop();
		launch();
		startNext(GuidanceActivity.class);
		// A real sleep plus idle gives the failing request time to come back, proving no cookie
		// appears while the server is down.
		Thread.sleep(300);
		idle();
		assertEquals("", prefs.getString("cookie", ""));
		server = Mall2carServer.start(port);
		// No relaunch happens here, so a cookie arriving shows the guidance screen itself kept
		// asking.
		waitUntil("cookie saved", () -> prefs.getString("cookie", "").startsWith("session_id="));

		// 没有网络时不再重试，提示检查网络
		prefs.edit().clear().commit();
		// Cleared preferences and a stopped server mean any cookie found afterwards could only
		// come from this launch.
		server.stop();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is the offline state the app checks before sending.
		shadowOf(cm).setActiveNetworkInfo(null);
		launch();
		startNext(GuidanceActivity.class);
		waitForToast("网络不给力,请检查网络连接！");
		assertEquals("", prefs.getString("cookie", ""));
	}
}
