// Stand-in for the ad SDK's request parameters: the typical ones are the device's, from DeviceInfo.
package com.telveza.ads.ad;

import android.content.Context;

import com.telveza.ads.utils.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

public class AdParametersBuilder
{
	
	private final Map<String, String> params = new HashMap<String, String>();
	
	public static AdParametersBuilder createTypicalBuilder(Context context)
	{
		AdParametersBuilder builder = new AdParametersBuilder();
		builder.params.putAll(DeviceInfo.getCommonParams(context));
		return builder;
	}
	
	public Map<String, String> build()
	{
		return new HashMap<String, String>(params);
	}
}
