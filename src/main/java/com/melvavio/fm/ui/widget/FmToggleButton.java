/*
 * Draws the toggle entirely from generated background drawables: a track with a thumb at its left
 * end when unchecked and at its right end when checked, with separate variants for the enabled and
 * disabled states. Construction reads two padding dimensions and the corner style, then registers
 * the view as an observer of its FmAttributeValues instance. onMeasure, setCornerStyle and
 * observer notifications all call updateDrawables. That method sets the radius on the attributes
 * object from the corner style and measured height, then rebuilds the whole StateListDrawable.
 * Because measured size feeds every inset, a rebuild before the first measure uses zero width and
 * height until the next onMeasure.
 */
package com.melvavio.fm.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.melvavio.flowMobile.R;
import com.melvavio.fm.app.FmAttributeValues;

import java.util.Observable;
import java.util.Observer;

/**
 *         <code>ht_ToggleButton</code> - xml element (example: <code>
 *         &lt;com.melvavio.fm.ui.widget.FmToggleButton
    			android:id="@+id/accountToggle"
    			android:layout_width="wrap_content"
    			android:layout_height="wrap_content"
    			android:checked="true"
    			android:text=""
    			htAttr:cornerStyle="rounded"/&gt;
     * </code>> See onMeasure() for size definition and updateDrawables() for drawable definition
 */
public class FmToggleButton extends ToggleButton implements Observer {
	
	private final String className = getClass().getSimpleName();
	
	/**
	 *  The toggle button's corner style
	 *  1 - none
	 *  2 - small
	 *  3 - rounded
	 */
	private int cornerStyle;
	
	/**
	 * Attribute values used in this class
	 */
	private FmAttributeValues attributes;
	
	/**
	 *  Padding to be applied to the thumb 
	 */
	private int smallPadding; 
	/**
	 * Both paddings are pixel values from dimension resources. mediumPadding is the horizontal gap
	 * between the thumb and the track end in every state variant.
	 */
	private int mediumPadding;
	
	/**
	 * 	Used to store activity's context internally 
	 */
	private Context context;
	
	/**
	 * Inset of the disabled, checked thumb; nothing in this class assigns it, so it stays 0.
	 */
	private int thumbInset = 0;
	
	/**
	 * Both measured values are cached at the start of each updateDrawables, so they reflect the
	 * last measure pass.
	 */
	private int measuredHeight = 0;
	
	private int measuredWidth  = 0;
	
	public FmToggleButton(Context context) {
		super(context);
		this.context = context;
		// With null attrs cornerStyle stays 0, which matches no case in updateDrawables, so this
		// view never sets the radius itself.
		initAttributes(null);
	}
	
