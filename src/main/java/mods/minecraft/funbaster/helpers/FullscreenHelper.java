/*
 * Loads an interstitial ad and shows it as soon as the SDK reports it ready. The static listener
 * also acts as a run-once flag. Only the first call to initFullScreen creates the ad, registers
 * the listener and starts preloading; later calls do nothing.
 */
package mods.minecraft.funbaster.helpers;

import android.app.Activity;
import android.content.Context;

import com.telveza.ads.Interstitial;
import com.telveza.ads.SDKManager;
import com.telveza.ads.ad.models.Ad;

public class FullscreenHelper {

    private static Interstitial.InterstitialListener interstitialListener = null;

    public static void initFullScreen(final Context context) {

        if (interstitialListener == null) {
            // Interstitial listener
            interstitialListener = new Interstitial.InterstitialListener() {
                @Override
                public void onOptLoadFailed(Interstitial.ErrorCode errorCode) {
                }

                @Override
                public void onAdReady(Ad interstitialAd) {
                    SDKManager.showInterstitialAd(); //watch as soon as ad is ready
                }

                @Override
                public void onAdReadyFailed(Interstitial.ErrorCode errorCode) {

                }

                @Override
                public void onAdShow(Ad ad) {
                }

                @Override
                public void onDismiss(Ad interstitialAd) {
                }

                @Override
                public void onAdClick(Ad interstitialAd) {
                }
            };

            // The context is cast to Activity here, so callers must pass an Activity and not an
            // application context.
            SDKManager.createInterstitialAd((Activity) context);

            // Set the listener
            SDKManager.setInterstitialListener(interstitialListener);

            // Preload the ad; the listener shows it once it is ready
            SDKManager.preloadInterstitialAd();
        }
    }
}
