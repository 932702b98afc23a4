/*
 * Launches the app through AppLauncher and, after one idle of the main looper, checks that
 * MainActivity is the first screen, in full screen, with its buttons and images and with its
 * ad-request flag set. The flag is looked up by reflection under its field name, so renaming that
 * field breaks this test.
 */
package com.challenge.fivesecondsrule;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicBoolean;

/** The README's start: the app comes up on MainActivity's main screen, full screen, ads started. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchShowsTheMainScreen() throws Exception {
        Activity activity = AppLauncher.launch().get();
        // Runs the tasks posted to the main looper during launch, so their work is done before the
        // checks.
        ShadowLooper.idleMainLooper();

        assertTrue(activity instanceof MainActivity);
        // FLAG_FULLSCREEN is one bit of the window flags, so it is masked out rather than
        // comparing the whole value.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        for (int id : new int[] {ViewIds.settingsButton, ViewIds.devButton, ViewIds.rateImageView,
                ViewIds.storeImageView, ViewIds.shareImageView, ViewIds.emailImageView}) {
            assertNotNull(activity.findViewById(id));
        }
        java.lang.reflect.Field adRequested = MainActivity.class.getDeclaredField("adRequested");
        adRequested.setAccessible(true);
        assertTrue(((AtomicBoolean) adRequested.get(activity)).get());
        System.out.println("Started " + activity.getClass().getName() + " with its main layout");
    }
}
