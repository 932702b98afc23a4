/*
 * Stand-in for the Google Mobile Ads SDK, which no package registry serves: only the members that
 * this app calls, so that its code runs. No ad is fetched or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Starts the SDK: reports its start status to the listener on the main thread. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Ignores the context; the status carries no adapter states, unlike the real SDK's.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
