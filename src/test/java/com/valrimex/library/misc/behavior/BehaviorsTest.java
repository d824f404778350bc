/*
 * Checks three CoordinatorLayout behaviors by attaching each to a child through layout params
 * built the way an XML layout names them. The coordinator is then laid out at 400 x 800 px and fed
 * nested scrolls or dependency changes, and the test reads visibility, translation or text size.
 * The activity and coordinator are fields, so each test gets its own pair. add() must come before
 * layOut() so the behavior is in place when the layout pass runs.
 */
package com.valrimex.library.misc.behavior;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.obdeto.weightlosscoach.R;
import com.valrimex.library.widgets.basic.DroidTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.base.TestHostActivity;

@RunWith(RobolectricTestRunner.class)
public class BehaviorsTest {

    private final Activity activity = Robolectric.buildActivity(TestHostActivity.class).setup().get();
    private final CoordinatorLayout coordinator = new CoordinatorLayout(activity);

    /** Adds the child with the behavior named as a layout names it (app:layout_behavior). */
    private <V extends View> V add(V child, Class<?> behavior) {
        // generateLayoutParams reads layout_behavior from the attribute set and creates the
        // behavior from the class name, as for an inflated layout.
        coordinator.addView(child, coordinator.generateLayoutParams(Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "wrap_content").addAttribute(android.R.attr.layout_height, "wrap_content")
                .addAttribute(R.attr.layout_behavior, behavior.getName()).build()));
        return child;
    }

    private void layOut() {
        // setContentView attaches the coordinator to a window; measuring and laying out at fixed
        // sizes then gives every child its bounds without waiting for a frame.
        activity.setContentView(coordinator);
        coordinator.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        coordinator.layout(0, 0, 400, 800);
    }

    @Test
    public void actionButtonHidesOnScrollDownAndShowsOnScrollUp() {
        // A plain view added without a behavior acts as the scrolling target.
        View list = new View(activity);
        coordinator.addView(list);
        FloatingActionButton fab = add(new FloatingActionButton(activity), ActionButtonBehavior.class);
        layOut();
        // Starting the nested scroll first lets the behavior accept vertical scrolls before any
        // onNestedScroll reaches it.
        coordinator.onStartNestedScroll(list, list, ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
        // A downward scroll of 30 px, reported as consumed, should hide the button.
        coordinator.onNestedScroll(list, 0, 30, 0, 0, ViewCompat.TYPE_TOUCH);
        // Hiding and showing finish in posted and delayed UI tasks, so those tasks are run before
        // the visibility is read.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertEquals(View.INVISIBLE, fab.getVisibility());
        // The same distance upward brings the button back.
        coordinator.onNestedScroll(list, 0, -30, 0, 0, ViewCompat.TYPE_TOUCH);
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertEquals(View.VISIBLE, fab.getVisibility());
    }

    @Test
    public void snackbarLiftsTheViewAboveIt() {
        View view = add(new View(activity), SnackbarViewBehavior.class);
        // The snackbar's view is taken and added by hand so the test controls its bounds instead
        // of showing it.
        View snack = Snackbar.make(coordinator, "saved", Snackbar.LENGTH_LONG).getView();
        coordinator.addView(snack);
        layOut();
        // Placing the snackbar from 680 to 800 gives it a height of 120 px, and the dependent view
        // is expected to move up by exactly that amount, to translationY -120.
        snack.layout(0, 680, 400, 800);
        // Notifies every behavior that depends on the snackbar that it moved, which is what
        // applies the translation.
        coordinator.dispatchDependentViewsChanged(snack);
        assertEquals(-120f, view.getTranslationY(), 0f);
    }

    @Test
    public void headerShrinksThenHidesAsTheAppBarCollapses() {
        AppBarLayout appBar = new AppBarLayout(activity);
        View bar = new View(activity);
        // A 300 px bar with the scroll flag gives the app bar 300 px that can collapse.
        AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300);
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        appBar.addView(bar, params);
        coordinator.addView(appBar, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        DroidTextView header = add(new DroidTextView(activity, null), ScrollAwareHeaderBehavior.class);
        header.setText("Weight");
        layOut();
        // start and end are the header text sizes the behavior scales between.
        float start = activity.getResources().getDimension(R.dimen.utils_header_view_start_text_size);
        float end = activity.getResources().getDimension(R.dimen.utils_header_view_end_text_size);
        // With the app bar moved up by 225 of its 300 px, the header is expected at the midpoint
        // of the two sizes, within half a pixel.
        appBar.setY(-225f);
        coordinator.dispatchDependentViewsChanged(appBar);
        assertEquals((start + end) / 2, header.getTextSize(), 0.5f);
        // Fully collapsed at -300, the header is hidden with GONE rather than shrunk further.
        appBar.setY(-300f);
        coordinator.dispatchDependentViewsChanged(appBar);
        assertEquals(View.GONE, header.getVisibility());
    }
}
