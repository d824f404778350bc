/*
 * Shows the exercises of one ExerciseDay as swipeable pages, each with a video player, texts and a
 * read-aloud button, starting at the page given in the arguments. initViews reads the day and
 * start index from the arguments, setupViews finds the pager and arrow buttons and starts
 * text-to-speech, setupListeners wires the arrows to page changes, and loadData builds the pager
 * adapter. The listeners and loadData need setupViews to have run first, since they use its views
 * without null checks. Arrow visibility follows the selected page, and a page's player is released
 * when the pager destroys that page. Speech started from the pages is stopped in onDestroy.
 */
package app.exercises;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;

import com.valrimex.library.widgets.advanced.DroidViewPager;
import com.valrimex.library.widgets.basic.DroidActionButton;
import com.valrimex.library.widgets.basic.DroidTextView;
import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.exercises.helper.ExerciseDayHelper;
import com.obdeto.weightlosscoach.models.ExerciseDay;
import com.obdeto.weightlosscoach.widgets.ExerciseVideoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dialog.FullScreenDialog;

import java.util.ArrayList;

/**
 * Serves as FullScreenDialog content; the dialog hooks below ignore their callback and return
 * false.
 */
public class ExerciseInfoFragment extends BaseFragment implements FullScreenDialog.FullScreenContent {

    DroidViewPager viewPager;
    ImageView previousButton;
    ImageView nextButton;
    /**
     * Set from the arguments in initViews and read by the adapter's instantiateItem and getCount;
     * with no arguments it stays null.
     */
    ExerciseDay exerciseDay;
    ArrayList exercises;
    /**
     * Index of the page to open first, taken from the "current_action" argument, or 0 when there
     * are no arguments.
     */
    int currentPosition;

