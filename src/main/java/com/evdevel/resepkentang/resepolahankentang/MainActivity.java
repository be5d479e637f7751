/*
 * Splash screen that sets up the database helper and ads, asks the shared app-open ad manager for
 * an ad, and then moves on to MenuActivity. openMain is reached from an ad dismissal, a load or
 * show failure, or the fallback timer, and it cancels the timer before starting the menu and
 * finishing. The static splash flag is true only between onStart and onStop, so ad callbacks
 * arriving after this screen stops do not launch the menu.
 */
package com.evdevel.resepkentang.resepolahankentang;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.evdevel.resepkentang.resepolahankentang.app.MyApplication;
import com.evdevel.resepkentang.resepolahankentang.database.DbHelper;
import com.evdevel.resepkentang.resepolahankentang.isConfig.isAdsConfig;
import com.lazygeniouz.aoa.listener.AppOpenAdListener;

public class MainActivity extends AppCompatActivity {

    private static int SPLASH_TIME = 2500;
    static Boolean splash;
    static Boolean openeShow = false;
    DbHelper dbHelper;

    Handler mainHandler = new Handler();
    // Fallback that opens the menu when the app-open ad never shows up
    final Runnable timerForceMain = new Runnable() {
        public void run() {
            openMain();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        splash = true;
        new DbHelper(MainActivity.this);
        isAdsConfig.initAds(MainActivity.this);
        callopenAds();

        // After 15 seconds the menu opens even if no ad callback came; a load, a pending show, a
        // shown ad or opening the menu cancels this timer.
        mainHandler.postDelayed(timerForceMain, 15000);
    }

    private void openMain(){
        // Cancelling first keeps the timer from starting a second MenuActivity after an ad
        // callback already opened it.
        mainHandler.removeCallbacks(timerForceMain);
        Intent i = new Intent(MainActivity.this, MenuActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        splash = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        splash = false;
    }

    private void callopenAds() {
        // Registers this activity's callbacks on the shared manager; the ones that end the ad flow
        // open the menu, the others only cancel the timer.
        MyApplication.appOpenAdManager.setAppOpenAdListener(new AppOpenAdListener() {
            @Override
            public void onAdDismissed() {
                super.onAdDismissed();
                if (splash){openMain();}
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (splash){openMain();}
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // A loaded ad cancels the fallback timer but does not open the menu; that waits
                // for dismissal or a show failure.
                if (splash){mainHandler.removeCallbacks(timerForceMain);}
            }

            @Override
            public void onAdShowFailed(AdError adError) {
                super.onAdShowFailed(adError);
                if (splash){openMain();}
            }

            @Override
            public void onAdShown() {
                super.onAdShown();
                openeShow=true;
                if (splash){mainHandler.removeCallbacks(timerForceMain);}
            }

            @Override
            public void onAdWillShow() {
                super.onAdWillShow();
                if (splash){mainHandler.removeCallbacks(timerForceMain);}
            }
        });
        // The load is requested after the listener is set, so callbacks from this load reach it.
        MyApplication.appOpenAdManager.loadAppOpenAd();
    }
}
