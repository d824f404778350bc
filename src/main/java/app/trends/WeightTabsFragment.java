package app.trends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.download.WeakContextTask;
import adapters.WeekPagerAdapter;
import app.util.ThemeUtils;
import app.weight2.WeightChangeTask;

import com.valrimex.library.widgets.basic.DroidActionButton;
import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.models.WeightEntry;
import com.obdeto.weightlosscoach.weight.AddWeightActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Main weight screen. loadData fetches entries in the background with WeightChangeTask, then fills
 * a two-page ViewPager: trends receive the list in its original order and history receives it
 * reversed, with a tab strip above. The add button opens AddWeightActivity with the latest entry
 * under request 6941. After an OK add or update result, showWeightFragment replaces this fragment
 * in frame_container with a new instance, which loads everything again. latestEntry is set only
 * once data arrives, so a tap before that sends a null entry.
 */
public class WeightTabsFragment extends BaseFragment {

    ViewPager pager;
    DroidActionButton addButton;
    /**
     * Last item of the task's result list, passed to the add screen as its starting point.
     */
    WeightEntry latestEntry;

    @Override
    public void setupListeners() {
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getHostActivity(), AddWeightActivity.class);
                intent.putExtra("droid_intent_item", latestEntry);
                // 6941 = add request, 6942 = update request
                startActivityForResult(intent, 6941);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK from either the add or the update screen triggers a full rebuild; cancelled
        // results change nothing.
        if ((requestCode == 6941 || requestCode == 6942) && resultCode == Activity.RESULT_OK) {
            showWeightFragment();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_weight;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        logScreenView("Weight");
    }

    @Override
    public void setupViews() {
        pager = (ViewPager) findViewInLayout(R.id.sliding_pager);
        addButton = (DroidActionButton) findViewInLayout(R.id.action_button);
    }

    // Reloads the screen by replacing this fragment with a fresh instance
    public void showWeightFragment() {
        // A detached fragment has no host activity and cannot run a transaction, so nothing
        // happens then.
        if (getHostActivity() != null) {
            // Created with null arguments, the new instance starts from scratch and fetches its
            // own data; replacing this fragment also removes its child pages.
            BaseFragment fragment = (BaseFragment) Fragment.instantiate(getHostActivity(), WeightTabsFragment.class.getName(), null);
            getHostActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frame_container, fragment)
                    .commit();

        }
    }

    @Override
    public void loadData() {
        // The listener receives the task's result once it finishes; progress updates are ignored.
        new WeightChangeTask(getContext()).setListener(new WeakContextTask.TaskListener() {
            @Override
            public void onResult(Object result) {
                showWeights((ArrayList) result);
            }

            @Override
            public void onProgress(int prog) {

            }

            public void showWeights(final ArrayList items) {
                // The result can arrive after the fragment has gone, in which case nothing is
                // drawn.
                if (isUnavailable())
                    return;

                // Two separate copies, so reversing one does not affect the other: [a, b, c] gives
                // ascending [a, b, c] and descending [c, b, a].
                final ArrayList ascending = new ArrayList(items);
                final ArrayList descending = new ArrayList(items);
                Collections.reverse(descending);

                // An empty result makes the index -1 and throws IndexOutOfBoundsException.
                latestEntry = (WeightEntry) ascending.get(ascending.size() - 1);


                // The child fragment manager ties the pages to this fragment, so they go away with
                // it when it is replaced.
                pager.setAdapter(new WeekPagerAdapter(getChildFragmentManager()) {
                    @Override
                    public int getCount() {
                        // Always two pages: 0 is trends and 1 is history, matching the titles and
                        // items below.
                        return 2;
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        if (position == 0)
                            return WeightTabsFragment.this.getString(R.string.title_trends);
                        else
                            return WeightTabsFragment.this.getString(R.string.title_history);
                    }

                    @Override
                    public Fragment getItem(int position) {
                        if (position == 0)
                            return WeightTrendsFragment.newInstance(ascending);
                        else
                            return WeightHistoryFragment.newInstance(descending);
                    }
                });

                // The tab strip is bound after the adapter is set so it can read the page titles.
                SmartTabLayout viewPagerTab = (SmartTabLayout) findViewInLayout(R.id.viewpager_pager_strip);
                viewPagerTab.setViewPager(pager);
                ThemeUtils.applyBoldFont(viewPagerTab);
            }
        }).execute();
    }
}
