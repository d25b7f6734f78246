// Stand-in for the ad SDK's banner: there is no ad network here, so every load fails and the
// listener hears so on the main thread.
package com.telveza.ads.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.Map;

public class BannerView extends View
{
	
	public interface Listener
	{
		void onAdLoaded();
		
		void onAdLoadFailed();
	}
	
	private Listener listener;
	
	private final Handler handler = new Handler(Looper.getMainLooper());
	
	public BannerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public void loadAd(Map<String, String> params)
	{
		Log.d("BannerView", "ad request " + params);
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				if (listener != null)
				{
					listener.onAdLoadFailed();
				}
			}
		});
	}
	
	public void setLoadingOnBackground(boolean loadingOnBackground)
	{
	}
	
	public void setListener(Listener listener)
	{
		this.listener = listener;
	}
	
	public void destroy()
	{
		handler.removeCallbacksAndMessages(null);
		listener = null;
	}
}
