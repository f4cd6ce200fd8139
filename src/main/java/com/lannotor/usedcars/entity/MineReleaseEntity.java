/*
 * Same JSON-RPC shape for the user's own listings: an id, a protocol string and a result with a
 * flag, a message and a list of entries. Each entry has string fields, a double bi03 and a
 * sub_name, held by plain getters and setters.
 */
package com.lannotor.usedcars.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的发布
 * 
 *
 */
public class MineReleaseEntity implements Serializable {

	/**
	 * Without a declared serialVersionUID, the serialized identity is computed from the class
	 * structure and changes with any field edit.
	 */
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

	/**
	 * An inner, non-static class, so every Result keeps a reference to its MineReleaseEntity and
	 * is built as entity.new Result().
	 */
	public class Result implements Serializable {
		private boolean flag;
		private String info;
		/**
		 * Stays null until setRes runs, since no code initialises it; an empty response list and a
		 * missing one therefore look different.
		 */
		private List<res> res;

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

		public void setRes(List<res> res) {
			this.res = res;
		}

		public List<res> getRes() {
			return res;
		}

		/**
		 * Nested inside Result, so an entry is built as result.new res() and keeps that Result
		 * reachable.
		 */
		public class res implements Serializable {
			private String bi01;
			private double bi03;
			private String bi20;
			private String bi21;
			private String exp01;
			private String sub_name;

			public void setBi01(String bi01) {
				this.bi01 = bi01;
			}

			public String getBi01() {
				return bi01;
			}

			public void setBi03(double bi03) {
				this.bi03 = bi03;
			}

			public double getBi03() {
				return bi03;
			}

			public void setBi20(String bi20) {
				this.bi20 = bi20;
			}

			public String getBi20() {
				return bi20;
			}

			public void setBi21(String bi21) {
				this.bi21 = bi21;
			}

			public String getBi21() {
				return bi21;
			}

			public void setExp01(String exp01) {
				this.exp01 = exp01;
			}

			public String getExp01() {
				return exp01;
			}

			public void setSub_name(String sub_name) {
				this.sub_name = sub_name;
			}

			public String getSub_name() {
				return sub_name;
			}

		}
	}
}
