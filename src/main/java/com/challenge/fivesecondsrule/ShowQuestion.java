/*
 * Question screen with a progress bar and question text. Each tap on the start button launches a
 * fresh five-second CountDownTimer that ticks about once a second. Each tick sets the bar to the
 * whole seconds left, and when the countdown finishes the bar is hidden. onDestroy cancels any
 * running timer so it stops touching this screen's views.
 */
package com.challenge.fivesecondsrule;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ShowQuestion extends androidx.appcompat.app.AppCompatActivity {

    int currentQuestion = 0;
    int timerSeconds = 5;

    TextView questionView;
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.questionLayout);

        ProgressBar secondsLeft = findViewById(ViewIds.questionProgress);
        questionView = findViewById(ViewIds.questionText);

        Button startTimerButton = findViewById(ViewIds.startTimerButton);
        startTimerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap shows the bar and starts the countdown again; an earlier timer is
                // cancelled.
                if (countDownTimer != null) countDownTimer.cancel();
                secondsLeft.setVisibility(View.VISIBLE);
                countDownTimer = new CountDownTimer(5000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division drops the fraction, so 3400 ms left sets 3 and 999 ms
                        // sets 0.
                        secondsLeft.setProgress((int)(millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        // The bar is hidden at the end, until the next tap shows it.
                        secondsLeft.setVisibility(View.GONE);
                    }
                }.start();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops pending ticks and onFinish from running after the activity is
        // destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
