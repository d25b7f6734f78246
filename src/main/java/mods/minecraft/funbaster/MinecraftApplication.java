/*
 * Initialises and then starts the ad library's metrics, in that order, once per process before any
 * activity is created.
 */
package mods.minecraft.funbaster;

import android.support.multidex.MultiDexApplication;

import com.telveza.ads.ExternalAnalyticsManager;

public class MinecraftApplication extends MultiDexApplication
{
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		ExternalAnalyticsManager.initAllMetrics(this);
		ExternalAnalyticsManager.startAllMetrics(this);
	}
}
