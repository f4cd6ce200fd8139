package com.lidroid.xutils.exception;

/**
 * 替身：xUtils（com.lidroid.xutils，此处无法获取）的请求异常。
 */
public class HttpException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * No exception code here, unlike xUtils.
	 */
	public HttpException(String message, Throwable cause) {
		super(message, cause);
	}
}
