/*
 * Wraps android.util.Log at four levels for one fixed tag; every message goes through
 * String.valueOf, so a null message is logged as "null".
 */
package com.melvavio.fm.core.log;

import android.util.Log;

/**
 * Logger over android.util.Log, tagged with the class name.
 */
public class FmLog {

	private final String tag;

	public FmLog(String tag) {
		this.tag = tag;
	}

	public void debug(Object msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public void info(Object msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public void info(Object msg, Throwable t) {
		Log.i(tag, String.valueOf(msg), t);
	}

	public void warn(Object msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public void warn(Object msg, Throwable t) {
		Log.w(tag, String.valueOf(msg), t);
	}

	public void error(Object msg) {
		// A Throwable passed alone logs its own message as the text, with its stack trace
		// alongside.
		if (msg instanceof Throwable) {
			Log.e(tag, ((Throwable) msg).getMessage(), (Throwable) msg);
		} else {
			Log.e(tag, String.valueOf(msg));
		}
	}

	public void error(Object msg, Throwable t) {
		Log.e(tag, String.valueOf(msg), t);
	}
}