    public FmToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
		initAttributes(attrs);
    }

    public FmToggleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initAttributes(attrs);
	}
    
    /**
     * 	Called whenever an observable object notify its observers of any changes.
     */
	@Override
	public void update(Observable observable, Object data) {
		updateDrawables();
	}
	
	/**
	 * 
	 * Read the XML for the cornerStyle. Add an observer for listening to updates of the theme
	 * 
	 * @param attrs
	 */
	private void initAttributes(AttributeSet attrs) {
		/* To be used in measuring the inset and padding */
		smallPadding = (int) context.getResources().getDimension(R.dimen.ht_2dp);
		mediumPadding = (int) context.getResources().getDimension(R.dimen.ht_3dp);
		
		/* For observing changes of theme */
		attributes = new FmAttributeValues();
		// Registering here lets update() rebuild the drawables when the attributes object notifies
		// its observers.
		attributes.addObserver(this);
		
		/* For read custom XMl attributes */
		if(attrs!= null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ht_ToggleButton);
			// A missing cornerStyle attribute falls back to 3, the rounded style.
			cornerStyle = a.getInt(R.styleable.ht_ToggleButton_cornerStyle, 3);
        	a.recycle();
		}
	}
	
	/**
	 * Custom measuring for the toggle button. 
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super.onMeasure runs first, then its size is replaced: resolveSize keeps the default
		// size under wrap_content, caps it by an AT_MOST limit, and takes an EXACTLY size as
		// given.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension( resolveSize(FmAttributeValues.COMPOUNDBUTTON_DEFAULT_WIDTH, widthMeasureSpec)
							, resolveSize(FmAttributeValues.COMPOUNDBUTTON_DEFAULT_HEIGHT, heightMeasureSpec));
		
		// Rebuilt after setMeasuredDimension because updateDrawables reads getMeasuredWidth and
		// getMeasuredHeight.
		updateDrawables();
	}

	/**
	 * Create the custom drawables and assigned to the backgroundproperty.
	 */
	@SuppressWarnings("deprecation")
	private void updateDrawables() {

		measuredHeight = getMeasuredHeight();
    	measuredWidth  = getMeasuredWidth();
    	
    	// There is no default case, so a value outside 1 to 3 keeps whatever radius was set
    	// before. Style 3 gives half the height, for example 24 for a 48 px view, so the ends are
    	// semicircles.
    	switch(cornerStyle) {
    		case 2:
    			attributes.setRadius(FmAttributeValues.SMALL_CORNER_RADIUS_DP);
    			break;
    		case 1:
    			attributes.setRadius(0);
    			break;
    		case 3:
    			attributes.setRadius(measuredHeight/2);
    	}

        GradientDrawable gd = new GradientDrawable();
        gd.setColor(FmAttributeValues.TOGGLE_BUTTON_THUMB_COLOR);
        gd.setStroke(1, getResources().getColor(R.color.gray_button_border));
        // GradientDrawable takes a single radius, so only the first entry of the outer radius
        // array is used.
        gd.setCornerRadius(attributes.getOuterRadius()[0]);
        
        // Example with width 120, height 48 and mediumPadding 3: the insets are left 3, top and
        // bottom 4, right 120 - 40 - 6 = 74. The thumb is therefore 43 wide (5/6 of the height
        // plus one padding) and 40 tall, at the left end.
        InsetDrawable thumb = new InsetDrawable(gd,  mediumPadding,
        											 (measuredHeight/12),
        											 measuredWidth - ((int)(measuredHeight *5/6)) - (2*mediumPadding),
        											 (measuredHeight/12));
        
        GradientDrawable gd2 = new GradientDrawable();
        gd2.setColor(FmAttributeValues.TOGGLE_BUTTON_BG_COLOR);
        gd2.setStroke(1, getResources().getColor(R.color.gray_button_border));
        gd2.setCornerRadius(attributes.getOuterRadius()[0]);
        Drawable[] layer0 = new Drawable[2];
        layer0[0] = gd2;
        layer0[1] = thumb;
        LayerDrawable layerDraw0 = new LayerDrawable(layer0);

        GradientDrawable thumb2 = new GradientDrawable();
        thumb2.setColor(FmAttributeValues.TOGGLE_BUTTON_THUMB_COLOR);
        thumb2.setStroke(1, getResources().getColor(R.color.gray_button_border));
        thumb2.setCornerRadius(attributes.getOuterRadius()[0]);
        
        // Mirrors the unchecked thumb: the large inset moves to the left side, so the same 43 by
        // 40 thumb sits at the right end.
        InsetDrawable thumbInset2 = new InsetDrawable(thumb2, measuredWidth - ((int)(measuredHeight *5/6)) - (2*mediumPadding),
        															 (measuredHeight/12),
        															 mediumPadding,
        															 (measuredHeight/12));
        Drawable[] layer2 = new Drawable[2];	
        // The checked, enabled track is a filled round rectangle in the primary color with no
        // border.
        ShapeDrawable sd = new ShapeDrawable(new RoundRectShape(attributes.getOuterRadius(), null , null));
        sd.getPaint().setColor(FmAttributeValues.PRIMARY_COLOR);
	    layer2[0] = sd;
        layer2[1] = thumbInset2;
        LayerDrawable layerDraw1 = new LayerDrawable(layer2);
        
        int toggleButtonThumbInset = 0;
        ShapeDrawable thumb3 = new ShapeDrawable(new RoundRectShape(attributes.getOuterRadius(), null , null));
        thumb3.getPaint().setColor(FmAttributeValues.TOGGLE_BUTTON_THUMB_COLOR);
        InsetDrawable thumbInset3 = new InsetDrawable(thumb3, toggleButtonThumbInset);
        
        ShapeDrawable sd2 = new ShapeDrawable(new RoundRectShape(attributes.getOuterRadius(), null , null));
        sd2.getPaint().setColor(FmAttributeValues.TOGGLE_BUTTON_BG_COLOR);
        // A LayerDrawable insets later layers by the padding of earlier ones. This padding, not an
        // InsetDrawable, therefore places the disabled unchecked thumb at the left end.
        sd2.setPadding(mediumPadding, mediumPadding, measuredWidth - ((int)(measuredHeight *5/6)) - 2*mediumPadding, mediumPadding);
        
        Drawable[] layer20 = new Drawable[2];
        layer20[0] = sd2; 
        layer20[1] = thumbInset3;
        LayerDrawable layerDraw2 = new LayerDrawable(layer20);
        
        ShapeDrawable thumb4 = new ShapeDrawable(new RoundRectShape(attributes.getOuterRadius(), null , null));
        thumb4.getPaint().setColor(FmAttributeValues.TOGGLE_BUTTON_THUMB_COLOR);
        InsetDrawable thumbInset4 = new InsetDrawable(thumb4, thumbInset);
        
        ShapeDrawable sd3 = new ShapeDrawable(new RoundRectShape(attributes.getOuterRadius(), null , null));
        sd3.getPaint().setColor(attributes.getColor(3));
        // Alpha 160 of 255 dims the disabled, checked track relative to the enabled one.
        sd3.getPaint().setAlpha(160);
        sd3.setPadding(measuredWidth - ((int)(measuredHeight *5/6)) - 2*mediumPadding, mediumPadding, mediumPadding, mediumPadding);
      
        Drawable[] layer21 = new Drawable[2];
        layer21[0] = sd3;
        layer21[1] = thumbInset4;
        LayerDrawable layerDraw3 = new LayerDrawable(layer21);
        
        
        StateListDrawable states = new StateListDrawable();
        // The four entries cover each combination of checked and enabled exactly once, so their
        // order does not affect which entry matches.
        states.addState(new int[] {-android.R.attr.state_checked, +android.R.attr.state_enabled}, layerDraw0);
        states.addState(new int[] {+android.R.attr.state_checked, +android.R.attr.state_enabled}, layerDraw1);
        states.addState(new int[] {-android.R.attr.state_checked, -android.R.attr.state_enabled}, layerDraw2);
        states.addState(new int[] {+android.R.attr.state_checked, -android.R.attr.state_enabled}, layerDraw3);
        this.setBackgroundDrawable(states);
       
    	// Empty texts and zero text size keep any label from drawing over the generated
    	// background.
    	setTextOff("");
    	setTextOn("");
    	setTextSize(0);
	}
	
	/**
	 * Set the cornerStyle and update the drawables based on the new style
	 * @param style
	 */
	public void setCornerStyle(int style) {
		// The new style takes effect immediately, but its insets use the last measured size.
		this.cornerStyle = style;
		updateDrawables();
	}

} // FmToggleButton
