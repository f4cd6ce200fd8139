/*
 * Sends JSON-RPC style POST requests that carry the shared cookie held in HttpConstant.COOKIE, and
 * keeps that cookie in step with the server. OEJsonRpc calls JsonRpc to build and send the body,
 * then reads Set-Cookie. When its name=value part differs from the stored cookie, it replaces
 * HttpConstant.COOKIE and posts an EventRequestCookie on the default EventBus. It then returns the
 * response body. The request is synchronous.
 */
package com.lannotor.usedcars.net;

import android.util.Log;

import com.github.kevinsawicki.http.HttpRequest;
import com.lannotor.usedcars.constants.HttpConstant;
import com.lannotor.usedcars.event.EventRequestCookie;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenERPJSONRPC {
		/**
		 * Each instance counts its own request ids from 1: the first call sends id "1", the next
		 * "2", and so on.
		 */
		private  int _rid=1;
		
		public HttpRequest JsonRpc(String url, String method, JSONObject params) throws JSONException{

			HttpRequest request = HttpRequest.post(url);

			Log.d("OpenERPJSONRPC--header:","sending Cookie header");
			request.header("Cookie", HttpConstant.COOKIE);

			JSONObject postData = new JSONObject();

			postData.put("json-rpc","2.0");
			postData.put("method",method);
			postData.put("params",params);
			postData.put("id",""+_rid);
			_rid++;

			request.contentType("application/json");
			request.acceptJson();
			request.send(postData.toString());
			System.out.println(request.code());
			return request;
		}
		
		public String OEJsonRpc(String url,String method, JSONObject params) throws JSONException {
			HttpRequest request =JsonRpc( url, method,  params);
			
			String set_cookie = request.header("Set-cookie");
			Log.d("OpenERPJSONRPC--url:",url);
			Log.d("OpenERPJSONRPC--params:",params.toString());

			if (set_cookie != null && !set_cookie.equals("")) {
				// keep only the name=value part of the cookie
				int end = set_cookie.indexOf(";");
				if (end >= 0) {
					set_cookie = set_cookie.substring(0,end);
				}
				// Only a changed cookie is stored and announced, so repeated identical Set-Cookie
				// headers post no event.
				if(!HttpConstant.COOKIE.equals(set_cookie)){
					HttpConstant.COOKIE=set_cookie;
					Log.d("OpenERPJSONRPC-赋值完成-set_cookie:","cookie updated");
					EventBus.getDefault().post(new EventRequestCookie(HttpConstant.STATE_SECCESS));
				}
			}
			// The body is read after the cookie handling, and its text is returned as is without
			// being parsed.
			String result = request.body();
			return result;
		}
		
		
	}
