/*
 * Gson target for the listing reply; unlike InfoEntity, its result holds a flag and a string
 * result.
 */
package com.lannotor.usedcars.entity;

/**
 * 上架车，result 为新车的 bi01
 *
 */
public class UploadCarInfoEntity {

	private String id;
	private String jsonrpc;
	private Result result;

	public Result getResult() {
		return result;
	}

	public class Result {
		private boolean flag;
		/**
		 * Read as getResult().getResult(), and null if the key is absent.
		 */
		private String result;

		public boolean getFlag() {
			return flag;
		}

		public String getResult() {
			return result;
		}
	}
}
