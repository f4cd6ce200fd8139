package mall2car;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * 替身：mall2car 服务端（app 的 JSON-RPC 后台，路径见 HttpConstant）。
 * 只监听 127.0.0.1，状态全在内存，启动时从 stubs/server/mall2car-data.json（相对工作目录）读入
 * 品牌车系车型、省市和在售车辆。短信不真发，记在发件箱里并打印。
 */
public class Mall2carServer {

	/** 首页每页车辆数 */
	private static final int PAGE_SIZE = 10;
	/** 车辆照片的路径前缀，后接 车辆编号/字段名/序号 */
	private static final String PHOTO = "/mall2car/photo/";
	private static final Pattern PHOTO_FIELD = Pattern.compile("(exp|dep)0[1-7]");
	private static final Pattern PART_NAME = Pattern.compile("; name=\"([^\"]*)\"");

	private final HttpServer server;
	private final SecureRandom random = new SecureRandom();
	private final JsonArray brands;
	private final JsonArray provinces;
	/** 按发布先后排列，owner 为发布者手机号 */
	private final List<JsonObject> cars = new ArrayList<>();
	/** session_id -> 登录的手机号（未登录为 null） */
	private final Map<String, String> sessions = new HashMap<>();
	/** 手机号 -> 最近发送的验证码 */
	private final Map<String, String> codes = new HashMap<>();
	/** 手机号 -> 收藏的车辆编号 */
	private final Map<String, Set<String>> collections = new HashMap<>();
	/** 照片路径 -> 图片内容 */
	private final Map<String, byte[]> photos = new HashMap<>();
	private final List<String> outbox = new ArrayList<>();
	private final List<String> feedbacks = new ArrayList<>();
	private int nextId = 1;
	private int photoSeq = 1;

	private Mall2carServer(int port) throws IOException {
		JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/server/mall2car-data.json"))).getAsJsonObject();
		brands = data.getAsJsonArray("brands");
		provinces = data.getAsJsonArray("provinces");
		for (JsonElement e : data.getAsJsonArray("cars")) {
			JsonObject car = e.getAsJsonObject();
			nameByDesign(car, str(car, "bi02"));
			car.addProperty("bi01", String.valueOf(nextId++));
			car.addProperty("owner", str(car, "bi04"));
			cars.add(car);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static Mall2carServer start(int port) throws IOException {
		return new Mall2carServer(port);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** 已发送的短信，每条含手机号和验证码 */
	public synchronized List<String> outbox() {
		return new ArrayList<>(outbox);
	}

	/** 收到的意见反馈，每条含反馈内容和联系方式 */
	public synchronized List<String> feedbacks() {
		return new ArrayList<>(feedbacks);
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		Mall2carServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("mall2car 端口：" + server.getPort());
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body = ex.getRequestBody().readAllBytes();
			if (path.equals("/web")) {
				newSession(ex);
				reply(ex, 200, "text/plain; charset=utf-8", "mall2car".getBytes(StandardCharsets.UTF_8));
			} else if (photos.containsKey(path)) {
				byte[] image = photos.get(path);
				String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(image));
				reply(ex, 200, type != null ? type : "application/octet-stream", image);
			} else if (path.equals("/mall2car/set_pic")) {
				reply(ex, 200, "text/plain; charset=utf-8", setPic(ex.getRequestHeaders().getFirst("Content-Type"), body).getBytes(StandardCharsets.UTF_8));
			} else if (ex.getRequestMethod().equals("POST") && path.startsWith("/mall2car/")) {
				rpc(ex, path.substring(10), new String(body, StandardCharsets.UTF_8));
			} else {
				reply(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
			}
		} finally {
			ex.close();
		}
	}

	private void reply(HttpExchange ex, int code, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, data.length);
		ex.getResponseBody().write(data);
	}

	private String newSession(HttpExchange ex) {
		String sid = UUID.randomUUID().toString().replace("-", "");
		sessions.put(sid, null);
		ex.getResponseHeaders().add("Set-Cookie", "session_id=" + sid + "; Path=/");
		return sid;
	}

	/** 请求所带的已知会话；没有则开一个新会话 */
	private String session(HttpExchange ex) {
		for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
			for (String cookie : header.split(";")) {
				String c = cookie.trim();
				if (c.startsWith("session_id=") && sessions.containsKey(c.substring(11))) {
					return c.substring(11);
				}
			}
		}
		return newSession(ex);
	}

