/*
 * Shows weight entries grouped on a timeline in a RecyclerView with sticky headers. The entry list
 * arrives in the fragment arguments, is read in onCreate and is bound to a TimelineAdapter in
 * loadData. Tapping an entry opens UpdateWeightActivity with request 6942, and the editing flag
 * blocks further taps until a result comes back. An OK result for an add or update asks the parent
 * WeightTabsFragment to rebuild itself. historyList is only assigned in setupViews, so
 * setupListeners and loadData depend on that having run first.
 */
package app.trends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TimelineAdapter;
import app.base.BaseFragment;
import core.ActivityUtils;
import app.touch.DebouncedTapListener;
import app.ui.decoration.ItemSpacingDecoration;
import app.util.DimensionUtils;

import com.valrimex.library.misc.layout_manager.DroidStickyHeaderLayoutManager;
import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.models.WeightEntry;
import com.obdeto.weightlosscoach.weight.UpdateWeightActivity;

import java.util.ArrayList;

public class WeightHistoryFragment extends BaseFragment {

    ArrayList items;
    TimelineAdapter adapter;
    RecyclerView historyList;
    /**
     * Set after the edit screen is launched and cleared in onActivityResult, so quick repeated
     * taps cannot open two editors.
     */
    boolean editing = false;

    /**
     * The list is stored under "droid_intent_items", the same key onCreate reads back, so the two
     * keys must stay in step.
     */
    public static WeightHistoryFragment newInstance(ArrayList items) {
        WeightHistoryFragment weightFragment = new WeightHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("droid_intent_items", items);
        weightFragment.setArguments(bundle);
        return weightFragment;
    }

    @Override
    public void setupListeners() {
        historyList.addOnItemTouchListener(new DebouncedTapListener(historyList, new DebouncedTapListener.TapCallback() {
            @Override
            public boolean onItemTap(View view, int groupPosition, int itemPosition) {
                if (editing)
                    return false;
                try {
                    TimelineAdapter adapter = (TimelineAdapter) historyList.getAdapter();
                    ArrayList<TimelineAdapter.TimelineGroup> groups = adapter.getGroups();
                    // The group and item positions index the adapter's groups, and the cast
                    // expects every entry to be a WeightEntry; a bad index or cast is caught
                    // below, which leaves editing false so the next tap can try again.
                    WeightEntry item = (WeightEntry) groups.get(groupPosition).entries.get(itemPosition);
                    Intent intent = new Intent(getHostActivity(), UpdateWeightActivity.class);
                    intent.putExtra("droid_intent_item", item);
                    startActivityForResult(intent, 6942);
                    // Set only after startActivityForResult has returned without throwing.
                    editing = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared for every request and result, including a cancel, so the list accepts taps
        // again; only an OK from the add (6941) or update (6942) screen makes the parent, cast to
        // WeightTabsFragment, rebuild the whole screen.
        editing = false;
        // 6941 = add request, 6942 = update request
        if ((requestCode == 6941 || requestCode == 6942) && resultCode == Activity.RESULT_OK) {
            ((WeightTabsFragment) getParentFragment()).showWeightFragment();
        }
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        // Without arguments, items stays null and that null is what loadData hands to the adapter.
        if (getArguments() != null) {
            items = getArguments().getParcelableArrayList("droid_intent_items");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_weight_history;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the host activity's screen awake; nothing in this fragment turns the flag off
        // again.
        ActivityUtils.setKeepScreenOn(getHostActivity(), true);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        logScreenView("Weight History");
    }

    @Override
    public void setupViews() {
        historyList = (RecyclerView) findViewInLayout(R.id.list_view);
        // Spaces items by the shared recycler margin dimension, with a second offset of -2dp
        // converted to pixels.
        historyList.addItemDecoration(new ItemSpacingDecoration(DimensionUtils.getDimensionPixels(R.dimen.utils_layout_recycler_view_margin, getHostActivity()), DimensionUtils.dpToPixels(-2.0f, getResources())));
        historyList.setHasFixedSize(true);
        final DroidStickyHeaderLayoutManager layoutManager = new DroidStickyHeaderLayoutManager();
        historyList.setLayoutManager(layoutManager);
    }

    @Override
    public void loadData() {
        historyList.setVisibility(View.VISIBLE);
        // A new adapter is built on every loadData call from items in the order received, which
        // the parent supplies newest first.
        adapter = new TimelineAdapter(getHostActivity(), items);
        historyList.setAdapter(adapter);
    }
}
