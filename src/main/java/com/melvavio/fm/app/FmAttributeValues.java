package com.melvavio.fm.app;

import android.content.res.Resources;
import android.graphics.Color;

import java.util.Observable;

/**
 * Geometry of one widget (radius, size, border) and the shared palette. The widgets observe it;
 * the geometry setters do not notify, since the widgets call them from their own update.
 */
public class FmAttributeValues extends Observable {

	/**
	 * Density comes from the system resources, so no Context is needed. It is read once when the
	 * class loads.
	 */
	private static final float density = Resources.getSystem().getDisplayMetrics().density;

	public static boolean hasShadow = false;
	/** small corner radius (4dp), in px */
	public static float SMALL_CORNER_RADIUS_DP = 4 * density;
	public static int PRIMARY_COLOR = Color.rgb(0x1E, 0x88, 0xE5);
	/** pressed */
	public static int STATED_COLOR = Color.rgb(0x15, 0x65, 0xC0);
	public static int GRAY_BORDER_COLOR = Color.rgb(0xCC, 0xCC, 0xCC);
	public static int TOGGLE_BUTTON_THUMB_COLOR = Color.WHITE;
	public static int TOGGLE_BUTTON_BG_COLOR = Color.rgb(0xEE, 0xEE, 0xEE);
	/**
	 * 20dp in px, for example 40 at density 2.
	 */
	public static int DEFAULT_SIZE_PX = (int) (20 * density);
	public static int ht2dp = (int) (2 * density);
	public static int COMPOUNDBUTTON_DEFAULT_WIDTH = (int) (60 * density);
	public static int COMPOUNDBUTTON_DEFAULT_HEIGHT = (int) (30 * density);

	private float radius;
	/**
	 * The defaults are copied from the statics when the object is created. Later changes to the
	 * statics do not affect this object.
	 */
	private int size = DEFAULT_SIZE_PX;
	private int borderWidth = ht2dp;

	/** palette: primary, pressed, thumb, grey */
	public int getColor(int index) {
		// Any index outside 0..3 throws ArrayIndexOutOfBoundsException. The array is built on
		// every call, so later changes to the static colors are picked up.
		return new int[] { PRIMARY_COLOR, STATED_COLOR, TOGGLE_BUTTON_THUMB_COLOR, GRAY_BORDER_COLOR }[index];
	}

	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}

	/** the same radius for the x and y of all four corners, as RoundRectShape takes it */
	public float[] getOuterRadius() {
		return new float[] { radius, radius, radius, radius, radius, radius, radius, radius };
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
	}
}
