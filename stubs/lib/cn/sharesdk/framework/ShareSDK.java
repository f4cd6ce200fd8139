package cn.sharesdk.framework;

import android.content.Context;

/**
 * 替身：ShareSDK 社会化分享服务（cn.sharesdk，此处无法获取）。
 * 只占位，不做任何事；分享界面由 OnekeyShare 自己完成。
 */
public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
