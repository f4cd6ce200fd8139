package com.lannotor.usedcars;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, not a test: README's start command runs it. With the server stand-in on a free
 * port (UsedCarsTestBase), it starts the activity that the manifest marks MAIN/LAUNCHER, lets the app
 * go on by itself until it stays on one screen, and prints that screen.
 */
public class StartApp extends UsedCarsTestBase {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = null;
		long quiet = 0;
		while (intent != null || System.currentTimeMillis() < quiet) {
			if (intent != null) {
				screen = start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
				System.out.println("start: " + screen.getClass().getName());
				quiet = System.currentTimeMillis() + 3000;
			}
			Thread.sleep(50);
			idleFor(50);
			intent = shadowOf(app).getNextStartedActivity();
		}
		System.out.println("screen: " + screen.getClass().getName());
		ViewPager pager = find(screen.getWindow().getDecorView(), ViewPager.class);
		if (pager == null) {
			System.out.println("texts: " + texts(screen.getWindow().getDecorView()));
			return;
		}
		int shown = pager.getCurrentItem();
		for (int page = 0; page < pager.getAdapter().getCount(); page++) {
			pager.setCurrentItem(page, false);
			idleFor(50);
			System.out.println("page " + (page + 1) + " of " + pager.getAdapter().getCount()
					+ (page == shown ? " (shown)" : "") + ", texts: " + texts(showing(pager)));
		}
	}

	/** The page that a pager shows: the child that lies at its scroll position. */
	private static View showing(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		return pager;
	}

	private static <T extends View> T find(View view, Class<T> cls) {
		if (cls.isInstance(view)) {
			return cls.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), cls);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
