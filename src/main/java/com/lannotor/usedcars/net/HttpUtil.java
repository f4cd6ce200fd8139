/*
 * Blocking multipart upload that attaches the session cookie from HttpConstant.COOKIE; as network
 * I/O it must run off the main thread.
 */
package com.lannotor.usedcars.net;

import com.github.kevinsawicki.http.HttpRequest;
import com.lannotor.usedcars.constants.HttpConstant;

import java.io.File;
import java.util.Map;

public class HttpUtil {

	/**
	 * 以一个 multipart POST 上传文字参数和文件，每个部分以其 key 命名，返回服务器响应内容。
	 */
	public static String uploadMsg(String url, Map<String, String> params, Map<String, File> files) {
		HttpRequest request = HttpRequest.post(url);
		request.header("Cookie", HttpConstant.COOKIE);
		for (Map.Entry<String, String> entry : params.entrySet()) {
			request.part(entry.getKey(), entry.getValue());
		}
		for (Map.Entry<String, File> entry : files.entrySet()) {
			// Each file part carries the file's own name as its filename.
			request.part(entry.getKey(), entry.getValue().getName(), entry.getValue());
		}
		// body() sends the request and reads the whole reply; failures surface as HttpRequest's
		// unchecked HttpRequestException.
		return request.body();
	}
}
