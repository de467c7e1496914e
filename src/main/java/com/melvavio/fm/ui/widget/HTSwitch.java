package com.melvavio.fm.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;

import com.melvavio.flowMobile.R;
import com.melvavio.fm.app.FmAttributeValues;

import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * 
 *         <code>&lt;com.melvavio.fm.ui.widget.HTSwitch android:id="@+id/switch"
 *         android:layout_width="wrap_content" android:layout_height="wrap_
 *         content" android:checked="true" htAttrs:cornerStyle="small"
 *         android:textOff="" android:textOn="" /></code> cornerStyle - The
 *         corner style of the switch: none, small or rounded (radius = half
 *         the height) If checked is true --> on If checked is false -->
 *         off
 */
public class HTSwitch extends CompoundButton  implements Observer {

	/**
	 * Thumb and track drawables
	 */
	private Drawable thumbDrawable;
	private Drawable trackDrawable;
	/** true when the drawable came from XML or a setter, so measuring keeps it */
	private boolean userThumb, userTrack;
	
	private ColorStateList textColors;
	private CharSequence textOn;
	private CharSequence textOff;
	
	/**
	 * Touch goes from IDLE to DOWN (press landed on the thumb), then to DRAGGING (moved beyond
	 * touchSlop). Up or cancel returns it to IDLE.
	 */
	static final int     TOUCH_MODE_IDLE     =  0;
	static final int     TOUCH_MODE_DOWN     =  1;
    static final int     TOUCH_MODE_DRAGGING =  2;

	private int   thumbTextPadding;
	private int   switchMinWidth;
	private int   switchPadding;
    private int   minFlingVelocity;
    private int   touchState;
    private int   touchSlop;
    private int   switchTop;
    private int   switchBottom;
    private int   switchRight;
   	private int   switchLeft;
   	private int   switchWidth;
   	private int   switchHeight;
   	private int	  thumbWidth;
   	/**
   	 * Thumb offset in pixels from the left of the track, kept within 0..getThumbScrollRange().
   	 */
   	private float thumbPosition;
   	private float touchX;
   	private float touchY;
   	private Layout textOnLayout;
    private Layout textOffLayout;
    
    private VelocityTracker       velocityTracker  = VelocityTracker.obtain();
	/**
	 * Scratch rectangle shared by every getPadding call. Read it right after the call that filled
	 * it.
	 */
	private final Rect            paddingRect      = new Rect();
	private FmAttributeValues     attributeValues  = new FmAttributeValues();
  
	  
	/**
	 *  The switch's corner style
	 *  1 - none
	 *  2 - small
	 *  3 - rounded
	 */
	private int cornerStyle;
	private TextPaint textPaint;
	private TransformationMethodCompat2 transformationMethod;
	
	public HTSwitch(Context context) {
		this(context, null);
	}

