/*
 * Launches the whole app once, finds the AppOpenManager that MyApplication registered, and drives
 * it by sending the launcher activity to the background and back. Each step is judged from the
 * messages under the AppOpenManager log tag and from the private appOpenAd and loadTime fields,
 * which are read and written by reflection. Ad state carries over from one step to the next, so
 * the steps run in order inside a single test.
 */
package com.challenge.fivesecondsrule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * App-open ads through the process lifecycle. One test: ProcessLifecycleOwner and androidx.startup
 * are process singletons.
 */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    /**
     * Returns the AppOpenManager messages logged since the last call and then clears the log, so
     * each assertion sees the messages of one step only.
     */
    private static List<String> logged() {
        List<String> messages = ShadowLog.getLogsForTag("AppOpenManager").stream()
                .map(item -> item.msg).collect(Collectors.toList());
        ShadowLog.clear();
        return messages;
    }

    /**
     * getDeclaredField looks only at the runtime class itself and not at its superclasses, so the
     * field must be declared there.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** MyApplication's manager, found among the activity callbacks it registered. */
    private static AppOpenManager manager() throws Exception {
        // The manager is found in Application's private mActivityLifecycleCallbacks list, which it
        // joined when it registered itself.
        Field callbacks = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
        callbacks.setAccessible(true);
        for (Object callback : (List<?>) callbacks.get(RuntimeEnvironment.getApplication())) {
            if (callback instanceof AppOpenManager) {
                return (AppOpenManager) callback;
            }
        }
        throw new AssertionError("no AppOpenManager");
    }

    private static void backThenForeground(ActivityController<? extends Activity> main) {
        main.pause().stop();
        // Idling a second after stop lets ProcessLifecycleOwner's delayed stop report reach its
        // observers, so the return counts as coming back to the foreground.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.restart().resume();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anAdLoadsOnTheFirstForegroundAndShowsOnEachReturn() throws Exception {
        ShadowLog.clear();
        ActivityController<? extends Activity> main = AppLauncher.launch();
        ShadowLooper.idleMainLooper();
        // On the first foreground no ad has loaded yet, so nothing can show, and one loads during
        // the idle.
        assertEquals(List.of("Can not show ad.", "onStart"), logged());
        AppOpenManager manager = manager();
        Object firstAd = field(manager, "appOpenAd");
        assertNotNull(firstAd);

        backThenForeground(main);
        assertEquals(List.of("Will show ad.", "onStart"), logged());
        Object nextAd = field(manager, "appOpenAd");
        assertNotNull("the next one is loaded once the shown one is dismissed", nextAd);
        assertNotSame(firstAd, nextAd);

        backThenForeground(main);
        assertEquals(List.of("Will show ad.", "onStart"), logged());

        Field loadTime = AppOpenManager.class.getDeclaredField("loadTime");
        loadTime.setAccessible(true);
        // This backdates loadTime to 4 × 3,600,000 ms plus 1,000 ms before now, one second past
        // four hours, so the stored ad counts as too old.
        loadTime.setLong(manager, System.currentTimeMillis() - 4 * 3600000L - 1000);
        Object staleAd = field(manager, "appOpenAd");
        backThenForeground(main);
        assertEquals("an ad over 4 hours old is replaced, not shown", List.of("Can not show ad.", "onStart"), logged());
        assertNotSame(staleAd, field(manager, "appOpenAd"));
        assertTrue(manager.isAdAvailable());

        // Back in front, the screen starts its replacement and finishes while the ad shows: the
        // next ad still loads once this one is dismissed.
        main.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.restart().resume();
        Object shownAd = field(manager, "appOpenAd");
        main.pause();
        // A second MainActivity resumes before the first one stops and is destroyed, the order a
        // real replacement of the screen follows.
        Robolectric.buildActivity(MainActivity.class).create().start().resume();
        main.stop().destroy();
        ShadowLooper.idleMainLooper();
        assertNotSame(shownAd, field(manager, "appOpenAd"));
        assertTrue(manager.isAdAvailable());
    }
}
