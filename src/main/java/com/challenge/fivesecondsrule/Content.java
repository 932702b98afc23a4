package com.challenge.fivesecondsrule;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One activity instance holds the whole game state in its fields, so nothing survives it except
 * the saved question position; leaving for the menu always finishes it.
 */
public class Content extends Activity {

    /**
     * timerText shows the time-limit prompt before a countdown and the seconds left during it;
     * questionText shows, in turn, the question, the next player's prompt and finally the winners.
     */
    TextView timerText, questionText;
    /**
     * answerButton is only enabled between startCountdown and the end of that question. nextButton
     * first advances to the next question; at game end it is rebound to return to the menu, and
     * resultsButton is bound only then.
     */
    Button answerButton, nextButton, startButton, resultsButton;

    /**
     * Lowered by one on each timer tick and set back to timeLimit before every question, so it
     * always starts a countdown at the full limit.
     */
    int secondsLeft;
    /**
     * Seconds allowed per question. timeLimitMillis holds the same span for CountDownTimer, for
     * example 7 seconds gives 7000.
     */
    int timeLimit;
    int timeLimitMillis;
    /**
     * Picks both the question array and the clip name prefix; only the values 1, 2 and 3 load any
     * questions.
     */
    int category;

    /**
     * tickSound is chosen once from the time limit, questionSound is created anew for every
     * question and released before it is replaced, and answerSound plays on each correct answer.
     */
    MediaPlayer tickSound, questionSound, answerSound;

    /**
     * Created anew by each startCountdown call and cancelled by the answer handler; it is null
     * until the first countdown starts.
     */
    CountDownTimer timer;
    Typeface fontFlat;
    Typeface fontJazera;
    Typeface fontJazeraBold;

    /**
     * Rebuilt on every tap of the results button, so each tap opens a fresh dialog.
     */
    Dialog resultDialog;

    /**
     * Raw list of question strings; position i must match position i of soundIds, since
     * showQuestion uses one index for both.
     */
    List questions;

    /**
     * Scores start at 0 and only recordAnswer raises them, by one per correct answer of that
     * player.
     */
    int player1Score = 0;
    int player2Score = 0;
    int player3Score = 0;
    int player4Score = 0;
    int player5Score = 0;
    /**
     * Turns left for all players together. onCreate always replaces this starting value with
     * questions per player times playerCount, and each answer or timeout lowers it by one.
     */
    int remainingQuestions = 4;

    /**
     * True from the end of a question clip until an answer or a timeout; onTick and onFinish check
     * it, so once it is cleared they change nothing.
     */
    boolean timerRunning = false;
    /**
     * Turn flags: exactly one of them is true at a time. They move in the order player 1, 2, up to
     * playerCount and back to 1, and recordAnswer and onFinish move them the same way.
     */
    boolean firstPlayerTurn = true;
    boolean secondPlayerTurn = false;
    boolean thirdPlayerTurn = false;
    boolean fourthPlayerTurn = false;
    boolean fifthPlayerTurn = false;
    /**
     * Set by the answer handler once it has already advanced the question position, and cleared by
     * onFinish. The next button advances the position only while it is false, so each question
     * moves it on exactly once.
     */
    boolean questionAdvanced = false;
    /**
     * Number of players, 2 to 5, read from preferences; it selects the branch in every per-player
     * switch below.
     */
    int playerCount = 2;
    /**
     * Names are filled only for slots up to playerCount, so unused slots keep the empty string.
     */
    String player1Name = "";
    String player2Name = "";
    String player3Name = "";
    String player4Name = "";
    String player5Name = "";
    /**
     * Holds this activity so that the results Dialog can be built inside nested click listeners.
     */
    Context activityContext;
    /**
     * Used both to read the game settings and to read and write the saved question position.
     */
    SharedPreferences prefs;
    /**
     * Position in questions and soundIds. It points at the question being played until an answer
     * moves it on, and after a timeout it stays until the next button moves it.
     */
    int questionIndex;
    /**
     * Raw resource ids stored as boxed Integers, in the same order as questions; showQuestion
     * casts them back to int.
     */
    List soundIds;
    AdView adView;
    /**
     * Holds the playing controls; it is hidden while a turn prompt or the winners are shown, and
     * showQuestion makes it visible again.
     */
    LinearLayout controlsLayout;
    /**
     * Set only by the timeout path when the last turn times out; it then skips the turn rotation
     * so the winner text is not overwritten.
     */
    boolean gameOver = false;
    AdRequest adRequest;
    /**
     * Null until the load callback stores an ad, after a failed load, and again once the ad has
     * been shown.
     */
    InterstitialAd interstitialAd;
    /**
     * Plays the button click; it is built with room for one stream at a time.
     */
    SoundPool soundPool;
    /**
     * Set when onStop pauses a question clip that was still playing, so that onRestart plays it on
     * and its completion still starts the countdown.
     */
    boolean questionSoundPaused = false;

