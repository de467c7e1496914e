package com.melvavio.fm.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class FmImageUtil {

	/** the drawable redrawn at width x height px; its intrinsic size is exactly that */
	public static Drawable modifyDrawableSize(Context context, Drawable drawable, int width, int height) {
		// Width and height must be positive, or createBitmap throws.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// same density as the resources, so the size is not scaled again
		bitmap.setDensity(context.getResources().getDisplayMetrics().densityDpi);
		// The passed drawable keeps these bounds after the call.
		drawable.setBounds(0, 0, width, height);
		drawable.draw(new Canvas(bitmap));
		return new BitmapDrawable(context.getResources(), bitmap);
	}
}
