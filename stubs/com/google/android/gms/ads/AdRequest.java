/*
 * Stand-in for the Google Mobile Ads SDK, which no package registry serves: only the members that
 * this app calls, so that its code runs. No ad is fetched or shown.
 */
package com.google.android.gms.ads;

/** An ad request; the stand-in needs nothing in it. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
