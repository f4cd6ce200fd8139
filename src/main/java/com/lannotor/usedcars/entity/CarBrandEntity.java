/*
 * Gson target for the brand catalogue reply: a JSON-RPC envelope whose result holds flag, info and
 * a list of brands. Each brand lists its series and each series its designs, with a name/value
 * pair at every level. The adapters show the names. Every level is Serializable, so a whole brand
 * can go into an Intent or Bundle extra.
 */
package com.lannotor.usedcars.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 车辆品牌、车系、车型
 *
 */
public class CarBrandEntity implements Serializable {

	/**
	 * id and jsonrpc are filled by Gson but have no getters.
	 */
	private String id;
	private String jsonrpc;
	private Result result;

	public Result getResult() {
		return result;
	}

	public class Result implements Serializable {
		private boolean flag;
		private String info;
		private ArrayList<Res> res;

		public boolean getFlag() {
			return flag;
		}

		public String getInfo() {
			return info;
		}

		public ArrayList<Res> getRes() {
			return res;
		}

		public class Res implements Serializable {
			private String brand_name;
			private String brand_value;
			/**
			 * Stays null when the reply omits serial, since Gson leaves absent fields unset.
			 */
			private List<Serial> serial;

			/**
			 * Brand is the only level with setters; series and designs are read-only after
			 * parsing.
			 */
			public void setBrand_name(String brand_name) {
				this.brand_name = brand_name;
			}

			public String getBrand_name() {
				return brand_name;
			}

			public void setBrand_value(String brand_value) {
				this.brand_value = brand_value;
			}

			public String getBrand_value() {
				return brand_value;
			}

			public List<Serial> getSerial() {
				return serial;
			}

			public class Serial implements Serializable {
				private String serial_name;
				private String serial_value;
				private List<Design> design;

				public String getSerial_name() {
					return serial_name;
				}

				public String getSerial_value() {
					return serial_value;
				}

				public List<Design> getDesign() {
					return design;
				}

				public class Design implements Serializable {
					private String design_name;
					private String design_value;

					public String getDesign_name() {
						return design_name;
					}

					public String getDesign_value() {
						return design_value;
					}
				}
			}
		}
	}
}
