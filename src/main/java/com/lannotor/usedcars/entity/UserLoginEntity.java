package com.lannotor.usedcars.entity;

/**
 * 会员登录，res 为登录的手机号
 *
 */
public class UserLoginEntity {

	private String id;
	private String jsonrpc;
	private Result result;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setJsonrpc(String jsonrpc) {
		this.jsonrpc = jsonrpc;
	}

	public String getJsonrpc() {
		return jsonrpc;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public Result getResult() {
		return result;
	}

	public class Result {
		private boolean flag;
		private String info;
		private String res;

		public void setFlag(boolean flag) {
			this.flag = flag;
		}

		public boolean getFlag() {
			return flag;
		}

		public void setInfo(String info) {
			this.info = info;
		}

		public String getInfo() {
			return info;
		}

		public void setRes(String res) {
			this.res = res;
		}

		public String getRes() {
			return res;
		}
	}
}
