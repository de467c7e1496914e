package com.melvavio.fm.core.util;

public class ClassUtil {

	/** a new instance of the named class, or null when it cannot be made or is not a type */
	public static <T> T getInstance(String className, Class<T> type) {
		// This needs an accessible no-argument constructor. A missing class or a failed
		// construction gives null.
		try {
			Class<?> clazz = Class.forName(className);
			// A class not assignable to type gives null and is never instantiated.
			if (type.isAssignableFrom(clazz)) {
				return type.cast(clazz.newInstance());
			}
		} catch (Exception e) {
			// null below
		}
		return null;
	}
}
