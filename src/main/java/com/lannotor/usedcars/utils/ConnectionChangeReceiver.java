/*
 * On each broadcast it checks NetWorkUtils and shows a toast only when no network is connected;
 * regaining a connection shows nothing.
 */
package com.lannotor.usedcars.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听网络状态，断网时提示用户
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!NetWorkUtils.getNetConnecState(context)) {
			ToastUtils.show(context, "网络不给力,请检查网络连接！");
		}
	}
}
