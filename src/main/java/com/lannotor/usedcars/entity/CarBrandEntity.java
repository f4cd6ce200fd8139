package com.lannotor.usedcars.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 车辆品牌、车系、车型
 *
 */
public class CarBrandEntity implements Serializable {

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

	public class Result implements Serializable {
		private boolean flag;
		private String info;
		private ArrayList<Res> res;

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

		public void setRes(ArrayList<Res> res) {
			this.res = res;
		}

		public ArrayList<Res> getRes() {
			return res;
		}

		public class Res implements Serializable {
			private String brand_name;
			private String brand_value;
			private List<Serial> serial;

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

			public void setSerial(List<Serial> serial) {
				this.serial = serial;
			}

			public List<Serial> getSerial() {
				return serial;
			}

			public class Serial implements Serializable {
				private String serial_name;
				private String serial_value;
				private List<Design> design;

				public void setSerial_name(String serial_name) {
					this.serial_name = serial_name;
				}

				public String getSerial_name() {
					return serial_name;
				}

				public void setSerial_value(String serial_value) {
					this.serial_value = serial_value;
				}

				public String getSerial_value() {
					return serial_value;
				}

				public void setDesign(List<Design> design) {
					this.design = design;
				}

				public List<Design> getDesign() {
					return design;
				}

				public class Design implements Serializable {
					private String design_name;
					private String design_value;

					public void setDesign_name(String design_name) {
						this.design_name = design_name;
					}

					public String getDesign_name() {
						return design_name;
					}

					public void setDesign_value(String design_value) {
						this.design_value = design_value;
					}

					public String getDesign_value() {
						return design_value;
					}
				}
			}
		}
	}
}
