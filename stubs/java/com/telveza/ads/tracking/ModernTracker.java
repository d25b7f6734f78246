// Stand-in for the ad SDK's event tracker: it logs each event with its parameters.
package com.telveza.ads.tracking;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class ModernTracker
{
	
	public enum TrackEvent
	{
		CONVERSION
	}
	
	private static ModernTracker instance;
	
	public static synchronized ModernTracker getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new ModernTracker();
		}
		return instance;
	}
	
	public void sendEvent(TrackEvent event, Map<String, String> params)
	{
		Log.i("ModernTracker", event + " " + params);
	}
}
