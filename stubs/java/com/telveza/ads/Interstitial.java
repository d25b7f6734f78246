// Stand-in for the ad SDK's interstitial types.
package com.telveza.ads;

import com.telveza.ads.ad.models.Ad;

public class Interstitial
{
	
	public enum ErrorCode
	{
		NO_FILL
	}
	
	public interface InterstitialListener
	{
		void onOptLoadFailed(ErrorCode errorCode);
		
		void onAdReady(Ad interstitialAd);
		
		void onAdReadyFailed(ErrorCode errorCode);
		
		void onAdShow(Ad ad);
		
		void onDismiss(Ad interstitialAd);
		
		void onAdClick(Ad interstitialAd);
	}
}
