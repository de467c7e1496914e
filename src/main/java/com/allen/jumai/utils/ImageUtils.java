/*
 * Shrinks a bitmap in both pixel size and JPEG byte size, then decodes the result back into a
 * Bitmap.
 */
package com.allen.jumai.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 图片处理
 */
public class ImageUtils {
	private static final int MAX_SIDE = 1280; // 长边最大像素
	private static final int MAX_BYTES = 200 * 1024; // 压缩后最大字节数

	/**
	 * 压缩图片：长边缩到 1280 像素以内，再逐步降低 JPEG 质量直到不超过 200KB（在后台线程调用）
	 */
	public static Bitmap compImage(Bitmap image) {
		int side = Math.max(image.getWidth(), image.getHeight());
		if (side > MAX_SIDE) {
			// Both sides use the same integer ratio, so 2560x1920 becomes 1280x960.
			image = Bitmap.createScaledBitmap(image, image.getWidth() * MAX_SIDE / side,
					image.getHeight() * MAX_SIDE / side, true);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 90;
		image.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// Quality drops from 90 in steps of 10 and stops at 10, even if the image is still over
		// the limit.
		while (out.size() > MAX_BYTES && quality > 10) {
			out.reset();
			quality -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		byte[] data = out.toByteArray();
		// The result is decoded from the JPEG bytes, so it carries the compression loss.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}
