/*
 * Image downloader that sets HttpConstant.COOKIE as the Cookie header on each connection the base
 * class opens; it applies only once installed in the ImageLoader configuration.
 */
package com.lannotor.usedcars.utils.image;

import android.content.Context;

import com.lannotor.usedcars.constants.HttpConstant;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * 下载图片时带上会话 cookie
 */
public class HttpClientImageDownloader extends BaseImageDownloader {

	public HttpClientImageDownloader(Context context) {
		super(context);
	}

	@Override
	protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
		HttpURLConnection connection = super.createConnection(url, extra);
		// Read per connection, so a cookie updated by Session.doGet reaches later downloads.
		connection.setRequestProperty("Cookie", HttpConstant.COOKIE);
		return connection;
	}
}
