/*
 * Drives the question screen under Robolectric by clicking its start button and moving the main
 * looper's clock forward in whole seconds, then reads the progress bar's value and visibility.
 * Each test builds its own screen, so the tests share no state.
 */
package com.challenge.fivesecondsrule;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The question screen's five-second countdown on its progress bar. */
@RunWith(RobolectricTestRunner.class)
public class ShowQuestionTest {

    @Test
    public void startCountsFiveSecondsDownThenHidesTheBar() {
        ShowQuestion screen = Robolectric.buildActivity(ShowQuestion.class).setup().get();
        ProgressBar bar = screen.findViewById(ViewIds.questionProgress);
        screen.findViewById(ViewIds.startTimerButton).performClick();
        // Two seconds in, the expected 3 is five less the seconds gone: 5 - 2 = 3.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(3, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Three more seconds make five in all, the end of the countdown, so the bar must be gone.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void aTapAfterOrDuringACountdownStartsItOverOnAShownBar() {
        ShowQuestion screen = Robolectric.buildActivity(ShowQuestion.class).setup().get();
        ProgressBar bar = screen.findViewById(ViewIds.questionProgress);
        View start = screen.findViewById(ViewIds.startTimerButton);
        start.performClick();
        // Five seconds let the first countdown end and hide the bar before the second tap.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        start.performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // This tap lands three seconds into a running countdown and restarts it.
        start.performClick();
        // Three more seconds pass the earlier start's five-second mark (3 + 3 = 6) but not the
        // newest's, so a timer left running would have hidden the bar; the expected progress 2 is
        // 5 - 3.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("the earlier timer no longer hides it", View.VISIBLE, bar.getVisibility());
        assertEquals(2, bar.getProgress());
    }
}
