/*
 * Brings the app up the way a device launch would, in one call, and returns the controller of the
 * launcher activity after it has been set up.
 */
package com.challenge.fivesecondsrule;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.startup.InitializationProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android would: Robolectric has made MyApplication from the manifest; this starts
 * androidx.startup's provider (which Robolectric declares but never creates), then the launcher
 * activity that the manifest names. Once per test class: the androidx singletons outlive a test.
 */
final class AppLauncher {
    private AppLauncher() {
    }

    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // The authority is the package name plus ".androidx-startup", which is the form
        // androidx.startup gives its provider in the merged manifest.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is loaded by the launch intent's component name, so a missing class surfaces
        // as ClassNotFoundException.
        Class<? extends Activity> activity =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, and it hands the launch
        // intent to the activity as its intent.
        return Robolectric.buildActivity(activity, launcher).setup();
    }
}
