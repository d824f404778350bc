/*
 * Lists the exercise days in a RecyclerView, opens a tapped day, and celebrates a completed one.
 * loadData runs FetchExercisesTask on the thread-pool executor, refills the list that setupViews
 * handed to ExerciseDayAdapter, and then scrolls toward today. A tap on a day without exercises
 * opens the rest-day screen. Any other tap needs a connection and a passing connectivity check
 * before the day screen starts for a result, and a future day also needs
 * WeightLossCoachApplication.futureExercises. Whatever comes back, onActivityResult reloads the
 * list, and RESULT_OK adds an achievement dialog with confetti.
 */
package app.exercises;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.ActivityUtils;
import app.adapters.ExerciseDayAdapter;
import app.base.BaseFragment;
import app.common.DateConverter;
import app.download.WeakContextTask;
import app.touch.ItemClickListener;
import app.util.DateTimeUtils;
import app.util.DeviceUtils;
import app.util.NetworkUtils;
import app.util.RandomStrings;
import app.util.ThemeUtils;

import com.valrimex.library.widgets.basic.DroidTextView;
import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.WeightLossCoachApplication;
import com.obdeto.weightlosscoach.database.managers.ExerciseDayManager;
import com.obdeto.weightlosscoach.exercises.ExerciseRestDayActivity;
import com.obdeto.weightlosscoach.exercises.helper.ExerciseDayHelper;
import com.obdeto.weightlosscoach.exercises.task.FetchExercisesTask;
import com.obdeto.weightlosscoach.models.ExerciseDay;

import dialog.RateAppDialog;
import dialog.SimpleAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import androidx.core.view.ViewCompat;

import nl.dionsegijn.konfetti.xml.KonfettiView;

import nl.dionsegijn.konfetti.core.Party;
import nl.dionsegijn.konfetti.core.Position;
import nl.dionsegijn.konfetti.core.Rotation;
import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig;

import nl.dionsegijn.konfetti.core.models.Shape;
import nl.dionsegijn.konfetti.core.models.Size;

public class ExercisesFragment extends BaseFragment {

    RecyclerView recyclerView;
    ExerciseDayAdapter exercisesAdapter;
    /**
     * Holds ExerciseDay objects; the same list object is given to the adapter, so loadData changes
     * it in place and then notifies the adapter.
     */
    ArrayList exerciseDays;
    /**
     * Blocks repeat taps while a connectivity check is pending. It is cleared when the check
     * answers and again in onResume.
     */
    boolean isLoading = false;

    @Override
    public void setupListeners() {
        recyclerView.addOnItemTouchListener(new ItemClickListener(getActivity(), new ItemClickListener.ItemClickCallback() {
            @Override
            public boolean onItemClick(View view, final int position) {
                // getChildAdapterPosition gives a negative value (RecyclerView.NO_POSITION) when
                // the tapped view has no adapter position; such a tap is consumed and ignored.
                if (position < 0) {
                    return true;
                }
                // A day with a null or empty exercise list opens the rest-day screen at once, with
                // no network check and without touching isLoading.
                if (((ExerciseDay) exerciseDays.get(position)).exercises == null || ((ExerciseDay) exerciseDays.get(position)).exercises.size() <= 0) {
                    startScreen(ExerciseRestDayActivity.class);
                } else {
                    // The quick isConnected test runs before the validated check, which answers
                    // through a listener, so an offline tap shows the dialog without setting
                    // isLoading.
                    if (!NetworkUtils.isConnected()) {
                        NetworkUtils.createNoInternetDialog(getHostActivity());
                        return true;
                    }
                    if (isLoading) {
                        return true;
                    }
                    isLoading = true;
                    NetworkUtils.checkInternetValidated(getHostActivity(), new NetworkUtils.ConnectivityListener() {
                        @Override
                        public void onResult(boolean connected) {
                            isLoading = false;
                            // The check answers later. If getActivity() returns null by then, nothing is
                            // shown.
                            if (getActivity() == null) {
                                return;
                            }
                            if (connected) {
                                ExerciseDay exerciseDay = (ExerciseDay) exerciseDays.get(position);
                                // A future day opens only when WeightLossCoachApplication.futureExercises is
                                // true. Today and earlier days always open.
                                if (!DateTimeUtils.isToday(DateConverter.toMillis(exerciseDay.date)) && !DateTimeUtils.isBeforeToday(DateConverter.toMillis(exerciseDay.date))) {
                                    if (WeightLossCoachApplication.futureExercises) {
                                        // onActivityResult does not test this request code, so it
                                        // reacts to any activity that returns a result here.
                                        startActivityForResult(ExerciseDayHelper.createExerciseDayIntent(getHostActivity(), exerciseDay), 6942);
                                    } else {
                                        SimpleAlertDialog.showMessage(getHostActivity(), getString(R.string.error_future_exercise));
                                    }
                                } else {
                                    startActivityForResult(ExerciseDayHelper.createExerciseDayIntent(getHostActivity(), exerciseDay), 6942);
                                }
                            } else {
                                NetworkUtils.createNoInternetDialog(getHostActivity());
                            }
                        }
                    });
                }
                return true;
            }
        }));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_exercises;
    }

