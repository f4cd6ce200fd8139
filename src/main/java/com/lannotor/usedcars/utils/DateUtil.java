/*
 * Formats the current time in the default time zone; a new formatter per call avoids sharing
 * SimpleDateFormat across threads.
 */
package com.lannotor.usedcars.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	/**
	 * 当前时间，格式 yyyy-MM-dd HH:mm:ss
	 */
	public static String getSystemTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