	private void rpc(HttpExchange ex, String method, String body) throws IOException {
		JsonObject request = JsonParser.parseString(body).getAsJsonObject();
		JsonObject reply = new JsonObject();
		reply.addProperty("jsonrpc", "2.0");
		reply.add("id", request.get("id"));
		String sid = session(ex);
		try {
			JsonObject params = request.getAsJsonObject("params");
			reply.add("result", call(method, sid, params.has("args") ? params.getAsJsonObject("args") : params));
		} catch (RuntimeException e) {
			String message = e instanceof Fault ? e.getMessage() : "参数错误：" + e;
			JsonObject data = new JsonObject();
			data.addProperty("message", message);
			JsonObject error = new JsonObject();
			error.addProperty("message", "mall2car 服务错误");
			error.add("data", data);
			reply.add("error", error);
		}
		reply(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
	}

	private JsonObject call(String method, String sid, JsonObject args) {
		switch (method) {
		case "getcode": {
			String phone = str(args, "telephone");
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(phone, code);
			String sms = "短信发送至" + phone + "：您的登录验证码为" + code;
			outbox.add(sms);
			System.out.println(sms);
			return result(true, "验证码已发送");
		}
		case "login": {
			String phone = str(args, "telephone");
			if (!str(args, "code").equals(codes.get(phone))) {
				return result(false, "验证码错误");
			}
			sessions.put(sid, phone);
			JsonObject result = result(true, "登录成功");
			result.addProperty("res", phone);
			return result;
		}
		case "logout":
			sessions.put(sid, null);
			return result(true, "退出登录成功");
		case "getmodel": {
			JsonObject result = result(true, "Success");
			result.add("res", brands.deepCopy());
			return result;
		}
		case "getpos": {
			JsonObject result = new JsonObject();
			result.addProperty("flag", true);
			result.add("res", provinces.deepCopy());
			return result;
		}
		case "getinfo":
			return getInfo(sid, args);
		case "car_search": {
			String key = str(args, "search_key");
			return list("Success", newest(c -> Stream.of("name", "bi12", "bi13", "bi19")
					.anyMatch(k -> c.has(k) && str(c, k).contains(key))));
		}
		case "sellvehicle": {
			String user = user(sid);
			JsonObject car = args.deepCopy();
			if (!nameByDesign(car, str(args, "bi02"))) {
				throw new Fault("没有此车型：" + str(args, "bi02"));
			}
			car.addProperty("bi01", String.valueOf(nextId++));
			car.addProperty("owner", user);
			cars.add(car);
			JsonObject result = result(true, "车辆信息上传成功");
			result.addProperty("result", str(car, "bi01"));
			return result;
		}
		case "editinfo":
			return editInfo(user(sid), args);
		case "set_collection_car":
			car(str(args, "bi01_id"));
			collection(user(sid)).add(str(args, "bi01_id"));
			return result(true, "收藏成功");
		case "cancel_collection_car": {
			Set<String> collection = collection(user(sid));
			for (JsonElement bi01 : args.getAsJsonArray("bi01_id")) {
				collection.remove(bi01.getAsString());
			}
			return result(true, "取消收藏成功");
		}
		case "get_collection_car": {
			List<JsonObject> list = new ArrayList<>();
			for (String bi01 : collection(user(sid))) {
				list.add(car(bi01));
			}
			return list(list.isEmpty() ? "您还没有收藏车辆" : "Success", list);
		}
		case "set_mall2car_feedback": {
			String feedback = "意见反馈：" + str(args, "feedback_message") + "（联系方式：" + str(args, "feedback_linkman") + "）";
			feedbacks.add(feedback);
			System.out.println(feedback);
			return result(true, "感谢您的反馈");
		}
		default:
			throw new Fault("没有此接口：" + method);
		}
	}

	private JsonObject getInfo(String sid, JsonObject args) {
		String type = str(args, "type");
		if (type.equals("detailed")) {
			JsonObject car = car(str(args, "bi01")).deepCopy();
			car.remove("owner");
			String user = sessions.get(sid);
			car.addProperty("collected", user != null && collection(user).contains(str(car, "bi01")));
			JsonArray res = new JsonArray();
			res.add(car);
			JsonObject result = result(true, "Success");
			result.add("res", res);
			return result;
		}
		if (!type.equals("summary")) {
			throw new Fault("没有此类型：" + type);
		}
		if (args.has("user")) {
			String user = user(sid);
			return list("Success", newest(c -> str(c, "owner").equals(user)));
		}
		String brand = args.has("brand") ? str(args, "brand").trim() : "";
		double low = price(args, "price1", 0);
		double high = price(args, "price2", Double.MAX_VALUE);
		List<JsonObject> found = newest(c -> (brand.isEmpty() || str(c, "bi12").equals(brand))
				&& c.get("bi03").getAsDouble() >= low && c.get("bi03").getAsDouble() <= high);
		int from = (Integer.parseInt(str(args, "page")) - 1) * PAGE_SIZE;
		return list("Success", found.subList(Math.min(from, found.size()), Math.min(from + PAGE_SIZE, found.size())));
	}

	private JsonObject editInfo(String user, JsonObject args) {
		JsonObject car = find(str(args, "bi01"));
		if (car == null) {
			return result(false, "没有此车辆");
		}
		if (!str(car, "owner").equals(user)) {
			return result(false, "只能修改自己发布的车辆");
		}
		for (Map.Entry<String, JsonElement> field : args.entrySet()) {
			if (!field.getKey().equals("bi01") && !field.getKey().equals("bi02")) {
				car.add(field.getKey(), field.getValue());
			}
		}
		// bi02 不是车型值时就是车名
		if (args.has("bi02") && !nameByDesign(car, str(args, "bi02"))) {
			car.addProperty("name", str(args, "bi02"));
		}
		return result(true, "修改成功");
	}

	/** multipart：bi01 和名为 exp01..exp07、dep01..dep07 的图片 */
	private String setPic(String contentType, byte[] body) {
		String delimiter = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
		Map<String, String> parts = new HashMap<>();
		for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(delimiter))) {
			int split = part.indexOf("\r\n\r\n");
			Matcher name = PART_NAME.matcher(part);
			if (split >= 0 && name.find() && name.start() < split) {
				parts.put(name.group(1), part.substring(split + 4, part.length() - 2));
			}
		}
		JsonObject car = parts.containsKey("bi01") ? find(utf8(parts.get("bi01"))) : null;
		if (car == null) {
			return "没有此车辆";
		}
		for (Map.Entry<String, String> part : parts.entrySet()) {
			if (PHOTO_FIELD.matcher(part.getKey()).matches()) {
				String path = PHOTO + str(car, "bi01") + "/" + part.getKey() + "/" + photoSeq++;
				photos.put(path, part.getValue().getBytes(StandardCharsets.ISO_8859_1));
				car.addProperty(part.getKey(), path);
			}
		}
		return "True";
	}

	private static String utf8(String latin1) {
		return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
	}

	/** 按车型值从品牌目录给车命名，找不到返回 false */
	private boolean nameByDesign(JsonObject car, String designValue) {
		for (JsonElement b : brands) {
			for (JsonElement s : b.getAsJsonObject().getAsJsonArray("serial")) {
				for (JsonElement d : s.getAsJsonObject().getAsJsonArray("design")) {
					if (str(d.getAsJsonObject(), "design_value").equals(designValue)) {
						car.addProperty("bi02", designValue);
						car.addProperty("bi12", str(b.getAsJsonObject(), "brand_name"));
						car.addProperty("name", str(b.getAsJsonObject(), "brand_name") + " " + str(s.getAsJsonObject(), "serial_name")
								+ " " + str(d.getAsJsonObject(), "design_name"));
						return true;
					}
				}
			}
		}
		return false;
	}

	private List<JsonObject> newest(Predicate<JsonObject> filter) {
		List<JsonObject> found = new ArrayList<>();
		for (int i = cars.size() - 1; i >= 0; i--) {
			if (filter.test(cars.get(i))) {
				found.add(cars.get(i));
			}
		}
		return found;
	}

	/** 列表形状：bi01, bi03, bi20, bi21, exp01, name, sub_name（车名去掉品牌） */
	private JsonObject list(String info, List<JsonObject> found) {
		JsonArray res = new JsonArray();
		for (JsonObject car : found) {
			JsonObject item = new JsonObject();
			for (String key : new String[] { "bi01", "bi03", "bi20", "bi21", "exp01", "name" }) {
				if (car.has(key)) {
					item.add(key, car.get(key));
				}
			}
			String name = str(car, "name");
			String brand = str(car, "bi12") + " ";
			item.addProperty("sub_name", name.startsWith(brand) ? name.substring(brand.length()) : name);
			res.add(item);
		}
		JsonObject result = result(true, info);
		result.add("res", res);
		return result;
	}

	private static JsonObject result(boolean flag, String info) {
		JsonObject result = new JsonObject();
		result.addProperty("flag", flag);
		result.addProperty("info", info);
		return result;
	}

	/** 字段的文字值，缺少时为参数错误 */
	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		if (e == null || e.isJsonNull()) {
			throw new Fault("缺少参数：" + key);
		}
		return e.getAsString();
	}

	/** 以万为单位的价格，没给时为 none */
	private static double price(JsonObject args, String key, double none) {
		return args.has(key) && !str(args, key).isBlank() ? Double.parseDouble(str(args, key)) : none;
	}

	private String user(String sid) {
		String user = sessions.get(sid);
		if (user == null) {
			throw new Fault("请先登录");
		}
		return user;
	}

	private JsonObject find(String bi01) {
		for (JsonObject car : cars) {
			if (str(car, "bi01").equals(bi01)) {
				return car;
			}
		}
		return null;
	}

	private JsonObject car(String bi01) {
		JsonObject car = find(bi01);
		if (car == null) {
			throw new Fault("没有此车辆：" + bi01);
		}
		return car;
	}

	private Set<String> collection(String user) {
		return collections.computeIfAbsent(user, k -> new LinkedHashSet<>());
	}

	/** 无法服务的调用，以 JSON-RPC error 答复 */
	private static class Fault extends RuntimeException {
		Fault(String message) {
			super(message);
		}
	}
}
