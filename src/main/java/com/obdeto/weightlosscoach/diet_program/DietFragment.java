/*
 * Shows the diet program as a five-page week pager with previous and next arrows, a week label,
 * and an intro text chosen from the program day stored for today. setupViews binds the views that
 * loadData and setupListeners then use, so it has to run before both. The pager, the arrows and
 * the currentWeek field are kept in step through updateWeekControls, which loadData and the
 * page-change listener call after currentWeek changes.
 */
package com.obdeto.weightlosscoach.diet_program;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;

import com.valrimex.library.widgets.basic.DroidTextView;
import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.database.managers.DietWeekDayManager;
import com.obdeto.weightlosscoach.models.DietWeekDay;

import adapters.WeekPagerAdapter;
import app.common.DateConverter;
import texts.IntroText;
import core.ActivityUtils;

public class DietFragment extends BaseFragment {
    /**
     * One-based number of the week on screen, always the pager index plus one.
     */
    int currentWeek;
    ViewPager weekPager;
    DroidTextView selectedWeekText;
    ImageView nextWeekButton, previousWeekButton;


    @Override
    public int getLayoutResId() {
        return R.layout.layout_diet_program;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        logScreenView("Diet Program");

        ActivityUtils.refresh(getHostActivity(), true);
    }

    @Override
    public void setupViews() {
        previousWeekButton = (ImageView) findViewInLayout(R.id.previous_week);
        nextWeekButton = (ImageView) findViewInLayout(R.id.next_week);
        selectedWeekText = (DroidTextView) findViewInLayout(R.id.selected_week);
        weekPager = (ViewPager) findViewInLayout(R.id.sliding_pager);
    }

    @Override
    public void loadData() {
        // Each page is a content fragment for one 1-based week: position 0 gives week 1 and
        // position 4 gives week 5.
        weekPager.setAdapter(new WeekPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return 5;
            }

            @Override
            public Fragment getItem(int position) {
                return DietProgramContentFragment.newInstance(position + 1);
            }
        });

        // A limit of 5 with 5 pages keeps every week fragment alive, so swiping back to a week
        // does not recreate it.
        weekPager.setOffscreenPageLimit(5);
        // The starting week has to be chosen first, because updateWeekControls reads currentWeek.
        loadInitialWeek();
        updateWeekControls();
    }

    private void updateWeekControls() {
        // For currentWeek 3 the label reads the week string resource followed by " 3".
        selectedWeekText.setText(getString(R.string.label_week) + " " + currentWeek);

        if (currentWeek == 1) previousWeekButton.setVisibility(View.GONE);
        else previousWeekButton.setVisibility(View.VISIBLE);

        // The last week equals the adapter count of 5, so the next arrow is hidden on week 5.
        if (currentWeek == weekPager.getAdapter().getCount()) nextWeekButton.setVisibility(View.GONE);
        else nextWeekButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupListeners() {
        weekPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions start at 0 while weeks start at 1.
                currentWeek = position + 1;
                updateWeekControls();
            }
        });

        previousWeekButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrows do nothing until loadData has attached an adapter, and the previous
                // arrow also stops at the first page.
                if (weekPager.getAdapter() == null) return;
                if (weekPager.getCurrentItem() == 0) return;
                weekPager.setCurrentItem(weekPager.getCurrentItem() - 1);
            }
        });

        nextWeekButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weekPager.getAdapter() == null) return;
                if (weekPager.getCurrentItem() == weekPager.getAdapter().getCount()) return;
                weekPager.setCurrentItem(weekPager.getCurrentItem() + 1);
            }
        });
    }

    /**
     * Picks the intro text and the starting week from the program day stored for today's date. If
     * no day matches today, the pager keeps its first page, which is week 1.
     */
    private void loadInitialWeek() {
        TextView introText = (DroidTextView) findViewInLayout(R.id.text1);
        // Today is formatted with the same DateConverter.format that stamped the generated program
        // days, so the date strings can match.
        DietWeekDay weekDay = DietWeekDayManager
                .getByDate(DateConverter
                        .format(System.currentTimeMillis()));

        // The introduction is shown before the program starts and on its first day
        if (weekDay == null || weekDay.dayNo == 1) {
            introText.setMovementMethod(new ScrollingMovementMethod());
            introText.setText(R.string.susan_intro);
        } else {
            introText.setText(IntroText.get());
        }

        if (weekDay != null) {
            // weekNo is 1-based, while pager indexes start at 0.
            weekPager.setCurrentItem(weekDay.weekNo - 1);
        }
        // currentWeek is read back from the pager, so it matches the page actually shown.
        currentWeek = weekPager.getCurrentItem() + 1;
    }
}
