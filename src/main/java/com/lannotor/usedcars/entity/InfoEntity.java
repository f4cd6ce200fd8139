/*
 * Gson target for JSON-RPC replies whose result carries just flag and info; empty subclasses reuse
 * this shape as separate types.
 */
package com.lannotor.usedcars.entity;

/**
 * 服务器的回复：result 只有 flag 和 info（验证码、收藏、意见反馈、退出登录、修改发布的车）
 *
 */
public class InfoEntity {

	/**
	 * Filled from the envelope but never exposed.
	 */
	private String id;
	private String jsonrpc;
	private Result result;

	public Result getResult() {
		return result;
	}

	public class Result {
		private boolean flag;
		private String info;

		public boolean getFlag() {
			return flag;
		}

		public String getInfo() {
			return info;
		}
	}
}
