/*
 * Hosts the shopping list as a pager with one page per week and a tab strip above it. loadData
 * reads all weeks from ShoppingListManager into weeks, then sets a pager adapter that makes a
 * ShoppingListContentFragment per index. Each page reads its week straight from this fragment's
 * weeks list.
 */
package com.obdeto.weightlosscoach.shopping_list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.util.ThemeUtils;

import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.database.managers.ShoppingListManager;
import com.obdeto.weightlosscoach.diet_program.models.ShoppingListItem;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;

import adapters.WeekPagerAdapter;
import core.ActivityUtils;

public class ShoppingListPagerFragment extends BaseFragment {
    ViewPager pager;
    /**
     * Raw list of ShoppingListItem, null until loadData; child pages read it directly and return
     * early while it is null.
     */
    ArrayList weeks;

    @Override
    public void setupListeners() {

    }


    @Override
    public int getLayoutResId() {
        return R.layout.layout_shopping_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        logScreenView("Shopping List");
        ActivityUtils.refresh(getHostActivity(), true);
    }

    @Override
    public void setupViews() {
        pager = (ViewPager) findViewInLayout(R.id.sliding_pager);
    }

    @Override
    public void loadData() {
        // Assigned before the adapter is set, because getCount and getPageTitle read it.
        weeks = ShoppingListManager.getAll();
        pager.setAdapter(new WeekPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return weeks.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return ((ShoppingListItem) weeks.get(position)).week;
            }

            @Override
            public Fragment getItem(int i) {
                // Only the index is passed; the page looks up its item in weeks itself.
                return ShoppingListContentFragment.newInstance(i);
            }

        });
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewInLayout(R.id
                .viewpager_pager_strip);
        // Attached after the adapter is set, so the strip finds the pages and their week titles.
        viewPagerTab.setViewPager(pager);
        ThemeUtils.styleTabLayout(viewPagerTab);
    }
}
