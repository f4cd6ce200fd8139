package com.lannotor.usedcars;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.kevinsawicki.http.HttpRequest;
import com.lannotor.usedcars.activity.MainUsedCarsActivity;
import com.lannotor.usedcars.activity.UserLoginActivity;
import com.lannotor.usedcars.application.SmallUsedCarsApplication;
import com.lannotor.usedcars.constants.HttpConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import mall2car.Mall2carServer;

/**
 * Runs each test against a fresh mall2car server stand-in on a free port of 127.0.0.1, with the
 * app's static state as a new process would have it, and drives the screens as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UsedCarsTestBase {

	protected Mall2carServer server;
	private final List<ActivityController<?>> controllers = new ArrayList<>();

	@Before
	public void startServer() throws Exception {
		server = Mall2carServer.start(0);
		HttpConstant.IP = "127.0.0.1";
		HttpConstant.PORT = server.getPort();
		HttpConstant.COOKIE = "";
		SmallUsedCarsApplication.setCbres(null);
		SmallUsedCarsApplication.setCitys(null);
		SmallUsedCarsApplication.setImageFile(null);
	}

	@After
	public void stopServer() {
		for (ActivityController<?> controller : controllers) {
			if (!controller.get().isDestroyed()) {
				controller.pause().stop().destroy();
			}
		}
		server.stop();
	}

	/** Starts an activity as the system would, up to resumed and visible. */
	protected <T extends Activity> T start(Class<T> cls, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		controllers.add(controller);
		idle();
		return controller.get();
	}

	protected <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	/** Starts the next activity that the app asked for, which must be of the given class. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T startNext(Class<T> cls) {
		Intent intent = nextStarted();
		assertNotNull("no activity started", intent);
		if (!cls.getName().equals(intent.getComponent().getClassName())) {
			fail("started " + intent.getComponent().getClassName() + ", not " + cls.getName());
		}
		return start(cls, intent);
	}

	/** The next activity intent that the app started, or null. */
	protected Intent nextStarted() {
		idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Logs in through the login screen with the code that the server sent to the phone, and
	 * starts the car list that the login leads to.
	 */
	protected MainUsedCarsActivity logIn(String phone) {
		UserLoginActivity login = start(UserLoginActivity.class);
		type(login, R.id.phone_text, phone);
		int sent = server.outbox().size();
		click(login, R.id.click_text);
		waitUntil("code sent", () -> server.outbox().size() > sent);
		List<String> outbox = server.outbox();
		type(login, R.id.code_text, outbox.get(outbox.size() - 1).replaceAll(".*?(\\d+)$", "$1"));
		click(login, R.id.login_text);
		waitUntil("logged in", login::isFinishing);
		return startNext(MainUsedCarsActivity.class);
	}

	/** The screens above it have closed: the system stops and restarts it. */
	protected void backTo(Activity activity) {
		for (ActivityController<?> controller : controllers) {
			if (controller.get() == activity) {
				controller.pause().stop().restart().resume();
			}
		}
		idle();
	}

	/** Sends the car a 7×5 PNG as its first outside photo, as the photo screens do. */
	protected void postPhoto(String bi01) {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		HttpRequest.post(HttpConstant.getHttp() + HttpConstant.URL_MALL2CAR_SET_PIC).part("bi01", bi01)
				.part("exp01", "car.png", "image/png", new ByteArrayInputStream(png.toByteArray())).body();
	}

	/** Whether the view shows the photo of {@link #postPhoto}. */
	protected static boolean showsPhoto(ImageView view) {
		return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 7;
	}

	/** Runs what is due on the main thread. */
	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the main thread's clock run on, then runs what has become due. */
	protected void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
	}

	/** Waits, running the main thread, until the condition holds (replies arrive off the main thread). */
	protected void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits until a toast with this text has been shown. */
	protected void waitForToast(String text) {
		waitUntil("toast " + text, () -> ShadowToast.showedToast(text));
	}

	protected void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull("no view " + id, view);
		view.performClick();
		idle();
	}

	protected void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Every text that a view tree shows. */
	protected static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		collectTexts(view, texts);
		return texts;
	}

	private static void collectTexts(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		} else if (view.getContentDescription() != null) {
			texts.add(view.getContentDescription().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectTexts(group.getChildAt(i), texts);
			}
		}
	}
}
