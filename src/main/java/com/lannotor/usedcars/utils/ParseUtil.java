/*
 * Plain Double.parseDouble: null throws NullPointerException, and non-numeric text throws
 * NumberFormatException.
 */
package com.lannotor.usedcars.utils;

public class ParseUtil {

	/**
	 * 把输入的价格转为 double，不做四舍五入
	 */
	public static double ParseDoubleNoRoundPoint(String str) {
		return Double.parseDouble(str);
	}
}
