/*
 * Holds a used-car list response (an id, a protocol string, and a result with a flag, a message
 * and entries). It adds two comparators that order entries by their bi03 double, ascending or
 * descending. The comparators are inner classes, so building one needs an UsedCarEntity even
 * though neither reads anything from it.
 */
package com.lannotor.usedcars.entity;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

/**
 * 二手车
 * 
 * 
 */
public class UsedCarEntity implements Serializable {

	private static final long serialVersionUID = 1L;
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
	// 价格升序排列
	public class BeanUsedCarComparator implements Comparator {

		/**
		 * Example: bi03 values of 5.0 and 3.5 return 1, so 3.5 sorts first. Equal values return 0,
		 * so Collections.sort keeps their original order. A NaN is neither greater nor smaller
		 * than any value, so it compares equal to everything.
		 */
		@Override
		public int compare(Object arg0, Object arg1) {
			// This is a raw Comparator, so these casts throw ClassCastException when the list
			// holds anything other than Result.Res.
			Result.Res resA = (Result.Res) arg0;
			Result.Res resB = (Result.Res) arg1;
			return (resA.getBi03() > resB.getBi03()) ? 1
					: (resA.getBi03() < resB.getBi03()) ? -1 : 0;
		}

	}

	// 价格降序排列
	public class BeanUsedCarComparatorDesc implements Comparator {

		@Override
		public int compare(Object arg0, Object arg1) {
			Result.Res resA = (Result.Res) arg0;
			Result.Res resB = (Result.Res) arg1;
			// Signs are reversed from the ascending comparator: 5.0 against 3.5 returns -1, so 5.0
			// sorts first.
			return (resA.getBi03() < resB.getBi03()) ? 1
					: (resA.getBi03() > resB.getBi03()) ? -1 : 0;
		}
	}

	public class Result implements Serializable {
		private boolean flag;
		private String info;
		private List<Res> res;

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

		public void setRes(List<Res> res) {
			this.res = res;
		}

		public List<Res> getRes() {
			return res;
		}

		public class Res implements Serializable {

			/**
			 * Res fixes its UID, unlike Result and the outer class, which leave theirs computed.
			 */
			private static final long serialVersionUID = 1L;

			private String bi01;
			private double bi03;
			private String bi20;
			private String bi21;
			private String exp01;
			private String name;
			private String sub_name;

			public void setBi01(String bi01) {
				this.bi01 = bi01;
			}

			public String getBi01() {
				return bi01;
			}

			/**
			 * Takes only an int, widened to double on assignment, so values set here are whole
			 * numbers even though the getter returns a double.
			 */
			public void setBi03(int bi03) {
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

			public String getExp01() {
				return exp01;
			}

			public void setExp01(String exp01) {
				this.exp01 = exp01;
			}

			public void setName(String name) {
				this.name = name;
			}

			public String getName() {
				return name;
			}

			public String getSub_name() {
				return sub_name;
			}

			public void setSub_name(String sub_name) {
				this.sub_name = sub_name;
			}

		}
	}

}
