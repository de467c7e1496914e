package com.melvavio.fm.core.util;

import org.bouncycastle.util.encoders.Hex;

public class HexUtil {

	/** bytes to lower-case hex */
	public static String convert(byte[] data) {
		// Two lower-case characters per byte, e.g. {0x0A, 0xFF} gives "0aff".
		return Hex.toHexString(data);
	}
}
