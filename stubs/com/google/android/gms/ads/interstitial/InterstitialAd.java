/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves.
 * Only the members this app calls; there is no ad server, so every load answers "no ad".
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Ignores adUnitId and request, unlike the SDK.
        LoadAdError.answerNoAd(callback::onAdFailedToLoad);
    }

    public abstract void show(Activity activity);
}
