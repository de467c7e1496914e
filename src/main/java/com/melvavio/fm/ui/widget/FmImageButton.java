/*
 * Gives an ImageButton a generated rounded background whose corners follow a corner-style
 * attribute and whose colour follows the pressed, focused, enabled and disabled states. The
 * constructors read the corner style and any android:background from the layout. Each measure
 * pass, corner-style change or notification from the observed FmAttributeValues then rebuilds the
 * state-list background. A background set in the layout takes precedence, so the generated one is
 * applied only when none was given.
 */
package com.melvavio.fm.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.melvavio.flowMobile.R;
import com.melvavio.fm.app.FmAttributeValues;

import java.util.Observable;
import java.util.Observer;

public class FmImageButton extends ImageButton implements Observer {

	private final String className = getClass().getSimpleName();
	/**
	 * Supplies the corner radii for every generated shape; this view observes it, so a
	 * notification from it triggers a rebuild.
	 */
	private FmAttributeValues attributeValues;
	private boolean hasShadow;
	private int cornerStyle;
	/**
	 * Drawable from android:background in the layout; while it is non-null, updateBackground
	 * builds the state list but never installs it.
	 */
	private Drawable background = null;
	private Context context;

	public FmImageButton(Context context) {
		super(context);
		this.context = context;
		initAttributes(null);
	}

	public FmImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initAttributes(attrs);
	}

	public FmImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initAttributes(attrs);
	}

	private void initAttributes(AttributeSet attrs) {
		attributeValues = new FmAttributeValues();
		attributeValues.addObserver(this);
		if (attrs != null) {
			TypedArray ta = getContext().obtainStyledAttributes(attrs,
					R.styleable.ht_ImageButton);
			// Get data
			cornerStyle = ta.getInt(R.styleable.ht_ImageButton_cornerStyle,
					1);
			hasShadow = ta.getBoolean(R.styleable.ht_ImageButton_hasShadow,
					FmAttributeValues.hasShadow);
			ta.recycle();
			// Save the default mBackgroundDrawable's reference
			int[] attrsArray = new int[] { android.R.attr.background };
			TypedArray a = getContext().obtainStyledAttributes(attrs,
					attrsArray);
			background = a.getDrawable(0);
			a.recycle();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		 // Rebuilt after measuring so that style 3 can use the height just measured.
		 updateBackground();
	}

	private void updateBackground() {
		// Padding is captured first and restored at the end because setting a background drawable
		// can replace the view's padding with the drawable's own.
		int paddingTop = getPaddingTop();
		int paddingRight = getPaddingRight();
		int paddingLeft = getPaddingLeft();
		int paddingBottom = getPaddingBottom();
		// Style 1 gives square corners, 2 a small fixed radius and 3 half the measured height; a
		// height of 45 gives radius 22 by integer division, so the ends are fully round. Any other
		// value keeps the previous radius.
		switch (cornerStyle) {
		case 1:
			attributeValues.setRadius(0.0F);
			break;

		case 2:
			attributeValues
					.setRadius(FmAttributeValues.SMALL_CORNER_RADIUS_DP);
			break;
		case 3:
			attributeValues.setRadius(getMeasuredHeight() / 2);
			break;
		}

		ShapeDrawable normalPart = new ShapeDrawable(new RoundRectShape(
				attributeValues.getOuterRadius(), null, null));
		normalPart.getPaint().setColor(FmAttributeValues.PRIMARY_COLOR);
		Drawable[] normalArray = new Drawable[] { normalPart, };
		LayerDrawable normalDrawable = new LayerDrawable(normalArray);

		ShapeDrawable pressPart = new ShapeDrawable(new RoundRectShape(
				attributeValues.getOuterRadius(), null, null));
		pressPart.getPaint().setColor(FmAttributeValues.STATED_COLOR);
		Drawable[] pressArray = new Drawable[] { pressPart, };
		LayerDrawable pressDrawable = new LayerDrawable(pressArray);

		ShapeDrawable disablePart = new ShapeDrawable(new RoundRectShape(
				attributeValues.getOuterRadius(), null, null));
		disablePart.getPaint().setColor(FmAttributeValues.PRIMARY_COLOR);
		// Disabled keeps the primary colour at alpha 160 of 255, so it looks faded.
		disablePart.getPaint().setAlpha(160);
		Drawable[] disableArray = new Drawable[] { disablePart, };
		LayerDrawable disableDrawable = new LayerDrawable(disableArray);

		// The first matching state wins, so pressed and focused must come before the plain enabled
		// entry or the pressed colour would never show.
		StateListDrawable stateDrawable = new StateListDrawable();
		stateDrawable.addState(new int[] { android.R.attr.state_pressed,
				android.R.attr.state_enabled }, pressDrawable);
		stateDrawable.addState(new int[] { android.R.attr.state_focused,
				android.R.attr.state_enabled }, pressDrawable);
		stateDrawable.addState(new int[] { android.R.attr.state_enabled },
				normalDrawable);
		stateDrawable.addState(new int[] { -android.R.attr.state_enabled },
				disableDrawable);
		
		
		if(background==null){
			setBackgroundDrawable(stateDrawable);
		}
	
		setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
	}

	/**
	 * Before the first measure the measured height is 0, so style 3 yields square corners until
	 * onMeasure rebuilds.
	 */
	public void setCornerStyle(int conerStyle) {
		this.cornerStyle = conerStyle;
		updateBackground();
	}

	@Override
	public void update(Observable observable, Object data) {
		updateBackground();
	}
}
