/*
 * Gson target for the province and city reply: result holds a flag and a list of provinces, each
 * with its city list, and only the city name is mapped. Gson ignores any other keys in the reply.
 */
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

	public Result getResult() {
		return result;
	}

	public class Result {
		private boolean flag;
		private List<Res> res;

		public boolean getFlag() {
			return flag;
		}

		public List<Res> getRes() {
			return res;
		}

		public class Res {
			private List<City> city;

			public List<City> getCity() {
				return city;
			}

			public class City {
				private String name;

				public String getName() {
					return name;
				}
			}
		}
	}
}
