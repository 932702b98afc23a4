/*
 * Reports whether the device is online by asking the system ConnectivityManager for its active
 * network on every call, with nothing cached between calls.
 */
package com.challenge.fivesecondsrule;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network, from ConnectivityManager's active network.
 */
public class ConnectivityChecker {
    private final Context context;

    public ConnectivityChecker(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // With no active network at all the result is false before isConnected is ever called on
        // it.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
