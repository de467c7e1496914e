/*
 * Draws a RadioButton's indicator either from generated shapes or from custom checked and
 * unchecked drawables given in the layout, all sized by a total-size attribute. The constructors
 * read the size, corner style, check style, dot margin, border colour and optional drawables, and
 * resize the drawables once. Each measure pass, corner-style change or notification from the
 * observed FmAttributeValues rebuilds a state list that covers checked and unchecked, enabled and
 * disabled, and installs it as the button drawable. When a custom checked drawable and positive
 * target sizes are set, onMeasure makes the view exactly that drawable's size.
 */
package com.melvavio.fm.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RadioButton;

import com.melvavio.flowMobile.R;
import com.melvavio.fm.app.FmAttributeValues;
import com.melvavio.fm.util.FmImageUtil;

import java.util.Observable;
import java.util.Observer;

public class FmRadioButton extends RadioButton implements Observer {

	private final String className = getClass().getSimpleName();
	private FmAttributeValues attributeValues;
	private int cornerStyle;
	private int borderColor;
	/**
	 * 1 draws a primary-filled shape with a white tick; any other value draws a white shape
	 * outlined in borderColor with an inset primary dot.
	 */
	private int checkStyle;
	/**
	 * Gap between the border and the dot, also used as the left padding in updateDrawables.
	 */
	private int dotMargin;
	private int measuredHeight;
	private int measuredWidth;
	/**
	 * Target size for the custom drawables; both default to the total size.
	 */
	private int drawableHeight;
	private int drawableWidth;
	private Drawable checkedDrawable;
	private Drawable unCheckedDrawable;
	private Context context;

	public FmRadioButton(Context context) {
		super(context);
		this.context = context;
		initAttributes(null);
	}

