/*
 * Runs the game setup screen: it restores the last saved player, question, time and category
 * choices into radio groups, then collects player names and launches Content. onCreate wires the
 * views and pre-checks radios from preferences. The start button turns the checked radio IDs into
 * the playerCount, questionCount, timeLimit and categoryId fields and reveals one name field per
 * player. The play button checks the names, saves the fields and names to preferences, and opens
 * Content, after an interstitial ad if one has loaded. The two handlers share state only through
 * those fields and prefs, so play saves whatever start last set, or the values restored in
 * onCreate.
 */
package com.challenge.fivesecondsrule;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AllSettings extends AppCompatActivity {

    Typeface boldFont, regularFont;
    TextView titleText, hintText, captionText, footerText, scoreText;
    LinearLayout menuPanel, optionsPanel, settingsPanel, extraPanel;

    Button startButton, playButton;

    // Tool Kits
    SoundPool soundPool;
    /**
     * Sound ID returned by soundPool.load; it is only meaningful for this soundPool and is played
     * on each play press.
     */
    int clickSoundId;
    /**
     * Private preferences file named from the package; it holds the send_ keys read in onCreate
     * and by the start click, and written by the play click.
     */
    SharedPreferences prefs;

    // Banner Ad
    AdView adView;

    // Interstitial Ad
    private InterstitialAd interstitialAd;

    // choices
    RadioGroup playerCountGroup, questionCountGroup, timeLimitGroup, categoryGroup;

    /**
     * Each radio maps to one fixed number in both directions: onCreate checks the radio matching a
     * stored number, and the start click turns the checked radio's ID back into that number.
     */
    RadioButton player2Radio, player3Radio, player4Radio, player5Radio;
    RadioButton question5Radio, question7Radio, question10Radio, question15Radio;
    RadioButton category1Radio, category2Radio, category3Radio;
    RadioButton time5Radio, time7Radio, time10Radio;

    // names
    TextInputLayout nameLayout1, nameLayout2, nameLayout3, nameLayout4, nameLayout5;
    TextInputEditText nameInput1, nameInput2, nameInput3, nameInput4, nameInput5;
    /**
     * Filled from preferences by the start click only; the play click reads the text fields
     * directly instead of these.
     */
    String playerName1, playerName2, playerName3, playerName4, playerName5;

    /**
     * Current choices, 0 until restored from preferences or set by the start click; the play click
     * saves them as they stand.
     */
    int playerCount, questionCount, timeLimit, categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window; it is set before the content view is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.a);

        regularFont = Typeface.createFromAsset(getAssets(),"fonts/jazera.ttf");
        boldFont = Typeface.createFromAsset(getAssets(),"fonts/jazerab.ttf");

        // Sound pool
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // SoundPool loads asynchronously, so a play call made before this load completes may
        // produce no sound.
        clickSoundId = soundPool.load(getApplicationContext(), RawIds.clickSound, 1);

        // Ads
        adView = findViewById(R.id.b);

        // One request object serves both the banner load and the interstitial load.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad for the banner ad
        adView.loadAd(adRequest);

        // The load completes later through the callback; until it succeeds interstitialAd stays
        // null and the play click goes straight to Content.
        InterstitialAd.load(this,
                getString(R.string.j), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadError) {
                        interstitialAd = null;
                    }
                });

        // text views
        titleText = findViewById(R.id.w);
        hintText = findViewById(R.id.f);
        captionText = findViewById(R.id.N);
        footerText = findViewById(R.id.c0);
        scoreText = findViewById(R.id.t0);

        // layouts
        menuPanel = findViewById(R.id.V);
        optionsPanel = findViewById(R.id.x);
        settingsPanel = findViewById(R.id.W);
        extraPanel = findViewById(R.id.s0);

        // choices
        playerCountGroup = findViewById(R.id.M);
        player2Radio = findViewById(R.id.I);
        player3Radio = findViewById(R.id.J);
        player4Radio = findViewById(R.id.K);
        player5Radio = findViewById(R.id.L);

        questionCountGroup = findViewById(R.id.b0);
        question5Radio = findViewById(R.id.Z);
        question7Radio = findViewById(R.id.a0);
        question10Radio = findViewById(R.id.X);
        question15Radio = findViewById(R.id.Y);

        timeLimitGroup = findViewById(R.id.m0);
        time5Radio = findViewById(R.id.k0);
        time7Radio = findViewById(R.id.l0);
        time10Radio = findViewById(R.id.j0);

        categoryGroup = findViewById(R.id.i);
        category1Radio = findViewById(R.id.h);
        category2Radio = findViewById(R.id.j);
        category3Radio = findViewById(R.id.g);

        // input layouts
        nameLayout1 = findViewById(R.id.y);
        nameLayout2 = findViewById(R.id.A);
        nameLayout3 = findViewById(R.id.C);
        nameLayout4 = findViewById(R.id.E);
        nameLayout5 = findViewById(R.id.G);

        // buttons
        startButton = findViewById(R.id.u);
        playButton = findViewById(R.id.h0);

        // shared preferences
        prefs = getSharedPreferences("fivesec" + getPackageName(), Context.MODE_PRIVATE);

        // player count
        if (prefs.contains("send_playerNumbers")) {

            // contains() above guarantees the key exists, so the fallback argument is not used; a
            // stored value outside 2 to 5 leaves every player radio as the layout set it.
            playerCount = (prefs.getInt("send_playerNumbers",playerCount));

            switch (playerCount) {
                case 2:
                    player2Radio.setChecked(true);
                    break;
                case 3:
                    player3Radio.setChecked(true);
                    break;
                case 4:
                    player4Radio.setChecked(true);
                    break;
                case 5:
                    player5Radio.setChecked(true);
                    break;
            }
        }

        // question count
        if (prefs.contains("send_questionNumbers")) {

            // Same pattern: only 5, 7, 10 and 15 have radios, and any other stored number checks
            // nothing.
            questionCount = (prefs.getInt("send_questionNumbers",questionCount));

            switch (questionCount) {
                case 5:
                    question5Radio.setChecked(true);
                    break;
                case 7:
                    question7Radio.setChecked(true);
                    break;
                case 10:
                    question10Radio.setChecked(true);
                    break;
                case 15:
                    question15Radio.setChecked(true);
                    break;
            }
        }

        // time limit
        if (prefs.contains("send_timeNumbers")) {

            // Only 5, 7 and 10 have time radios.
            timeLimit = (prefs.getInt("send_timeNumbers",timeLimit));

            switch (timeLimit) {
                case 5:
                    time5Radio.setChecked(true);
                    break;
                case 7:
                    time7Radio.setChecked(true);
                    break;
                case 10:
                    time10Radio.setChecked(true);
                    break;
            }
        }

        // category
        if (prefs.contains("send_cat")) {

            // Category numbers 1 to 3 map to the three category radios.
            categoryId = (prefs.getInt("send_cat",categoryId));

            switch (categoryId) {
                case 1:
                    category1Radio.setChecked(true);
                    break;
                case 2:
                    category2Radio.setChecked(true);
                    break;
                case 3:
                    category3Radio.setChecked(true);
                    break;
            }
        }

        // name inputs
        nameInput1 = findViewById(R.id.z);
        nameInput2 = findViewById(R.id.B);
        nameInput3 = findViewById(R.id.D);
        nameInput4 = findViewById(R.id.F);
        nameInput5 = findViewById(R.id.H);

        // Confirms the chosen options: it fills in saved names, swaps the option panels for the
        // name step, and converts the checked radio IDs into the numeric fields that the play
        // click saves.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Title
                titleText.setText(getString(R.string.h));

                // restore name history
                if (prefs.contains("send_PlayerName1")) {
                    // Each saved name is restored whether or not its slot will be shown, so a
                    // hidden field may already hold text.
                    playerName1 = (prefs.getString("send_PlayerName1",null));
                    nameInput1.setText(playerName1);
                }
                if (prefs.contains("send_PlayerName2")) {
                    playerName2 = (prefs.getString("send_PlayerName2",null));
                    nameInput2.setText(playerName2);
                }
                if (prefs.contains("send_PlayerName3")) {
                    playerName3 = (prefs.getString("send_PlayerName3",null));
                    nameInput3.setText(playerName3);
                }
                if (prefs.contains("send_PlayerName4")) {
                    playerName4 = (prefs.getString("send_PlayerName4",null));
                    nameInput4.setText(playerName4);
                }
                if (prefs.contains("send_PlayerName5")) {
                    playerName5 = (prefs.getString("send_PlayerName5",null));
                    nameInput5.setText(playerName5);
                }

                // Visibility
                menuPanel.setVisibility(View.GONE);
                // All four option panels and the start button are hidden, leaving the name fields,
                // banner and play button.
                optionsPanel.setVisibility(View.GONE);
                settingsPanel.setVisibility(View.GONE);
                extraPanel.setVisibility(View.GONE);
                startButton.setVisibility(View.GONE);

                adView.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);

                // Get element IDs
                int cID = categoryGroup.getCheckedRadioButtonId();
                // getCheckedRadioButtonId returns -1 when a group has nothing checked; then none
                // of the branches below match and the field keeps its restored value, or 0.
                int pID = playerCountGroup.getCheckedRadioButtonId();
                int qID = questionCountGroup.getCheckedRadioButtonId();
                int tID = timeLimitGroup.getCheckedRadioButtonId();

                // Animations
                final Animation myAnim = AnimationUtils.loadAnimation(AllSettings.this, R.anim.a);
                // One animation instance is started on every name layout shown, so they animate
                // together.
                ElasticInterpolator interpolator = new ElasticInterpolator(0.2, 20);
                myAnim.setInterpolator(interpolator);

                // Game Settings
                // Players count
                if (pID == R.id.I) {
                    // Layouts 1 through playerCount are revealed; for example, 3 players shows
                    // layouts 1, 2 and 3.
                    playerCount = 2;

                    nameLayout1.setVisibility(View.VISIBLE);
                    nameLayout2.setVisibility(View.VISIBLE);

                    nameLayout1.startAnimation(myAnim);
                    nameLayout2.startAnimation(myAnim);
                }
                else if (pID == R.id.J) {
                    playerCount = 3;

                    nameLayout1.setVisibility(View.VISIBLE);
                    nameLayout2.setVisibility(View.VISIBLE);
                    nameLayout3.setVisibility(View.VISIBLE);

                    nameLayout1.startAnimation(myAnim);
                    nameLayout2.startAnimation(myAnim);
                    nameLayout3.startAnimation(myAnim);
                }
                else if (pID == R.id.K) {
                    playerCount = 4;

                    nameLayout1.setVisibility(View.VISIBLE);
                    nameLayout2.setVisibility(View.VISIBLE);
                    nameLayout3.setVisibility(View.VISIBLE);
                    nameLayout4.setVisibility(View.VISIBLE);

                    nameLayout1.startAnimation(myAnim);
                    nameLayout2.startAnimation(myAnim);
                    nameLayout3.startAnimation(myAnim);
                    nameLayout4.startAnimation(myAnim);
                }
                else if (pID == R.id.L) {
                    playerCount = 5;

                    nameLayout1.setVisibility(View.VISIBLE);
                    nameLayout2.setVisibility(View.VISIBLE);
                    nameLayout3.setVisibility(View.VISIBLE);
                    nameLayout4.setVisibility(View.VISIBLE);
                    nameLayout5.setVisibility(View.VISIBLE);

                    nameLayout1.startAnimation(myAnim);
                    nameLayout2.startAnimation(myAnim);
                    nameLayout3.startAnimation(myAnim);
                    nameLayout4.startAnimation(myAnim);
                    nameLayout5.startAnimation(myAnim);
                }

                // Questions count
                if (qID == R.id.Z) {
                    // Question count, time limit and category follow the same ID-to-number mapping
                    // that onCreate applies in reverse.
                    questionCount = 5;
                }
                else if (qID == R.id.a0) {
                    questionCount = 7;
                }
                else if (qID == R.id.X) {
                    questionCount = 10;
                }
                else if (qID == R.id.Y) {
                    questionCount = 15;
                }

                // Time count
                if (tID == R.id.k0) {
                    timeLimit = 5;
                }
                else if (tID == R.id.l0) {
                    timeLimit = 7;
                }
                else if (tID == R.id.j0) {
                    timeLimit = 10;
                }

                // Category
                if (cID == R.id.h) {
                    categoryId = 1;
                }
                else if (cID == R.id.j) {
                    categoryId = 2;
                }
                else if (cID == R.id.g) {
                    categoryId = 3;
                }
            }
        });

        // Saves the settings and names, then moves to Content; a missing name shakes the title and
        // stops before anything is stored.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Full volume on both channels, priority 0, no loop, normal rate.
                soundPool.play(clickSoundId, 1, 1, 0, 0, 1);

                // All puts go into this editor and are committed only by apply() after the name
                // check; an early return drops the edits, so the four numbers are not saved
                // either.
                final SharedPreferences.Editor sh = prefs.edit();

                // The intent carries no extras, so the saved preferences are the only data this
                // screen hands on.
                final Intent intent = new Intent(AllSettings.this, Content.class);

                // Save settings
                // player count
                sh.putInt("send_playerNumbers",playerCount);

                // question count
                sh.putInt("send_questionNumbers", questionCount);

                // time sent
                sh.putInt("send_timeNumbers",timeLimit);

                // category sent
                sh.putInt("send_cat",categoryId);

                // player names
                String n1 = nameInput1.getEditableText().toString();
                // Text is read from all five fields, but only the first playerCount of them are
                // checked and saved.
                String n2 = nameInput2.getEditableText().toString();
                String n3 = nameInput3.getEditableText().toString();
                String n4 = nameInput4.getEditableText().toString();
                String n5 = nameInput5.getEditableText().toString();

                // send player names & save to pref
                if (playerCount == 2) {

                    // For example, with 2 players and n2 empty, the title shakes and the handler
                    // returns before apply(), the ad and Content.
                    if (n1.isEmpty() || n2.isEmpty()) {
                        Animation shake = AnimationUtils.loadAnimation(AllSettings.this, R.anim.c);
                        titleText.startAnimation(shake);
                        return;
                    }
                    // Names beyond playerCount are not written, so names saved earlier for higher
                    // slots stay in preferences.
                    sh.putString("send_PlayerName1",n1);
                    sh.putString("send_PlayerName2", n2);
                }
                else if (playerCount == 3) {

                    if (n1.isEmpty() || n2.isEmpty() || n3.isEmpty()) {
                        Animation shake = AnimationUtils.loadAnimation(AllSettings.this, R.anim.c);
                        titleText.startAnimation(shake);
                        return;
                    }
                    sh.putString("send_PlayerName1",n1);
                    sh.putString("send_PlayerName2",n2);
                    sh.putString("send_PlayerName3",n3);

                }
                else if (playerCount == 4) {

                    if (n1.isEmpty() || n2.isEmpty() || n3.isEmpty() || n4.isEmpty()) {
                        Animation shake = AnimationUtils.loadAnimation(AllSettings.this, R.anim.c);
                        titleText.startAnimation(shake);
                        return;
                    }
                    sh.putString("send_PlayerName1",n1);
                    sh.putString("send_PlayerName2",n2);
                    sh.putString("send_PlayerName3",n3);
                    sh.putString("send_PlayerName4",n4);

                }
                else {

                    // any other player count is rejected like a missing name
                    if (playerCount != 5 || n1.isEmpty() || n2.isEmpty() || n3.isEmpty() || n4.isEmpty() || n5.isEmpty()) {
                        Animation shake = AnimationUtils.loadAnimation(AllSettings.this, R.anim.c);
                        titleText.startAnimation(shake);
                        return;
                    }
                    sh.putString("send_PlayerName1",n1);
                    sh.putString("send_PlayerName2",n2);
                    sh.putString("send_PlayerName3",n3);
                    sh.putString("send_PlayerName4",n4);
                    sh.putString("send_PlayerName5",n5);
                }

                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                sh.apply();

                // Interstitial ad
                if (interstitialAd != null) {
                    // The ad is shown once: onAdShowedFullScreenContent clears the field and
                    // nothing here reloads it, so later presses go straight to Content.
                    interstitialAd.show(AllSettings.this);
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                        @Override
                        public void onAdShowedFullScreenContent() {
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Content opens only after the ad closes, so the game does not start
                            // behind it.
                            startActivity(intent);
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // A show failure still opens Content, so the game is not blocked by
                            // the ad.
                            startActivity(intent);
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                    });
                } else {
                    // With no loaded ad, Content opens at once with a fade.
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the loaded sound; soundPool must not be used after this.
        soundPool.release();
    }
}
