/*
 * Shows an app open ad when the app returns to the foreground. The constructor registers the
 * instance for per-activity callbacks, which keep currentActivity pointing at the latest started
 * or resumed activity, and for process-level events, whose ON_START calls showAdIfAvailable. A
 * loaded ad is kept with its load time and counts as available for four hours. When shown, it goes
 * on the tracked activity; on dismissal it is dropped and a new load starts, and a check that
 * finds no ad also starts a load.
 */
package com.challenge.fivesecondsrule;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Static, so every instance shares it; it is set true when an ad goes fullscreen and false on
     * dismissal, which stops a second ad being shown on top.
     */
    private static boolean isShowingAd = false;

    private final MyApplication application;
    private Activity currentActivity;

    private AppOpenAd appOpenAd = null;

    /**
     * Epoch milliseconds of the last successful load, 0 until then.
     */
    private long loadTime = 0;

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * For example, hours 4 gives a limit of 14,400,000 ms, so an ad loaded 5 hours (18,000,000 ms)
     * ago fails the check.
     */
    private boolean wasLoadTimeWithinHours(long hours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * hours));
    }

    /**
     * Starts an asynchronous load unless a fresh ad is already held; the callback fills appOpenAd
     * and loadTime, and a failure leaves them as they were, so the next check that finds no ad
     * loads again.
     */
    public void loadAd() {

        // Do not load ad if there is an unused ad
        if (isAdAvailable()) {
            return;
        }

        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                        AppOpenManager.this.appOpenAd = appOpenAd;
                        AppOpenManager.this.loadTime = (new Date()).getTime();

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        AdRequest request = createAdRequest();
        // The ad unit string is read through currentActivity, so an activity must have been
        // started or resumed before this runs.
        AppOpenAd.load(application, currentActivity.getString(R.string.n), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeWithinHours(4);
    }

    public void showAdIfAvailable() {

        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {

            @Override
            public void onAdDismissedFullScreenContent() {
            // Set the reference to null so isAdAvailable() returns false.
            appOpenAd = null;
            isShowingAd = false;

            // Preloads the next ad so it is ready for the next return to the foreground.
            loadAd();
        }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {

            }

            @Override
            public void onAdShowedFullScreenContent() {
            isShowingAd = true;
            }
        };

        // The callback is attached before show() so that the showed and dismissed events reach it.
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        appOpenAd.show(currentActivity);

        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // Also reached while an ad is showing; loadAd then returns early if the held ad is
            // still fresh.
            loadAd();
        }
    }

    public AppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }

    /** ActivityLifecycleCallback methods. */

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        // Tracking on both start and resume keeps the reference on the activity now in front.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity is let go: one destroyed after it started another leaves the
        // new one tracked.
        if (currentActivity == activity) currentActivity = null;
    }
}
