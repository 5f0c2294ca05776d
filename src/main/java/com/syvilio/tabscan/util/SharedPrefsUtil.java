/*
 * Reads and writes single int, boolean and String values in the private "Setting" preferences
 * file. Each overload opens the file on each call. Writes go through apply, so later reads see
 * them at once while the disk write happens in the background.
 */
package com.syvilio.tabscan.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtil {

	public final static String SETTING = "Setting";

	public static void putValue(Context context, String key, int value) {
		SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, value);
		editor.apply();
	}

	public static void putValue(Context context, String key, boolean value) {
		SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, value);
		editor.apply();
	}

	public static void putValue(Context context, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		editor.apply();
	}

	/**
	 * The getter must match the type last written under the key; SharedPreferences throws
	 * ClassCastException when, for example, an int getter meets a stored String.
	 */
	public static int getValue(Context context, String key, int defaultValue) {
		SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
		return sp.getInt(key, defaultValue);
	}

	public static boolean getValue(Context context, String key, boolean defaultValue) {
		SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
		return sp.getBoolean(key, defaultValue);
	}

	public static String getValue(Context context, String key, String defaultValue) {
		SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
		return sp.getString(key, defaultValue);
	}
}
