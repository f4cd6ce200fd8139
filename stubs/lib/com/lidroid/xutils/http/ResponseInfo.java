package com.lidroid.xutils.http;

/**
 * 替身：xUtils（com.lidroid.xutils，此处无法获取）的应答，result 为应答内容。
 */
public class ResponseInfo<T> {

	/**
	 * No status code or headers, unlike xUtils.
	 */
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