    /**
     * Reads the settings, builds the question and clip lists, creates the players, fonts and ads,
     * and binds the buttons. No question plays until the start button is tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView, so the game layout is drawn without
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_content);
        activityContext = Content.this;

        // The file name is derived from the package name and is private to the app; it holds both
        // the game settings and the question position.
        prefs = getSharedPreferences("fivesec" + getPackageName(), MODE_PRIVATE);
        // With no saved position the game starts at the first question.
        if (prefs.contains("questinNumber")) {
            questionIndex = prefs.getInt("questinNumber", 0);
        } else {
            questionIndex = 0;
        }
        // Each case reads the names for exactly playerCount slots, falling back to a fixed default
        // per slot; any other count reads no names and leaves them all empty.
        if(prefs.contains("send_playerNumbers")){
            playerCount = prefs.getInt("send_playerNumbers",2);
            switch (playerCount){
                case 2:
                    player1Name=prefs.getString("send_PlayerName1","Michael");
                    player2Name=prefs.getString("send_PlayerName2","David");
                    break;
                case 3:
                    player1Name=prefs.getString("send_PlayerName1","Michael");
                    player2Name=prefs.getString("send_PlayerName2","David");
                    player3Name=prefs.getString("send_PlayerName3","John");
                    break;
                case 4:
                    player1Name=prefs.getString("send_PlayerName1","Michael");
                    player2Name=prefs.getString("send_PlayerName2","David");
                    player3Name=prefs.getString("send_PlayerName3","John");
                    player4Name=prefs.getString("send_PlayerName4","Robert");
                    break;
                case 5:
                    player1Name=prefs.getString("send_PlayerName1","Michael");
                    player2Name=prefs.getString("send_PlayerName2","David");
                    player3Name=prefs.getString("send_PlayerName3","John");
                    player4Name=prefs.getString("send_PlayerName4","Robert");
                    player5Name=prefs.getString("send_PlayerName5","James");
                    break;
            }
        }else{
            playerCount=2;
        }
        // The stored value is per player, so it is multiplied by playerCount: for example 4 per
        // player with 3 players gives 12 turns, and since turns rotate one player at a time each
        // player gets 4. Without a stored value each player gets 7.
        if(prefs.contains("send_questionNumbers")){
            remainingQuestions = (prefs.getInt("send_questionNumbers",5))*playerCount;
        }else{
            remainingQuestions= 7*playerCount;
        }
        // Without a stored value each question allows 5 seconds.
        if(prefs.contains("send_timeNumbers")){
            timeLimit =prefs.getInt("send_timeNumbers",5);
        }else{
            timeLimit= 5;
        }
        if(prefs.contains("send_cat")){
            category = prefs.getInt("send_cat",1);
        }else{
            category=1;
        }

        // Both counters are derived once here; the next button later resets secondsLeft from
        // timeLimit.
        secondsLeft = timeLimit;
        timeLimitMillis = timeLimit * 1000;

        // Each case loads one string array and builds the clip ids by resource name, prefix plus a
        // number counting from 1. Position i therefore holds clip number i + 1, for example "ema1"
        // at position 0 is played with question 0. The loop counts are fixed and do not read the
        // array length.
        switch (category){
            case 1:
                questions = Arrays.asList(getResources().getStringArray(R.array.questions_array));
                soundIds = new ArrayList();
                for (int i = 1; i <= 144; i++) {
                    // getIdentifier looks up a raw resource by name at run time, so the clips are
                    // found by naming pattern and not by generated R constants.
                    int resourceId = this.getResources().getIdentifier("ema" + i, "raw", this.getPackageName());
                    soundIds.add(resourceId);
                }
                break;
            case 2:
                questions = Arrays.asList(getResources().getStringArray(R.array.international_questions_array));
                soundIds = new ArrayList();
                for (int i = 1; i <= 74; i++) {
                    int resourceId = this.getResources().getIdentifier("ek" + i, "raw", this.getPackageName());
                    soundIds.add(resourceId);
                }
                break;
            case 3:
                questions = Arrays.asList(getResources().getStringArray(R.array.eminem_questions_array));
                soundIds = new ArrayList();
                for (int i = 1; i <= 64; i++) {
                    int resourceId = this.getResources().getIdentifier("emb" + i, "raw", this.getPackageName());
                    soundIds.add(resourceId);
                }
                break;
        }
        // All categories share the stored index, so one left past this category's last question
        // starts it at 0.
        if (questions != null && questionIndex >= questions.size()) {
            questionIndex = 0;
        }
        // The JFFlat font styles the main game screen; the two jazera fonts style the results
        // dialog.
        fontFlat = Typeface.createFromAsset(getAssets(), "fonts/JFFlatregular.ttf");
        fontJazera = Typeface.createFromAsset(getAssets(), "fonts/jazera.ttf");
        fontJazeraBold = Typeface.createFromAsset(getAssets(), "fonts/jazerab.ttf");
        controlsLayout = findViewById(R.id.es);
        timerText = findViewById(R.id.clock);
        questionText = findViewById(R.id.qtext);
        // Limits of 5 and 7 seconds each have their own tick clip; every other limit uses the
        // default one.
        if (timeLimit == 5) {
            tickSound = MediaPlayer.create(getApplicationContext(), R.raw.tick_five);
        }else{
            if (timeLimit == 7) {
                tickSound = MediaPlayer.create(getApplicationContext(), R.raw.tick_seven);
            }else {
                tickSound = MediaPlayer.create(getApplicationContext(), R.raw.tick_default);
            }
        }

        // Created once and restarted from the beginning on each correct answer in recordAnswer.
        answerSound = MediaPlayer.create(getApplicationContext(), R.raw.answer_sound);

        startButton = findViewById(R.id.play);
        nextButton = findViewById(R.id.nextq);
        answerButton = findViewById(R.id.ans);
        resultsButton = findViewById(R.id.showresult);

        timerText.setTypeface(fontFlat);
        questionText.setTypeface(fontFlat);
        answerButton.setTypeface(fontFlat);
        nextButton.setTypeface(fontFlat);
        startButton.setTypeface(fontFlat);
        resultsButton.setTypeface(fontFlat);
        // The banner is requested once here and made visible when the start button is tapped.
        adView = findViewById(R.id.adsView);
        adRequest =
                new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // This local request is separate from the field and goes into the InterstitialAd.load call.
        // onAdLoaded stores the result in interstitialAd and onAdFailedToLoad sets it to null. The
        // results dialog checks for null before using it.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd loadedAd) {
                        onInterstitialLoaded(loadedAd);
                    }

                    public void onInterstitialLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }
                }
        );
        // Player 1 always takes the first turn, because firstPlayerTurn starts true.
        timerText.setText(getString(R.string.timer_start));
        questionText.setText(getString(R.string.player_turn,player1Name));

        // The click sound is loaded once, and its id is captured as final so the start listener
        // can play it at full volume on both channels, without looping, at normal rate.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        final int clickSoundId = soundPool.load(getApplicationContext(), RawIds.clickSound, 1);
        // The start button is used once: it hides itself, shows the answer button (still disabled
        // until the clip ends) and the banner, and plays the question at the saved position.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
                startButton.setVisibility(View.GONE);
                answerButton.setVisibility(View.VISIBLE);
                adView.setVisibility(View.VISIBLE);
                showQuestion(questionIndex);
            }
        });
        // Correct-answer handler: it stops the countdown and the sounds, credits the current
        // player, and then offers the next question or ends the game. In both cases it then
        // advances and saves the question position.
        answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps only score while turns remain; the position update after this block runs on
                // every tap.
                if (remainingQuestions > 0) {
                    remainingQuestions--;
                    // The timer is not null here, because the answer button is enabled only inside
                    // startCountdown, in the same call that creates the timer. Cancelling it first
                    // keeps onFinish from also counting this question as a timeout.
                    timer.cancel();
                    stopTickSound();
                    if(questionSound.isPlaying()){
                        questionSound.pause();
                    }
                    // recordAnswer runs before the end-game text below, so on the last turn the
                    // winners replace the next-player prompt that it writes.
                    recordAnswer();
                    // Clearing the flag makes any tick still queued do nothing.
                    timerRunning = false;
                    answerButton.setVisibility(View.GONE);
                    // The count has already been lowered: with 10 turns, the tenth answer brings
                    // it to 0 and takes the end-game branch.
                    if (remainingQuestions > 0) {
                        nextButton.setVisibility(View.VISIBLE);
                    } else {
                        controlsLayout.setVisibility(View.GONE);
                        // Placeholder header: the two-player case overwrites it with a single
                        // result, and the three-to-five cases append names below it.
                        questionText.setText("The winners are:");
                        switch(playerCount){
                            case 2:
                                // Strict comparisons: a higher score names that player, and equal
                                // scores show the draw string.
                                if(player1Score>player2Score){
                                    questionText.setText(getString(R.string.winner,player1Name));
                                }else {
                                    if(player1Score<player2Score){

                                        questionText.setText(getString(R.string.winner,player2Name));
                                    }else{
                                        questionText.setText(getString(R.string.draw));
                                    }
                                }
                                break;
                            case 3:
                                // Lists every player tied on the top score, numbered in player
                                // order. Scores 2, 4, 4 give max 4: index 1 is listed as "1- " and
                                // set to -1, then index 2 is listed as "2- ", then no 4 is left
                                // and the loop stops. Scores never go below 0, so a marked -1
                                // never matches again.
                                List scoresList3 = new ArrayList();
                                scoresList3.add(player1Score);
                                scoresList3.add(player2Score);
                                scoresList3.add(player3Score);
                                Integer max3 = (Integer) Collections.max(scoresList3);
                                int winnerCount3=0;
                                // contains and indexOf compare the boxed scores with equals, so
                                // the Integer max matches the boxed entries by value.
                                while (scoresList3.contains(max3)) {
                                    winnerCount3++;
                                    int indexOfBiggest = scoresList3.indexOf(max3);
                                    String winner="";
                                    switch (indexOfBiggest){
                                        case 0:
                                            winner=player1Name;
                                            break;
                                        case 1:
                                            winner=player2Name;
                                            break;
                                        case 2:
                                            winner=player3Name;
                                            break;

                                    }
                                    questionText.append("\n"+winnerCount3+"- "+winner);
                                    scoresList3.set(indexOfBiggest, -1);
                                }
                                break;
                            case 4:
                                // The same ranking for four players: scores 3, 1, 3, 0 list player
                                // 1 as "1- " and player 3 as "2- ".
                                List scoresList4 = new ArrayList();
                                scoresList4.add(player1Score);
                                scoresList4.add(player2Score);
                                scoresList4.add(player3Score);
                                scoresList4.add(player4Score);
                                Integer max4 = (Integer) Collections.max(scoresList4);
                                int winnerCount4=0;
                                while (scoresList4.contains(max4)) {
                                    winnerCount4++;
                                    int indexOfBiggest = scoresList4.indexOf(max4);
                                    String winner="";
                                    switch (indexOfBiggest){
                                        case 0:
                                            winner=player1Name;
                                            break;
                                        case 1:
                                            winner=player2Name;
                                            break;
                                        case 2:
                                            winner=player3Name;
                                            break;
                                        case 3:
                                            winner=player4Name;
                                            break;

                                    }

                                    questionText.append("\n"+winnerCount4+"- "+winner);
                                    scoresList4.set(indexOfBiggest, -1);
                                }
                                break;
                            case 5:
                                // The same ranking for five players; a single top scorer gives
                                // just one numbered line.
                                List scoresList5 = new ArrayList();
                                scoresList5.add(player1Score);
                                scoresList5.add(player2Score);
                                scoresList5.add(player3Score);
                                scoresList5.add(player4Score);
                                scoresList5.add(player5Score);
                                Integer max5 = (Integer) Collections.max(scoresList5);
                                int winnerCount5=0;
                                while (scoresList5.contains(max5)) {
                                    winnerCount5++;
                                    int indexOfBiggest = scoresList5.indexOf(max5);
                                    String winner="";
                                    switch (indexOfBiggest){
                                        case 0:
                                            winner=player1Name;
                                            break;
                                        case 1:
                                            winner=player2Name;
                                            break;
                                        case 2:
                                            winner=player3Name;
                                            break;
                                        case 3:
                                            winner=player4Name;
                                            break;
                                        case 4:
                                            winner=player5Name;
                                            break;

                                    }
                                    questionText.append("\n"+winnerCount5+"- "+winner);
                                    scoresList5.set(indexOfBiggest, -1);
                                }
                                break;
                        }
                        // End state: the next button becomes the back-to-menu button and the
                        // results button appears. Their listeners are bound here, so they only act
                        // after the game has ended.
                        answerButton.setVisibility(View.GONE);
                        nextButton.setVisibility(View.VISIBLE);
                        nextButton.setText(getString(R.string.back_to_menu));
                        resultsButton.setVisibility(View.VISIBLE);
                        // Each tap builds a new dialog from its layout. It can be closed by cancel
                        // or by the close text, and offers main menu and rate actions.
                        resultsButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                resultDialog = new Dialog(activityContext);
                                resultDialog.setContentView(R.layout.dialog_results);
                                resultDialog.setCancelable(true);
                                resultDialog.show();
                                TextView title = resultDialog.findViewById(R.id.dialogTitle);
                                TextView results = resultDialog.findViewById(R.id.dialogResults);
                                Button mainmenu = resultDialog.findViewById(R.id.dialogMainMenu);
                                TextView close = resultDialog.findViewById(R.id.dialogClose);
                                TextView rate = resultDialog.findViewById(R.id.dialogRate);
                                title.setTypeface(fontJazeraBold);
                                results.setTypeface(fontJazera);
                                close.setTypeface(fontJazera);
                                rate.setTypeface(fontJazera);
                                mainmenu.setTypeface(fontJazera);
                                // One "name = score" line per player up to playerCount; any other
                                // count shows one fixed message instead.
                                switch (playerCount){
                                    case 2:
                                        results.setText(player1Name+" = "+player1Score+"\n"+player2Name+" = "+player2Score);
                                        break;
                                    case 3:
                                        results.setText(player1Name+" = "+player1Score+"\n"+player2Name+" = "+player2Score+"\n"+player3Name+" = "+player3Score);
                                        break;
                                    case 4:
                                        results.setText(player1Name+" = "+player1Score+"\n"+player2Name+" = "+player2Score+"\n"+player3Name+" = "+player3Score+"\n"+player4Name+" = "+player4Score);
                                        break;
                                    case 5:
                                        results.setText(player1Name+" = "+player1Score+"\n"+player2Name+" = "+player2Score+"\n"+player3Name+" = "+player3Score+"\n"+player4Name+" = "+player4Score+"\n"+player5Name+" = "+player5Score);
                                        break;
                                    default:
                                        results.setText("\u062a\u0645 \u0645\u0648\u0627\u062c\u0647\u0629 \u0645\u0634\u0643\u0644\u0629 \u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 \u0645\u0631\u0629 \u0622\u062e\u0631\u0649");
                                }
                                // Opens the menu and finishes this activity, so going back cannot
                                // return to the finished game.
                                mainmenu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Content.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });

                                close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        resultDialog.dismiss();
                                    }
                                });
                                // The store-scheme URI is tried first. If no activity handles it,
                                // ActivityNotFoundException is caught and the web page for the
                                // same package id is opened instead.
                                rate.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try{
                                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse("market://details?id=" + getPackageName()));
                                            startActivity(intent);
                                        }catch (ActivityNotFoundException anf){
                                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                                            startActivity(intent);
                                        }
                                    }
                                });
                                // interstitialAd is null before the callback stores a result,
                                // after onAdFailedToLoad, and after onAdShowedFullScreenContent
                                // of this listener runs. The check skips the block in those cases.
                                if (interstitialAd != null) {
                                    interstitialAd.show(Content.this);
                                    // The callback is set right after show, and
                                    // onAdShowedFullScreenContent clears the field, so a later tap
                                    // of the results button shows no ad.
                                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            interstitialAd = null;
                                        }

                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        }
                                    });
                                }
                            }
                        });
                        // This returns to the menu and finishes this activity. The answer
                        // handler below has already moved the question position on and stored it.
                        nextButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Content.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });

                    }
                }
                // Runs on every tap, after the scoring block. The flag tells the next button that
                // this question's position has already moved on.
                questionAdvanced = true;
                SharedPreferences.Editor prefsEditor = prefs.edit();
                int index;
                // Wraps at the end of the list: with 10 questions, position 9 saves 0, and
                // position 3 saves 4. apply writes the value in the background.
                if (questions.size() - 1 == questionIndex) {
                    index = 0;
                    questionIndex = 0;
                } else {
                    index = questionIndex + 1;
                }
                prefsEditor.putInt("questinNumber", index);
                prefsEditor.apply();
                questionIndex = index;

            }
        });
        // Mid-game next handler: it moves the position on only after a timeout, resets the
        // countdown display, plays the next question and hides itself until that question ends.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopTickSound();
                if (!questionAdvanced) {
                    int index;
                    SharedPreferences.Editor prefsEditor = prefs.edit();
                    // The same wrap as in the answer handler, so both paths save the same position
                    // for a given question.
                    if (questions.size() - 1 == questionIndex) {
                        index = 0;
                        questionIndex = 0;
                    } else {
                        index = questionIndex + 1;
                    }
                    prefsEditor.putInt("questinNumber", index);
                    prefsEditor.apply();
                    questionIndex = index;
                }

                // onTick lowers the seconds and recolours the text, so both are reset here before
                // the next question starts.
                secondsLeft = timeLimit;
                timerText.setTextColor(Color.parseColor("#000000"));
                timerText.setText(getString(R.string.seconds_left, secondsLeft));
                showQuestion(questionIndex);
                answerButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.GONE);
            }
        });
    }

    // countdownfunction
    public void startCountdown() {
        // Called only from the question clip's completion listener, which sets timerRunning just
        // before calling it. The remainingQuestions check keeps a countdown from starting once the
        // game is over.
        if (timerRunning) {
            if (remainingQuestions > 0) {

                // A tick clip that is still playing is moved back to its start, so each countdown
                // hears it from the beginning.
                if (tickSound.isPlaying()) {
                    tickSound.seekTo(0);
                }
                tickSound.start();
                // Raises the background alpha from the 40 that showQuestion set to 100 and enables
                // the button, so the player can answer only while the timer runs.
                answerButton.getBackground().setAlpha(100);
                answerButton.setEnabled(true);
                // Runs for the whole time limit and ticks once per second; each call replaces the
                // timer field.
                timer = new CountDownTimer(timeLimitMillis, 1000) {
                    // Each tick lowers secondsLeft and redraws it. At 3 and 2 seconds the text
                    // takes one colour, and at 1 or below another; only the next button sets it
                    // back.
                    public void onTick(long millisUntilFinished) {
                        if (timerRunning) {
                            secondsLeft--;
                            timerText.setText(getString(R.string.seconds_left, secondsLeft));
                            if (secondsLeft <= 1) {
                                timerText.setTextColor(Color.parseColor("#c0392b"));
                            } else {
                                if (secondsLeft <= 3) {
                                    timerText.setTextColor(Color.parseColor("#f39c12"));
                                }
                            }
                        }
                    }

                    // Timeout handler: the guard ignores a finish after an answer has cleared
                    // timerRunning, or once no turns remain.
                    public void onFinish() {
                        if (timerRunning&&remainingQuestions > 0) {
                            timerRunning = false;
                            // Shows 0 first and then sets the counter back to the full limit for
                            // the next question.
                            secondsLeft = 0;
                            timerText.setText(getString(R.string.seconds_left, secondsLeft));
                            secondsLeft = timeLimit;
                            answerButton.setVisibility(View.GONE);
                            // A timeout uses up a turn without changing any score.
                            remainingQuestions--;
                            if (remainingQuestions > 0) {
                                nextButton.setVisibility(View.VISIBLE);
                            }else{
                                controlsLayout.setVisibility(View.GONE);
                                questionText.setText("The winners are:");
                                // Set before the rotation block below, which checks it and so
                                // keeps the winner text on screen.
                                gameOver=true;
                                switch(playerCount){
                                    case 2:
                                        if(player1Score>player2Score){

                                            questionText.setText(getString(R.string.winner,player1Name));
                                        }else {
                                            if(player1Score<player2Score){

                                                questionText.setText(getString(R.string.winner,player2Name));

                                            }else{
                                                questionText.setText(getString(R.string.draw));
                                            }
                                        }
                                        break;
                                    case 3:
                                        // The same tied-top ranking as the answer path, here for
                                        // three players.
                                        List scoresList3 = new ArrayList();
                                        scoresList3.add(player1Score);
                                        scoresList3.add(player2Score);
                                        scoresList3.add(player3Score);
                                        Integer max3 = (Integer) Collections.max(scoresList3);
                                        int winnerCount3=0;
                                        while (scoresList3.contains(max3)) {
                                            winnerCount3++;
                                            int indexOfBiggest = scoresList3.indexOf(max3);
                                            String winner="";
                                            switch (indexOfBiggest){
                                                case 0:
                                                    winner=player1Name;
                                                    break;
                                                case 1:
                                                    winner=player2Name;
                                                    break;
                                                case 2:
                                                    winner=player3Name;
                                                    break;

                                            }
                                            questionText.append("\n"+winnerCount3+"- "+winner);
                                            scoresList3.set(indexOfBiggest, -1);
                                        }
                                        break;
                                    case 4:
                                        // The same ranking for four players.
                                        List scoresList4 = new ArrayList();
                                        scoresList4.add(player1Score);
                                        scoresList4.add(player2Score);
                                        scoresList4.add(player3Score);
                                        scoresList4.add(player4Score);
                                        Integer max4 = (Integer) Collections.max(scoresList4);
                                        int winnerCount4=0;
                                        while (scoresList4.contains(max4)) {
                                            winnerCount4++;
                                            int indexOfBiggest = scoresList4.indexOf(max4);
                                            String winner="";
                                            switch (indexOfBiggest){
                                                case 0:
                                                    winner=player1Name;
                                                    break;
                                                case 1:
                                                    winner=player2Name;
                                                    break;
                                                case 2:
                                                    winner=player3Name;
                                                    break;
                                                case 3:
                                                    winner=player4Name;
                                                    break;

                                            }

                                            questionText.append("\n"+winnerCount4+"- "+winner);
                                            scoresList4.set(indexOfBiggest, -1);
                                        }
                                        break;
                                    case 5:
                                        // The same ranking for five players.
                                        List scoresList5 = new ArrayList();
                                        scoresList5.add(player1Score);
                                        scoresList5.add(player2Score);
                                        scoresList5.add(player3Score);
                                        scoresList5.add(player4Score);
                                        scoresList5.add(player5Score);
                                        Integer max5 = (Integer) Collections.max(scoresList5);
                                        int winnerCount5=0;
                                        while (scoresList5.contains(max5)) {
                                            winnerCount5++;
                                            int indexOfBiggest = scoresList5.indexOf(max5);
                                            String winner="";
                                            switch (indexOfBiggest){
                                                case 0:
                                                    winner=player1Name;
                                                    break;
                                                case 1:
                                                    winner=player2Name;
                                                    break;
                                                case 2:
                                                    winner=player3Name;
                                                    break;
                                                case 3:
                                                    winner=player4Name;
                                                    break;
                                                case 4:
                                                    winner=player5Name;
                                                    break;

                                            }
                                            questionText.append("\n"+winnerCount5+"- "+winner);
                                            scoresList5.set(indexOfBiggest, -1);
                                        }
                                        break;
                                }
                                answerButton.setVisibility(View.GONE);
                                nextButton.setVisibility(View.VISIBLE);
                                nextButton.setText(getString(R.string.back_to_menu));
                                resultsButton.setVisibility(View.VISIBLE);
                                // The results dialog for a game that ended on a timeout; it fills
                                // the same layout and rebuilds it on each tap.
                                resultsButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        resultDialog = new Dialog(activityContext);
                                        resultDialog.setContentView(R.layout.dialog_results);
                                        resultDialog.setCancelable(true);
                                        resultDialog.show();
                                        TextView title = resultDialog.findViewById(R.id.dialogTitle);
                                        TextView results = resultDialog.findViewById(R.id.dialogResults);
                                        Button mainmenu = resultDialog.findViewById(R.id.dialogMainMenu);
                                        TextView close = resultDialog.findViewById(R.id.dialogClose);
                                        TextView rate = resultDialog.findViewById(R.id.dialogRate);
                                        title.setTypeface(fontJazeraBold);
                                        results.setTypeface(fontJazera);
                                        close.setTypeface(fontJazera);
                                        rate.setTypeface(fontJazera);
                                        mainmenu.setTypeface(fontFlat);

                                        switch (playerCount){
                                            case 2:
                                                results.setText(player1Name+" = "+player1Score+"\n"+player2Name+" = "+player2Score);
                                                break;
                                            case 3:
                                                results.setText(player1Name+" = "+player1Score+"\n"+player2Name+" = "+player2Score+"\n"+player3Name+" = "+player3Score);
                                                break;
                                            case 4:
                                                results.setText(player1Name+" = "+player1Score+"\n"+player2Name+" = "+player2Score+"\n"+player3Name+" = "+player3Score+"\n"+player4Name+" = "+player4Score);
                                                break;
                                            case 5:
                                                results.setText(player1Name+" = "+player1Score+"\n"+player2Name+" = "+player2Score+"\n"+player3Name+" = "+player3Score+"\n"+player4Name+" = "+player4Score+"\n"+player5Name+" = "+player5Score);
                                                break;
                                            default:
                                                results.setText("\u062a\u0645 \u0645\u0648\u0627\u062c\u0647\u0629 \u0645\u0634\u0643\u0644\u0629 \u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 \u0645\u0631\u0629 \u0622\u062e\u0631\u0649");
                                        }
                                        mainmenu.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The timeout left the index on the question just
                                                // played: it moves on as Back to menu moves it.
                                                prefs.edit().putInt("questinNumber", (questionIndex + 1) % questions.size()).apply();
                                                Intent intent = new Intent(Content.this, MainActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                        close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                resultDialog.dismiss();
                                            }
                                        });
                                        rate.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                try{
                                                    Intent intent = new Intent(Intent.ACTION_VIEW,
                                                            Uri.parse("market://details?id=" + getPackageName()));
                                                    startActivity(intent);
                                                }catch (ActivityNotFoundException anf){
                                                    Intent intent = new Intent(Intent.ACTION_VIEW,
                                                            Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                                                    startActivity(intent);
                                                }

                                            }
                                        });
                                    }
                                });
                                // After a final timeout the position was not advanced, so this
                                // back-to-menu handler advances and saves it, with the same wrap,
                                // before leaving.
                                nextButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        SharedPreferences.Editor prefsEditor = prefs.edit();
                                        int index;
                                        if (questions.size() - 1 == questionIndex) {
                                            index = 0;
                                            questionIndex = 0;
                                        } else {
                                            index = questionIndex + 1;
                                        }
                                        prefsEditor.putInt("questinNumber", index);
                                        prefsEditor.apply();
                                        questionIndex = index;
                                        Intent intent = new Intent(Content.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            }
                            // Turn rotation without scoring: it follows the same player order as
                            // recordAnswer, hides the controls and shows the next player's prompt
                            // with the turn animation.
                            Animation anim= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.turn_animation);
                            anim.reset();
                            // Skipped at game end so the winner text stays in place.
                            if(!gameOver){
                                switch (playerCount){
                                    case 2:
                                        if(firstPlayerTurn){
                                            controlsLayout.setVisibility(View.GONE);
                                            questionText.setText(getString(R.string.player_turn,player2Name));
                                            questionText.clearAnimation();
                                            questionText.startAnimation(anim);
                                            firstPlayerTurn = false;
                                            secondPlayerTurn = true;
                                        }else if(secondPlayerTurn){
                                            controlsLayout.setVisibility(View.GONE);
                                            questionText.setText(getString(R.string.player_turn,player1Name));
                                            questionText.clearAnimation();
                                            questionText.startAnimation(anim);
                                            firstPlayerTurn = true;
                                            secondPlayerTurn = false;
                                        }

                                        break;
                                    case 3:
                                        if(firstPlayerTurn){
                                            controlsLayout.setVisibility(View.GONE);
                                            questionText.setText(getString(R.string.player_turn,player2Name));
                                            questionText.clearAnimation();
                                            questionText.startAnimation(anim);
                                            firstPlayerTurn = false;
                                            secondPlayerTurn = true;
                                            thirdPlayerTurn = false;
                                        }else if(secondPlayerTurn){
                                            controlsLayout.setVisibility(View.GONE);
                                            questionText.setText(getString(R.string.player_turn,player3Name));
                                            questionText.clearAnimation();
                                            questionText.startAnimation(anim);
                                            firstPlayerTurn = false;
                                            secondPlayerTurn = false;
                                            thirdPlayerTurn = true;
                                        }else if(thirdPlayerTurn){
                                            controlsLayout.setVisibility(View.GONE);
                                            questionText.setText(getString(R.string.player_turn,player1Name));
                                            questionText.clearAnimation();
                                            questionText.startAnimation(anim);
                                            firstPlayerTurn = true;
                                            secondPlayerTurn = false;
                                            thirdPlayerTurn = false;
                                        }
                                        break;
                                    case 4:
                                        if(firstPlayerTurn){
                                            controlsLayout.setVisibility(View.GONE);
                                            questionText.setText(getString(R.string.player_turn,player2Name));
                                            questionText.clearAnimation();
                                            questionText.startAnimation(anim);
                                            firstPlayerTurn = false;
                                            secondPlayerTurn = true;
                                            thirdPlayerTurn = false;
                                            fourthPlayerTurn=false;
                                        }else if(secondPlayerTurn){
                                            controlsLayout.setVisibility(View.GONE);
                                            questionText.setText(getString(R.string.player_turn,player3Name));
                                            questionText.clearAnimation();
                                            questionText.startAnimation(anim);
                                            firstPlayerTurn = false;
                                            secondPlayerTurn = false;
                                            thirdPlayerTurn = true;
                                            fourthPlayerTurn=false;
                                        }else if(thirdPlayerTurn){
                                            controlsLayout.setVisibility(View.GONE);
                                            questionText.setText(getString(R.string.player_turn,player4Name));
                                            questionText.clearAnimation();
                                            questionText.startAnimation(anim);
                                            firstPlayerTurn = false;
                                            secondPlayerTurn = false;
                                            thirdPlayerTurn = false;
                                            fourthPlayerTurn=true;
                                        }else if(fourthPlayerTurn){
                                            controlsLayout.setVisibility(View.GONE);
                                            questionText.setText(getString(R.string.player_turn,player1Name));
                                            questionText.clearAnimation();
                                            questionText.startAnimation(anim);
                                            firstPlayerTurn = true;
                                            secondPlayerTurn = false;
                                            thirdPlayerTurn = false;
                                            fourthPlayerTurn=false;
                                        }
                                        break;
                                    case 5:
                                        if(firstPlayerTurn){
                                            controlsLayout.setVisibility(View.GONE);
                                            questionText.setText(getString(R.string.player_turn,player2Name));
                                            questionText.clearAnimation();
                                            questionText.startAnimation(anim);
                                            firstPlayerTurn = false;
                                            secondPlayerTurn = true;
                                            thirdPlayerTurn = false;
                                            fourthPlayerTurn=false;
                                        }else if(secondPlayerTurn){
                                            controlsLayout.setVisibility(View.GONE);
                                            questionText.setText(getString(R.string.player_turn,player3Name));
                                            questionText.clearAnimation();
                                            questionText.startAnimation(anim);
                                            firstPlayerTurn = false;
                                            secondPlayerTurn = false;
                                            thirdPlayerTurn = true;
                                            fourthPlayerTurn=false;
                                        }else if(thirdPlayerTurn){
                                            controlsLayout.setVisibility(View.GONE);
                                            questionText.setText(getString(R.string.player_turn,player4Name));
                                            questionText.clearAnimation();
                                            questionText.startAnimation(anim);
                                            firstPlayerTurn = false;
                                            secondPlayerTurn = false;
                                            thirdPlayerTurn = false;
                                            fourthPlayerTurn=true;
                                        }else if(fourthPlayerTurn){
                                            controlsLayout.setVisibility(View.GONE);
                                            questionText.setText(getString(R.string.player_turn,player5Name));
                                            questionText.clearAnimation();
                                            questionText.startAnimation(anim);
                                            firstPlayerTurn = false;
                                            secondPlayerTurn = false;
                                            thirdPlayerTurn = false;
                                            fourthPlayerTurn=false;
                                            fifthPlayerTurn=true;
                                        }else if(fifthPlayerTurn){
                                            controlsLayout.setVisibility(View.GONE);
                                            questionText.setText(getString(R.string.player_turn,player1Name));
                                            questionText.clearAnimation();
                                            questionText.startAnimation(anim);
                                            firstPlayerTurn = true;
                                            secondPlayerTurn = false;
                                            thirdPlayerTurn = false;
                                            fourthPlayerTurn=false;
                                            fifthPlayerTurn=false;
                                        }
                                        break;
                                }
                            }
                            // Cleared so that the next button moves the position on, since a
                            // timeout did not.
                            questionAdvanced=false;
                        }
                    }
                }.start();
            }
        }
    }

    // show question function
    public void showQuestion(int index) {
        // Sets up one question: it shows the time-limit prompt, disables the answer button until
        // the clip ends, and shows the text and plays the clip at the same index. The clip's
        // completion is what starts the countdown.
        timerText.setText(getString(R.string.time_limit, timeLimit));
        answerButton.getBackground().setAlpha(40);
        answerButton.setEnabled(false);
        controlsLayout.setVisibility(View.VISIBLE);
        questionText.setText(questions.get(index).toString());
        // The previous question's player is released before it is replaced, so only one question
        // player is held at a time.
        if(questionSound!=null)questionSound.release();
        // The boxed id from soundIds is cast back to int; the index must be within both lists.
        questionSound = MediaPlayer.create(getApplicationContext(), (int) soundIds.get(index));
        questionSound.start();
        // The listener sets timerRunning before calling startCountdown, whose first check needs
        // it.
        MediaPlayer.OnCompletionListener questionListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                timerRunning = true;
                startCountdown();
            }
        };
        questionSound.setOnCompletionListener(questionListener);
    }

    // record number of wins
    public void recordAnswer() {
        // Credits the player whose turn flag is set and passes the turn on. For 4 players with the
        // third flag set: player3Score goes up by one, the prompt names player 4, and
        // fourthPlayerTurn becomes the only true flag.
        Animation anim= AnimationUtils.loadAnimation(this,R.anim.turn_animation);
        anim.reset();
        // A still-playing answer sound is moved back to its start, so quick answers each play it
        // from the beginning.
        if (answerSound.isPlaying()) {
            answerSound.seekTo(0);
        }
        answerSound.start();
        // Any player count other than 2 to 5 changes neither scores nor turns.
        switch (playerCount){
            case 2:
                if(firstPlayerTurn){
                    player1Score++;
                    controlsLayout.setVisibility(View.GONE);
                    questionText.setText(getString(R.string.player_turn,player2Name));
                    questionText.clearAnimation();
                    questionText.startAnimation(anim);
                    firstPlayerTurn = false;
                    secondPlayerTurn = true;
                }else if(secondPlayerTurn){
                    player2Score++;
                    controlsLayout.setVisibility(View.GONE);
                    questionText.setText(getString(R.string.player_turn,player1Name));
                    questionText.clearAnimation();
                    questionText.startAnimation(anim);
                    firstPlayerTurn = true;
                    secondPlayerTurn = false;
                }
                break;
            case 3:
                if(firstPlayerTurn){
                    player1Score++;
                    controlsLayout.setVisibility(View.GONE);
                    questionText.setText(getString(R.string.player_turn,player2Name));
                    questionText.clearAnimation();
                    questionText.startAnimation(anim);
                    firstPlayerTurn = false;
                    secondPlayerTurn = true;
                    thirdPlayerTurn = false;
                }else if(secondPlayerTurn){
                    player2Score++;
                    controlsLayout.setVisibility(View.GONE);
                    questionText.setText(getString(R.string.player_turn,player3Name));
                    questionText.clearAnimation();
                    questionText.startAnimation(anim);
                    firstPlayerTurn = false;
                    secondPlayerTurn = false;
                    thirdPlayerTurn = true;
                }else if(thirdPlayerTurn){
                    player3Score++;
                    controlsLayout.setVisibility(View.GONE);
                    questionText.setText(getString(R.string.player_turn,player1Name));
                    questionText.clearAnimation();
                    questionText.startAnimation(anim);
                    firstPlayerTurn = true;
                    secondPlayerTurn = false;
                    thirdPlayerTurn = false;
                }
                break;
            case 4:
                if(firstPlayerTurn){
                    player1Score++;
                    controlsLayout.setVisibility(View.GONE);
                    questionText.setText(getString(R.string.player_turn,player2Name));
                    questionText.clearAnimation();
                    questionText.startAnimation(anim);
                    firstPlayerTurn = false;
                    secondPlayerTurn = true;
                    thirdPlayerTurn = false;
                    fourthPlayerTurn=false;
                }else if(secondPlayerTurn){
                    player2Score++;
                    controlsLayout.setVisibility(View.GONE);
                    questionText.setText(getString(R.string.player_turn,player3Name));
                    questionText.clearAnimation();
                    questionText.startAnimation(anim);
                    firstPlayerTurn = false;
                    secondPlayerTurn = false;
                    thirdPlayerTurn = true;
                    fourthPlayerTurn=false;
                }else if(thirdPlayerTurn){
                    player3Score++;
                    controlsLayout.setVisibility(View.GONE);
                    questionText.setText(getString(R.string.player_turn,player4Name));
                    questionText.clearAnimation();
                    questionText.startAnimation(anim);
                    firstPlayerTurn = false;
                    secondPlayerTurn = false;
                    thirdPlayerTurn = false;
                    fourthPlayerTurn=true;
                }else if(fourthPlayerTurn){
                    player4Score++;
                    controlsLayout.setVisibility(View.GONE);
                    questionText.setText(getString(R.string.player_turn,player1Name));
                    questionText.clearAnimation();
                    questionText.startAnimation(anim);
                    firstPlayerTurn = true;
                    secondPlayerTurn = false;
                    thirdPlayerTurn = false;
                    fourthPlayerTurn=false;
                }
                break;
            case 5:
                if(firstPlayerTurn){
                    player1Score++;
                    controlsLayout.setVisibility(View.GONE);
                    questionText.setText(getString(R.string.player_turn,player2Name));
                    questionText.clearAnimation();
                    questionText.startAnimation(anim);
                    firstPlayerTurn = false;
                    secondPlayerTurn = true;
                    thirdPlayerTurn = false;
                    fourthPlayerTurn=false;
                }else if(secondPlayerTurn){
                    player2Score++;
                    controlsLayout.setVisibility(View.GONE);
                    questionText.setText(getString(R.string.player_turn,player3Name));
                    questionText.clearAnimation();
                    questionText.startAnimation(anim);
                    firstPlayerTurn = false;
                    secondPlayerTurn = false;
                    thirdPlayerTurn = true;
                    fourthPlayerTurn=false;
                }else if(thirdPlayerTurn){
                    player3Score++;
                    controlsLayout.setVisibility(View.GONE);
                    questionText.setText(getString(R.string.player_turn,player4Name));
                    questionText.clearAnimation();
                    questionText.startAnimation(anim);
                    firstPlayerTurn = false;
                    secondPlayerTurn = false;
                    thirdPlayerTurn = false;
                    fourthPlayerTurn=true;
                }else if(fourthPlayerTurn){
                    player4Score++;
                    controlsLayout.setVisibility(View.GONE);
                    questionText.setText(getString(R.string.player_turn,player5Name));
                    questionText.clearAnimation();
                    questionText.startAnimation(anim);
                    firstPlayerTurn = false;
                    secondPlayerTurn = false;
                    thirdPlayerTurn = false;
                    fourthPlayerTurn=false;
                    fifthPlayerTurn=true;
                }else if(fifthPlayerTurn){
                    player5Score++;
                    controlsLayout.setVisibility(View.GONE);
                    questionText.setText(getString(R.string.player_turn,player1Name));
                    questionText.clearAnimation();
                    questionText.startAnimation(anim);
                    firstPlayerTurn = true;
                    secondPlayerTurn = false;
                    thirdPlayerTurn = false;
                    fourthPlayerTurn=false;
                    fifthPlayerTurn=false;
                }
                break;
        }
    }

    // stop the timer sound
    public void stopTickSound() {
        // Pausing keeps the player prepared, so startCountdown can call start on it again without
        // preparing it anew.
        if (tickSound.isPlaying()) {
            tickSound.pause();
        }
    }

    /**
     * Asks before leaving the game. No only dismisses the dialog; Yes releases the question clip
     * so it stops playing, opens the menu and finishes this activity.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(Content.this)
                .setMessage("Are you sure to go back?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if(questionSound!=null) questionSound.release();
                        Intent intent = new Intent(Content.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Frees every player and the sound pool once the activity ends. The tick sound is paused
     * before it is released, because a released MediaPlayer cannot be queried.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTickSound();
        if(questionSound!=null) {
            questionSound.release();
        }
        if(tickSound!=null) {
            tickSound.release();
        }
        if(answerSound!=null) {
            answerSound.release();
        }
        soundPool.release();
        // The timer is null if no countdown was ever started. Cancelling it keeps later ticks from
        // touching the views of a destroyed activity.
        if(timer!=null) timer.cancel();
    }

    @Override
    protected void onStop(){
        super.onStop();
        // The countdown timer is not cancelled here, so it keeps counting while the activity is
        // stopped.
        stopTickSound();
        // A question clip still playing is paused while the activity is stopped, and the tick
        // sound is paused. One that the Yes button has released is left alone.
        if(questionSound!=null && !isFinishing() && questionSound.isPlaying()) {
            questionSound.pause();
            questionSoundPaused = true;
        }

    }

    @Override
    protected void onRestart(){
        super.onRestart();
        // The flag is only set while questionSound is not null, so start can be called directly.
        // The clip's completion listener is still attached, so its end starts the countdown as
        // usual.
        if(questionSoundPaused) {
            questionSoundPaused = false;
            questionSound.start();
        }
    }

}
