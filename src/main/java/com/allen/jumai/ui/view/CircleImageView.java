/*
 * Draws the image clipped to a circle centred in the view. When the thickness is positive, it then
 * strokes two rings outside the clip. The radius is half the shorter side, and the picture circle
 * is shrunk by twice the thickness to leave room for the rings.
 */
package com.allen.jumai.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.allen.jumai.R;

/**
 * 圆形头像：图片裁成圆形，外面可加内外两圈边框（border_thickness、border_inside_color、border_outside_color）
 */
public class CircleImageView extends ImageView {
	private int thickness;
	private int insideColor;
	private int outsideColor;
	private Path clip = new Path();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
		// All three default to 0: no border and fully transparent colours.
		thickness = a.getDimensionPixelSize(R.styleable.CircleImageView_border_thickness, 0);
		insideColor = a.getColor(R.styleable.CircleImageView_border_inside_color, 0);
		outsideColor = a.getColor(R.styleable.CircleImageView_border_outside_color, 0);
		a.recycle();
		paint.setStyle(Paint.Style.STROKE);
		// Stroke width equals thickness, so each ring is one thickness wide, centred on its
		// radius.
		paint.setStrokeWidth(thickness);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = Math.min(cx, cy);
		// save and restore confine the clip to the image, so the rings after it are drawn
		// unclipped.
		canvas.save();
		clip.reset();
		// Example: a 100x80 view with thickness 4 gives radius 40, so the image is clipped at 32.
		// The inner ring spans 32 to 36 around 34, and the outer ring spans 36 to 40 around 38.
		clip.addCircle(cx, cy, radius - 2 * thickness, Path.Direction.CW);
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
		if (thickness > 0) {
			// 内圈在图片外沿，外圈在最外侧
			paint.setColor(insideColor);
			canvas.drawCircle(cx, cy, radius - 1.5f * thickness, paint);
			paint.setColor(outsideColor);
			canvas.drawCircle(cx, cy, radius - 0.5f * thickness, paint);
		}
	}
}