	public FmRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initAttributes(attrs);
	}

	public FmRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initAttributes(attrs);
	}

	private void initAttributes(AttributeSet attrs) {
		// Resource default, replaced by the dotMargin attribute when the view is inflated from a
		// layout.
		dotMargin = (int)getResources().getDimension(R.dimen.ht_widget_dot_margin);
		attributeValues = new FmAttributeValues();
		attributeValues.addObserver(this);
		if (attrs != null) {
			TypedArray ta = getContext().obtainStyledAttributes(attrs,
					R.styleable.ht_RadioButton);
			// Get data
			attributeValues.setSize(ta.getDimensionPixelSize(
					R.styleable.ht_RadioButton_totalSize,
					FmAttributeValues.DEFAULT_SIZE_PX));
			// Half the size makes a circle; updateDrawables later overrides this radius according
			// to the corner style.
			attributeValues.setRadius(attributeValues.getSize() / 2);
			cornerStyle = ta.getInt(R.styleable.ht_RadioButton_cornerStyle, 3);
			dotMargin = ta.getDimensionPixelSize(R.styleable.ht_RadioButton_dotMargin, dotMargin);
			checkStyle = ta.getInt(R.styleable.ht_RadioButton_checkStyle,
					2);
			drawableHeight =ta.getDimensionPixelSize(R.styleable.ht_RadioButton_drawableHeight, attributeValues.getSize());
			drawableWidth = (int)ta.getDimension(R.styleable.ht_RadioButton_drawableWidth, attributeValues.getSize());
			Log.d(className, "init-mDrawableHeight:" + drawableHeight + "--mDrawableWidth:" + drawableWidth);
			borderColor = ta.getColor(R.styleable.ht_RadioButton_borderColor,
					FmAttributeValues.GRAY_BORDER_COLOR);
			checkedDrawable = ta.getDrawable(R.styleable.ht_RadioButton_checkedDrawable);
			if (checkedDrawable != null) {
				Log.e("1111", "转换前-mCheckedDrawable:"+checkedDrawable.getIntrinsicWidth()
						+"-mCheckedDrawable.getIntrinsicHeight():"+checkedDrawable.getIntrinsicHeight());
			}
			unCheckedDrawable = ta.getDrawable(R.styleable.ht_RadioButton_unCheckedDrawable);
			/*******图片尺寸处理*******/
			// Custom drawables are resized once here to drawableWidth by drawableHeight; onMeasure
			// then uses their intrinsic size.
			if(checkedDrawable != null){
				checkedDrawable= FmImageUtil.modifyDrawableSize(getContext(), checkedDrawable, drawableWidth, drawableHeight);
			}
			if(unCheckedDrawable != null){
				unCheckedDrawable = FmImageUtil.modifyDrawableSize(getContext(), unCheckedDrawable,drawableWidth, drawableHeight);
			}
			ta.recycle();
		}
	}

	private void updateDrawables() {
		measuredHeight = getMeasuredHeight();
		measuredWidth = getMeasuredWidth();
		// Style 1 is near-square at 0.01, 2 uses the small fixed radius, and 3 uses half the
		// measured height, which onMeasure may have set to the custom drawable's height.
		switch (cornerStyle) {
		case 1:
			attributeValues.setRadius(0.01F);
			break;

		case 2:
			attributeValues
					.setRadius(FmAttributeValues.SMALL_CORNER_RADIUS_DP);
			break;
		case 3:
			attributeValues.setRadius(measuredHeight / 2);
			break;
		}

		attributeValues.setBorderWidth(FmAttributeValues.ht2dp);
		// 已选 Drawable //
		Drawable[] checkedArray = new Drawable[2];
		GradientDrawable outsideDrawable = new GradientDrawable();
		outsideDrawable.setCornerRadius(attributeValues.getRadius());
		outsideDrawable.setSize(attributeValues.getSize(),
				attributeValues.getSize());
		if (checkStyle == 1) {
			outsideDrawable.setColor(FmAttributeValues.PRIMARY_COLOR);
		} else {
			outsideDrawable.setColor(Color.WHITE);
			outsideDrawable.setStroke(attributeValues.getBorderWidth(),
					borderColor);
		}
		checkedArray[0] = outsideDrawable;

		Drawable checkDrawable;
		if (checkStyle == 1) {
			int scaledSize = attributeValues.getSize();
			Paint paint = new Paint();
			paint.setColor(getResources().getColor(R.color.white));
			paint.setStrokeWidth(FmAttributeValues.ht2dp);
			paint.setAntiAlias(true);
			// Two tick segments as x1,y1,x2,y2 that share the middle point; for size 40 they run
			// from (8,20) to (18,30) and from (18,30) to (32,13), the last y coming from integer
			// division.
			float[] checkPoints = new float[] {
					scaledSize * 0.2F,
					(float) (scaledSize * 1 / 2),
					scaledSize * 0.45F,
					(float) (scaledSize * 3 / 4),
					scaledSize * 0.45F,
					(float) (scaledSize * 3 / 4),
					(float) (scaledSize - (scaledSize * 0.2)),
					(float) (scaledSize / 3), };

			// The bitmap matches the total size, so the tick coordinates map directly to pixels.
			Bitmap bm = Bitmap.createBitmap(scaledSize, scaledSize,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bm);
			canvas.drawColor(Color.TRANSPARENT);
			canvas.drawLines(checkPoints, paint);
			checkDrawable = new BitmapDrawable(getResources(), bm);
		} else {
			PaintDrawable checkDot = new PaintDrawable(
					FmAttributeValues.PRIMARY_COLOR);
			checkDot.setCornerRadius(attributeValues.getRadius());
			checkDot.setIntrinsicHeight(attributeValues.getSize());
			checkDot.setIntrinsicWidth(attributeValues.getSize());
			// The dot is inset on every side by border width plus dot margin so that it sits
			// inside the ring; a border of 2 and a margin of 5 shrink a 40-pixel box to a 26-pixel
			// dot.
			checkDrawable = new InsetDrawable(checkDot, attributeValues
					.getBorderWidth() + dotMargin, attributeValues.getBorderWidth() + dotMargin,
					attributeValues.getBorderWidth() + dotMargin, attributeValues.getBorderWidth() + dotMargin);
		}
		checkedArray[1] = checkDrawable;
		LayerDrawable checkedLayerDrawable = new LayerDrawable(checkedArray);
		// 未选 Drawable //
		Drawable[] uncheckedArray = new Drawable[2];
		// This layer, an outline plus a grey dot in colour 3, is used only for the
		// checked-but-disabled state below.
		GradientDrawable outsideNoFocusGradientDrawable = new GradientDrawable();
		outsideNoFocusGradientDrawable.setCornerRadius(attributeValues
				.getRadius());
		outsideNoFocusGradientDrawable.setSize(attributeValues.getSize(),
				attributeValues.getSize());
		outsideNoFocusGradientDrawable.setColor(Color.TRANSPARENT);
		outsideNoFocusGradientDrawable.setStroke(
				attributeValues.getBorderWidth(),
				attributeValues.getColor(3));
		uncheckedArray[0] = outsideNoFocusGradientDrawable;

		PaintDrawable uncheckedDot = new PaintDrawable(
				attributeValues.getColor(3));
		uncheckedDot.setCornerRadius(attributeValues.getRadius());
		uncheckedDot.setIntrinsicHeight(attributeValues.getSize());
		uncheckedDot.setIntrinsicWidth(attributeValues.getSize());
		InsetDrawable uncheckedInsetDrawable = new InsetDrawable(uncheckedDot,
				attributeValues
				.getBorderWidth() + dotMargin, attributeValues.getBorderWidth() + dotMargin,
				attributeValues.getBorderWidth() + dotMargin, attributeValues.getBorderWidth() + dotMargin);
		uncheckedArray[1] = uncheckedInsetDrawable;
		LayerDrawable uncheckedLayerDrawable = new LayerDrawable(uncheckedArray);
		// Selector State List Drawable
		StateListDrawable stateListDrawable = new StateListDrawable();
		// A custom drawable replaces the whole generated shape for its state; without one,
		// unchecked and enabled shows only a transparent outline in borderColor.
		if (unCheckedDrawable != null) {
			stateListDrawable.addState(new int[] { -android.R.attr.state_checked,
					android.R.attr.state_enabled }, unCheckedDrawable);
		} else {
			GradientDrawable uncheckedOutsideDrawable = new GradientDrawable();
			uncheckedOutsideDrawable.setCornerRadius(attributeValues.getRadius());
			uncheckedOutsideDrawable.setSize(attributeValues.getSize(),
					attributeValues.getSize());
			uncheckedOutsideDrawable.setColor(Color.TRANSPARENT);
			uncheckedOutsideDrawable.setStroke(attributeValues.getBorderWidth(),
					borderColor);
			stateListDrawable.addState(new int[] { -android.R.attr.state_checked,
					android.R.attr.state_enabled }, uncheckedOutsideDrawable);
		}
		if (checkedDrawable != null) {
			stateListDrawable.addState(new int[] { android.R.attr.state_checked,
									android.R.attr.state_enabled }, checkedDrawable);
		} else {
			stateListDrawable.addState(new int[] {
					android.R.attr.state_checked, android.R.attr.state_enabled },
					checkedLayerDrawable);
		}
		// Unchecked and disabled shows only an outline in colour 3, with the same stroke as the
		// disabled checked layer.
		GradientDrawable outsideGaryDrawable = new GradientDrawable();
		outsideGaryDrawable.setCornerRadius(attributeValues.getRadius());
		outsideGaryDrawable.setSize(attributeValues.getSize(),
				attributeValues.getSize());
		outsideGaryDrawable.setColor(Color.TRANSPARENT);
		outsideGaryDrawable.setStroke(attributeValues.getBorderWidth(),
				attributeValues.getColor(3));

		stateListDrawable.addState(new int[] { -android.R.attr.state_checked,
				-android.R.attr.state_enabled }, outsideGaryDrawable);
		// Checked and disabled reuses the grey dot layer, so a disabled button never shows the
		// primary colour or a custom drawable.
		stateListDrawable.addState(new int[] { android.R.attr.state_checked,
				-android.R.attr.state_enabled }, uncheckedLayerDrawable);
		setButtonDrawable(stateListDrawable);
		if (getText() != null) {
			// Sets the left padding to dotMargin and the other three sides to zero, discarding any
			// padding from the layout.
			setPadding(dotMargin,0,0,0);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		Log.d(className, "onMeasure-mDrawableHeight:" + drawableHeight + "--mDrawableWidth:" + drawableWidth);
		// The measured size becomes the intrinsic size of the checked drawable, already resized in
		// initAttributes, whatever the measure specs allow.
		if(drawableHeight > 0 && drawableWidth > 0 && checkedDrawable != null){
			setMeasuredDimension(checkedDrawable.getIntrinsicWidth(), checkedDrawable.getIntrinsicHeight());
		}
		// Runs after the measured size is final, because corner style 3 reads the measured height.
		updateDrawables();
	}

	/**
	 * Rebuilds at once with the current measured height, which is 0 before the first measure.
	 */
	public void setCornerStyle(int conerStyle) {
		this.cornerStyle = conerStyle;
		updateDrawables();
	}

	@Override
	public void update(Observable observable, Object data) {
		updateDrawables();
	}
}
