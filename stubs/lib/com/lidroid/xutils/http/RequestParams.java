package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 替身：xUtils（com.lidroid.xutils，此处无法获取）的请求参数：请求头和表单字段（文字或文件）。
 */
public class RequestParams {

	private final List<String[]> headers = new ArrayList<String[]>();
	private final Map<String, Object> bodyParams = new LinkedHashMap<String, Object>();

	public void addHeader(String name, String value) {
		headers.add(new String[] { name, value });
	}

	public void addBodyParameter(String name, String value) {
		// Repeated names overwrite here; xUtils keeps each text field as a separate pair.
		bodyParams.put(name, value);
	}

	public void addBodyParameter(String name, File file) {
		bodyParams.put(name, file);
	}

	/** 每项为 {名称, 值} */
	public List<String[]> getHeaders() {
		return headers;
	}

	/** 值为 String 或 File */
	public Map<String, Object> getBodyParams() {
		return bodyParams;
	}
}
