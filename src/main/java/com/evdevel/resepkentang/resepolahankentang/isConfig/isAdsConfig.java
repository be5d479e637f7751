package com.evdevel.resepkentang.resepolahankentang.isConfig;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Banner and interstitial ads for the screens, with the ad units of Settings.
 */
public class isAdsConfig {
    /** The interstitial loaded last and not shown yet, or null. */
    private static InterstitialAd mInterstitialAd;

    public static void initAds(Activity activity) {
        // Nothing waits on the init callback, and ads are requested whether or not it has
        // finished.
        MobileAds.initialize(activity, initializationStatus -> { });
    }

    /**
     * Puts a banner into the container; the container is hidden when no banner comes.
     */
    public static void showBanner(Activity activity, FrameLayout adContainerView) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(Settings.BANNER);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Visibility is never set back to VISIBLE here, so a container once hidden stays
                // hidden on later calls.
                adContainerView.setVisibility(View.GONE);
            }
        });
        // Cleared first, so a second call on the same container leaves one banner, not two.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads an interstitial for showInterst; with showWhenLoaded it is shown as soon as it comes.
     */
    public static void loadInters(Activity activity, boolean showWhenLoaded) {
        InterstitialAd.load(activity, Settings.INTER, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // A newer load replaces an ad that was not shown yet.
                mInterstitialAd = interstitialAd;
                // The activity given to loadInters is held until the ad arrives.
                if (showWhenLoaded) showInterst(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load also drops an earlier ad that was not shown yet.
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Shows the loaded interstitial once; when none is loaded nothing shows.
     */
    public static void showInterst(Activity activity) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
            // Cleared straight after showing, so the same ad never shows twice. Another needs a
            // new loadInters.
            mInterstitialAd = null;
        }
    }
}
