/*
 * Collects request parameters as strings through chained put calls.
 */
package com.allen.jumai.core;

import com.allen.jumai.utils.ValueUtil;

import java.util.HashMap;
import java.util.Map;

public class MapParams {
	private Map<String, String> map = new HashMap<String, String>();

	/**
	 * Empty values become "", an Integer 2 is stored as "2" and a String as is, while other types
	 * such as Long throw; a repeated key overwrites.
	 */
	public MapParams put(String key, Object value) {
		if (ValueUtil.isEmpty(value)) {
			value = "";
		}
		if (value instanceof Integer) {
			map.put(key, String.valueOf(value));
		} else if (value instanceof String) {
			map.put(key, (String) value);
		} else {
			throw new RuntimeException("argument is increct");
		}
		return this;
	}

	/**
	 * Returns the backing map itself, not a copy.
	 */
	public Map<String, String> toMap() {
		return map;
	}
}
