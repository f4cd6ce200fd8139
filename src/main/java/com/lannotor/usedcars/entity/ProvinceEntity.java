package com.lannotor.usedcars.entity;

import java.util.List;

/**
 * 省份、城市
 *
 */
public class ProvinceEntity {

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
		private List<Res> res;

		public void setFlag(boolean flag) {
			this.flag = flag;
		}

		public boolean getFlag() {
			return flag;
		}

		public void setRes(List<Res> res) {
			this.res = res;
		}

		public List<Res> getRes() {
			return res;
		}

		public class Res {
			private List<City> city;

			public void setCity(List<City> city) {
				this.city = city;
			}

			public List<City> getCity() {
				return city;
			}

			public class City {
				private String name;

				public void setName(String name) {
					this.name = name;
				}

				public String getName() {
					return name;
				}
			}
		}
	}
}
