/*
 * Tests the settings screen, opened from the car list menu. It covers the share chooser and its
 * text, the about screen, and the feedback form. Valid feedback must be stored on the test server
 * and close both the feedback and settings screens. Invalid input, a missing network or a stopped
 * server must leave both screens open with nothing stored.
 */
package com.lannotor.usedcars.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lannotor.usedcars.R;
import com.lannotor.usedcars.UsedCarsTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 设置：分享、关于、帮助与反馈 */
public class UsedCarSettingActivityTest extends UsedCarsTestBase {

	/** 从车辆列表的菜单进入设置 */
	private UsedCarSettingActivity openSettings() {
		MainUsedCarsActivity main = start(MainUsedCarsActivity.class);
		click(main, R.id.settings_text);
		return startNext(UsedCarSettingActivity.class);
	}

	private FeedbackActivity openFeedback(UsedCarSettingActivity settings) {
		click(settings, R.id.tv_us_help_feedback);
		return startNext(FeedbackActivity.class);
	}

	@Test
	public void settingsLeadToSharingAboutAndFeedbackAndBackClosesIt() {
		UsedCarSettingActivity settings = openSettings();
		click(settings, R.id.tv_us_share_friend);
		assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
		click(settings, R.id.tv_us_about_su);
		startNext(AboutSmallUsedCarsActivity.class);
		openFeedback(settings);
		// Opening feedback must not close settings; settings closes only after feedback is sent.
		assertFalse(settings.isFinishing());
		click(settings, R.id.iv_ucs_back);
		assertTrue(settings.isFinishing());
	}

	@Test
	public void shareSheetCarriesTheAppsNameTextAndLink() {
		click(openSettings(), R.id.tv_us_share_friend);
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("分享", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		String name = send.getStringExtra(Intent.EXTRA_SUBJECT);
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		// A non-empty subject makes the startsWith check below test a real name prefix.
		assertFalse(name.isEmpty());
		assertTrue(text, text.startsWith(name + "app相当不错哦！推荐你使用。"));
		assertTrue(text, text.endsWith("app下载地址：http://www.usedcars.example"));
	}

	@Test
	public void aboutShowsNameAndVersionAndBackClosesIt() {
		click(openSettings(), R.id.tv_us_about_su);
		AboutSmallUsedCarsActivity about = startNext(AboutSmallUsedCarsActivity.class);
		List<String> shown = texts(about.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.contains("二手车"));
		assertTrue(shown.toString(), shown.contains("版本 1.0"));
		click(about, R.id.iv_us_back);
		assertTrue(about.isFinishing());
	}

	@Test
	public void feedbackIsStoredAndClosesFeedbackAndSettings() {
		UsedCarSettingActivity settings = openSettings();
		FeedbackActivity feedback = openFeedback(settings);
		type(feedback, R.id.feedback_msg_text, "  车辆照片加载太慢  ");
		type(feedback, R.id.feedback_phone_text, "13800138002");
		click(feedback, R.id.submit_text);
		waitForToast("感谢您的反馈");
		// The message is stored trimmed of its surrounding spaces, joined with the phone into one
		// line.
		assertEquals(List.of("意见反馈：车辆照片加载太慢（联系方式：13800138002）"), server.feedbacks());
		assertTrue(feedback.isFinishing());
		// A successful submission closes settings as well as feedback.
		assertTrue(settings.isFinishing());
	}

	@Test
	public void feedbackRefusesEmptyMessageEmptyPhoneAndNonMobileNumber() {
		FeedbackActivity feedback = openFeedback(openSettings());
		// Each case holds a message, a phone and the expected toast: a blank message, a blank
		// phone, an eleven-digit number starting with 2, and a ten-digit number.
		String[][] cases = {
				{ "   ", "13800138002", "请输入反馈内容！" },
				{ "很好用", " ", "请输入手机号码！" },
				{ "很好用", "23800138002", "手机号码有误，请重新填写！" },
				{ "很好用", "1380013800", "手机号码有误，请重新填写！" } };
		for (String[] c : cases) {
			ShadowToast.reset();
			type(feedback, R.id.feedback_msg_text, c[0]);
			type(feedback, R.id.feedback_phone_text, c[1]);
			click(feedback, R.id.submit_text);
			// The phone is the assertion message, so a failure names the case.
			assertEquals(c[1], c[2], ShadowToast.getTextOfLatestToast());
		}
		// Lets any request that slipped out reach the server before checking that none was stored.
		idleFor(1000);
		assertTrue(server.feedbacks().isEmpty());
		assertFalse(feedback.isFinishing());
	}

	@Test
	public void feedbackThatCannotBeSentKeepsTheScreensOpen() {
		UsedCarSettingActivity settings = openSettings();
		FeedbackActivity feedback = openFeedback(settings);
		type(feedback, R.id.feedback_msg_text, "很好用");
		type(feedback, R.id.feedback_phone_text, "13800138002");
		// 没有网络：不发送
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so the network can be restored after simulating that none is active.
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		click(feedback, R.id.submit_text);
		// With no active network, the form is refused at once, before any request or loading
		// dialog.
		assertEquals("网络不给力,请检查网络连接！", ShadowToast.getTextOfLatestToast());
		// 服务端无应答：提示连接失败
		shadowOf(cm).setActiveNetworkInfo(network);
		server.stop();
		click(feedback, R.id.submit_text);
		waitForToast("网络连接失败，请检查网络后重试！");
		// The loading dialog opened for the attempt must be dismissed after the connection fails.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(server.feedbacks().isEmpty());
		assertFalse(feedback.isFinishing());
		assertFalse(settings.isFinishing());
	}
}
