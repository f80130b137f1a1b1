/*
 * Keeps a per-thread context map. It is written through a lazily created singleton and read
 * through static methods. getTables and getTblName fetch the "tablesName" entry as a BaseModel and
 * the "tblName" entry as a String. Each returns null if no map is set, the key is absent, or the
 * value has another type. Call clear when a thread's work ends, so a reused thread does not keep
 * the previous map.
 */
package com.melrevan.foton.common.sdk.utils;

import com.melrevan.foton.common.sdk.domain.entity.BaseModel;

import java.util.Map;

public class ThreadLocalUtil {
	
	private ThreadLocalUtil() {}
	
	public static ThreadLocalUtil getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	private static class SingletonHolder {
		private static final ThreadLocalUtil INSTANCE = new ThreadLocalUtil();
	}
	
	/**
	 * The field is static, so every caller shares one slot per thread whatever instance it goes
	 * through.
	 */
	private final static ThreadLocal<Map<String, Object>> CONTEXT = new ThreadLocal<>();
	
	public void setContext(Map<String, Object> map) {
		CONTEXT.set(map);
	}
	
	public static Map<String, Object> getContext() {
		return CONTEXT.get();
	}
	
	public void clear() {
		CONTEXT.remove();
	}
	
	public static BaseModel getTables() {
		BaseModel baseModel = null;
		Map<String, Object> context = ThreadLocalUtil.getContext();
		if (null != context) {
			Object object = context.get("tablesName");
			// The null check is redundant, since instanceof is already false for null.
			if (null != object && object instanceof BaseModel) {
				baseModel = (BaseModel) object;
			}
		}
		return baseModel;
	}
	
	public static String getTblName() {
		String tblName = null;
		Map<String, Object> context = ThreadLocalUtil.getContext();
		if (null != context) {
			Object object = context.get("tblName");
			if (object instanceof String) {
				tblName = (String) object;
			}
		}
		return tblName;
	}

}
