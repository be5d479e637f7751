/*
 * Stand-in for the app-open ad manager library (com.lazygeniouz.aoa), which no registry here
 * serves. Only the members this app calls; there is no ad server, so every load answers "no ad".
 */
package com.lazygeniouz.aoa;

import android.app.Application;

import com.google.android.gms.ads.LoadAdError;
import com.lazygeniouz.aoa.configs.Configs;
import com.lazygeniouz.aoa.listener.AppOpenAdListener;

public class AppOpenAdManager {
    private final Configs configs;
    private AppOpenAdListener listener;

    private AppOpenAdManager(Configs configs) {
        this.configs = configs;
    }

    public static AppOpenAdManager get(Application application, Configs configs) {
        return new AppOpenAdManager(configs);
    }

    public void setAppOpenAdListener(AppOpenAdListener listener) {
        this.listener = listener;
    }

    /** Answers "no ad" through onAdFailedToLoad, after this call has returned. */
    public void loadAppOpenAd() {
        if (listener != null) LoadAdError.answerNoAd(listener::onAdFailedToLoad);
    }
}
