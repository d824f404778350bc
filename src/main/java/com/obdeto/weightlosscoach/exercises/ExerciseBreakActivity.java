/*
 * Runs a timed rest screen between workout exercises, or a shorter preparation screen when the
 * intent type extra is 1. loadData picks the countdown length from that extra, queues spoken hints
 * about the next exercise, registers a receiver for the playback-started broadcast and starts the
 * countdown, and isStarted keeps startBreakCountDown from running twice. The countdown view's
 * listener drives the rest: below toMillis(5) it shows the prepare label, below toMillis(4) it
 * starts a separate CountDownTimer that speaks the remaining seconds and plays a whistle, and on
 * finish it returns RESULT_OK. Pausing the activity stops both timers, and back asks for
 * confirmation before returning RESULT_CANCELED.
 */
package com.obdeto.weightlosscoach.exercises;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import app.base.BaseActivity;
import app.util.ThemeUtils;
import callbacks.DialogCallback;
import core.ActivityUtils;

import com.valrimex.library.widgets.advanced.DroidCountDownView;
import com.valrimex.library.widgets.basic.DroidActionButton;
import com.valrimex.library.widgets.basic.DroidTextView;
import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.WeightLossCoachApplication;
import com.obdeto.weightlosscoach.exercises.helper.ExerciseDayHelper;
import com.obdeto.weightlosscoach.models.ExerciseDay;
import ui.dialog.ConfirmDialogs;

import java.util.Random;

public class ExerciseBreakActivity extends BaseActivity {

    DroidCountDownView countDownView;
    DroidActionButton skipButton;
    DroidActionButton playPauseButton;
    DroidTextView prepareText;
    DroidTextView titleText;

    /**
     * Set once the countdown has started and never cleared in this class; onResume uses it to
     * restart only a countdown that was already running, and startBreakCountDown uses it to run
     * just once.
     */
    boolean isStarted = false;
    /**
     * Spoken final-seconds timer. Null means none is running, which lets onTick create exactly
     * one; onPause and the view's onFinish set it back to null.
     */
    CountDownTimer countDownTimer;
    ExerciseDay.ExerciseItem exerciseItem;
    BroadcastReceiver playbackReceiver;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.initActivityWithTheme(savedInstanceState, this, false);
        // Tall screens get a separate long layout, and both layouts must provide every view ID
        // looked up in setupViews.
        if (!ExerciseDayHelper.isTallScreen(this)) {
            setContentView(R.layout.layout_exercise_break_time);
        } else {
            setContentView(R.layout.layout_exercise_break_time_long);
        }
        // The status bar color and light-status-bar flag are cosmetic, so any exception here is
        // swallowed and the screen still opens.
        try {
            getWindow().setStatusBarColor(ThemeUtils.getBackgroundPrimaryColor(this));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the delayed voice hints posted on titleText in loadData so they cannot speak after
        // the screen is gone; exceptions, such as titleText still being null, are ignored.
        try {
            titleText.removeCallbacks(matInfoRunnable);
            titleText.removeCallbacks(nextExerciseRunnable);
        } catch (Exception ignored) {
        }
        // playbackReceiver is set only in loadData; this call assumes registration has already
        // happened.
        unregisterReceiver(playbackReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing on onPause keeps the countdown from running while the screen is hidden. onResume
        // restarts it only if the countdown had started. The spoken countdown is cancelled too, and
        // the resumed countdown's next tick under 4 seconds starts a new one.
        updatePlayState(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isStarted) {
            updatePlayState(true);
        }
    }

    /**
     * Keeps the button icon in step with the countdown view: playing shows the pause icon and
     * starts the view, otherwise it stops the view and shows the play icon.
     */
    private void updatePlayState(boolean isPlay) {
        if (isPlay) {
            playPauseButton.setImageResource(R.drawable.ic_pause);
            countDownView.start();
            return;
        }
        countDownView.stop();
        playPauseButton.setImageResource(R.drawable.ic_play);
    }

    @Override
    public void setupViews() {
        /**
         * Initialize
         */
        prepareText = findViewById(R.id.pause_prepare);
        titleText = findViewById(R.id.exercise_title);
        countDownView = findViewById(R.id.pause_count_down);
        skipButton = findViewById(R.id.skip_pause);
        playPauseButton = findViewById(R.id.play_pause);

        ExerciseDayHelper.setupWindow();

        // The breathing container is shown only at a display density of 2 or more; on
        // lower-density screens GONE removes it from the layout.
        if (getResources().getDisplayMetrics().density >= 2) {
            findViewById(R.id.breathing_container).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.breathing_container).setVisibility(View.GONE);
        }
    }

