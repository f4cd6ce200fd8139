/*
 * Runs one call through the shared OpenERPJSONRPC client on AsyncTask's background thread and
 * hands the raw reply to the caller's Handler once back on the UI thread. requestCode lets one
 * Handler route several requests.
 */
package com.lannotor.usedcars.net;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import org.json.JSONObject;

/**
 * 在后台线程发送 JSON-RPC 请求，把返回的文本交给 handler：
 * Message.what 为 requestCode，obj 为返回文本（请求出错时为 null）。
 */
public class JsonRPCAsyncTask extends AsyncTask<Void, Void, String> {

	/**
	 * One static client shared by every task.
	 */
	private static OpenERPJSONRPC rpc = new OpenERPJSONRPC();

	private Handler handler;
	private int requestCode;
	private String url;
	private String method;
	private JSONObject params;

	/**
	 * context is accepted but not kept.
	 */
	public JsonRPCAsyncTask(Context context, Handler handler, int requestCode, String url, String method, JSONObject params) {
		this.handler = handler;
		this.requestCode = requestCode;
		this.url = url;
		this.method = method;
		this.params = params;
	}

	@Override
	protected String doInBackground(Void... voids) {
		try {
			return rpc.OEJsonRpc(url, method, params);
		} catch (Exception e) {
			// 请求失败也通知 handler，由 GsonUtil.isError 提示用户
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		// Posts to the Handler whether or not the request succeeded.
		handler.sendMessage(handler.obtainMessage(requestCode, result));
	}
}
