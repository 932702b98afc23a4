/*
 * Launches MainActivity again and again under Robolectric to test the privacy dialog, the rate
 * prompt that depends on the launch count, the menu buttons and pressing back twice to leave.
 * Launch counts and choices stay in shared preferences across the launches of one test. Dialogs,
 * toasts and started intents are read from Robolectric's shadows, and ShadowDialog is reset before
 * each launch so getLatestDialog sees only that launch's dialog. Buttons that need the network are
 * checked both online and with the active network cleared, where a red toast shows and nothing
 * starts.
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
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The main screen: privacy dialog, rate prompt, menu and back to leave. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final String pkg = app.getPackageName();

    private MainActivity launch() {
        ShadowDialog.reset();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private MainActivity launchAccepted() {
        // This marks the privacy policy as accepted in the default preferences before launching,
        // so no privacy dialog stands in for the rate prompt or hides the menu.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("privacy_policy_accepted", true).commit();
        return launch();
    }

    private void offline() {
        // A null active network makes ConnectivityChecker.isConnected return false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Makes startActivity fail for intents that no app takes, with one app taking uri. */
    static void onlyAppFor(String uri) {
        Context app = RuntimeEnvironment.getApplication();
        // With checkActivities on, startActivity throws ActivityNotFoundException for any intent
        // that resolves to no activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        // These are made-up package and class names; the resolve entry only has to exist for a
        // VIEW intent on exactly this URI.
        info.activityInfo.packageName = "browser";
        info.activityInfo.name = "Browser";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Takes the next started intent off the queue and checks that it is a VIEW of exactly uri.
     */
    private void assertViewOpened(String uri) {
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    private void assertRedToast() {
        View view = ShadowToast.getLatestToast().getView();
        // The red toast uses a custom view with a #F75C4C background, the no-internet text and the
        // toast icon resource.
        assertEquals(Color.parseColor("#F75C4C"), ((ColorDrawable) view.getBackground()).getColor());
        assertEquals(app.getString(StringIds.noInternetMessage), ((TextView) view.findViewById(ViewIds.toastText)).getText());
        ImageView icon = view.findViewById(ViewIds.toastIconView);
        assertEquals(ImageIds.toastIconId, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Offline, the click must also start nothing.
        assertNull(nextStarted());
    }

    private Dialog rateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This returns null when there is no dialog or when the latest dialog has no rate button.
        return dialog != null && dialog.findViewById(ViewIds.rateButton) != null ? dialog : null;
    }

    private Dialog launchToRatePrompt() {
        // Eight accepted launches are made, and the prompt comes on the eighth, so the dialog
        // returned is that one.
        for (int i = 0; i < 8; i++) {
            launchAccepted();
        }
        return rateDialog();
    }

    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void privacyDialogShowsUntilAcceptedThenRestartsWithoutIt() {
        launch();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals(app.getString(R.string.privacy_title), ((TextView) first.findViewById(ViewIds.privacyTitleText)).getText());
        // Without acceptance the dialog comes back on every launch.
        MainActivity secondLaunch = launch();
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotNull(second.findViewById(ViewIds.privacyAcceptButton));

        // Accepting stores the flag, finishes this activity and starts a fresh MainActivity, and
        // building that restart intent again shows no dialog at all.
        click(second, ViewIds.privacyAcceptButton);
        assertTrue("the restart replaces it", secondLaunch.isFinishing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("privacy_policy_accepted", false));
        Intent restart = nextStarted();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class, restart).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void privacyDeclineOpensRateUrlOnlineAndShowsRedToastOffline() {
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, ViewIds.privacyDeclineButton);
        assertViewOpened(app.getString(StringIds.rateUrl));
        // Declining opens the rate URL but leaves the dialog showing.
        assertTrue(dialog.isShowing());

        offline();
        // The same decline button, clicked while offline, shows the red toast and starts nothing.
        click(dialog, ViewIds.privacyDeclineButton);
        assertRedToast();
    }

    @Test
    public void ratePromptComesOnTheEighthLaunchAndLaterBringsItBackOnTheSixthStartAfter() {
        for (int i = 1; i <= 7; i++) {
            launchAccepted();
            assertNull("launch " + i, rateDialog());
        }
        MainActivity eighth = launchAccepted();
        Dialog dialog = rateDialog();
        assertTrue(dialog.isShowing());

        click(dialog, ViewIds.rateLaterText);
        assertTrue("the restart replaces it", eighth.isFinishing());
        // Later stores 2 in sRateApp in the file named MainPrefs plus the package name; after
        // that, five starts show nothing and the sixth shows the prompt again.
        assertEquals(2, app.getSharedPreferences("MainPrefs" + pkg, 0).getInt("sRateApp", 0));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        for (int i = 1; i <= 5; i++) {
            launchAccepted();
            assertNull("start " + i + " after Later", rateDialog());
        }
        launchAccepted();
        assertNotNull(rateDialog());
    }

    @Test
    public void rateOpensMarketAndCloses_DismissKeepsItAway() {
        Dialog dialog = launchToRatePrompt();
        click(dialog, ViewIds.rateButton);
        // Rate opens the market details URI and closes the dialog, and the next launch shows no
        // prompt.
        assertViewOpened("market://details?id=" + pkg);
        assertFalse(dialog.isShowing());

        launchAccepted();
        assertNull(rateDialog());
    }

    @Test
    public void rateFallsBackToTheWebPageAndNeedsTheNetwork() {
        Dialog dialog = launchToRatePrompt();
        String page = "https://play.google.com/store/apps/details?id=" + pkg;
        // The market URI no longer resolves, so rate falls back to the https store page.
        onlyAppFor(page);
        click(dialog, ViewIds.rateButton);
        assertViewOpened(page);

        offline();
        click(dialog, ViewIds.rateButton);
        // Offline, this fallback shows the plain no-internet text and starts nothing.
        assertEquals(app.getString(StringIds.noInternetMessage), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        click(dialog, ViewIds.rateDismissText);
        assertFalse(dialog.isShowing());
        assertEquals(8, app.getSharedPreferences("MainPrefs" + pkg, 0).getInt("sRateApp", 0));
    }

    @Test
    public void menuButtonsOpenTheirPages() {
        MainActivity activity = launchAccepted();
        // Each click is checked right after it is made, because nextStarted takes the oldest
        // started intent off the queue.
        activity.findViewById(ViewIds.settingsButton).performClick();
        assertEquals(AllSettings.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(ViewIds.devButton).performClick();
        assertViewOpened("market://dev?id=" + app.getString(StringIds.developerId));
        activity.findViewById(ViewIds.rateImageView).performClick();
        assertViewOpened(app.getString(StringIds.rateUrl));
        activity.findViewById(ViewIds.storeImageView).performClick();
        assertViewOpened("market://details?id=" + pkg);

        // Share and feedback both go through a chooser whose EXTRA_INTENT holds the actual SEND or
        // SENDTO intent.
        activity.findViewById(ViewIds.shareImageView).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(app.getString(StringIds.shareChooserTitle), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The share text is the shareTextFormat string filled with the package name, so it carries
        // the store id.
        assertEquals(app.getString(StringIds.shareTextFormat, pkg), share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(pkg));
        assertEquals(app.getString(StringIds.shareSubject), share.getStringExtra(Intent.EXTRA_SUBJECT));

        activity.findViewById(ViewIds.emailImageView).performClick();
        chooser = nextStarted();
        assertEquals(app.getString(StringIds.feedbackChooserTitle), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getScheme());
        assertEquals("feedback@mail.example", email.getData().getSchemeSpecificPart());
        assertEquals(app.getString(StringIds.feedbackSubject), email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void developerAndStoreButtonsFallBackToTheWebPage() {
        MainActivity activity = launchAccepted();
        // The developer-page fallback uses http, while the store-page fallback below uses https.
        String page = "http://play.google.com/store/apps/dev?id=" + app.getString(StringIds.developerId);
        onlyAppFor(page);
        activity.findViewById(ViewIds.devButton).performClick();
        assertViewOpened(page);

        String storePage = "https://play.google.com/store/apps/details?id=" + pkg;
        onlyAppFor(storePage);
        activity.findViewById(ViewIds.storeImageView).performClick();
        assertViewOpened(storePage);
    }

    @Test
    public void onlineOnlyMenuButtonsShowTheRedToastOffline() {
        MainActivity activity = launchAccepted();
        offline();
        for (int id : new int[] {ViewIds.devButton, ViewIds.rateImageView, ViewIds.storeImageView, ViewIds.emailImageView}) {
            // ShadowToast is reset before each click so that each button's own toast is the one
            // checked.
            ShadowToast.reset();
            activity.findViewById(id).performClick();
            assertRedToast();
        }
    }

    @Test
    public void backTwiceWithinFiveSecondsLeaves() {
        MainActivity activity = launchAccepted();
        activity.onBackPressed();
        assertEquals(app.getString(StringIds.exitPressAgainMessage), ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        // This moves the first press six seconds back, outside the five-second window, so the next
        // press shows the toast again instead of leaving.
        activity.lastBackPressTime = System.currentTimeMillis() - 6000;
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());

        // This press comes within five seconds of the one before it, so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