	public HTSwitch(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.switchStyle);
	}
	
	
	public HTSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
  
   		// update() is empty, so theme notifications have no effect here. The drawables are rebuilt
   		// from attributeValues on each measure instead.
   		attributeValues.addObserver(this);
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.density = getResources().getDisplayMetrics().density;
        
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ht_Switch, defStyle, 0);
        // Defaults to 3 (rounded) when not set.
        cornerStyle   = a.getInt(R.styleable.ht_Switch_cornerStyle, 3);
        thumbDrawable = a.getDrawable(R.styleable.ht_Switch_thumb); 
        trackDrawable = a.getDrawable(R.styleable.ht_Switch_track);
        userThumb = thumbDrawable != null;
        userTrack = trackDrawable != null;
        
        // These fallbacks let the view draw before its first measure. onMeasure rebuilds them on
        // every pass; drawables supplied by XML or the setters are kept.
        if (trackDrawable == null) {
        	trackDrawable = createTrackDrawable();
        } 
        if (thumbDrawable == null) {
        	thumbDrawable = createThumbDrawable();
        }
        
        textOn        = a.getText(R.styleable.ht_Switch_textOn);
        textOff       = a.getText(R.styleable.ht_Switch_textOff);
        thumbTextPadding = a.getDimensionPixelSize( R.styleable.ht_Switch_thumbTextPadding, 0);
        switchMinWidth 	 = a.getDimensionPixelSize(R.styleable.ht_Switch_switchMinWidth, 0);
        switchPadding    = a.getDimensionPixelSize(R.styleable.ht_Switch_switchPadding, 0);
        
        // 0 means no text appearance was given.
        final int appearance = a.getResourceId(R.styleable.ht_Switch_switchTextAppearance, 0);
        if (appearance != 0) {
            setSwitchTextAppearance(context, appearance);
        }
        a.recycle();
        
        final ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop        = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        
        // Registering a listener makes the view clickable, so a tap toggles through
        // CompoundButton's own click handling. The listener itself does nothing.
        setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
     }

	
	/**
	 * Radii are read from attributeValues at creation time, so the thumb must be rebuilt after the
	 * radius changes, as onMeasure does. The entries go by the checked state alone, so a disabled
	 * switch keeps its thumb.
	 */
	private Drawable createThumbDrawable () {
		StateListDrawable states = new StateListDrawable();
		ShapeDrawable onState = new ShapeDrawable(new RoundRectShape(attributeValues.getOuterRadius(), null , null));
		onState.getPaint().setColor(FmAttributeValues.PRIMARY_COLOR);
		
		GradientDrawable offState = new GradientDrawable();
		offState.setColor(FmAttributeValues.TOGGLE_BUTTON_THUMB_COLOR);
		offState.setStroke(1, getResources().getColor(R.color.gray_button_border));
		offState.setCornerRadius(attributeValues.getRadius());
   
		states.addState(new int[] {-android.R.attr.state_checked}, offState);
        states.addState(new int[] {android.R.attr.state_checked}, onState);
        return states;
	}
	
	/**
	 * RoundRectShape takes eight values, an x and a y radius for each corner. Here all eight are
	 * equal.
	 */
	public float[] getOuterRadius(float radius) {
		return new float[] { radius, radius, radius, radius, radius, radius, radius, radius };
	}

	private Drawable createTrackDrawable() {
		    GradientDrawable drawable = new GradientDrawable();
	        drawable.setColor(FmAttributeValues.TOGGLE_BUTTON_BG_COLOR);
	        drawable.setStroke(1, getResources().getColor(R.color.gray_button_border));
	        drawable.setCornerRadius(attributeValues.getRadius());
		return drawable;
	}
	
	/**
	 * Sets the text color, size, typeface, style and all-caps transformation
	 * from the specified TextAppearance resource.
	 */
	public void setSwitchTextAppearance(Context context, int resid) {
		TypedArray appearance = context.obtainStyledAttributes(resid, R.styleable.ht_TextAppearanceSwitch);
		ColorStateList textColor = appearance.getColorStateList(R.styleable.ht_TextAppearanceSwitch_textColor);
		if (textColor != null) {
			textColors = textColor;
		} else {
			// Falls back to the TextView's own colors when the appearance defines none.
			textColors = getTextColors();
		}

		int textSize = appearance.getDimensionPixelSize(R.styleable.ht_TextAppearanceSwitch_textSize, 0);
		// 0 means the appearance sets no size. Layout is requested only when the size actually
		// changes.
		if (textSize != 0) {
			if (textSize != textPaint.getTextSize()) {
				textPaint.setTextSize(textSize);
				requestLayout();
			}
		}

		// -1 marks an absent attribute. Typeface values other than 1, 2 and 3 leave tf null, and a
		// style of -1 is treated as no style.
		int typefaceIndex = appearance.getInt(R.styleable.ht_TextAppearanceSwitch_typeface, -1);
		int styleIndex    = appearance.getInt(R.styleable.ht_TextAppearanceSwitch_textStyle, -1);
		
		Typeface tf = null;
		switch (typefaceIndex) {
		case 1:
			tf = Typeface.SANS_SERIF;
			break;

		case 2:
			tf = Typeface.SERIF;
			break;

		case 3:
			tf = Typeface.MONOSPACE;
			break;
		}

		setSwitchTypeface(tf, styleIndex);

		// Length changes must be allowed here, or AllCapsTransformation returns the text
		// unchanged.
		if (appearance.getBoolean(R.styleable.ht_TextAppearanceSwitch_textAllCaps, false)) {
			transformationMethod = new AllCapsTransformation(getContext());
			transformationMethod.setLengthChangesAllowed(true);
		} else {
			transformationMethod = null;
		}

		appearance.recycle();
	}
	
	/**
	 * Sets the typeface and style in which the switch text is drawn, and
	 * turns on the fake bold and italic bits in the Paint if the resulting
	 * Typeface does not have all the bits in the style that you specified.
	 * 
	 * @param typeface
	 *            The typeface to be modified and set to
	 * @param style
	 *            The style to set the `typeface` to
	 */
	public void setSwitchTypeface(Typeface typeface, int style) {

		if (style > 0) {
			Typeface tf;
			if (typeface == null) {
				tf = Typeface.defaultFromStyle(style);
			} else {
				tf = Typeface.create(typeface, style);
			}
			setSwitchTypeface(tf);

			int typefaceStyle = tf != null ? tf.getStyle() : 0;
			// Style bits requested but not provided by the resolved typeface are faked. Example:
			// BOLD_ITALIC asked of a face whose style is BOLD leaves only ITALIC. The text is
			// skewed by -0.25 but not fake-bolded.
			int need = style & ~typefaceStyle;
			textPaint.setFakeBoldText((need & Typeface.BOLD) != 0);
			textPaint.setTextSkewX((need & Typeface.ITALIC) != 0 ? -0.25f : 0);
		} else {
			textPaint.setFakeBoldText(false);
			textPaint.setTextSkewX(0);
			setSwitchTypeface(typeface);
		}
	}

	/**
	 * Sets the typeface in which the switch text should be displayed.
	 */
	public void setSwitchTypeface(Typeface tf) {
		// Reference comparison. Layout and redraw happen only when a different Typeface object is
		// set.
		if (textPaint.getTypeface() != tf) {
			textPaint.setTypeface(tf);

			requestLayout();
			invalidate();
		}
	}
    
	
	/**
	 * Set the amount of horizontal padding between the switch and the
	 * associated text.
	 * 
	 * @param pixels
	 *            Amount of padding in pixels
	 */
	public void setSwitchPadding(int pixels) {
		switchPadding = pixels;
		requestLayout();
	}

	/**
	 * Get the amount of horizontal padding between the switch and the
	 * associated text.
	 * 
	 * @return Amount of padding in pixels
	 */
	public int getSwitchPadding() {
		return switchPadding;
	}

	/**
	 * Set the minimum width of the switch in pixels.
	 * 
	 * @param pixels
	 *            Minimum width of the switch in pixels
	 */
	public void setSwitchMinWidth(int pixels) {
		switchMinWidth = pixels;
		requestLayout();
	}

	/**
	 * Get the minimum width of the switch in pixels.
	 * 
	 * @return The minimum width of the switch in pixels
	 * 
	 * @see #setSwitchMinWidth(int)
	 */
	public int getSwitchMinWidth() {
		return switchMinWidth;
	}

	/**
	 * Set the horizontal padding around the text drawn on the switch
	 * itself.
	 * 
	 * @param pixels
	 *            Horizontal padding around the text drawn on the switch
	 *            itself
	 */
	public void setThumbTextPadding(int pixels) {
		this.thumbTextPadding = pixels;
		requestLayout();
	}

	/**
	 * Get the horizontal padding around the text drawn on the switch
	 * itself.
	 * 
	 * @return Horizontal padding around the text drawn on the switch
	 *         itself
	 * 
	 * @see #setThumbTextPadding(int)
	 */
	public int getThumbTextPadding() {
		return thumbTextPadding;
	}

	/**
	 * Set the drawable that will be drawn under the thumb.
	 * 
	 * @param track
	 *            the drawable to be drawn under the thumb
	 */
	public void setTrackDrawable(Drawable track) {
		trackDrawable = track;
		userTrack = track != null;
		requestLayout();
	}

	/**
	 * Set the drawable that will be drawn under the thumb.
	 * 
	 * @param resId
	 *            The resource identifier of the track drawable
	 */
	public void setTrackResource(int resId) {
		setTrackDrawable(getContext().getResources().getDrawable(resId));
	}

	/**
	 * Get the drawable that will be drawn under the thumb.
	 * 
	 * @return the track drawable
	 * 
	 * @see #setTrackDrawable(Drawable)
	 */
	public Drawable getTrackDrawable() {
		return trackDrawable;
	}

	/**
	 * Set the drawable that will be drawn as the thumb.
	 * 
	 * @param thumb
	 *            the drawable to be drawn as the thumb
	 */
	public void setThumbDrawable(Drawable thumb) {
		thumbDrawable = thumb;
		userThumb = thumb != null;
		requestLayout();
	}

	/**
	 * Set the drawable that will be drawn as the thumb.
	 * 
	 * @param resId
	 *            The resource identifier of the thumb drawable
	 */
	public void setThumbResource(int resId) {
		setThumbDrawable(getContext().getResources().getDrawable(resId));
	}

	/**
	 * Get the drawable that will be drawn as the thumb.
	 * 
	 * @return the thumb drawable
	 * 
	 * @see #setThumbDrawable(Drawable)
	 */
	public Drawable getThumbDrawable() {
		return thumbDrawable;
	}
	
	/**
	 * @return The text used to fill in the `on' state of the switch
	 */
	public CharSequence getTextOn() {
		return textOn;
	}

	/**
	 * Sets the text displayed in the `on' state of the switch
	 * 
	 * @param textOn
	 *            Text displayed in the `on' state of the switch
	 */
	public void setTextOn(CharSequence textOn) {
		this.textOn = textOn;
		requestLayout();
	}

	/**
	 * @return The text used to fill in the `off' state of the switch
	 */
	public CharSequence getTextOff() {
		return textOff;
	}

	/**
	 * Sets the text displayed in the `off' state of the switch
	 * 
	 * @param textOff
	 *            Text displayed in the `off' state of the switch
	 */
	public void setTextOff(CharSequence textOff) {
		this.textOff = textOff;
		requestLayout();
	}

	
	/**
	 * Custom measuring for the HTSwitch.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Read the track padding
		trackDrawable.getPadding(paddingRect);
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// The size computed by super is replaced by the defaults, within the limits of the
		// parent's specs.
		setMeasuredDimension( resolveSize(FmAttributeValues.COMPOUNDBUTTON_DEFAULT_WIDTH, widthMeasureSpec)
				            , resolveSize(FmAttributeValues.COMPOUNDBUTTON_DEFAULT_HEIGHT, heightMeasureSpec));
		
		switchWidth   = getMeasuredWidth(); 
		switchHeight  = getMeasuredHeight();
		// The thumb is half the switch wide. With width 100 and no track padding, the thumb is 50
		// px and can travel 50 px.
		thumbWidth 	  = getMeasuredWidth()/2;
		
	
    	// Must run after setMeasuredDimension, because the rounded style uses half the new height.
    	// Other values keep the previous radius.
    	switch(cornerStyle) {
			case 2:
				attributeValues.setRadius(FmAttributeValues.SMALL_CORNER_RADIUS_DP);
				break;
			case 1:
				attributeValues.setRadius(0);
				break;
			case 3:
				attributeValues.setRadius(getMeasuredHeight()/2);
		}
        
    	// The generated drawables are rebuilt on every measure so the new radius takes effect.
    	if (!userThumb) {
    		thumbDrawable  = createThumbDrawable();
    	}
    	if (!userTrack) {
    		trackDrawable  = createTrackDrawable();
    	}
    	textOnLayout  = makeLayout(textOn);
    	textOffLayout = makeLayout(textOff);
    	
    	// Moves the thumb to the end matching the state, using the new scroll range.
    	setChecked(isChecked());
    	// The new drawables start with no state. This pushes the current checked and enabled state
    	// into them through drawableStateChanged.
    	refreshDrawableState();
	}


	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Every event is recorded so that a fling velocity is available at ACTION_UP.
		velocityTracker.addMovement(ev);
        final int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                final float x = ev.getX();
                final float y = ev.getY();
                if (isEnabled()) {
                	thumbDrawable.getPadding(paddingRect);
                	// The hit area is the thumb's rectangle, extended by touchSlop on the left,
                	// top and bottom. Example: thumbPosition 50, switchLeft 0, thumbWidth 50, slop
                	// 8 and no thumb padding require x strictly between 42 and 100.
                	final int top = switchTop - touchSlop;
                	final int left = switchLeft + (int) (thumbPosition + 0.5f) - touchSlop;
                    final int right = thumbWidth + paddingRect.left + paddingRect.right + left + touchSlop;
                    final int bottom = switchBottom + touchSlop;
                    // A press outside the thumb leaves touchState unchanged. The event still
                    // reaches super, so a tap can toggle.
                    if (x > left && x < right && y > top && y < bottom) {
                        touchState = TOUCH_MODE_DOWN;
                        touchX = x;
                        touchY = y;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                switch (touchState) {
                    case TOUCH_MODE_DOWN: {
                        final float x = ev.getX();
                        final float y = ev.getY();
                        // Movement beyond touchSlop on either axis starts a drag, and the event is
                        // consumed without reaching super.
                        if (Math.abs(x - touchX) > touchSlop || Math.abs(y - touchY) > touchSlop) {
                            touchState = TOUCH_MODE_DRAGGING;
                            // Stops a scrolling parent from taking over the gesture during the
                            // drag.
                            getParent().requestDisallowInterceptTouchEvent(true);
                            touchX = x;
                            touchY = y;
                            return true;
                        }
                        break;
                    }
                    case TOUCH_MODE_DRAGGING: {
                        final float x = ev.getX();
                        final int thumbScrollRange = getThumbScrollRange();
                        final float thumbScrollOffset = x - touchX;
                        // The position is clamped to 0..range. touchX advances only when the thumb
                        // moved, so after hitting an end the finger must come back past that point
                        // before the thumb follows.
                        float thumbPos = Math.max(0, Math.min(thumbPosition + thumbScrollOffset, thumbScrollRange));
                        if (thumbPos != thumbPosition) {
                            thumbPosition = thumbPos;
                            touchX = x;
                            invalidate();
                        }
                        return true;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP: 
            case MotionEvent.ACTION_CANCEL: {
                if (touchState == TOUCH_MODE_DRAGGING) {
                    touchState = TOUCH_MODE_IDLE;
                    final boolean commitChange = ev.getAction() == MotionEvent.ACTION_UP && isEnabled();
                    // Commit the change if the event is up and not canceled and the switch
                    // has not been disabled during the drag
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // Super receives a cancel instead of the up, so the drag is not also handled
                    // as a click that would toggle again.
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    if (commitChange) {
                        // Velocity is in pixels per second and is compared with the system minimum
                        // fling velocity.
                        velocityTracker.computeCurrentVelocity(1000);
                        final float xvel = velocityTracker.getXVelocity();
                        final boolean newState;
                        if (Math.abs(xvel) > minFlingVelocity) {
                            // A fast enough fling decides by direction: moving right means
                            // checked.
                            newState = xvel > 0;
                        } else {
                            newState = isThumbPastMidpoint();
                        }
                        setChecked(newState);
                    } else {
                    	// A cancel, or a disable during the drag, snaps the thumb back to the
                    	// current state.
                    	setChecked(isChecked());
                    }
                    return true;
                } else {
                    // When not dragging, the state is reset and super handles the event, which
                    // covers plain taps.
                    touchState = TOUCH_MODE_IDLE;
                    velocityTracker.clear();
                }
                break;
            }
        }

        return super.onTouchEvent(ev);
    }
	
	private boolean isThumbPastMidpoint() {
		 // Uses the integer half of the range. With a range of 51 the threshold is 25, and a thumb
		 // exactly on it counts as past.
		 return thumbPosition >= (getThumbScrollRange() / 2);
	}
	
	 private void setThumbPositionForState(boolean isChecked) {
	     // Jumps straight to an end, with no animation.
	     thumbPosition = isChecked ? getThumbScrollRange() : 0;
	 }
	 
	  
	 @Override
	 public void setChecked(boolean isChecked) {
		 super.setChecked(isChecked);
		 // The position follows the state actually held after super.setChecked.
		 setThumbPositionForState(isChecked());
		 invalidate();
	 }
	 
	 @Override
	 protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Resets any partial drag position to the end that matches the checked state.
		setThumbPositionForState(isChecked());

		int switchRight;

		// These locals shadow the fields and are stored at the end of the method. switchLeft is
		// always set to 0.
		switchRight = getWidth() - getPaddingRight();

		int switchTop;
		int switchBottom;
		final int gravity = getGravity();
		// Only vertical gravity matters. Any value other than CENTER_VERTICAL or BOTTOM, including
		// FILL_VERTICAL, is laid out as TOP.
		switch (gravity & Gravity.FILL_VERTICAL) {
		case Gravity.CENTER_VERTICAL: {
				// Example: paddings 0, height 60 and switchHeight 48 give switchTop 30 - 24 = 6
				// and switchBottom 54.
				switchTop = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2 - switchHeight / 2;
				switchBottom = switchTop + switchHeight;
				break;
		}

		case Gravity.BOTTOM: {
				switchBottom = getHeight() - getPaddingBottom();
				switchTop = switchBottom - switchHeight;
				break;
			}
		default:
		case Gravity.TOP:
				switchTop = getPaddingTop();
				switchBottom = switchTop + switchHeight;
				break;
		}
		
		this.switchLeft   = 0;
		this.switchTop    = switchTop;
		this.switchBottom = switchBottom;
		this.switchRight  = switchRight;
	 }
	 
	 
	 @Override
     protected void onDraw(Canvas canvas) {
		 super.onDraw(canvas);
		 
         // Draw the switch
         int switchLeft = this.switchLeft;
         int switchTop = this.switchTop;
         int switchRight = this.switchRight;
         int switchBottom = this.switchBottom;
         trackDrawable.setBounds(switchLeft, switchTop, switchRight, switchBottom);
         trackDrawable.draw(canvas);
 
         canvas.save();
         trackDrawable.getPadding(paddingRect);
         int switchInnerLeft = switchLeft + paddingRect.left;
         int switchInnerTop = switchTop + paddingRect.top;
         int switchInnerRight = switchRight - paddingRect.right;
         int switchInnerBottom = switchBottom - paddingRect.bottom;
         // Clips horizontally to the track's inner area but keeps the full height, so the thumb
         // cannot spill past the track ends.
         canvas.clipRect(switchInnerLeft, switchTop, switchInnerRight, switchBottom);

         thumbDrawable.getPadding(paddingRect);
         
         // Adding 0.5 rounds the position to the nearest pixel. The thumb bounds are widened by
         // the thumb's own padding, so its visible body is thumbWidth wide.
         final int thumbPos = (int) (thumbPosition + 0.5f);
         int thumbLeft  = switchInnerLeft - paddingRect.left + thumbPos;
         int thumbRight = switchInnerLeft + thumbPos  + thumbWidth + paddingRect.right;
         thumbDrawable.setBounds(thumbLeft, switchTop, thumbRight, switchBottom);
         thumbDrawable.draw(canvas);
 
         if (textColors != null) {
             textPaint.setColor(textColors.getColorForState(getDrawableState(), textColors.getDefaultColor()));
         }
         textPaint.drawableState = getDrawableState();

         // The text comes from whichever half the thumb is in, even during a drag. A null layout
         // draws no text.
         Layout switchText = getTargetTextLayout();
         if (switchText != null) {
             // Centered on the thumb horizontally and on the track's inner area vertically.
             int textLeft = (thumbLeft + thumbRight) / 2 - switchText.getWidth() / 2;
             int textTop = (switchInnerTop + switchInnerBottom) / 2 - switchText.getHeight() / 2;
             canvas.translate(textLeft, textTop);
             switchText.draw(canvas);
         }
         // Undoes both the clip and the text translation.
         canvas.restore();
     }
	 
	private Layout makeLayout(CharSequence text) {
		CharSequence t = transformationMethod != null ? transformationMethod.getTransformation(text, this) : text;
		if (t == null) {
			return null;
		}
		return new StaticLayout(t, textPaint, (int) Math.ceil(Layout.getDesiredWidth(t, textPaint)),
				Layout.Alignment.ALIGN_NORMAL, 1.f, 0, true);
	}

	private Layout getTargetTextLayout() {
		return isThumbPastMidpoint() ? textOnLayout : textOffLayout;
	}
     
     @Override
     public int getCompoundPaddingRight() {
         // Reserves the switch's width on the right so label text ends before the switch.
         // switchPadding is added only when there is a label.
         int padding = super.getCompoundPaddingRight() + switchWidth;
         if (!TextUtils.isEmpty(getText())) {
             padding += switchPadding;
         }
         return padding;
     }
 
     /**
      * Get the amount of space, in pixels, that the thumb can scroll
      * across the track.
      *
      * @return The amount of track the thumb can scroll across in pixels
      */
     private int getThumbScrollRange() {
         int trackRange = 0;

         if (trackDrawable == null) {
        	 trackRange = 0;
         } else {
        	trackDrawable.getPadding(paddingRect);
        	// Example: width 100, thumb 50 and track padding of 2 on each side give a range of 46.
        	trackRange = switchWidth - thumbWidth - paddingRect.left - paddingRect.right; 
        }
         return trackRange;
     }

    private static final int[] CHECKED_STATE_SET = {
        android.R.attr.state_checked
    };
 
    @Override protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so that mergeDrawableStates has room for state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
     
    @Override protected void drawableStateChanged() {
        super.drawableStateChanged();
       
        int[] state = getDrawableState();

        // Both drawables follow the view's checked and enabled state, which selects their
        // StateListDrawable entry.
        if (thumbDrawable != null) {
        	thumbDrawable.setState(state);
        }
        if (trackDrawable != null) {
        	trackDrawable.setState(state);
        }

        invalidate();
    }

    @Override protected boolean verifyDrawable(Drawable who) {
        // Treats the thumb and track as drawables of this view, so their invalidation requests are
        // accepted.
        return super.verifyDrawable(who) || (who == thumbDrawable) || (who == trackDrawable);
    }

    @Override
	public void update(Observable observable, Object data) {
	}
    
    public interface TransformationMethodCompat {
        /**
         * Apply transformation to the given char sequence.
         *
         * @param source The char sequence that is to be transformed.
         * @param view The view requesting the transformation.
         * @return Returns a transformed char sequence.
         */
        public CharSequence getTransformation(CharSequence source, View view);

        /**
         * This method is called by implementation of this interface to tell the
         * TransformationMethod that one or more of the source coordinates currently
         * visible on screen have changed, so that it can invalidate the corresponding
         * destination regions if needed.
         *
         * @param view The view requesting the transformation.
         * @param sourceText The CharSequence requesting the transformation.
         * @param focused  Whether view focused or not.
         * @param direction the focus direction. Only valid when focused is true.
         * @param previouslyFocusedRect The rectangle, if any, that had
         *        previously been focused. Only valid when focused is true.
         */
        public void onFocusChanged(View view, CharSequence sourceText, boolean focused,
                int direction, Rect previouslyFocusedRect);
    }


    public interface TransformationMethodCompat2 extends TransformationMethodCompat {
        /**
         * This method controls whether text can be transformed so that length is
         * changed. In some cases length changes are not allowed because the TextView
         * is tracking the position of the text (as with selection) or using it to control
         * scrolling. It may not be possible to re-layout and hit-test properly if
         * the text is actually changing.
         */
        public void setLengthChangesAllowed(boolean allowLengthChanges);
    }
    
    /**
     * Text transformation used when the text appearance enables all caps.
     */
    final class AllCapsTransformation implements TransformationMethodCompat2 {

        private boolean lengthChangesAllowed;
        private Locale locale;

        public AllCapsTransformation(Context context) {
            locale = context.getResources().getConfiguration().locale;
        }

        @Override
        public final CharSequence getTransformation(CharSequence source, View view) {
            // Upper-cases using the configuration locale captured at construction. A null input
            // returns null.
            if (lengthChangesAllowed) {
                return source != null ? source.toString().toUpperCase(locale) : null;
            } else {
                Log.w("AllCapsTransformationMethod", "Caller did not enable "
                        + "length changes; not transforming text");
                return source;
            }
        }

        @Override
        public final void onFocusChanged(View view, CharSequence sourceText,
                boolean focused, int direction, Rect previouslyFocusedRect) {
        }

        @Override
        public final void setLengthChangesAllowed(boolean allowLengthChanges) {
            lengthChangesAllowed = allowLengthChanges;
        }

    }

} // HTSwitch
