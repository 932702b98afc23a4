/*
 * Application subclass that installs MultiDex as its base context attaches. When the process
 * starts, it runs MobileAds initialization on a new background thread and constructs an
 * AppOpenManager with this application.
 */
package com.challenge.fivesecondsrule;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

public class MyApplication extends Application {
    private static void onMobileAdsInit(InitializationStatus initializationStatus) {
    }

    private void initMobileAds() {
        MobileAds.initialize(this, initializationStatus -> onMobileAdsInit(initializationStatus));
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs before onCreate, so classes loaded through MultiDex are available when
        // onCreate starts the ad thread.
        MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        new Thread(this::initMobileAds).start();
        new AppOpenManager(this);
    }
}
