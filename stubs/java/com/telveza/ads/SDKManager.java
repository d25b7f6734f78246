// Stand-in for the ad SDK's manager: there is no ad network here, so no interstitial is ever ready.
package com.telveza.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class SDKManager
{
	
	private static final String TAG = "SDKManager";
	
	private static Interstitial.InterstitialListener interstitialListener;
	
	// How many times the app has been run, counted by ExternalAnalyticsManager.startAllMetrics.
	public static int getCountRunning(Context context)
	{
		return context.getSharedPreferences(ExternalAnalyticsManager.PREFS, Context.MODE_PRIVATE)
				.getInt(ExternalAnalyticsManager.KEY_COUNT_RUNNING, 0);
	}
	
	public static void createInterstitialAd(Activity activity)
	{
		Log.d(TAG, "interstitial created for " + activity.getClass().getSimpleName());
	}
	
	public static void setInterstitialListener(Interstitial.InterstitialListener listener)
	{
		interstitialListener = listener;
	}
	
	public static void preloadInterstitialAd()
	{
		if (interstitialListener != null)
		{
			interstitialListener.onAdReadyFailed(Interstitial.ErrorCode.NO_FILL);
		}
	}
	
	public static void showInterstitialAd()
	{
		Log.d(TAG, "no interstitial is ready");
	}
}
