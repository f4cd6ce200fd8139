package com.lannotor.usedcars.entity;

/**
 * 上架车，result 为新车的 bi01
 *
 */
public class UploadCarInfoEntity {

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
		private String result;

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

		public void setResult(String result) {
			this.result = result;
		}

		public String getResult() {
			return result;
		}
	}
}
