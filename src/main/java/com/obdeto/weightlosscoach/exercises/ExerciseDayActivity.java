/*
 * Runs one day's workout as a sequence of timed exercises. loadData reads the ExerciseDay from the
 * intent, picks up after its saved completedCount and opens ExerciseBreakActivity. Each result
 * from that screen that is not cancelled advances currentIndex, and loadCurrentExercise then
 * starts the count-down view for that exercise. countDownListener feeds progressView, starts a
 * spoken final countdown near the end, and saves completedCount when the exercise ends. It then
 * either opens the next break or, after the last exercise, finishes with RESULT_OK. Pausing and
 * resuming the timer go through updatePlayState from the play button, the info dialog, onPause and
 * onResume.
 */
package com.obdeto.weightlosscoach.exercises;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;

import app.base.BaseActivity;

import com.valrimex.library.widgets.advanced.DroidCountDownView;
import com.valrimex.library.widgets.basic.DroidActionButton;
import com.valrimex.library.widgets.basic.DroidTextView;
import com.valrimex.library.widgets.progress.determinate.DroidLinearProgressView;
import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.database.managers.ExerciseDayManager;
import com.obdeto.weightlosscoach.exercises.helper.ExerciseDayHelper;
import com.obdeto.weightlosscoach.models.ExerciseDay;
import com.obdeto.weightlosscoach.widgets.ExerciseVideoView;

import java.util.ArrayList;

import app.util.ThemeUtils;

import dialog.FullScreenDialog;
import dialog.SimpleAlertDialog;
import ui.dialog.ConfirmDialogs;
import app.exercises.ExerciseInfoFragment;
import prefs.Preferences;
import callbacks.DialogCallback;

