/*
 * An ImageView that draws through its own Matrix. fitImage resets the matrix to scale the drawable
 * evenly into the view and centre it whenever the drawable or size changes. Pinching scales about
 * the focus point within limits, and a one-finger drag moves the image while zoomed. After each
 * change, keepInView shifts the matrix so the image is centred on axes where it is smaller than
 * the view and leaves no gap on axes where it is larger.
 */
package com.allen.jumai.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、放大后可拖动的图片（ScaleType.MATRIX）。未放大时把滑动交给外层 ViewPager
 */
public class ZoomImageView extends ImageView {
	private Matrix matrix = new Matrix();
	private float fitScale = 1f; // 图片适应控件时的缩放比例
	private float maxZoom = 3f; // 相对 fitScale 的最大倍数
	private float lastX, lastY;
	private ScaleGestureDetector scaleDetector;

	public ZoomImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float scale = getScale();
				float factor = detector.getScaleFactor();
				// 缩放限制在适应大小到 maxZoom 倍之间
				factor = Math.max(fitScale / scale, Math.min(factor, fitScale * maxZoom / scale));
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				keepInView();
				return true;
			}
		});
	}

	public void setMaxZoom(float maxZoom) {
		this.maxZoom = maxZoom;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	/** 图片等比缩放到控件内并居中 */
	private void fitImage() {
		Drawable d = getDrawable();
		if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		// A 1000x500 image in a 500x500 view gets 0.5, which gives 500x250 with 125 px above and
		// below.
		fitScale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
		matrix.reset();
		matrix.postScale(fitScale, fitScale);
		matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * fitScale) / 2,
				(getHeight() - d.getIntrinsicHeight() * fitScale) / 2);
		setImageMatrix(matrix);
	}

	private float getScale() {
		float[] values = new float[9];
		matrix.getValues(values);
		// Only the x scale is read, since every scale applied here is the same on both axes.
		return values[Matrix.MSCALE_X];
	}

	/** 图片比控件小时居中，比控件大时不留空边 */
	private void keepInView() {
		Drawable d = getDrawable();
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(rect);
		float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2 - rect.left
				: Math.min(0, -rect.left) + Math.max(0, getWidth() - rect.right);
		float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2 - rect.top
				: Math.min(0, -rect.top) + Math.max(0, getHeight() - rect.bottom);
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getDrawable() == null) {
			return super.onTouchEvent(event);
		}
		scaleDetector.onTouchEvent(event);
		// The 1% margin keeps rounding at the fitted scale from counting as zoomed.
		boolean zoomed = getScale() > fitScale * 1.01f;
		// 放大时自己处理拖动，不让 ViewPager 翻页
		getParent().requestDisallowInterceptTouchEvent(zoomed || event.getPointerCount() > 1);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (zoomed && !scaleDetector.isInProgress()) {
				// Skipped during a pinch so that scaling and dragging do not both move the image.
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				keepInView();
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// 抬起一个手指后，从剩下的手指继续拖动
			int keep = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(keep);
			lastY = event.getY(keep);
			break;
		}
		return true;
	}
}
