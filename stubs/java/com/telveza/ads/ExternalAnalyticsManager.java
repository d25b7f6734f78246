// Stand-in for the ad and analytics SDK's metrics entry point: no analytics service is reached.
// It only counts the app's runs, which SDKManager.getCountRunning reads back.
package com.telveza.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class ExternalAnalyticsManager
{
	
	static final String PREFS = "com.telveza.ads";
	static final String KEY_COUNT_RUNNING = "count_running";
	
	public static void initAllMetrics(Context context)
	{
	}
	
	// Counts one run of the app.
	public static void startAllMetrics(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		prefs.edit().putInt(KEY_COUNT_RUNNING, prefs.getInt(KEY_COUNT_RUNNING, 0) + 1).apply();
	}
	
	public static void stopAllMetrics(Context context)
	{
	}
}
