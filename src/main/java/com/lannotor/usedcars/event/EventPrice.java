/*
 * Immutable payload; both bounds are kept as the strings given, unparsed and unchecked.
 */
package com.lannotor.usedcars.event;

/**
 * 选择的价格区间
 */
public class EventPrice {

	private String price_start;
	private String price_end;

	public EventPrice(String price_start, String price_end) {
		this.price_start = price_start;
		this.price_end = price_end;
	}

	public String getPrice_start() {
		return price_start;
	}

	public String getPrice_end() {
		return price_end;
	}
}
