package com.telveza.ads.utils;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;

public class OdinIdProvider
{
	
	// ODIN-1: the SHA-1 of the device's ANDROID_ID as lower-case hex, or null when there is none.
	public static String getOdin(Context context)
	{
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (androidId == null)
		{
			return null;
		}
		try
		{
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(androidId.getBytes("ISO-8859-1")))
			{
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		}
		catch (Exception e)
		{
			Logger.logError("OdinIdProvider", e.toString());
			return null;
		}
	}
}
