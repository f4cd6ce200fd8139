/*
 * matches must fit the whole string, so a leading + or spaces fail; null throws.
 */
package com.lannotor.usedcars.utils;

public class VerificationUtil {

	/**
	 * 是否为手机号码：1 开头的 11 位数字
	 */
	public static boolean isMobileNO(String mobiles) {
		return mobiles.matches("1\\d{10}");
	}
}
