/*
 * Collects device, app, network and identifier values into a map of string parameters for the ad
 * library. getCommonParams builds the map once per process from the static getters below, plus
 * OdinIdProvider and NetworkTypeResolver. The telephony, wifi and version getters catch their own
 * failures and return null or an empty string, so one failing source does not stop the map from
 * being built.
 */
package com.telveza.ads.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DeviceInfo
{
	
	/**
	 * Null until the first call; after that it is never replaced, so values read through the first
	 * Context stay fixed for the process.
	 */
	private static Map<String, String> cachedParams = null;
	
	// Built once and cached as an unmodifiable map.
	public static synchronized Map<String, String> getCommonParams(Context context)
	{
		// The method is synchronized, so concurrent first callers build the map only once; later
		// calls ignore their context.
		if (cachedParams == null)
		{
			Map<String, String> params = new HashMap<String, String>();
			params.put("platform", "android");
			params.put("package", context.getPackageName());
			// A failure in the display lookups is swallowed, leaving the size keys absent or
			// partly filled while the keys below are still added.
			try
			{
				DisplayMetrics metrics = context.getResources().getDisplayMetrics();
				params.put("density", Float.toString(metrics.density));
				WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				Display d = w.getDefaultDisplay();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
				{
					Point p = new Point();
					d.getRealSize(p);
					// Width always holds the shorter side: a landscape real size of 1920x1080 is
					// stored as width 1080, height 1920.
					if (p.x < p.y)
					{
						params.put("screen_width", Integer.toString(p.x));
						params.put("screen_height", Integer.toString(p.y));
					}
					else
					{
						params.put("screen_width", Integer.toString(p.y));
						params.put("screen_height", Integer.toString(p.x));
					}
				}
				else
				{
					// Older platforms fall back to the display metrics, normalised the same way.
					int width = metrics.widthPixels;
					int height = metrics.heightPixels;
					if (width < height)
					{
						params.put("screen_width", Integer.toString(width));
						params.put("screen_height", Integer.toString(height));
					}
					else
					{
						params.put("screen_width", Integer.toString(height));
						params.put("screen_height", Integer.toString(width));
					}
				}
				// App size is stored as reported, without swapping, so unlike the screen keys it
				// follows the current orientation.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
				{
					Point p = new Point();
					d.getSize(p);
					params.put("app_width", Integer.toString(p.x));
					params.put("app_height", Integer.toString(p.y));
				}
				else
				{
					int width = metrics.widthPixels;
					int height = metrics.heightPixels;
					params.put("app_width", Integer.toString(width));
					params.put("app_height", Integer.toString(height));
				}
			}
			catch (Throwable e)
			{
			}
			// These getters may return null, and HashMap stores null values, so the keys exist
			// even when their source failed.
			params.put("app_version", getAppVersion(context));
			params.put("carrier", getCarrierName(context));
			params.put("os", getOsVersion());
			params.put("imei", getImei(context));
			params.put("odin", OdinIdProvider.getOdin(context));
			params.put("mac", getMacAddress(context));
			params.put("sdkname", getSdkName());
			params.put("sdkversion", getSdkVersion());
			params.put("connectionType", NetworkTypeResolver.getConnectionType(context));
			params.put("mnc", getMnc(context));
			params.put("mcc", getMcc(context));
			params.put("device_manufacturer", getDeviceManufacturer());
			params.put("device_model", getDeviceModel());
			cachedParams = Collections.unmodifiableMap(params);
		}
		return cachedParams;
	}
	
	public static String getCarrierName(Context context)
	{
		String carrierName = null;
		try
		{
			carrierName = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
		}
		catch (Throwable e)
		{
		}
		return carrierName;
	}
	
	/**
	 * Prefers an app_version string resource looked up by name; if that lookup throws, it logs and
	 * falls back to the package versionName, giving null if the package is not found.
	 */
	public static String getAppVersion(Context context)
	{
		String version = null;
		try
		{
			version = context.getString(ResourceLookup.getResourceId("app_version", "string", context));
		}
		catch (Exception e)
		{
			Logger.logError("AnalyticsException", "there is no app version in strings.xml");
			version = null;
			try
			{
				version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			}
			catch (PackageManager.NameNotFoundException nameNotFoundException)
			{
			}
		}
		return version;
	}
	
	public static String getOsVersion()
	{
		// The API level as text, for example "28", not the release name.
		return Integer.toString(Build.VERSION.SDK_INT);
	}
	
	public static String getImei(Context context)
	{
		String imei = null;
		try
		{
			// Null when the service is missing or the call throws, such as a SecurityException
			// without the phone-state permission.
			imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		}
		catch (Throwable e)
		{
		}
		return imei;
	}
	public static String getMacAddress(Context context)
	{
		String macAddress = null;
		try
		{
			WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			macAddress = wm.getConnectionInfo().getMacAddress();
		}
		catch (Throwable e)
		{
		}
		return macAddress;
	}
	
	public static boolean isTablet(Context context)
	{
		// Large and xlarge layouts both compare at or above SCREENLAYOUT_SIZE_LARGE, so both count
		// as tablets.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	public static String getDeviceType(Context context)
	{
		return isTablet(context) ? "tablet" : "phone";
	}
	
	public static String getDeviceModel()
	{
		return Build.MODEL;
	}
	
	public static String getDeviceManufacturer()
	{
		return Build.MANUFACTURER;
	}
	
	// Network operator is MCC (first three digits) followed by MNC.
	public static String getMnc(Context context)
	{
		try
		{
			String networkOperator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
			// At least five characters are required, so some MNC digits remain after the three MCC
			// digits; "310260" yields "260". Null or shorter values give an empty string.
			if (networkOperator != null && networkOperator.length() > 4)
			{
				return networkOperator.substring(3);
			}
			
		}
		catch (Exception e)
		{
			Logger.logDebug("DeviceStat", Log.getStackTraceString(e));
		}
		return "";
	}
	
	public static String getMcc(Context context)
	{
		try
		{
			String networkOperator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
			
			// Only emptiness is checked; a one- or two-character value makes substring throw, and
			// the catch logs it and returns an empty string.
			if (networkOperator != null && networkOperator.length() > 0)
			{
				return networkOperator.substring(0, 3);
			}
			
		}
		
		catch (Exception e)
		{
			Logger.logDebug("DeviceStat", Log.getStackTraceString(e));
		}
		return "";
	}
	
	public static String getSdkVersion()
	{
		return "2.24.4";
	}
	
	public static String getSdkName()
	{
		return "com.telveza.ads";
	}
	
}
