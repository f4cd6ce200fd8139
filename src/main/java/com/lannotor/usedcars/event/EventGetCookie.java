/*
 * Payload that Session.doGet posts with its outcome, one of HttpConstant's state strings.
 */
package com.lannotor.usedcars.event;

public class EventGetCookie {

	private String state;

	public EventGetCookie(String state) {
		this.state = state;
	}

	public String getState() {
		return state;
	}
}
