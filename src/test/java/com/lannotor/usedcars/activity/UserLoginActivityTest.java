/*
 * Tests login and logout through the car list menu. A code is requested for a phone, read back
 * from the test server's SMS outbox, typed in and used to log in. Each test then checks the menu
 * state on the returned or a freshly started car list. It also covers input checks that must send
 * nothing, a wrong code, a stopped server closing the loading dialog, and logout ending the server
 * session.
 */
package com.lannotor.usedcars.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lannotor.usedcars.R;
import com.lannotor.usedcars.UsedCarsTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 登录与退出：验证码、倒计时、记住手机号、菜单 */
public class UserLoginActivityTest extends UsedCarsTestBase {

	private static final String PHONE = "13912345678";

	/** 从车辆列表菜单的 登录/注册 打开登录页 */
	private UserLoginActivity openLogin() {
		MainUsedCarsActivity main = start(MainUsedCarsActivity.class);
		assertEquals("登录/注册", text(main, R.id.textview_name));
		click(main, R.id.vip_text);
		return startNext(UserLoginActivity.class);
	}

	/** 等服务端发出短信，返回发给该手机的验证码 */
	private String sentCode(String phone) {
		// Exactly one SMS must have been sent before the code is read from it.
		waitUntil("code sent", () -> server.outbox().size() == 1);
		String sms = server.outbox().get(0);
		assertTrue(sms, sms.contains(phone));
		// The lazy prefix stops where the final run of digits begins, so "to 13912345678: 4821"
		// yields "4821".
		return sms.replaceAll(".*?(\\d+)$", "$1");
	}

	/** 菜单显示的手机号（或 登录/注册）及 退出登录 是否显示 */
	private void assertMenu(MainUsedCarsActivity main, String name, boolean loggedIn) {
		assertEquals(name, text(main, R.id.textview_name));
		// When logged in, the logout row shows and the login row hides; when logged out, the
		// reverse.
		assertEquals(loggedIn ? View.VISIBLE : View.GONE, main.findViewById(R.id.vip_vis_layout).getVisibility());
		assertEquals(loggedIn ? View.GONE : View.VISIBLE, main.findViewById(R.id.vip_layout).getVisibility());
	}

	@Test
	public void codeAndLoginKeepThePhoneAndShowItInTheMenu() {
		UserLoginActivity login = openLogin();
		type(login, R.id.phone_text, PHONE);
		click(login, R.id.click_text);
		assertEquals("倒计时60秒", text(login, R.id.click_text));
		assertFalse(login.findViewById(R.id.click_text).isEnabled());
		String code = sentCode(PHONE);
		waitForToast("验证码已发送");
		// A value in the fifties shows the countdown is actually ticking down from 60.
		waitUntil("countdown", () -> text(login, R.id.click_text).matches("倒计时5[0-9]秒"));
		type(login, R.id.code_text, code);
		click(login, R.id.login_text);
		waitUntil("logged in", login::isFinishing);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertMenu(startNext(MainUsedCarsActivity.class), PHONE, true);
		// 手机号已保存：重新打开车辆列表仍是登录状态
		assertMenu(start(MainUsedCarsActivity.class), PHONE, true);
	}

	@Test
	public void phoneAndCodeAreCheckedBeforeAnythingIsSent() throws Exception {
		UserLoginActivity login = openLogin();
		click(login, R.id.click_text);
		assertEquals("请填写您的手机号码！", ShadowToast.getTextOfLatestToast());
		// Ten digits starting with 2 fail the mobile-number check, so no code is requested.
		type(login, R.id.phone_text, "2391234567");
		click(login, R.id.click_text);
		assertEquals("手机号码有误，请重新填写！", ShadowToast.getTextOfLatestToast());
		assertEquals("获取验证码", text(login, R.id.click_text));
		click(login, R.id.login_text);
		assertEquals("手机号码有误，请重新填写！", ShadowToast.getTextOfLatestToast());
		type(login, R.id.phone_text, PHONE);
		click(login, R.id.login_text);
		assertEquals("请填写您的验证码！", ShadowToast.getTextOfLatestToast());
		// A phone of only a space counts as missing, not as wrong.
		type(login, R.id.phone_text, " ");
		click(login, R.id.login_text);
		assertEquals("请填写您的手机号码！", ShadowToast.getTextOfLatestToast());
		// Waits and drains the main thread so a late toast or request would show up in the checks
		// below.
		Thread.sleep(300);
		idle();
		assertEquals("请填写您的手机号码！", ShadowToast.getTextOfLatestToast());
		assertTrue(server.outbox().isEmpty());
		assertFalse(login.isFinishing());
		assertNull(nextStarted());
	}

	@Test
	public void wrongCodeIsRefusedAndTheRightOneStillLogsIn() {
		UserLoginActivity login = openLogin();
		type(login, R.id.phone_text, PHONE);
		click(login, R.id.click_text);
		String code = sentCode(PHONE);
		// Picks a six-digit code guaranteed to differ from the one sent.
		type(login, R.id.code_text, code.equals("000000") ? "000001" : "000000");
		click(login, R.id.login_text);
		waitForToast("验证码错误");
		assertFalse(login.isFinishing());
		assertNull(nextStarted());
		// A fresh list still shows the logged-out menu, so the wrong code saved nothing.
		assertMenu(start(MainUsedCarsActivity.class), "登录/注册", false);
		type(login, R.id.code_text, code);
		click(login, R.id.login_text);
		waitUntil("logged in", login::isFinishing);
		assertMenu(startNext(MainUsedCarsActivity.class), PHONE, true);
	}

	@Test
	public void failedCodeAndLoginRepliesCloseTheLoadingBox() {
		UserLoginActivity login = openLogin();
		type(login, R.id.phone_text, PHONE);
		// The server is stopped before any request, so both the code request and the login must
		// fail to connect.
		server.stop();
		click(login, R.id.click_text);
		waitForToast("网络连接失败，请检查网络后重试！");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Cleared so the second wait sees the toast from the login attempt, not the earlier one.
		ShadowToast.reset();
		type(login, R.id.code_text, "123456");
		click(login, R.id.login_text);
		waitForToast("网络连接失败，请检查网络后重试！");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void logoutEndsTheSessionAndForgetsThePhone() {
		MainUsedCarsActivity main = logIn(PHONE);
		click(main, R.id.vip_vis_text);
		waitForToast("退出登录成功");
		assertMenu(main, "登录/注册", false);
		// 收藏要求重新登录
		click(main, R.id.favorites_text);
		startNext(UserLoginActivity.class);
		// 服务端的会话已退出
		start(MineFavoritesActivity.class);
		waitForToast("请先登录");
	}
}
