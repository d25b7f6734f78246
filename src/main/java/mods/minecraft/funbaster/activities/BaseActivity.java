/*
 * Base for the app's screens that owns the ad banner. Subclasses call initBanner after
 * setContentView with a layout containing R.id.banner, and onDestroy releases the banner.
 */
package mods.minecraft.funbaster.activities;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.telveza.ads.ad.AdParametersBuilder;
import com.telveza.ads.views.BannerView;

import mods.minecraft.funbaster.R;
import mods.minecraft.funbaster.interfaces.Constants;

public abstract class BaseActivity extends AppCompatActivity implements Constants
{
	
	protected BannerView mBannerView;
	
	@Override
	protected void onDestroy()
	{
		// Null when the layout has no banner or initBanner was never called.
		if (mBannerView != null)
		{
			mBannerView.destroy();
		}
		super.onDestroy();
	}
	protected void initBanner()
	{
		AdParametersBuilder paramsBuilder = AdParametersBuilder.createTypicalBuilder(this);
		mBannerView = findViewById(R.id.banner);
		if (mBannerView != null)
		{
			mBannerView.loadAd(paramsBuilder.build());
			// The banner stays hidden until the listener reports a loaded ad and is hidden again
			// on failure.
			mBannerView.setVisibility(View.GONE);
			mBannerView.setLoadingOnBackground(true);
			
			mBannerView.setListener(new BannerView.Listener()
			{
				
				@Override
				public void onAdLoaded()
				{
					mBannerView.setVisibility(View.VISIBLE);
				}
				
				@Override
				public void onAdLoadFailed()
				{
					mBannerView.setVisibility(View.GONE);
				}
				
			});
		}
	}
}
