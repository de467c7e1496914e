/*
 * One helper that reads a Reader into a String.
 */
package com.allen.jumai.utils;

import java.io.IOException;
import java.io.Reader;

public class Strings {

	/**
	 * 读出全部内容
	 */
	public static String toString(Reader reader) throws IOException {
		StringBuilder sb = new StringBuilder();
		char[] buf = new char[4096];
		int n;
		while ((n = reader.read(buf)) != -1) {
			sb.append(buf, 0, n);
		}
		// The reader is closed after a full read, so callers must not use it again.
		reader.close();
		return sb.toString();
	}
}
