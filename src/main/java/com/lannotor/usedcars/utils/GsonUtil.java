/*
 * Shared Gson instance plus helpers for JSON-RPC replies. Error reads the error object directly,
 * so it expects a reply that isError has already flagged.
 */
package com.lannotor.usedcars.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class GsonUtil {

	private static Gson gson = new Gson();

	public static <T> T jsonToBean(String json, Class<T> cls) {
		return gson.fromJson(json, cls);
	}

	/**
	 * 没有返回数据或返回数据带有 "error" 时为 true
	 */
	public static boolean isError(String json) {
		if (json == null || json.equals("")) {
			return true;
		}
		// Malformed text makes parseString throw JsonSyntaxException.
		JsonElement element = JsonParser.parseString(json);
		// A reply that is not an object, such as an array, counts as no error.
		return element.isJsonObject() && element.getAsJsonObject().has("error");
	}

	/**
	 * 要提示给用户的错误信息：优先 error.data.message，其次 error.message
	 */
	public static String Error(String json) {
		if (json == null || json.equals("")) {
			return "网络连接失败，请检查网络后重试！";
		}
		JsonObject error = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("error");
		JsonElement data = error.get("data");
		if (data != null && data.isJsonObject() && data.getAsJsonObject().has("message")) {
			return data.getAsJsonObject().get("message").getAsString();
		}
		// {"error":{"message":"A","data":{"message":"B"}}} gives "B"; without data.message it
		// gives "A".
		return error.get("message").getAsString();
	}
}