    @Override
    public void setupListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            // Hides an arrow at the matching end: with 5 pages, page 0 hides previous, page 4
            // hides next, and page 2 shows both.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    previousButton.setVisibility(View.GONE);
                } else {
                    previousButton.setVisibility(View.VISIBLE);
                }

                if (position == viewPager.getAdapter().getCount() - 1) {
                    nextButton.setVisibility(View.GONE);
                } else {
                    nextButton.setVisibility(View.VISIBLE);
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when no adapter is set or the first page is showing; otherwise
                // moves one page back.
                if (viewPager.getAdapter() == null || viewPager.getCurrentItem() == 0) {
                    return;
                }
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });

        // Advances one page when an adapter is set, using the same guard style as the previous
        // arrow.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager.getAdapter() == null || viewPager.getCurrentItem() == viewPager.getAdapter().getCount()) {
                    return;
                }
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });
    }

    @Override
    public boolean onBackRequested(FullScreenDialog.ContentCallback contentCallback) {
        return false;
    }

    @Override
    public boolean onPositiveRequested(FullScreenDialog.ContentCallback contentCallback) {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_exercise_info;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        logScreenView("Exercise Info");
        if (getArguments() != null) {
            // The day arrives as a Parcelable under "droid_intent_item"; without arguments
            // exerciseDay stays null and currentPosition 0.
            exerciseDay = getArguments().getParcelable("droid_intent_item");
            currentPosition = getArguments().getInt("current_action");
        }
    }

    @Override
    public void onDestroy() {
        // Stops any speech from the read-aloud buttons before the fragment goes away, pairing with
        // initTextToSpeech in setupViews.
        ExerciseDayHelper.stopSpeaking();
        super.onDestroy();
    }

    @Override
    public void setupViews() {
        // These three lookups must run before setupListeners and loadData, which use the views
        // directly.
        viewPager = (DroidViewPager) findViewInLayout(R.id.view_pager);
        previousButton = (ImageView) findViewInLayout(R.id.previous);
        nextButton = (ImageView) findViewInLayout(R.id.next);

        ExerciseDayHelper.initTextToSpeech();
    }

    @Override
    public void setCallback(FullScreenDialog.ContentCallback contentCallback) {

    }

    @Override
    public void loadData() {
        exercises = ExerciseDayHelper.loadActionFiles();
        // Each page is inflated fresh, added to the container and returned as its own key, which
        // the identity check in isViewFromObject relies on.
        viewPager.setAdapter(new androidx.viewpager.widget.PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated with attachToRoot false, so the page is added to the container
                // explicitly at the end of this method.
                ViewGroup root = (ViewGroup) LayoutInflater.from(getHostActivity()).inflate(R.layout.layout_exercise_info_content, container, false);
                final ExerciseVideoView video = root.findViewById(R.id.player_view);
                final DroidTextView titleView = root.findViewById(R.id.exercise_title);
                final DroidTextView descriptionView = root.findViewById(R.id.exercise_description);
                final DroidTextView countView = root.findViewById(R.id.exercise_count);
                final DroidTextView durationView = root.findViewById(R.id.exercise_duration);
                final DroidActionButton playButton = root.findViewById(R.id.play_video);
                // The page position indexes exerciseDay.exercises directly, the same list that
                // getCount sizes.
                final ExerciseDay.ExerciseItem exerciseItem = exerciseDay.exercises.get(position);

                // Once the player reports ready it gets the action id, as a string, for its
                // exercise name and is prepared; onPrepared then shows the play button.
                video.setReadyListener(new ExerciseVideoView.VideoReadyListener() {
                    @Override
                    public void onReady() {
                        video.setExerciseName(String.valueOf(exerciseItem.actionId));
                        video.prepare();
                    }
                });
                video.setStateListener(new ExerciseVideoView.VideoStateListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onPause() {
                        // Pause and a prepared first frame both show the button, as the destroy path
                        // does.
                        playButton.show();
                    }

                    @Override
                    public void onPrepared() {
                        playButton.show();
                    }
                });
                // Tapping play hides the button and starts the video; the state listener shows the
                // button again on pause.
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playButton.hide();
                        video.play();
                    }
                });
                titleView.setText(ExerciseDayHelper.getLocalizedString(getHostActivity(), exerciseItem.actionName));
                descriptionView.setText(ExerciseDayHelper.formatSpannedText(ExerciseDayHelper.getLocalizedString(getHostActivity(), exerciseItem.actionDesc)));
                durationView.setText(ExerciseDayHelper.formatDuration(getHostActivity(), exerciseItem.time));
                // Shows a 1-based counter: page index 2 of 5 exercises gives "3/5".
                countView.setText((position + 1) + "/" + exerciseDay.exercises.size());
                countView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the counter acts as a tap on the previous arrow, moving one page
                        // back unless the first page is showing.
                        previousButton.performClick();
                    }
                });

                root
                        .findViewById(R.id.voice_feedback)
                        .setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Stops any current speech before reading this exercise's
                                        // localized description aloud.
                                        ExerciseDayHelper.stopSpeaking();
                                        ExerciseDayHelper.speak(ExerciseDayHelper.getLocalizedString(getHostActivity(), exerciseItem.actionDesc));

                                    }
                                }
                        );
                container.addView(root);
                return root;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Releasing the player and showing the play button are wrapped so that any
                // exception there is printed and the page is still removed from the container
                // below.
                try {
                    ExerciseVideoView video = ((View) object).findViewById(R.id.player_view);
                    FloatingActionButton playButton = ((View) object).findViewById(R.id.play_video);
                    video.releasePlayer();
                    playButton.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Pages carry no titles.
                return "";
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return exerciseDay.exercises.size();
            }
        });

        // The starting arrows are set here directly because the page-change listener may not fire
        // for the starting page; for example currentPosition 0 hides previous and, with a single
        // exercise, also next.
        if (currentPosition == 0) {
            previousButton.setVisibility(View.GONE);
        }

        if (viewPager.getAdapter() != null && currentPosition == viewPager.getAdapter().getCount() - 1) {
            nextButton.setVisibility(View.GONE);
        }

        // Keeps one page on each side alive; a page further away is destroyed, which releases its
        // video player in destroyItem.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(currentPosition);
    }

}
