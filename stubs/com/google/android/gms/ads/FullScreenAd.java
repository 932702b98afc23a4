/*
 * Stand-in for the Google Mobile Ads SDK, which no package registry serves: only the members that
 * this app calls, so that its code runs. No ad is fetched or shown.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** What the stand-in's interstitial and app-open ads share: once shown, an ad is closed at once. */
public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /** Reports the ad shown, then dismissed, on the main thread. */
    public void show(Activity activity) {
        // Dismissal follows at once; the real SDK waits until the user closes the ad.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
