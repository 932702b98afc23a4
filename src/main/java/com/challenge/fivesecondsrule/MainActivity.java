/*
 * Runs the main menu screen, with nearly all of its work in onCreate. onCreate asks the consent
 * SDK for an update and may start Mobile Ads setup, loads two asset typefaces, and shows a
 * non-cancelable privacy dialog until acceptance is stored in the default preferences. It then
 * bumps a launch counter kept in a separate preferences file and, on one particular launch, shows
 * a rate dialog. Last, it wires the menu buttons and icons to settings, store, share and email
 * actions. The network-dependent actions re-read connectivity into the shared hasNetwork field and
 * show a custom toast instead when offline. The SoundPool made in onCreate is released in
 * onDestroy.
 */
package com.challenge.fivesecondsrule;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends Activity {
    Context activityContext;
    Dialog rateDialog;
    Dialog privacyDialog;
    ConnectivityChecker connectivityChecker;
    /**
     * Boxed and starting false. Each network-dependent click handler overwrites it with a fresh
     * ConnectivityChecker result before reading it, so the value set in onCreate only lasts until
     * the first such click.
     */
    Boolean hasNetwork = false;
    SharedPreferences prefs;
    /**
     * Kept so that the exiting back press can cancel the toast shown by the previous press.
     */
    Toast exitToast;
    Typeface regularTypeface;
    Typeface boldTypeface;
    /**
     * Key of the launch counter in the package-named preferences file, read and written by
     * onCreate and by the rate dialog's later button.
     */
    final String rateKey = "sRateApp";
    int rateLaunchCount;
    int rateThreshold = 7;
    /**
     * Count that the later button stores; see that handler for how many launches pass before the
     * prompt returns.
     */
    int rateResetCount = 2;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * shows the toast.
     */
    long lastBackPressTime;
    private ConsentInformation consentInfo;
    SoundPool soundPool;
    /**
     * Shared by the consent-dismissal callback and the direct check in onCreate. getAndSet lets
     * only the first initAds call on this instance start a thread.
     */
    private final AtomicBoolean adRequested = new AtomicBoolean(false);
    private void initAds() {
        if (adRequested.getAndSet(true)) return; // prevent double-init
        // initMobileAds runs on a new thread, so MobileAds.initialize is called off the UI thread.
        new Thread(this::initMobileAds).start();
    }
    private static void onMobileAdsInit(InitializationStatus initializationStatus) {
    }
    private static void onAdsReady() {
    }
    /**
     * onAdsReady is posted to the UI thread as soon as initialize returns; it is not chained to
     * the completion listener passed to initialize.
     */
    private void initMobileAds() {
        MobileAds.initialize(this, initializationStatus -> onMobileAdsInit(initializationStatus));
        runOnUiThread(MainActivity::onAdsReady);
    }
    /**
     * Two presses within 5000 ms exit. A press more than 5000 ms after the recorded one only shows
     * a long toast and records its time. Example: presses at 20000 and 23000 ms. The first sees
     * 20000 − 0 > 5000 and shows the toast; the second sees 3000 ≤ 5000, cancels the toast and
     * runs the default back action. A gap of exactly 5000 ms also exits.
     */
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime > 5000L) {
            exitToast = Toast.makeText(getBaseContext(), getString(StringIds.exitPressAgainMessage), Toast.LENGTH_LONG);
            exitToast.show();
            lastBackPressTime = currentTime;
        } else {
            if (exitToast != null) exitToast.cancel();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set on this activity's window before its content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.mainLayout);
        activityContext = this;
        // The consent request marks the user as not under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
        consentInfo = UserMessagingPlatform.getConsentInformation(this);
        // Asynchronous. On success, the form is loaded and shown only if the consent state
        // requires it, and its dismissal may start ads. On failure, the error is only logged.
        consentInfo.requestConsentInfoUpdate(this, params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, new ConsentForm.OnConsentFormDismissedListener() {
                    @Override
                    public void onConsentFormDismissed(FormError formError) {
                        // A non-null formError is logged, but the code goes on to check
                        // canRequestAds in both cases.
                        if (formError != null) {
                            Log.w("privacyyy", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
                        }
                        Log.w("privacyyy","xxxx");
                        if (consentInfo.canRequestAds()) {
                            initAds();
                        }
                    }
                }),
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError requestConsentError) {
                        Log.w("privacyyy", String.format("%s: %s", requestConsentError.getErrorCode(), requestConsentError.getMessage()));
                    }
                });
        // Checked at once as well, from whatever consent state the SDK already holds, without
        // waiting for the update. adRequested keeps this path and the dismissal path from starting
        // two initializations.
        if (consentInfo.canRequestAds()) {
            initAds();
        }
        // Both typefaces must be loaded here, before the dialogs and toasts below apply them.
        regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/jazera.ttf");
        boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/jazerab.ttf");
        connectivityChecker = new ConnectivityChecker(getApplicationContext());
        // Only a starting snapshot; the click handlers refresh it.
        hasNetwork = connectivityChecker.isConnected();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Read from the default preferences, a different file from the launch counter's. On first
        // run the key is absent, so the default false shows the dialog until the accept button
        // stores true.
        boolean privacyAccepted = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("privacy_policy_accepted", false);
        if (!privacyAccepted) {
            privacyDialog = new Dialog(this);
            privacyDialog.setContentView(LayoutIds.privacyDialogLayout);
            // Not cancelable, so back presses and outside touches don't close it. Accepting leaves
            // it by restarting the activity.
            privacyDialog.setCancelable(false);
            privacyDialog.show();
            // Views are looked up after show(), from the dialog's own content rather than the
            // activity layout.
            TextView privacyTitle = privacyDialog.findViewById(ViewIds.privacyTitleText);
            TextView privacyBody = privacyDialog.findViewById(ViewIds.privacyBodyText);
            Button privacyAccepted_button = privacyDialog.findViewById(ViewIds.privacyAcceptButton);
            Button privacyDecline = privacyDialog.findViewById(ViewIds.privacyDeclineButton);
            privacyTitle.setTypeface(boldTypeface);
            privacyBody.setTypeface(regularTypeface);
            privacyDecline.setTypeface(boldTypeface);
            privacyAccepted_button.setTypeface(regularTypeface);
            privacyDecline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Connectivity is read again on each tap.
                    hasNetwork = connectivityChecker.isConnected();
                    // The custom toast view is built before the network check, but it is shown
                    // only on the offline branch.
                    View layout = getLayoutInflater().inflate(LayoutIds.toastLayout, findViewById(ViewIds.toastContainer));
                    ImageView image = layout.findViewById(ViewIds.toastIconView);
                    image.setImageResource(ImageIds.toastIconId);
                    TextView text = layout.findViewById(ViewIds.toastText);
                    text.setTypeface(regularTypeface);
                    Toast toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(layout);
                    // Online, the rateUrl string is opened with ACTION_VIEW and the privacy dialog
                    // stays up.
                    if (hasNetwork) {
                        Uri uri = Uri.parse(getString(StringIds.rateUrl));
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(goToMarket);
                    } else {
                        // Offline: the toast gets a fixed background color and the no-internet
                        // message, and shows for Toast.LENGTH_LONG at the bottom.
                        layout.setBackgroundColor(Color.parseColor("#F75C4C"));
                        text.setText(getString(StringIds.noInternetMessage));
                        toast.show();
                    }
                }
            });
            privacyAccepted_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // apply() updates the in-memory preferences at once and writes to disk later,
                    // so the restarted instance below already reads true and skips the dialog.
                    PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean("privacy_policy_accepted", true).apply();
                    // A new MainActivity instance runs onCreate again, and finish() removes this
                    // one. The new onCreate also runs the launch counter, so accepting counts as
                    // one more launch.
                    Intent mainIntent = new Intent(MainActivity.this, MainActivity.class);
                    startActivity(mainIntent);
                    finish();
                }
            });
        }
        // Launch counter under rateKey in a package-named preferences file, in private mode. The
        // value read is 0 when the key is absent. The counter is written only while the read value
        // is at most rateThreshold, so it stops at 8. Launch 1 reads 0 and writes 1, and launch 8
        // reads 7, writes 8 and shows the prompt. Later launches read 8 and change nothing.
        SharedPreferences appLaunchPrefs = getSharedPreferences("MainPrefs" + this.getPackageName(), MODE_PRIVATE);
        if (appLaunchPrefs.contains(rateKey)) {
            rateLaunchCount = this.getSharedPreferences("MainPrefs" + this.getPackageName(), MODE_PRIVATE).getInt(rateKey, 0);
        } else {
            rateLaunchCount = 0;
        }
        if (rateLaunchCount <= rateThreshold) {
            SharedPreferences appPrefs = getSharedPreferences("MainPrefs" + this.getPackageName(), MODE_PRIVATE);
            SharedPreferences.Editor editor = appPrefs.edit();
            editor.putInt(rateKey, rateLaunchCount + 1);
            // The lock is on the activity instance; apply() queues the disk write and returns
            // without waiting.
            synchronized (this) {
                editor.apply();
            }
        }
        if (rateLaunchCount == rateThreshold) {
            // Not cancelable, so only the three buttons below close or leave it.
            rateDialog = new Dialog(this);
            rateDialog.setContentView(LayoutIds.rateDialogLayout);
            rateDialog.setCancelable(false);
            rateDialog.show();
            TextView rateTitle = rateDialog.findViewById(ViewIds.rateTitleText);
            TextView rateMessage = rateDialog.findViewById(ViewIds.rateMessageText);
            TextView rateLater_button = rateDialog.findViewById(ViewIds.rateLaterText);
            TextView rateDismiss_button = rateDialog.findViewById(ViewIds.rateDismissText);
            Button rate_button = rateDialog.findViewById(ViewIds.rateButton);
            rateTitle.setTypeface(boldTypeface);
            rateMessage.setTypeface(regularTypeface);
            rateLater_button.setTypeface(regularTypeface);
            rateDismiss_button.setTypeface(regularTypeface);
            rate_button.setTypeface(regularTypeface);
            rate_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Connectivity is rechecked on each tap, not taken from onCreate.
                    hasNetwork = connectivityChecker.isConnected();
                    if (hasNetwork) {
                        try {
                            // The market: URI is tried first. If no app handles it, startActivity
                            // throws ActivityNotFoundException and the https store page opens
                            // instead. The dialog is dismissed on both paths, and the stored count
                            // stays 8, so no later launch prompts again.
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                            startActivity(goToMarket);
                            rateDialog.dismiss();
                        } catch (ActivityNotFoundException e) {
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                            startActivity(goToMarket);
                            rateDialog.dismiss();
                        }
                    } else {
                        // Offline: a plain short toast appears, and the dialog stays open for
                        // another try.
                        Toast.makeText(MainActivity.this, getString(StringIds.noInternetMessage), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            rateLater_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: 2 is stored, and the restart below is itself the launch that reads
                    // 2 and writes 3. The next launches read 3, 4, 5 and 6, and the fifth launch
                    // after the restart reads 7 and shows the prompt again.
                    rateLaunchCount = rateResetCount;
                    SharedPreferences appPrefs = getSharedPreferences("MainPrefs" + MainActivity.this.getPackageName(), MODE_PRIVATE);
                    SharedPreferences.Editor editor = appPrefs.edit();
                    editor.putInt(rateKey, rateResetCount);
                    synchronized (this) {
                        editor.apply();
                    }
                    // The restart replaces this instance, so the rate dialog goes with it.
                    Intent mainIntent = new Intent(MainActivity.this, MainActivity.class);
                    startActivity(mainIntent);
                    finish();
                }
            });
            rateDismiss_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only closes the dialog. The stored count stays 8, so neither the counter nor
                    // the prompt comes back.
                    rateDialog.dismiss();
                }
            });
        }
        Button settings_button = findViewById(ViewIds.settingsButton);
        Button dev_button = findViewById(ViewIds.devButton);
        ImageView rateImageView = findViewById(ViewIds.rateImageView);
        ImageView storeImageView = findViewById(ViewIds.storeImageView);
        ImageView shareImageView = findViewById(ViewIds.shareImageView);
        ImageView emailImageView = findViewById(ViewIds.emailImageView);
        settings_button.setTypeface(boldTypeface);
        dev_button.setTypeface(boldTypeface);
        int soundId;
        // At most one stream plays at a time, on the music stream; the last argument is the
        // source-quality value, 0.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // load() returns the ID at once while loading goes on in the background. soundId is
        // assigned once so the listener below can capture it.
        soundId = soundPool.load(getApplicationContext(), RawIds.clickSound, 1);
        settings_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Left and right volume 1, priority 0, loop 0 (play once), rate 1 (normal speed).
                soundPool.play(soundId, 1, 1, 0, 0, 1);
                Intent mainIntent = new Intent(MainActivity.this, AllSettings.class);
                MainActivity.this.startActivity(mainIntent);
                // Fade-in and fade-out replace the default transition; this runs right after
                // startActivity.
                MainActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        dev_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hasNetwork = connectivityChecker.isConnected();
                if (hasNetwork) {
                    try {
                        // The developer page is built from the developerId string. The market: URI
                        // is tried first, then the http page if no app handles it.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=" + getString(StringIds.developerId))));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/dev?id=" + getString(StringIds.developerId))));
                    }
                    MainActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    // Same offline toast as the other handlers, built only when needed.
                    View noNetworkToastLayout = getLayoutInflater().inflate(LayoutIds.toastLayout, findViewById(ViewIds.toastContainer));
                    ImageView image = noNetworkToastLayout.findViewById(ViewIds.toastIconView);
                    image.setImageResource(ImageIds.toastIconId);
                    TextView text = noNetworkToastLayout.findViewById(ViewIds.toastText);
                    text.setTypeface(regularTypeface);
                    noNetworkToastLayout.setBackgroundColor(Color.parseColor("#F75C4C"));
                    text.setText(getString(StringIds.noInternetMessage));
                    Toast toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(noNetworkToastLayout);
                    toast.show();
                }
            }
        });
        rateImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the privacy dialog's decline handler: online, the rateUrl string
                // opens with ACTION_VIEW; offline, the custom toast shows.
                hasNetwork = connectivityChecker.isConnected();
                View layout = getLayoutInflater().inflate(LayoutIds.toastLayout, findViewById(ViewIds.toastContainer));
                ImageView image = layout.findViewById(ViewIds.toastIconView);
                image.setImageResource(ImageIds.toastIconId);
                TextView text = layout.findViewById(ViewIds.toastText);
                text.setTypeface(regularTypeface);
                Toast toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.BOTTOM, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                if (hasNetwork) {
                    Uri uri = Uri.parse(getString(StringIds.rateUrl));
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                } else {
                    layout.setBackgroundColor(Color.parseColor("#F75C4C"));
                    text.setText(getString(StringIds.noInternetMessage));
                    toast.show();
                }
            }
        });
        // Opens this app's own listing through the market: URI, or the https page when no app
        // takes it.
        storeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasNetwork = connectivityChecker.isConnected();
                if (hasNetwork) {
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                    goToMarket.setData(Uri.parse("market://details?id=" + getPackageName()));
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                    MainActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    View layout = getLayoutInflater().inflate(LayoutIds.toastLayout, findViewById(ViewIds.toastContainer));
                    ImageView image = layout.findViewById(ViewIds.toastIconView);
                    image.setImageResource(ImageIds.toastIconId);
                    TextView text = layout.findViewById(ViewIds.toastText);
                    text.setTypeface(regularTypeface);
                    layout.setBackgroundColor(Color.parseColor("#F75C4C"));
                    text.setText(getString(StringIds.noInternetMessage));
                    Toast toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(layout);
                    toast.show();
                }
            }
        });
        shareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing needs no network check. It sends plain text through a chooser.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // getString formats shareTextFormat with the package name as its only argument.
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        MainActivity.this.getString(StringIds.shareTextFormat, MainActivity.this.getPackageName()));
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(StringIds.shareSubject));
                startActivity(Intent.createChooser(sendIntent, getString(StringIds.shareChooserTitle)));
            }
        });
        emailImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hasNetwork = connectivityChecker.isConnected();
                if (hasNetwork) {
                    // ACTION_SENDTO with a mailto: URI built by Uri.fromParts, so only apps that
                    // handle that scheme match, and the chooser lists them.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", "feedback@mail.example", null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(StringIds.feedbackSubject));
                    startActivity(Intent.createChooser(emailIntent, getString(StringIds.feedbackChooserTitle)));
                    MainActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    View layout = getLayoutInflater().inflate(LayoutIds.toastLayout, findViewById(ViewIds.toastContainer));
                    ImageView image = layout.findViewById(ViewIds.toastIconView);
                    image.setImageResource(ImageIds.toastIconId);
                    TextView text = layout.findViewById(ViewIds.toastText);
                    text.setTypeface(regularTypeface);
                    layout.setBackgroundColor(Color.parseColor("#F75C4C"));
                    text.setText(getString(StringIds.noInternetMessage));
                    Toast toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(layout);
                    toast.show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the SoundPool created in onCreate; after this the click sound can't play.
        soundPool.release();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}
