/*
 * Turns the network that ConnectivityManager reports as active into a short lower-case label,
 * falling back to "other" for any type that is not wifi, mobile or ethernet.
 */
package com.telveza.ads.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkTypeResolver
{
	
	// The active network's type as a word: "wifi", "mobile", "ethernet", "other", or "none".
	public static String getConnectionType(Context context)
	{
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// The active network info is null when no network is up, which the no-network activity
		// test arranges.
		if (info == null)
		{
			return "none";
		}
		switch (info.getType())
		{
			case ConnectivityManager.TYPE_WIFI:
				return "wifi";
			case ConnectivityManager.TYPE_MOBILE:
				return "mobile";
			case ConnectivityManager.TYPE_ETHERNET:
				return "ethernet";
			default:
				return "other";
		}
	}
}
