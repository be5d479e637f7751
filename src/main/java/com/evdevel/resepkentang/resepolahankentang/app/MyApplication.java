/*
 * Sets up process-wide ad services when the app process starts. It starts the Mobile Ads SDK and
 * builds a shared app-open ad manager from a configuration with no initial delay, the ad unit from
 * Settings and a default ad request. It then records itself as a static instance that other code
 * reads through getInstance.
 */
package com.evdevel.resepkentang.resepolahankentang.app;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.evdevel.resepkentang.resepolahankentang.isConfig.Settings;
import com.lazygeniouz.aoa.AppOpenAdManager;
import com.lazygeniouz.aoa.configs.Configs;
import com.lazygeniouz.aoa.idelay.InitialDelay;

public class MyApplication extends Application {
    private static MyApplication mInstance;
    public static AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // Initialize AppOpenAdManager with Configs
        appOpenAdManager = AppOpenAdManager.get(this, new Configs(
                InitialDelay.NONE, // Initial Delay
                Settings.OPENADS, // Ad Unit-ID
                new AdRequest.Builder().build(), // AdRequest for the Ad.
                ()-> true,
                ()-> true
        ));

        mInstance = this;
    }

    /**
     * Returns null until onCreate has run, because mInstance is only assigned at the end of
     * onCreate.
     */
    public static synchronized MyApplication getInstance() {
        return mInstance;
    }
}
