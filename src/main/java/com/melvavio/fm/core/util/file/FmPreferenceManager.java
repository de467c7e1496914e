/*
 * Stores and reads values in Android SharedPreferences files named by the caller, using the
 * FmApplication instance as the Context. save and get take a two-element array of key and value,
 * where the runtime class of the value picks the typed accessor; the other methods each handle one
 * fixed type. Writes are applied with commit, which writes synchronously and whose result is
 * ignored.
 */
package com.melvavio.fm.core.util.file;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.melvavio.fm.core.FmApplication;

public class FmPreferenceManager {
	
	/**
	 * object[0] is the key, taken through toString, and object[1] the value. A null value, or one
	 * that is not a String, Integer, Long, Float or Boolean, leaves the editor empty, so commit
	 * changes nothing. A short array throws, and the exception is only printed.
	 */
	public static void save(String preference, Object[] object) {
		try {
			Context context = FmApplication.getInstance();
			// save and get open the file with MODE_APPEND; the single-type methods below use
			// MODE_PRIVATE.
			SharedPreferences settings = context.getSharedPreferences(preference, Context.MODE_APPEND);
			Editor editor = settings.edit();
			if (object[1] instanceof String) {
				editor.putString(object[0].toString(), object[1].toString());
			} else if (object[1] instanceof Integer) {
				editor.putInt(object[0].toString(), Integer.parseInt(object[1].toString()));
			} else if (object[1] instanceof Long) {
				editor.putLong(object[0].toString(), Long.parseLong(object[1].toString()));
			} else if (object[1] instanceof Float) {
				editor.putFloat(object[0].toString(), Float.parseFloat(object[1].toString()));
			} else if (object[1] instanceof Boolean) {
				editor.putBoolean(object[0].toString(), Boolean.parseBoolean(object[1].toString()));
			}
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * object[1] serves both as the default and as the type selector, e.g. {"count", 0} returns the
	 * stored int or 0. A null or unsupported default, or any exception, yields null.
	 */
	public static Object get(String preference, Object[] object) {
		try {
			Context context = FmApplication.getInstance();
			SharedPreferences settings = context.getSharedPreferences(preference, Context.MODE_APPEND);
			if (object[1] instanceof String) {
				return settings.getString(object[0].toString(), object[1].toString());
			} else if (object[1] instanceof Integer) {
				return settings.getInt(object[0].toString(), Integer.parseInt(object[1].toString()));
			} else if (object[1] instanceof Long) {
				return settings.getLong(object[0].toString(), Long.parseLong(object[1].toString()));
			} else if (object[1] instanceof Float) {
				return settings.getFloat(object[0].toString(), Float.parseFloat(object[1].toString()));
			} else if (object[1] instanceof Boolean) {
				return settings.getBoolean(object[0].toString(), Boolean.parseBoolean(object[1].toString()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns "" when the key is absent.
	 */
	public static String getString(String pns, String key) {
		Context context = FmApplication.getInstance();
		SharedPreferences settings = context.getSharedPreferences(pns, Context.MODE_PRIVATE);
		return settings.getString(key, "");
	}
	
	/**
	 * Returns -1 when the key is absent, so a stored -1 reads the same as no value.
	 */
	public static int getInt(String pns, String key) {
		Context context = FmApplication.getInstance();
		SharedPreferences settings = context.getSharedPreferences(pns, Context.MODE_PRIVATE);
		return settings.getInt(key, -1);
	}
	
	/**
	 * Returns false when the key is absent; the result is autoboxed and is never null.
	 */
	public static Boolean getBoolean(String pns, String key) {
		Context context = FmApplication.getInstance();
		SharedPreferences settings = context.getSharedPreferences(pns, Context.MODE_PRIVATE);
		return settings.getBoolean(key, false);
	}
	
	public static void saveString(String pns, String key, String value) {
		Context context = FmApplication.getInstance();
		SharedPreferences settings = context.getSharedPreferences(pns, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	public static void saveBoolean(String pns, String key, boolean value) {
		Context context = FmApplication.getInstance();
		SharedPreferences settings = context.getSharedPreferences(pns, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public static void saveInt(String pns, String key, int value) {
		Context context = FmApplication.getInstance();
		SharedPreferences settings = context.getSharedPreferences(pns, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	/**
	 * Removing a key that is absent still commits and leaves the file unchanged.
	 */
	public static void remove(String pns, String key) {
		Context context = FmApplication.getInstance();
		SharedPreferences settings = context.getSharedPreferences(pns, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.remove(key);
		editor.commit();
	}
	
}
