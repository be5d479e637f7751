/*
 * Stand-in for the app-open ad manager library (com.lazygeniouz.aoa), which no registry here
 * serves. Only the members this app calls; there is no ad server, so every load answers "no ad".
 */
package com.lazygeniouz.aoa.configs;

import com.google.android.gms.ads.AdRequest;
import com.lazygeniouz.aoa.idelay.InitialDelay;

public class Configs {
    public final InitialDelay initialDelay;
    public final String adUnitId;
    public final AdRequest adRequest;
    public final Condition showInActivity;
    public final Condition showAtStart;

    public Configs(InitialDelay initialDelay, String adUnitId, AdRequest adRequest, Condition showInActivity, Condition showAtStart) {
        this.initialDelay = initialDelay;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.showInActivity = showInActivity;
        this.showAtStart = showAtStart;
    }

    public interface Condition {
        boolean check();
    }
}
