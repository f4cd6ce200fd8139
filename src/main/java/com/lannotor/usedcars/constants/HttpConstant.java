/*
 * Holds the server host, port, database name and endpoint paths. getHttp builds the base address,
 * and callers append a path such as URL_MALL2CAR_LOGIN, which gives the base followed by
 * "/mall2car/login".
 */
package com.lannotor.usedcars.constants;

public class HttpConstant {

	/**
	 * IP, PORT and the other fields are static but not final, so they can be reassigned at
	 * runtime, and getHttp picks up new values on its next call.
	 */
	public static String IP = "203.0.113.10";

	public static int PORT = 80;

	public static String DBNAME = "mall2car";

	public static String URL_DB_SELECTOR = "/web?db=";

	public static String URL_LOGIN = "/web/login";
	
	public static String  URL_EXIT = "/mall2car/logout";

	public static String STATE_SECCESS = "SECCESS";

	public static String STATE_FAIL = "FAIL";

	public static String COOKIE = "";
	
	public static String FILE_PAHT = "mnt/sdcard/mall2car/";

	// mall2car
	/** 请求验证码 **/
	public static String URL_MALL2CAR_GETCODE = "/mall2car/getcode";

	/** 会员登录接口 **/
	public static String URL_MALL2CAR_LOGIN = "/mall2car/login";

	/**
	 * Concatenates the scheme, host and port on every call; with PORT 80 the result ends in ":80".
	 */
	public static String getHttp() {
		return "http://" + IP + ":" + PORT;
	}

	public static String URL_MALL2CAR_GETMODEL = "/mall2car/getmodel";

	/** 上架车接口 **/
	public static String URL_MALL2CAR_SELLVEHICLE = "/mall2car/sellvehicle";

	// 上架车图片接口
	public static String URL_MALL2CAR_SET_PIC = "/mall2car/set_pic";

	// 上架车获取牌照
	public static String URL_MALL2CAR_GETPOS = "/mall2car/getpos";

	/** 收藏车接口 **/
	public static String URL_MALL2CAR_SET_COLLECTION_CAR = "/mall2car/set_collection_car";

	/** 会员个人信息 **/
	public static String URL_MALL2CAR_GETINFO = "/mall2car/getinfo";

	/** 会员信息修改 **/
	public static String URL_MALL2CAR_EDITINFO = "/mall2car/editinfo";

	/** 车辆搜索接口 **/
	public static String URL_MALL2CAR_SEARCH = "/mall2car/car_search";

	/** 取消收藏 **/
	public static String URL_MALL2CAR_CANCEL = "/mall2car/cancel_collection_car";

	/** 获取收藏车信息 **/
	public static String URL_MALL2CAR_COLLECTION = "/mall2car/get_collection_car";

	/** 意见反馈 **/
	public static String URL_MASLL2CAR_FEEDBACK = "/mall2car/set_mall2car_feedback";
	
	/** 根据输入的手机号获取用户信息**/
	public static String URL_MALL2CAR_USERINFO= "/mall2car/get_mall2user_info";
	
	/** 修改呢称**/
	public static String URL_MALL2CAR_REVISENAME= "/mall2car/edit_nickname";
	/** 修改头像**/
	public static String URL_MALL2CAR_MODIFY_ICON	= "/mall2car/edit_portraitl";
	
	
	
	
	
	// 缓存配置
	public String SP_IP = "IP";
	/**
	 * Like SP_IP above, this field and SP_USERNAME are instance fields rather than static ones, so
	 * reading them needs an HttpConstant object.
	 */
	public String SP_DBNAME = "DBNAME";
	public String SP_USERNAME = "USERNAME";

}
