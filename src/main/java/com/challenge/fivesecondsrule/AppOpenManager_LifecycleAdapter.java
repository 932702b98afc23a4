/*
 * Routes lifecycle events to AppOpenManager, forwarding only ON_START to its onStart.
 */
package com.challenge.fivesecondsrule;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    final AppOpenManager mReceiver;

    AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        mReceiver = appOpenManager;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event,
            boolean onAny, MethodCallsLogger logger) {
        final boolean hasLogger = logger != null;

        // The pass made for every event is ignored, since the receiver has no handler for all
        // events.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            // When a logger is present, onStart runs only if the logger approves the call.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                mReceiver.onStart();
            }
        }
    }
}
