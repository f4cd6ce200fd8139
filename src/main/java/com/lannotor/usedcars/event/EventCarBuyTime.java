/*
 * Immutable EventBus payload. Every subscriber of this type receives each post, so className lets
 * a receiver tell which screen sent it. Year and month stay strings.
 */
package com.lannotor.usedcars.event;

/**
 * 选择的年月，className 为发送事件的页面
 */
public class EventCarBuyTime {

	private String className;
	private String cbYear;
	private String cbMonth;

	public EventCarBuyTime(String className, String cbYear, String cbMonth) {
		this.className = className;
		this.cbYear = cbYear;
		this.cbMonth = cbMonth;
	}

	public String getClassName() {
		return className;
	}

	public String getCbYear() {
		return cbYear;
	}

	public String getCbMonth() {
		return cbMonth;
	}
}
