package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 替身：xUtils（com.lidroid.xutils，此处无法获取）的请求回调，在主线程调用。
 */
public abstract class RequestCallBack<T> {

	/**
	 * Lacks xUtils' onStart, onLoading and onCancelled hooks.
	 */
	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	public abstract void onFailure(HttpException error, String msg);
}
