/*
 * Passes byte arrays straight to Bouncy Castle's Base64 encoder and decoder; both results are
 * ASCII bytes, not strings.
 */
package com.melvavio.fm.core.encrypt;

/**
 * Base64 through Bouncy Castle's encoder.
 */
public class Base64 {

	public static byte[] encodeBase64(byte[] data) {
		return org.bouncycastle.util.encoders.Base64.encode(data);
	}

	public static byte[] decodeBase64(byte[] data) {
		return org.bouncycastle.util.encoders.Base64.decode(data);
	}
}
