/*
 * Drives AllSettings under Robolectric by checking radio buttons, clicking views and typing names,
 * then reads the result from the shared-preferences file that the game screen also reads. Starting
 * Content is queued behind the interstitial's close, so the tests idle the main looper before
 * looking for a started activity. Saved choices must come back checked the next time the screen
 * opens.
 */
package com.challenge.fivesecondsrule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Game settings: choices, names, and Play into the game after the interstitial. */
@RunWith(RobolectricTestRunner.class)
public class AllSettingsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The file name is "fivesec" plus the package name, the same file ContentTest fills before it
     * opens a game.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("fivesec" + app.getPackageName(), Context.MODE_PRIVATE);
    /**
     * NAME_LAYOUTS and NAME_INPUTS are parallel arrays: index i holds the layout and the text
     * field for player i + 1.
     */
    private static final int[] NAME_LAYOUTS = {R.id.y, R.id.A, R.id.C, R.id.E, R.id.G};
    private static final int[] NAME_INPUTS = {R.id.z, R.id.B, R.id.D, R.id.F, R.id.H};

    private AllSettings open() {
        return Robolectric.buildActivity(AllSettings.class).setup().get();
    }

    /**
     * player counts from 1, so any value outside 1 to 5 throws ArrayIndexOutOfBoundsException.
     */
    private void name(AllSettings settings, int player, String name) {
        ((EditText) settings.findViewById(NAME_INPUTS[player - 1])).setText(name);
    }

    @Test
    public void startThenPlaySavesTheChoicesAndOpensTheGameAfterTheInterstitial() {
        AllSettings settings = open();
        ((RadioButton) settings.findViewById(R.id.J)).setChecked(true);
        ((RadioButton) settings.findViewById(R.id.X)).setChecked(true);
        ((RadioButton) settings.findViewById(R.id.l0)).setChecked(true);
        ((RadioButton) settings.findViewById(R.id.g)).setChecked(true);
        // After this click the five listed views are gone and two views show. The first three name
        // fields also show with an ElasticInterpolator animation, matching the three players saved
        // below.
        settings.findViewById(R.id.u).performClick();

        assertEquals(app.getString(R.string.h), ((TextView) settings.findViewById(R.id.w)).getText().toString());
        for (int panel : new int[] {R.id.V, R.id.x, R.id.W, R.id.s0, R.id.u}) {
            assertEquals(View.GONE, settings.findViewById(panel).getVisibility());
        }
        assertEquals(View.VISIBLE, settings.findViewById(R.id.b).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.h0).getVisibility());
        for (int i = 0; i < 5; i++) {
            View field = settings.findViewById(NAME_LAYOUTS[i]);
            assertEquals("name field " + (i + 1), i < 3 ? View.VISIBLE : View.GONE, field.getVisibility());
            if (i < 3) {
                assertTrue(field.getAnimation().getInterpolator() instanceof ElasticInterpolator);
            }
        }

        name(settings, 1, "Ann");
        name(settings, 2, "Ben");
        name(settings, 3, "Cat");
        settings.findViewById(R.id.h0).performClick();
        assertNull("the game waits for the interstitial to close", shadowOf(settings).getNextStartedActivity());
        // Running the queued main-looper work lets the interstitial close, and only then is
        // Content started.
        ShadowLooper.idleMainLooper();
        assertEquals(Content.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // The four checked radio buttons give 3 players, 10 questions, time 7 and category 3, and
        // each name is saved under send_PlayerName plus the player's number.
        assertEquals(3, prefs.getInt("send_playerNumbers", 0));
        assertEquals(10, prefs.getInt("send_questionNumbers", 0));
        assertEquals(7, prefs.getInt("send_timeNumbers", 0));
        assertEquals(3, prefs.getInt("send_cat", 0));
        assertEquals("Cat", prefs.getString("send_PlayerName3", null));

        // There is no idle between this click and the check, yet an activity has already started,
        // so the second Play does not wait.
        settings.findViewById(R.id.h0).performClick();
        assertNotNull("the interstitial shows once", shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void anEmptyNameShakesTheTitleAndSavesNothing() {
        AllSettings settings = open();
        // The default choices are kept and only the first name is filled, so at least one shown
        // name field stays empty.
        settings.findViewById(R.id.u).performClick();
        name(settings, 1, "Ann");
        settings.findViewById(R.id.h0).performClick();
        // The title gets an animation at once, before any idling.
        assertNotNull(settings.findViewById(R.id.w).getAnimation());
        ShadowLooper.idleMainLooper();

        // Even after the idle there is no saved player count and no started activity, so the empty
        // name stopped both the save and the start.
        assertFalse(prefs.contains("send_playerNumbers"));
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void savedChoicesAndNamesComeBack() {
        // commit writes synchronously, so the values are in place before open() builds the
        // activity.
        prefs.edit().putInt("send_playerNumbers", 5).putInt("send_questionNumbers", 15).putInt("send_timeNumbers", 10)
                .putInt("send_cat", 2).putString("send_PlayerName5", "Eve").commit();
        AllSettings settings = open();
        for (int id : new int[] {R.id.L, R.id.Y, R.id.j0, R.id.j}) {
            assertTrue(((RadioButton) settings.findViewById(id)).isChecked());
        }
        settings.findViewById(R.id.u).performClick();
        // Five saved players make the fifth name field show after the click, and it holds the
        // saved name.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.G).getVisibility());
        assertEquals("Eve", ((EditText) settings.findViewById(R.id.H)).getText().toString());
    }
}
