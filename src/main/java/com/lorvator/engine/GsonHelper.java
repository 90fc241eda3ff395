package com.lorvator.engine;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jackist.lib.util.LogUtil;

import java.util.ArrayList;

/**
 * GSON帮助类
 */
public class GsonHelper {
	private static Gson instance;

	private GsonHelper() {
		super();
	}

	/**
	 * Creates the shared Gson on first use and reuses it for every later call.
	 */
	public static Gson getInstance() {
		if (null == instance) {
			instance = new Gson();
		}
		return instance;
	}

	/**
	 * 从JSON字符串到实体
	 * 
	 * @param json
	 *            字符串
	 * @param cls
	 *            目标实体类的字节码
	 * @return 实体
	 */
	public static <T> T parse(String json, Class<T> cls) {
		// Returns null for null or empty input and for any parse failure. The failure is only
		// logged, so callers must check for null.
		T obj = null;
		try {
			if (json == null || "".equals(json)) {
				return obj;
			}
			obj = getInstance().fromJson(json, cls);
		} catch (Exception e) {
			LogUtil.d("Gson", e.toString());
		}
		return obj;
	}

	/**
	 * 从JsonObject到实体
	 *
	 * @param json
	 *            JSON对象
	 * @param cls
	 *            目标实体类的字节码
	 * @return 实体
	 */
	public static <T> T parse(JsonObject json, Class<T> cls) {
		// The contract is the same as the String overload: parse failures are only logged.
		T obj = null;
		try {
			if (json == null ||"".equals(json)) {
				return obj;
			}
			obj = getInstance().fromJson(json, cls);
		} catch (Exception e) {
			LogUtil.d("Gson", e.toString());
		}
		return obj;
	}

	/**
	 * 从JSON字符串到实体List
	 * 
	 * @param json
	 *            字符串, []开头结尾
	 * @param cls
	 *            目标实体的字节码
	 * @return 实体List
	 */
	public static <T> ArrayList<T> parseArray(String json, Class<T> cls) {
		ArrayList<T> mList = new ArrayList<T>();
		// Unlike parse, this method catches nothing, so input that is not a JSON array throws. An
		// empty array gives an empty list.
		JsonArray array = new JsonParser().parse(json).getAsJsonArray();
		for (JsonElement elem : array) {
			mList.add(getInstance().fromJson(elem, cls));
		}
		return mList;
	}

	/**
	 * 把JAVA实体对象转换为JSON字符串
	 */
	public static String toJson(Object sourceObject) {
		return getInstance().toJson(sourceObject);
	}
}
