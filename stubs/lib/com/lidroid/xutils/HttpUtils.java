/*
 * Calls back on the main thread after a request runs on its own new thread. Body values that are
 * Files become file parts, and all others are cast to String. A non-OK status reaches onFailure
 * with its code and message. Unlike xUtils, whose send returns a handler, this send returns
 * nothing.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.Map;

/**
 * 替身：xUtils（com.lidroid.xutils，此处无法获取）的 HTTP 客户端。
 * send 在后台线程用 http-request 发 multipart 请求，带上参数里的请求头和 Cookie 存储里的 Cookie，
 * 应答的 Set-Cookie 存回 Cookie 存储，结果在主线程回调。
 */
public class HttpUtils {

	private CookieStore cookieStore;

	public void configCookieStore(CookieStore cookieStore) {
		this.cookieStore = cookieStore;
	}

	public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<String> callBack) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final String body = execute(method, url, params);
					handler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(new ResponseInfo<String>(body));
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(new HttpException(e.getMessage(), e), e.getMessage());
						}
					});
				}
			}
		}).start();
	}

	private String execute(HttpRequest.HttpMethod method, String url, RequestParams params) throws HttpException {
		URI uri = URI.create(url);
		com.github.kevinsawicki.http.HttpRequest request = new com.github.kevinsawicki.http.HttpRequest(url, method.name());
		// 参数里的 Cookie 与 Cookie 存储里的合成一个 Cookie 请求头
		StringBuilder cookie = new StringBuilder();
		for (String[] header : params.getHeaders()) {
			if (header[0].equalsIgnoreCase("Cookie")) {
				cookie.append(cookie.length() > 0 ? "; " : "").append(header[1]);
			} else {
				request.header(header[0], header[1]);
			}
		}
		if (cookieStore != null) {
			for (HttpCookie c : cookieStore.get(uri)) {
				cookie.append(cookie.length() > 0 ? "; " : "").append(c.getName()).append('=').append(c.getValue());
			}
		}
		if (cookie.length() > 0) {
			request.header("Cookie", cookie.toString());
		}
		for (Map.Entry<String, Object> param : params.getBodyParams().entrySet()) {
			if (param.getValue() instanceof File) {
				File file = (File) param.getValue();
				request.part(param.getKey(), file.getName(), file);
			} else {
				request.part(param.getKey(), (String) param.getValue());
			}
		}
		if (!request.ok()) {
			throw new HttpException(request.code() + " " + request.message(), null);
		}
		if (cookieStore != null) {
			for (String setCookie : request.headers("Set-Cookie")) {
				for (HttpCookie c : HttpCookie.parse(setCookie)) {
					cookieStore.add(uri, c);
				}
			}
		}
		return request.body();
	}
}
