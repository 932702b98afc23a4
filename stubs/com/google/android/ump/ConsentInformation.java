/*
 * Stand-in for the User Messaging Platform (consent) SDK, which no package registry serves: only the
 * members that this app calls, so that its code runs. No form is fetched or shown.
 */
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** The consent information: whether ads may be requested, and its update. */
public class ConsentInformation {
    private boolean canRequestAds = false;

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError requestConsentError);
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    /** True once an update has finished. */
    public boolean canRequestAds() {
        return canRequestAds;
    }

    /** Updates the consent information: it succeeds, needs no form, and then allows ads. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // Always true after this call; the real SDK can fail and derives this from the user's
        // consent status.
        canRequestAds = true;
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }
}
