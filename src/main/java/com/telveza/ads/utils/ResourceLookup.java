package com.telveza.ads.utils;

import android.content.Context;

public class ResourceLookup
{
	
	// The id of the named resource in the app's own package, or 0 when it has none.
	public static int getResourceId(String name, String type, Context context)
	{
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