public class ExerciseDayActivity
        extends BaseActivity {
    ExerciseVideoView videoView;
    DroidCountDownView countDownView;
    DroidTextView titleText;
    DroidTextView descriptionText;
    DroidTextView durationText;
    DroidTextView countText;
    DroidActionButton playPauseButton;
    DroidActionButton voiceButton;
    DroidActionButton infoButton;
    DroidLinearProgressView progressView;
    ExerciseDay exerciseDay;
    /**
     * Loaded once in loadData and searched by findFileIdForAction for each exercise's video.
     */
    ArrayList actionFiles;
    /**
     * Non-null while a spoken final countdown is running; onTick creates one only when this is
     * null, so only one runs at a time.
     */
    CountDownTimer spokenCountDown;
    /**
     * Kept so onBackPressed and onResume can tell whether the info dialog is still shown.
     */
    FullScreenDialog infoDialog;
    String currentUri;
    ExerciseDay.ExerciseItem currentExercise;

    /**
     * -1 means no exercise has started; loadData sets it to the last completed index, so
     * currentIndex + 1 is the next exercise and onActivityResult moves to it.
     */
    int currentIndex = -1;
    /**
     * totalTime is the sum of all exercise times and the bar's maximum; completedTime covers
     * finished exercises and elapsedTime the running one, and their sum is the bar's position.
     */
    int totalTime, completedTime = 0, elapsedTime = 0;

    /**
     * Speaks the current exercise's tips once, posted on titleText part-way through the exercise;
     * the null checks skip it when the activity or exercise is gone.
     */
    Runnable tipsRunnable = new Runnable() {
        @Override
        public void run() {
            if (getBaseActivity() == null || currentExercise == null) {
                return;
            }
            ExerciseDayHelper.speak(
                    ExerciseDayHelper.getLocalizedString(getBaseActivity(), currentExercise.actionTips)
            );
        }
    };

    DroidCountDownView.CountDownListener countDownListener = new DroidCountDownView.CountDownListener() {
        @Override
        public void onFinish() {
            // elapsedTime still holds the value from the last tick, and that is what is added to
            // the finished total.
            completedTime += elapsedTime;
            progressView.setProgress(completedTime);
            playPauseButton.setEnabled(true);
            // Clearing spokenCountDown lets the next exercise start its own final countdown, and it
            // silences the old one's ticks.
            spokenCountDown = null;
            // Saving currentIndex + 1 as completedCount lets a later launch continue with the next
            // exercise, because loadData reads it back.
            exerciseDay.completedCount = currentIndex + 1;
            ExerciseDayManager.update(exerciseDay);
            videoView.pause();
            logEvent("Exercise Completed", "Exercises", "Day - " + exerciseDay.day);

            // After the last exercise the day is done, so the activity reports RESULT_OK and
            // closes instead of opening another break.
            if (exerciseDay.exercises.size() == currentIndex + 1) {
                logEvent("Day Completed", "Exercises", "Day - " + exerciseDay.day);
                setResult(RESULT_OK);
                finish();
                return;
            }

            // The next exercise's video is set and started under the break screen, so it is
            // already playing when the break returns.
            ExerciseDay.ExerciseItem nextItem = exerciseDay.exercises.get(currentIndex + 1);
            String exerciseUri = ExerciseDayHelper.findFileIdForAction(actionFiles, nextItem);
            videoView.setExerciseName(String.valueOf(nextItem.actionId));
            videoView.playAutomatically();
            countText.setVisibility(View.INVISIBLE);

            Intent intent = new Intent(getBaseActivity(), ExerciseBreakActivity.class);
            // Type 0 is the break between exercises. loadData sends type 1 for the first break.
            intent.putExtra("droid_intent_type", 0);
            intent.putExtra("droid_intent_item", exerciseDay.exercises.get(currentIndex + 1));
            intent.putExtra("exercise_uri", exerciseUri);
            // The result arrives in onActivityResult, which advances currentIndex unless the break
            // was cancelled.
            startActivityForResult(intent, 6943);
        }

        @Override
        public void onTick(long l) {
            // l / toMillis(1) is the time left in the units of currentExercise.time, matching
            // setTotalMillis(toMillis(time)); for time 30 and l equal to toMillis(12), elapsedTime
            // becomes 18.
            elapsedTime = (int) (currentExercise.time - (l / ExerciseDayHelper.toMillis(1)));
            progressView.setProgress(completedTime + elapsedTime);
            // Announce the last seconds aloud
            if (spokenCountDown == null && l < ExerciseDayHelper.toMillis(4)) {
                spokenCountDown = new CountDownTimer(l, ExerciseDayHelper.toMillis(1)) {
                    @Override
                    public synchronized void onTick(long l) {
                        // This stops announcing once the exercise has finished and spokenCountDown has
                        // been cleared.
                        if (spokenCountDown == null) {
                            return;
                        }
                        // Integer division gives whole seconds left; zero is not spoken, so the
                        // spoken count ends at 1.
                        int sec = (int) (l / 1000);
                        if (sec > 0) {
                            ExerciseDayHelper.speak(String.valueOf(sec));
                        }
                        // On the tick with one second left, a ding is queued half a second later,
                        // close to when the exercise ends.
                        if (l / 1000 == 1) {
                            playPauseButton.postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            ExerciseDayHelper.playVoiceResource(R.raw.sound_ding);
                                        }
                                    }, 500L
                            );

                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                };
                spokenCountDown.start();
            }
        }
    };

    @Override
    public void setupViews() {
        videoView = findViewById(R.id.player_view);
        countDownView = findViewById(R.id.count_down_view);
        playPauseButton = findViewById(R.id.play_pause);
        progressView = findViewById(R.id.progress_view);
        voiceButton = findViewById(R.id.voice_feedback);
        infoButton = findViewById(R.id.info);
        countText = findViewById(R.id.exercise_count);
        titleText = findViewById(R.id.exercise_title);
        durationText = findViewById(R.id.exercise_duration);
        descriptionText = findViewById(R.id.exercise_description);

        countDownView.setBlinkEnabled(false);
        ExerciseDayHelper.initTextToSpeech();
        getLifecycle().addObserver(videoView);
    }

    @Override
    public void loadData() {
        exerciseDay = getIntent().getParcelableExtra("droid_intent_item");
        setToolbarTitle(getString(R.string.label_day) + " " + exerciseDay.day);
        // Continues from the saved progress: completedCount 2 gives currentIndex 1, so exercise
        // index 2 runs next.
        currentIndex = exerciseDay.completedCount - 1;

        // A day that is already fully completed starts over from the first exercise.
        if (exerciseDay.completedCount >= exerciseDay.exercises.size()) {
            currentIndex = -1;
        }

        // With times 30, 40 and 50 and completedCount 2, totalTime is 120 and completedTime is 70
        // from the first two, so the bar opens at 70 of 120.
        for (int i = 0; i < exerciseDay.exercises.size(); i++) {
            totalTime += exerciseDay.exercises.get(i).time;
            if (i < currentIndex + 1) {
                completedTime += exerciseDay.exercises.get(i).time;
            }
        }

        progressView.setMax(totalTime);
        actionFiles = ExerciseDayHelper.loadActionFiles();
        if (Preferences.getBoolean("voice_feedback", true)) {
            voiceButton.setImageResource(R.drawable.ic_unmute);
        } else {
            voiceButton.setImageResource(R.drawable.ic_mute);
        }

        ExerciseDay.ExerciseItem item = exerciseDay.exercises.get(currentIndex + 1);
        final String exerciseUri = ExerciseDayHelper.findFileIdForAction(actionFiles, item);

        // Once the player is ready it shows and plays the video of the first exercise to run,
        // behind the opening break screen.
        videoView.setReadyListener(new ExerciseVideoView.VideoReadyListener() {
            @Override
            public void onReady() {
                videoView.setExerciseName(String.valueOf(item.actionId));
                videoView.playAutomatically();
            }
        });

        videoView.setStateListener(new ExerciseVideoView.VideoStateListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onPause() {
                // Each pause of the video sends the helper's playback broadcast.
                ExerciseDayHelper.sendPlaybackStartedBroadcast(getBaseActivity());
            }

            @Override
            public void onPrepared() {

            }
        });

        // Type 1 marks the opening break before the first exercise to run; its result starts that
        // exercise through onActivityResult.
        Intent intent = new Intent(this, ExerciseBreakActivity.class);
        intent.putExtra("droid_intent_type", 1);
        intent.putExtra("droid_intent_item", exerciseDay.exercises.get(currentIndex + 1));
        intent.putExtra("exercise_uri", exerciseUri);
        startActivityForResult(intent, 6943);
    }

    @Override
    public void setupListeners() {
        // Toggles according to whether the count-down view is running, and announces the new state
        // aloud.
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countDownView.isRunning()) {
                    // The pending tip is dropped so it is not spoken while paused.
                    titleText.removeCallbacks(tipsRunnable);
                    updatePlayState(false);
                    ExerciseDayHelper.speak(getString(R.string.label_exercise_paused));
                    return;
                }
                updatePlayState(true);
                ExerciseDayHelper.speak(getString(R.string.label_exercise_resumed));
            }
        });
        // Flips the stored voice_feedback flag, which defaults to true, along with its icon;
        // turning it off also cuts any speech in progress, and errors are only printed.
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    boolean enabled = Preferences.getBoolean("voice_feedback", true);
                    if (enabled) {
                        ExerciseDayHelper.stopSpeaking();
                        voiceButton.setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.ic_mute));
                    } else {
                        voiceButton.setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.ic_unmute));
                    }
                    Preferences.putBoolean("voice_feedback", !enabled);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Shows the details for the current index in a full-screen dialog and pauses the workout;
        // closing the dialog restarts only the video, so the timer waits for the play button or a
        // later onResume.
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("droid_intent_item", exerciseDay);
                bundle.putInt("current_action", currentIndex);
                infoDialog = new FullScreenDialog.FullScreenDialogBuilder(getBaseActivity())
                        .setTitle(getString(R.string.label_day) + " " + exerciseDay.day)
                        .setShowPositiveButton(false)
                        .setToolbarBackgroundColor(ThemeUtils.getBackgroundPrimaryColor(getBaseActivity()))
                        .setToolbarForegroundColor(ThemeUtils.getPrimaryTextColor(getBaseActivity()))
                        .setContent(ExerciseInfoFragment.class, bundle)
                        .setCloseListener(new FullScreenDialog.OnCloseListener() {
                            @Override
                            public void onClose() {
                                if (!isFinishingOrDestroyed() && videoView != null) {
                                    videoView.play();
                                }
                            }
                        })
                        .build();

                infoDialog.show(getSupportFragmentManager(), "ExerciseInfo");
                // Paused is announced only if the timer was running, so opening the dialog while
                // already paused stays silent.
                if (countDownView.isRunning()) {
                    ExerciseDayHelper.speak(getString(R.string.label_exercise_paused));
                }
                updatePlayState(false);

                try {
                    titleText.removeCallbacks(tipsRunnable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result ends the workout; any other result moves to the next exercise and
        // starts it. Android delivers this before onResume, so the exercise is already loaded when
        // onResume resumes the timer.
        if (resultCode == RESULT_CANCELED) {
            finish();
            return;
        }
        currentIndex++;
        loadCurrentExercise();
    }

    /**
     * Shows and starts the exercise at currentIndex, so onActivityResult must advance the index
     * first.
     */
    private void loadCurrentExercise() {
        currentExercise = exerciseDay.exercises.get(currentIndex);
        // Shown as a 1-based position: index 2 of 5 exercises reads 3/5.
        countText.setText((currentIndex + 1) + "/" + exerciseDay.exercises.size());
        countText.setVisibility(View.VISIBLE);
        String exerciseUri = ExerciseDayHelper.findFileIdForAction(actionFiles, currentExercise);
        // Without a video file the exercise cannot run, so an error dialog is shown and the timer
        // is never started; its positive button closes the activity.
        if (exerciseUri == null) {
            SimpleAlertDialog.showMessageWithListener(
                    this,
                    getString(R.string.error_general),
                    new DialogCallback() {
                        @Override
                        public boolean onPositiveClick(Dialog dialog, View view) {
                            finish();
                            return false;
                        }

                        @Override
                        public boolean onNegativeClick(Dialog dialog, View view) {
                            return false;
                        }
                    });
            return;
        }
        countDownView.setTotalMillis(ExerciseDayHelper.toMillis(currentExercise.time));
        countDownView.setListener(countDownListener);
        titleText.setText(ExerciseDayHelper.getLocalizedString(getBaseActivity(), currentExercise.actionName));
        descriptionText.setText(ExerciseDayHelper.formatSpannedText(ExerciseDayHelper.getLocalizedString(getBaseActivity(), currentExercise.actionDesc)));
        durationText.setText(ExerciseDayHelper.formatDuration(this, currentExercise.time));
        // The tip comes after the exercise length divided by 1.75, about 57% of it; an exercise of
        // time 35 gets its tip after the equivalent of 20.
        titleText.postDelayed(tipsRunnable, (long) ((ExerciseDayHelper.toMillis(currentExercise.time) / 1.75f)));
        // Limit the description to the lines that fit its height
        descriptionText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the line limit is computed for this layout pass only.
                descriptionText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // For a 300 px view with 40 px lines, integer division gives 7 lines, which is
                // then scaled by the spacing multiplier.
                int lineCount = descriptionText.getHeight() / descriptionText.getLineHeight();
                descriptionText.setMaxLines((int) (lineCount * descriptionText.getLineSpacingMultiplier()));
                descriptionText.setEllipsize(TextUtils.TruncateAt.END);
            }
        });
        currentUri = exerciseUri;
        videoView.play();
        countDownView.start();
        countText.bringToFront();

        playPauseButton.setImageResource(R.drawable.ic_pause);
    }

    /**
     * Only the count-down view, the icon and the spoken countdown change here; the video and any
     * pending tip are left as they are.
     */
    private void updatePlayState(boolean play) {
        if (play) {
            playPauseButton.setImageResource(R.drawable.ic_pause);
            countDownView.start();
        } else {
            countDownView.stop();
            playPauseButton.setImageResource(R.drawable.ic_play);
            // The spoken countdown is a separate timer, so stopping the count-down view alone
            // would not stop it. Clearing it lets the resumed countdown start anew.
            if (spokenCountDown != null) {
                spokenCountDown.cancel();
                spokenCountDown = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open info dialog and restarts its video, leaving the timer paused.
        if (infoDialog != null && infoDialog.isAdded()) {
            infoDialog.dismiss();
            infoDialog = null;
            videoView.play();
            return;
        }

        // Otherwise leaving needs confirmation; only the positive choice releases text-to-speech
        // and goes back.
        ConfirmDialogs.confirmQuitWorkout(this, new DialogCallback() {
            @Override
            public boolean onPositiveClick(Dialog dialog, View view) {
                ExerciseDayHelper.releaseTextToSpeech();
                ExerciseDayActivity.super.onBackPressed();
                return false;
            }

            @Override
            public boolean onNegativeClick(Dialog dialog, View view) {
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState, this);
        setContentView(R.layout.layout_exercise_day);

        // The two extra containers are shown only on tall screens.
        if (ExerciseDayHelper.isTallScreen(this)) {
            findViewById(R.id.container1).setVisibility(View.VISIBLE);
            findViewById(R.id.container2).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.container1).setVisibility(View.GONE);
            findViewById(R.id.container2).setVisibility(View.GONE);
        }
        logScreenView("Exercise Day");
        // The status bar takes the primary background color, and the light status bar flag gives
        // it dark icons.
        getWindow().setStatusBarColor(ThemeUtils.getBackgroundPrimaryColor(this));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    protected void onDestroy() {
        try {
            // Drops any pending tip so none is spoken once the activity is gone; a failure is only
            // printed and cleanup continues.
            titleText.removeCallbacks(tipsRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ExerciseDayHelper.stopVideo(videoView);
        ExerciseDayHelper.releaseTextToSpeech();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The countdown stops whenever the activity leaves the foreground, and so does its spoken
        // countdown; the resumed countdown starts a new one.
        updatePlayState(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (infoDialog != null && infoDialog.isAdded()) {
            return;
        }
        updatePlayState(true);
    }
}
