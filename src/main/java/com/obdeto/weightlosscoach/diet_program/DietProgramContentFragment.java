/*
 * Shows one week of the diet program as a grid of days. newInstance stores the week number in the
 * fragment arguments, and onCreate copies it into weekNo. setupViews binds the adapter to the
 * items list, and loadData runs LoadWeekDaysTask for weekNo and refills that same list in place.
 * Tapping a day opens DietProgramDayActivity with that day attached, and any result that comes
 * back reloads the week.
 */
package com.obdeto.weightlosscoach.diet_program;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;

import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.diet_program.task.LoadWeekDaysTask;

import java.util.ArrayList;

import app.adapters.DietWeekAdapter;
import app.ui.decoration.ItemSpacingDecoration;
import app.touch.ItemClickListener;
import app.download.WeakContextTask;
import app.util.DeviceUtils;
import app.util.DimensionUtils;

/**
 * One page of the diet program, showing the days for the week number passed to newInstance as a
 * grid that opens a day on tap.
 */
public class DietProgramContentFragment extends BaseFragment {

    RecyclerView listView;
    int weekNo;
    DietWeekAdapter adapter;
    /**
     * Raw list shared by reference with the adapter; it is cleared and refilled, never replaced,
     * so the adapter always sees the current days.
     */
    ArrayList items;

    public static DietProgramContentFragment newInstance(int position) {
        DietProgramContentFragment frag = new DietProgramContentFragment();
        Bundle args = new Bundle();
        // Read back in onCreate as weekNo; a missing argument falls back to 0.
        args.putInt("droid_intent_item", position);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_diet_program_content;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void setupViews() {
        listView = (RecyclerView) findViewInLayout(R.id.list_view);
        // Three columns when DeviceUtils.getColumnCount(host, 2) returns 1, five for any other
        // value.
        int spanCount = 3;
        if (DeviceUtils.getColumnCount(getHostActivity(), 2) != 1) {
            spanCount = 5;
        }
        listView.setLayoutManager(new GridLayoutManager(requireContext(), spanCount));
        listView.addItemDecoration(new ItemSpacingDecoration(DimensionUtils.getDimension(R.dimen.utils_layout_recycler_view_margin, getHostActivity()), 0));
        items = new ArrayList();
        // The adapter receives this exact list instance, which is why onLoaded mutates it instead
        // of assigning a new one.
        adapter = new DietWeekAdapter(getHostActivity(), items);
        listView.setAdapter(adapter);
    }

    @Override
    public void setupListeners() {
        listView.addOnItemTouchListener(new ItemClickListener(getActivity(), new ItemClickListener.ItemClickCallback() {
            @Override
            public boolean onItemClick(View child, int position) {
                // A negative position means the touch did not land on a row; it is consumed
                // without opening anything.
                if (position < 0) return true;
                Intent intent = new Intent(getActivity(), DietProgramDayActivity.class);
                // Each loaded day must be Parcelable, or this cast throws ClassCastException at
                // tap time.
                intent.putExtra("droid_intent_item", (Parcelable) items.get(position));
                startActivityForResult(intent, 6942);
                return true;
            }
        }));

    }

    @Override
    public void loadData() {
        new LoadWeekDaysTask(getHostActivity())
                .setWeekNo(weekNo)
                .setListener(new WeakContextTask.TaskListener() {
                    @Override
                    public void onResult(Object result) {
                        onLoaded((ArrayList) result);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    public void onLoaded(ArrayList result) {
                        // When isUnavailable() is true the result is dropped and the list keeps
                        // its old contents.
                        if (isUnavailable()) return;
                        items.clear();
                        items.addAll(result);
                        adapter.notifyDataSetChanged();
                    }
                })
                .execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments at all, weekNo keeps its field default of 0.
        if (getArguments() != null) {
            weekNo = getArguments().getInt("droid_intent_item", 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes are ignored, so any returning activity, not only the 6942 day
        // screen, triggers a full reload.
        loadData();
    }
}
