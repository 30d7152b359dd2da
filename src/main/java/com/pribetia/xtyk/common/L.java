/*
 * Thin wrappers over android.util.Log that tag every message "studentmobile" and skip it when
 * isDebug is false; isDebug is private and set to true, with no reassignment, so each call logs.
 */
package com.pribetia.xtyk.common;

import android.util.Log;

public class L {

	private static final String TAG = "studentmobile";
	
	private static boolean isDebug = true;
	
	public static void i(String msg) {
		if(isDebug)
			Log.i(TAG, msg);
	}
	
	public static void v(String msg) {
		if(isDebug)
			Log.v(TAG, msg);
	}
	
	public static void d(String msg) {
		if(isDebug)
			Log.d(TAG, msg);
	}
	
	public static void e(String msg) {
		if(isDebug)
			Log.e(TAG, msg);
	}
	
	public static void w(String msg) {
		if(isDebug)
			Log.w(TAG, msg);
	}
	
	public static void e(String msg, Throwable e) {
		if(isDebug)
			Log.e(TAG, msg, e);
	}
	
	public static void w(String msg, Throwable e) {
		if(isDebug)
			Log.w(TAG, msg, e);
	}
	
}