    /**
     * Reloads the list and refreshes the host on every return, whatever the request or result
     * code; only RESULT_OK shows the achievement dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadData();
        ActivityUtils.refresh(getHostActivity(), true);
        if (resultCode == Activity.RESULT_OK) {
            showAchievementDialog();
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        logScreenView("Exercises");
        ActivityUtils.refresh(getHostActivity(), true);
    }

    @Override
    public void onResume() {
        super.onResume();
        isLoading = false;
        // When DeviceUtils.resolveOrientation returns 1, a background image is picked at random;
        // otherwise the container view is hidden.
        if (DeviceUtils.resolveOrientation(getHostActivity(), 35) == 1) {
            ImageView imageView = (ImageView) findViewInLayout(R.id.background_image);
            if (imageView != null) {
                // The tests run in order, so any value divisible by 5 gets image 1: 15 gives image
                // 1, 9 gives image 3, 4 gives image 2, and 7 matches none and keeps the current
                // image. Negative values behave the same, since -10 % 5 is 0 in Java.
                int random = new Random().nextInt();
                if (random % 5 == 0) {
                    imageView.setImageResource(R.drawable.background_exercises_1);
                } else if (random % 3 == 0) {
                    imageView.setImageResource(R.drawable.background_exercises_3);
                } else if (random % 2 == 0) {
                    imageView.setImageResource(R.drawable.background_exercises_2);
                }
            }
        } else {
            findViewInLayout(R.id.container).setVisibility(View.GONE);
        }
    }

    @Override
    public void setupViews() {
        recyclerView = (RecyclerView) findViewInLayout(R.id.list_view);
        exerciseDays = new ArrayList();
        exercisesAdapter = new ExerciseDayAdapter(getHostActivity(), exerciseDays);
        // Nested scrolling is turned off for the list; the scroll toward today in loadData is done
        // on the nested_scroll view instead.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recyclerView.setAdapter(exercisesAdapter);

        // The hint about video over Wi-Fi appears only when the device is online through a
        // connection other than Wi-Fi.
        if (NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
            showSnackbar(getString(R.string.info_video_over_wifi));
        }
    }

    @Override
    public void loadData() {
        // Runs on AsyncTask.THREAD_POOL_EXECUTOR, so the task can run alongside other AsyncTasks
        // instead of waiting on the serial default executor.
        new FetchExercisesTask(getHostActivity())
                .setListener(new WeakContextTask.TaskListener<ArrayList>() {
                    @Override
                    public void onProgress(int status) {

                    }

                    @Override
                    public void onResult(final ArrayList result) {
                        // Clears and refills the adapter's own list before notifying it, so the
                        // adapter sees the new days on its next layout.
                        exerciseDays.clear();
                        exerciseDays.addAll(result);
                        exercisesAdapter.notifyDataSetChanged();
                        // Posted so the scroll runs after the RecyclerView has handled the data
                        // change, when its measured height includes the new rows.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Today's day is looked up by the date string DateConverter.format
                                // makes from the current time; if no day is stored for it, nothing
                                // scrolls.
                                ExerciseDay currentDay = ExerciseDayManager.getByDate(DateConverter.format(System.currentTimeMillis()));
                                if (currentDay != null) {
                                    // A failure while finding or scrolling nested_scroll, such as
                                    // a failed cast, is printed instead of ending the posted
                                    // runnable with an exception.
                                    try {
                                        // Days up to 4 stay at the top. Later days scroll by
                                        // measured height / 35 * day, with integer division first:
                                        // a 3500-pixel list and day 6 give 100 * 6 = 600, and a
                                        // 3490-pixel list gives 99 * 6 = 594.
                                        if (currentDay.day > 4) {
                                            ((NestedScrollView) findViewInLayout(R.id.nested_scroll))
                                                    .smoothScrollTo(
                                                            0,
                                                            recyclerView.getMeasuredHeight() / 35 * currentDay.day
                                                    );
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                })
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Builds a bottom-aligned, non-cancelable dialog with a random cheer title, a day-completed
     * message and a confetti burst; in this code only its close button dismisses it.
     */
    private void showAchievementDialog() {
        final Dialog dialog = new Dialog(getHostActivity(), R.style.ValriMexTheme_Dialog_Bottom);
        View content = LayoutInflater.from(getHostActivity()).inflate(R.layout.dialog_achievement, null);
        dialog.setContentView(content);
        dialog.setCancelable(false);

        final KonfettiView confettiView = content.findViewById(R.id.confetti);
        DroidTextView title = content.findViewById(R.id.achievement_title);
        DroidTextView message = content.findViewById(R.id.achievement_summary);

        // The title is chosen by RandomStrings from four string resources.
        title.setText(
                RandomStrings.getRandomString(
                        getHostActivity(), R.string.tip_you_rock, R.string.tip_great, R.string.tip_that_was_awesome, R.string.tip_wow
                )
        );
        message.setText(R.string.label_day_completed);


        List<Size> sizes = new ArrayList<>();
        sizes.add(new Size(8, 3f, 4f));
        sizes.add(new Size(10, 4f, 5f));

        List<Shape> shapes = new ArrayList<>();
        shapes.add(new Shape.Rectangle(0.5f));

        List<Integer> colors = new ArrayList<>();
        colors.add(ThemeUtils.resolveColor(getHostActivity(), R.color.random_1));
        colors.add(ThemeUtils.resolveColor(getHostActivity(), R.color.random_2));
        colors.add(ThemeUtils.resolveColor(getHostActivity(), R.color.random_3));
        colors.add(ThemeUtils.resolveColor(getHostActivity(), R.color.random_4));
        colors.add(ThemeUtils.resolveColor(getHostActivity(), R.color.random_5));

        // The emitter runs for 10 seconds at 30 pieces per second, about 300 pieces in all.
        EmitterConfig rate = new Emitter(10L, TimeUnit.SECONDS).perSecond(30);

        // Pieces start at the horizontal center, a tenth of the view's height above its top
        // (relative 0.5, -0.1), spread over 360 degrees at speeds from 0 to 10 with damping 0.9,
        // and each lives 2000 ms without fading out.
        final Party config = new Party(
                270, 360, 0f, 10f, 0.9f,
                sizes, colors, shapes,
                2000L,
                false, new Position.Relative(0.5, -0.1), 0,
                new Rotation(), rate);
        confettiView.start(config);

        content.findViewById(R.id.close_dialog).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // RateAppDialog.showIfNeeded runs first; then the confetti is stopped and
                        // the dialog dismissed, with any exception from those two calls ignored.
                        RateAppDialog.showIfNeeded(getHostActivity(), 900000L, false);
                        try {
                            confettiView.stop(config);
                            dialog.dismiss();
                        } catch (Exception ignored) {
                        }
                    }
                }
        );

        try {
            // getWindow can return null, so the full-width bottom layout is wrapped; on failure
            // the error is printed and the dialog still shows with its default window layout.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.show();
    }

}
