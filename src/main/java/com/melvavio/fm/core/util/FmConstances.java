/*
 * Holds the two-byte carriage return and line feed sequence.
 */
package com.melvavio.fm.core.util;

public class FmConstances {

	public static final byte[] CRLF = { '\r', '\n' };
}
