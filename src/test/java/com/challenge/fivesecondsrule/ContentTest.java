/*
 * Plays whole rounds of the Content activity under Robolectric, with every media clip made to last
 * 300 ms. start writes the players, questions per player, time and category into the shared
 * preferences the settings screen fills, then builds the activity, which reads them. turn plays
 * one player's turn through the views. Idling the looper ends clips and runs the countdown, and
 * each test checks the question and turn texts, the saved questinNumber index and what the
 * activity starts.
 */
package com.challenge.fivesecondsrule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

/** A game round: clips, countdown, turns, scores, winners, results and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final String pkg = app.getPackageName();
    private final String[] questions = app.getResources().getStringArray(R.array.questions_array);
    private ActivityController<Content> screen;
    private Content game;
    /**
     * This is the category that start writes, and a test changes it before calling start to play
     * another category.
     */
    private int category = 1;

    @Before
    public void everyClipPlaysFor300Ms() {
        // ShadowMediaPlayer needs media info for each data source, and giving every source 300 ms
        // lets idle(300) end any clip.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("fivesec" + pkg, Context.MODE_PRIVATE);
    }

    private void start(int questionsPerPlayer, String... names) {
        SharedPreferences.Editor editor = prefs().edit()
                .putInt("send_playerNumbers", names.length)
                .putInt("send_questionNumbers", questionsPerPlayer)
                .putInt("send_timeNumbers", 5)
                .putInt("send_cat", category);
        for (int i = 0; i < names.length; i++) {
            editor.putString("send_PlayerName" + (i + 1), names[i]);
        }
        editor.commit();
        screen = Robolectric.buildActivity(Content.class).setup();
        game = screen.get();
    }

    private View view(int id) {
        return game.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** The current player's turn: its clip plays out, then they answer or let the time run out. */
    private void turn(boolean answer) {
        // Only the first turn of a game offers the play view, and every later turn starts from the
        // next-question view.
        click(view(R.id.play).getVisibility() == View.VISIBLE ? R.id.play : R.id.nextq);
        idle(300);
        if (answer) {
            click(R.id.ans);
        } else {
            // Idling 5,000 ms with no answer uses up the whole five-second countdown, so the turn
            // passes without a point.
            idle(5000);
        }
    }

    private String turnOf(String name) {
        return app.getString(R.string.player_turn, name);
    }

    @Test
    public void twoPlayersPlayOneQuestionEachToTheWinner() {
        start(1, "Ann", "Ben");
        assertEquals(turnOf("Ann"), text(R.id.qtext));

        click(R.id.play);
        assertEquals(View.VISIBLE, view(R.id.adsView).getVisibility());
        assertEquals(questions[0], text(R.id.qtext));
        // The clip's data source is an android.resource URI built from the package name and the
        // raw resource id.
        assertEquals(DataSource.toDataSource("android.resource://" + pkg + "/" + R.raw.ema1),
                ((ShadowMediaPlayer) Shadow.extract(game.questionSound)).getDataSource());
        assertTrue(game.questionSound.isPlaying());
        assertFalse("no answer before the clip ends", view(R.id.ans).isEnabled());
        idle(300);
        assertTrue(view(R.id.ans).isEnabled());

        click(R.id.ans);
        assertEquals(turnOf("Ben"), text(R.id.qtext));
        assertEquals(View.GONE, view(R.id.es).getVisibility());
        // The first question shown was questions[0], and one answered turn has already saved index
        // 1.
        assertEquals(1, prefs().getInt("questinNumber", -1));

        click(R.id.nextq);
        assertEquals(questions[1], text(R.id.qtext));
        idle(300);
        idle(5000);
        // Ann answered and Ben timed out, so Ann leads 1 to 0 and is the only winner.
        assertEquals(app.getString(R.string.winner, "Ann"), text(R.id.qtext));
        assertEquals(app.getString(R.string.back_to_menu), text(R.id.nextq));

        click(R.id.showresult);
        Dialog results = ShadowDialog.getLatestDialog();
        assertEquals("Ann = 1\nBen = 0", ((TextView) results.findViewById(R.id.dialogResults)).getText().toString());
        results.findViewById(R.id.dialogClose).performClick();
        assertFalse(results.isShowing());

        click(R.id.nextq);
        // Leaving for the menu moves the saved index on once more, from 1 to 2.
        assertEquals(2, prefs().getInt("questinNumber", -1));
        assertEquals(MainActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void countdownTurnsOrangeAtThreeAndRedAtOneSecond() {
        start(1, "Ann", "Ben");
        click(R.id.play);
        idle(300);
        // With time 5 the clock already reads 4 once the clip's 300 ms are over, and each further
        // second takes one off.
        assertEquals("4", text(R.id.clock));
        assertEquals(Color.BLACK, ((TextView) view(R.id.clock)).getCurrentTextColor());
        idle(1000);
        assertEquals("3", text(R.id.clock));
        assertEquals(Color.parseColor("#f39c12"), ((TextView) view(R.id.clock)).getCurrentTextColor());
        idle(2000);
        assertEquals("1", text(R.id.clock));
        assertEquals(Color.parseColor("#c0392b"), ((TextView) view(R.id.clock)).getCurrentTextColor());
    }

    @Test
    public void turnsPassInOrderAndBackToTheFirstPlayer() {
        String[] names = {"Ann", "Ben", "Cat", "Dan", "Eve"};
        for (int players = 3; players <= 5; players++) {
            String[] playing = java.util.Arrays.copyOf(names, players);
            start(2, playing);
            for (int turn = 1; turn <= players; turn++) {
                // Even-numbered turns are answered and odd ones time out, so both ways of ending a
                // turn must pass it on.
                turn(turn % 2 == 0);
                // After turn t the turn text names playing[t % players]; with 3 players, turn 3
                // gives index 0, which is Ann again.
                assertEquals(players + " players, turn " + turn, turnOf(playing[turn % players]), text(R.id.qtext));
            }
        }
    }

    @Test
    public void aTimeoutPassesTheTurnWithoutAPointAndTiesAreAllListed() {
        start(1, "Ann", "Ben", "Cat");
        turn(true);
        turn(false);
        assertEquals(turnOf("Cat"), text(R.id.qtext));
        assertEquals(View.VISIBLE, view(R.id.nextq).getVisibility());
        turn(true);
        // Ann and Cat answered and Ben timed out, so both leaders are listed, numbered from 1 in
        // player order.
        assertEquals("The winners are:\n1- Ann\n2- Cat", text(R.id.qtext));

        click(R.id.showresult);
        Dialog results = ShadowDialog.getLatestDialog();
        // The results list every player as name = score, one per line and in player order.
        assertEquals("Ann = 1\nBen = 0\nCat = 1", ((TextView) results.findViewById(R.id.dialogResults)).getText().toString());
        results.findViewById(R.id.dialogMainMenu).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aClipLeftMidwayPlaysOnOnReturnAndTheTurnGoesOn() {
        start(1, "Ann", "Ben");
        click(R.id.play);
        idle(100);
        screen.pause().stop();
        idle(1000);
        screen.restart().resume();
        // After the return, 300 ms of idling is enough for the clip to end and the answer to open,
        // so the turn goes on.
        idle(300);
        assertTrue(view(R.id.ans).isEnabled());
        click(R.id.ans);
        assertEquals(turnOf("Ben"), text(R.id.qtext));
    }

    @Test
    public void twoPlayersLevelIsADraw() {
        start(1, "Ann", "Ben");
        turn(false);
        turn(false);
        // Both players timed out, and 0 to 0 between two players gives the draw text instead of a
        // winners list.
        assertEquals(app.getString(R.string.draw), text(R.id.qtext));
    }

    @Test
    public void theQuestionIndexWrapsAfterTheLastQuestion() {
        // Saving the last valid index means one answered turn moves past the end and wraps the
        // index to 0.
        prefs().edit().putInt("questinNumber", questions.length - 1).commit();
        start(1, "Ann", "Ben");
        turn(true);
        assertEquals(0, prefs().getInt("questinNumber", -1));
        click(R.id.nextq);
        assertEquals(questions[0], text(R.id.qtext));
    }

    @Test
    public void anIndexPastTheChosenCategorysLastQuestionStartsItAtTheFirst() {
        prefs().edit().putInt("questinNumber", 100).commit();
        category = 3;
        start(1, "Ann", "Ben");
        click(R.id.play);
        // An index of 100 with category 3 shows the first entry of eminem_questions_array, so an
        // index beyond that list starts over at its first question.
        assertEquals(app.getResources().getStringArray(R.array.eminem_questions_array)[0], text(R.id.qtext));
    }

    @Test
    public void aGameEndedOnAnAnswerMovesTheIndexOnOnce() {
        start(1, "Ann", "Ben");
        turn(false);
        turn(true);
        // The index already reads 2 when the game ends on an answer, and leaving for the menu must
        // keep it at 2.
        assertEquals(2, prefs().getInt("questinNumber", -1));
        click(R.id.nextq);
        assertEquals(2, prefs().getInt("questinNumber", -1));
        assertTrue(game.isFinishing());
    }

    @Test
    public void resultsShowALoadedInterstitialAndRateOpensTheStore() {
        start(1, "Ann", "Ben");
        // The interstitial is loaded when the screen opens, and showing it with the results clears
        // the field so it cannot show twice.
        assertNotNull(game.interstitialAd);
        turn(true);
        turn(true);
        click(R.id.showresult);
        assertNull("shown once", game.interstitialAd);

        Dialog results = ShadowDialog.getLatestDialog();
        results.findViewById(R.id.dialogRate).performClick();
        assertEquals(Uri.parse("market://details?id=" + pkg), shadowOf(game).getNextStartedActivity().getData());

        String page = "https://play.google.com/store/apps/details?id=" + pkg;
        // From here on, startActivity fails for any intent no app handles, so the market URI fails
        // and rating falls back to the store page.
        MainActivityTest.onlyAppFor(page);
        results.findViewById(R.id.dialogRate).performClick();
        assertEquals(Uri.parse(page), shadowOf(game).getNextStartedActivity().getData());
    }

    @Test
    public void backAsksBeforeReturningToTheMenu() {
        start(1, "Ann", "Ben");
        // Back on its own only shows a confirmation, and the positive button leaves for
        // MainActivity once the looper runs.
        game.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(game.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }
}
