/*
 * Thin static wrappers that pass error and debug messages, with a caller-chosen tag, straight to
 * Android's Log.
 */
package com.telveza.ads.utils;

import android.util.Log;

public class Logger
{
	
	public static void logError(String tag, String message)
	{
		Log.e(tag, message);
	}
	
	public static void logDebug(String tag, String message)
	{
		Log.d(tag, message);
	}
}
