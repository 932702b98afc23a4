/*
 * Stand-in for the Google Mobile Ads SDK, which no package registry serves: only the members that
 * this app calls, so that its code runs. No ad is fetched or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import w0.b_2;

public class MobileAds {

    public interface InitializationListener {
        void onInitializationComplete(b_2 initializationStatus);
    }

    /** Starts the SDK: reports its start status to the listener on the main thread. */
    public static void a(Context context, InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new b_2()));
    }
}
