/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves.
 * Only the members this app calls; there is no ad server, so every load answers "no ad".
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    /** Code of a request that found no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** Hands "no ad" to a load callback on the main thread, after the load call has returned. */
    public static void answerNoAd(java.util.function.Consumer<LoadAdError> callback) {
        // A helper of this stub only. The SDK has none.
        LoadAdError error = new LoadAdError(ERROR_CODE_NO_FILL, "No ad: this build has no ad server");
        new Handler(Looper.getMainLooper()).post(() -> callback.accept(error));
    }
}
