/*
 * Eager singleton that returns the app's private "usedcars" preferences; Android caches the object
 * per name, so every call yields the same instance.
 */
package com.lannotor.usedcars.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

	private static SharedPreferencesUtils instance = new SharedPreferencesUtils();

	public static SharedPreferencesUtils getIntance() {
		return instance;
	}

	/**
	 * 应用唯一的配置文件（telephone、cookie、brand、login_frist）
	 */
	public SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences("usedcars", Context.MODE_PRIVATE);
	}
}
