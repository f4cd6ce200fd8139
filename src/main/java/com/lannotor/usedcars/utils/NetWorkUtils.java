/*
 * Asks ConnectivityManager for the active network; having no active network and having one still
 * connecting both count as not connected.
 */
package com.lannotor.usedcars.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {

	/**
	 * 是否有已连接的网络
	 */
	public static boolean getNetConnecState(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
