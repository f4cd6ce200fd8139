/*
 * Gson target for the login reply: result carries a flag, an info message and res. Keys the reply
 * lacks stay null or false.
 */
package com.lannotor.usedcars.entity;

/**
 * 会员登录，res 为登录的手机号
 *
 */
public class UserLoginEntity {

	private String id;
	private String jsonrpc;
	private Result result;

	public Result getResult() {
		return result;
	}

	public class Result {
		private boolean flag;
		private String info;
		private String res;

		public boolean getFlag() {
			return flag;
		}

		public String getInfo() {
			return info;
		}

		public String getRes() {
			return res;
		}
	}
}
