/*
 * Uploads a map of files on a background thread with Android's AsyncTask. uploadImg builds a task
 * and executes it with the file map. onPreExecute shows msg as a toast on the UI thread.
 * doInBackground passes url, the string params and the file map to HttpUtil.uploadMsg.
 * onPostExecute then hands the response to resultcall on the UI thread.
 */
package com.lannotor.usedcars.net;

import android.content.Context;
import android.os.AsyncTask;

import com.lannotor.usedcars.utils.ToastUtils;

import java.io.File;
import java.util.Map;

public class FileUploadUtil extends AsyncTask<Map<String, File>, Void, String> {

	private String url;

	private Map<String, String> params;
	/**
	 * Setting this to null or empty before execute stops the toast in onPreExecute.
	 */
	public String msg = "文件正在上传中...";
	private ResultCall resultcall;
	public Context context;
	public void setResultcall(ResultCall resultcall) {
		this.resultcall = resultcall;
	}

	public FileUploadUtil(Context context,String url,Map<String, String> params,ResultCall resultcall) {
		this.context = context;
		this.url = url;
		this.params = params;
		this.resultcall = resultcall;
		
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (msg != null && msg.length() > 0) {
			ToastUtils.show(context, msg);
		}
	}

	@Override
	protected String doInBackground(Map<String, File>... params) {
		String result = null;
		try {
			// Only the first map passed to execute is uploaded. Any exception is printed and
			// swallowed, so result stays null.
			result = HttpUtil.uploadMsg(url, this.params, params[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		if (msg != null && msg.length() > 0) {
		}
		// resultcall must be non-null here. It gets null as the result when the upload failed.
		resultcall.onResultCall(result);
	}
	
	public static void uploadImg(String url, Map<String, File> imageFile,Context context,Map<String, String> params,ResultCall resultcall){
		FileUploadUtil async = new FileUploadUtil(context, url, params, resultcall);
		  async.execute(imageFile);
	}

	public interface ResultCall {
		public void onResultCall(String result);
	}

}
