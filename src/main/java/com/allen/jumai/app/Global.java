/*
 * Builds names for uploaded JPEG images.
 */
package com.allen.jumai.app;

import java.util.UUID;

public class Global {

	/**
	 * 一个新的图片文件名
	 */
	public static String getImageUploadName() {
		// Current milliseconds, an underscore and the first 8 hex digits of a random UUID, so two
		// names made in the same millisecond are very unlikely to clash.
		return System.currentTimeMillis() + "_" + UUID.randomUUID().toString().substring(0, 8) + ".jpg";
	}
}
