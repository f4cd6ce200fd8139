/*
 * Immutable event carrying one state string, shaped like EventGetCookie.
 */
package com.lannotor.usedcars.event;

public class EventRequestCookie {

	private String state;

	public EventRequestCookie(String state) {
		this.state = state;
	}

	public String getState() {
		return state;
	}
}
