package com.lidroid.xutils.http.client;

/**
 * 替身：xUtils（com.lidroid.xutils，此处无法获取）的请求，只留请求方式。
 */
public class HttpRequest {

	/**
	 * Only POST; xUtils also has GET and others.
	 */
	public enum HttpMethod {
		POST
	}
}
