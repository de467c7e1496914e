/*
 * Makes a new logger on each call, tagged with the class's simple name.
 */
package com.melvavio.fm.core.log;

public class FmLogFactory {

	public static FmLog getFmLog(Class<?> clazz) {
		return new FmLog(clazz.getSimpleName());
	}
}
