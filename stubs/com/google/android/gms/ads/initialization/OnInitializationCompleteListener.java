/*
 * Stand-in for the Google Mobile Ads SDK, which no package registry serves: only the members that
 * this app calls, so that its code runs. No ad is fetched or shown.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
