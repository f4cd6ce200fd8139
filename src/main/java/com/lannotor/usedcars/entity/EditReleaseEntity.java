package com.lannotor.usedcars.entity;

/**
 * 修改发布的车
 *
 */
public class EditReleaseEntity {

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
	}
}
