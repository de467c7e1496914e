/*
 * Shows, hides and queries the soft keyboard through the InputMethodManager, fetched again from
 * the given context on each call.
 */
package com.melvavio.fm.util.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Soft keyboard helpers */
public class SystemUtil {

	private static InputMethodManager imm(Context context) {
		return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/** true when the soft keyboard is active for the view */
	public static boolean iskeyBoardActivite(Context context, View view) {
		return imm(context).isActive(view);
	}

	public static void showKeyboard(Context context, View view) {
		// SHOW_IMPLICIT asks for the keyboard without forcing it open.
		imm(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void hideKeyBoard(Activity activity) {
		View focus = activity.getCurrentFocus();
		// With no focused view there is no window token to hide from, so nothing happens.
		if (focus != null) {
			imm(activity).hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}
}
