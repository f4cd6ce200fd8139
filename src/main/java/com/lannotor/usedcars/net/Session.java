/*
 * Fetches the session cookie that HttpUtil and HttpClientImageDownloader later send. doGet
 * performs one blocking request on a new thread and reports through EventBus from that thread.
 * Subscribers get the event on the main thread only if their subscription mode moves it there.
 */
package com.lannotor.usedcars.net;

import com.github.kevinsawicki.http.HttpRequest;
import com.lannotor.usedcars.constants.HttpConstant;
import com.lannotor.usedcars.event.EventGetCookie;

import de.greenrobot.event.EventBus;

public class Session {

	/**
	 * 在后台线程向服务器申请会话，把 Set-Cookie 的 name=value 部分保存到 HttpConstant.COOKIE，
	 * 然后发送 EventGetCookie（成功 STATE_SECCESS，请求失败 STATE_FAIL）。
	 */
	public static void doGet() {
		new Thread(new Runnable() {
			public void run() {
				try {
					// 不跟随跳转，读取的是本次请求返回的 cookie
					HttpRequest request = HttpRequest.get(HttpConstant.getHttp() + HttpConstant.URL_DB_SELECTOR
							+ HttpConstant.DBNAME).followRedirects(false);
					// 连不上时 code() 抛出异常，header() 则吞掉错误只返回 null
					request.code();
					String set_cookie = request.header("Set-Cookie");
					// An absent or empty header keeps the old COOKIE but still posts success.
					if (set_cookie != null && !set_cookie.equals("")) {
						int end = set_cookie.indexOf(";");
						// Keeps only the part before the first semicolon: "sid=abc; Path=/"
						// becomes "sid=abc".
						HttpConstant.COOKIE = end >= 0 ? set_cookie.substring(0, end) : set_cookie;
					}
					EventBus.getDefault().post(new EventGetCookie(HttpConstant.STATE_SECCESS));
				} catch (HttpRequest.HttpRequestException e) {
					e.printStackTrace();
					EventBus.getDefault().post(new EventGetCookie(HttpConstant.STATE_FAIL));
				}
			}
		}).start();
	}
}
