/*
 * Turns a string's MD5 digest into hex text.
 */
package com.allen.jumai.utils;

import java.security.MessageDigest;

public class EncryptUtil {

	/**
	 * MD5 of the UTF-8 text, as lower-case hex
	 */
	public static String encryptMD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking makes each byte unsigned, so it always becomes exactly two hex digits.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Checked exceptions are rethrown as unchecked.
			throw new RuntimeException(e);
		}
	}
}