    /**
     * Spoken mat hint, posted only in break mode. It speaks only when the activity was started for
     * a result and the item's mat value is above zero, so a mat of 0 stays silent.
     */
    Runnable matInfoRunnable = new Runnable() {
        @Override
        public void run() {
            if (getCallingActivity() != null && exerciseItem != null) {
                if (exerciseItem.mat > 0) {
                    ExerciseDayHelper.speak(getString(R.string.info_mat_exercise));
                }
            }
        }
    };

    /**
     * Speaks the next-exercise label, the localized action name and the duration, joined by
     * commas; for example, an item with time 30 is read as the label, the name, then "30" and the
     * seconds label.
     */
    Runnable nextExerciseRunnable = new Runnable() {
        @Override
        public void run() {
            if (getBaseActivity() != null && exerciseItem != null) {
                ExerciseDayHelper.speak(getString(R.string.label_next_exercise) + " , " + ExerciseDayHelper.getLocalizedString(getBaseActivity(), exerciseItem.actionName) + " , " + exerciseItem.time + " " + getString(R.string.label_seconds));
            }
        }
    };

    String exerciseUri;

    @Override
    public void loadData() {
        // Intent type 1 is the preparation mode, with a toMillis(10) countdown, no skip button,
        // the prepare label and no take-a-break speech or mat hint. Any other value, including the
        // default 0 when the extra is missing, runs a toMillis(30) break.
        if (getIntent().getIntExtra("droid_intent_type", 0) == 1) {
            countDownView.setTotalMillis(ExerciseDayHelper.toMillis(10));
            findViewById(R.id.skip_pause).setVisibility(View.GONE);
            prepareText.setText(R.string.label_prepare);
        } else {
            logScreenView("Exercise Break Time");
            ExerciseDayHelper.speak(getString(R.string.label_take_break));
            countDownView.setTotalMillis(ExerciseDayHelper.toMillis(30));
            titleText.postDelayed(matInfoRunnable, ExerciseDayHelper.toMillis(16.666666F));
        }
        // exerciseItem is dereferenced below for the title, so the launching intent must carry
        // this parcelable.
        exerciseItem = getIntent().getParcelableExtra("droid_intent_item");
        exerciseUri = getIntent().getStringExtra("exercise_uri");

        /**
         * Announce the next exercise.
         */
        titleText.postDelayed(nextExerciseRunnable, 1000L);

        /**
         * Set the title
         */
        titleText.setText(ExerciseDayHelper.getLocalizedString(this, exerciseItem.actionName));
        playPauseButton.setImageResource(R.drawable.ic_pause);

        /**
         * Playback Receiver
         */
        playbackReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                startBreakCountDown();
            }
        };

        // Both buttons start hidden; startBreakCountDown reveals the play/pause button, and the
        // skip button only in break mode.
        playPauseButton.setVisibility(View.GONE);
        skipButton.setVisibility(View.GONE);
        // Registered as not exported, so only broadcasts from this app reach it; each delivery
        // calls startBreakCountDown, which does nothing after the first start.
        getBaseActivity().registerReceiver(playbackReceiver, new IntentFilter("com.obdeto.weightlosscoach.exercises.PLAYBACK_STARTED"), Context.RECEIVER_NOT_EXPORTED);
        // Starts right away instead of waiting for the broadcast, so any later broadcast finds
        // isStarted already true.
        startBreakCountDown();
    }

    /**
     * isStarted guards against running twice, because this is called both directly from
     * loadData and by the playback broadcast.
     */
    private void startBreakCountDown() {
        if (!isStarted) {
            isStarted = true;
            updatePlayState(true);
            playPauseButton.show();
            // The skip button and the chance of an interstitial apply only when the type extra is
            // 0 or missing; preparation mode never shows them.
            if (getIntent().getIntExtra("droid_intent_type", 0) == 0) {
                skipButton.show();
                countDownView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // nextInt can be negative, but in Java the remainder of any multiple of 3
                        // is still 0, so about one start in three shows an ad when adsDuringBreak
                        // is on; for example, -6 % 3 is 0 while 7 % 3 is 1.
                        int rand = new Random().nextInt();
                        if (WeightLossCoachApplication.adsDuringBreak) {
                            if (rand % 3 == 0) {
                                ActivityUtils.showInterstitialAd(getBaseActivity(), true);
                            }
                        }
                    }
                }, 500);
            }
        }
    }


    @Override
    public void setupListeners() {
        findViewById(R.id.skip_pause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping cuts the remaining break to toMillis(6.0F) and restarts the view; the
                // spoken countdown still begins from onTick once the time falls under toMillis(4).
                countDownView.reset();
                countDownView.setTotalMillis(ExerciseDayHelper.toMillis(6.0F));
                countDownView.start();
                playPauseButton.setVisibility(View.INVISIBLE);
                findViewById(R.id.skip_pause).setVisibility(View.GONE);

            }
        });

        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on the view's own running state, not on isStarted, and swaps the icon to
                // match.
                if (countDownView.isRunning()) {
                    countDownView.stop();
                    playPauseButton.setImageResource(R.drawable.ic_play);
                } else {
                    countDownView.start();
                    playPauseButton.setImageResource(R.drawable.ic_pause);
                }
            }
        });

        countDownView.setListener(new DroidCountDownView.CountDownListener() {
            @Override
            public void onFinish() {
                // Clearing the timer and zeroing the view before finishing leaves no countdown
                // state behind; the caller receives RESULT_OK.
                countDownTimer = null;
                countDownView.reset();
                countDownView.setTotalMillis(0);
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onTick(long timeLeft) {
                // Both checks run on every tick, so the prepare label is set again on each tick
                // below toMillis(5).
                if (timeLeft < ExerciseDayHelper.toMillis(5)) {
                    prepareText.setText(R.string.label_prepare);
                }
                // The null check makes the spoken countdown start once per run: the first tick
                // under toMillis(4) creates it, and later ticks skip this block.
                if (countDownTimer == null && timeLeft < ExerciseDayHelper.toMillis(4)) {
                    findViewById(R.id.skip_pause).setVisibility(View.GONE);
                    playPauseButton.setVisibility(View.INVISIBLE);
                    countDownTimer = new CountDownTimer(ExerciseDayHelper.toMillis(4), ExerciseDayHelper.toMillis(1.1F)) {
                        @Override
                        public void onTick(long millisRemaining) {
                            // Integer division floors the remaining millis: 3990 gives 3, 2880
                            // gives 2 and 900 gives 0, and 0 is never spoken.
                            int second = (int) (millisRemaining / 1000);
                            if (second > 0) {
                                ExerciseDayHelper.speak(String.valueOf(second));
                            }
                            // At the last spoken number the title is hidden, and the whistle plays
                            // 500 ms later through the countdown view's message queue.
                            if (second == 1) {
                                titleText.setVisibility(View.INVISIBLE);
                                countDownView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ExerciseDayHelper.playVoiceResource(R.raw.sound_whistle);
                                    }
                                }, 500L);

                            }
                        }

                        @Override
                        public void onFinish() {

                        }
                    };
                    countDownTimer.start();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly; only the dialog's positive button finishes with
        // RESULT_CANCELED, while the negative button just returns false and the screen stays open.
        ConfirmDialogs.confirmQuitWorkout(this, new DialogCallback() {
            @Override
            public boolean onPositiveClick(Dialog dialog, View view) {
                setResult(Activity.RESULT_CANCELED);
                finish();
                return false;
            }

            @Override
            public boolean onNegativeClick(Dialog dialog, View view) {
                return false;
            }
        });
    }

}
