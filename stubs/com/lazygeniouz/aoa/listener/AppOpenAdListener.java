/*
 * Stand-in for the app-open ad manager library (com.lazygeniouz.aoa), which no registry here
 * serves. Only the members this app calls; there is no ad server, so every load answers "no ad".
 */
package com.lazygeniouz.aoa.listener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

public abstract class AppOpenAdListener {
    public void onAdDismissed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }

    public void onAdShowFailed(AdError adError) {
    }

    public void onAdShown() {
    }

    public void onAdWillShow() {
    }
}
