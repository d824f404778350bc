/*
 * Builds an expandable weight timeline. The constructor walks the weight entries once and splits
 * them into month groups, then computes each group's minimum, maximum and average weight. Group
 * headers show the month label and those stats; tapping a header toggles the group through the
 * ExpandableGroupAdapter base and rotates its arrow. Child rows show one entry's date, its weight
 * and its program day. They also show either the waist size or the change percent, plus an arrow
 * for gain or loss against the previous weight. The group list is built once, and getGroups
 * returns that same list.
 */
package app.adapters;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrimex.library.widgets.advanced.DroidValueUnitView;
import com.valrimex.library.widgets.basic.DroidTextView;
import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.models.WeightEntry;
import com.obdeto.weightlosscoach.widgets.ValueUnitView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import app.base.BaseActivity;
import app.base.BaseApplication;
import app.common.DateConverter;
import app.expandable.ExpandableGroupAdapter;
import app.util.DateTimeUtils;
import app.util.TextHelper;
import app.util.ThemeUtils;

public class TimelineAdapter extends ExpandableGroupAdapter {
    /**
     * Month groups in input order. Only the constructor fills this list, and every count and bind
     * method reads it.
     */
    private final ArrayList groups = new ArrayList();
    private final BaseActivity activity;
    /**
     * Unit labels indexed by an entry's unit code; a code outside the array throws
     * ArrayIndexOutOfBoundsException during the stats pass or binding.
     */
    private final String[] weightUnits;
    private final String[] waistUnits;

    // Groups consecutive entries by calendar month and year.
    public TimelineAdapter(BaseActivity activity, List weightEntries) {
        this.activity = activity;
        this.weightUnits = activity.getResources().getStringArray(R.array.weight_unit);
        this.waistUnits = activity.getResources().getStringArray(R.array.waist_hip_unit);
        Iterator iterator;
        Calendar cal = Calendar.getInstance();
        // -1 matches no real month or year, so the first entry always opens a group. Entries dated
        // 5 Jan, 20 Jan, 3 Feb and 9 Jan of one year give three groups (Jan, Feb, Jan), because
        // only a change from the previous entry starts a new group.
        int previousMonth = -1;
        int previousYear = -1;
        iterator = weightEntries.iterator();
        TimelineGroup currentGroup = null;

        while (iterator.hasNext()) {
            WeightEntry entry = (WeightEntry) iterator.next();
            cal.setTimeInMillis(DateConverter.toMillis(entry.getDate()));
            if (cal.get(Calendar.MONTH) != previousMonth || cal.get(Calendar.YEAR) != previousYear) {
                if (currentGroup != null)
                    groups.add(currentGroup);
                currentGroup = new TimelineGroup();
                previousMonth = cal.get(Calendar.MONTH);
                previousYear = cal.get(Calendar.YEAR);
                // The label is formatted from the time of the entry that opened the group, so it
                // names that group's month.
                currentGroup.monthLabel = DateTimeUtils.formatMonthName(cal.getTimeInMillis());
            }
            // After the first iteration currentGroup is never null, so every entry lands in the
            // group for its month.
            if (currentGroup != null)
                currentGroup.entries.add(entry);
        }

        // A group is only added when the next month begins, so the last open group has to be added
        // after the loop; with no entries there is none.
        if (currentGroup != null)
            groups.add(currentGroup);
        // Tells the base adapter that the group list has changed; computeGroupStats then fills in
        // the header fields that bindGroupViewHolder reads.
        notifyGroupsChanged();
        computeGroupStats();
    }

    /**
     * Flips the expanded state of one group; the header's click handler calls it.
     */
    private void toggleGroup(int groupPosition) {
        setGroupExpanded(groupPosition, !isGroupExpanded(groupPosition));
    }

    /**
     * minimum starts at 1000 and maximum at 0, so each entry's weight pulls them toward the real
     * extremes. Weights of 80, 82 and 79 give a minimum of 79, a maximum of 82 and an average of
     * 241 / 3 ≈ 80.33. A group with no entries keeps zero stats and a null unit.
     */
    private void computeGroupStats() {
        for (Object groupObj : groups) {
            TimelineGroup group = (TimelineGroup) groupObj;
            if (group == null) {
                continue;
            }
            ArrayList entries = group.entries;
            if (entries.size() > 0) {
                float weightSum = 0.0F;
                float weightMin = 1000.0F;
                float weightMax = 0.0F;
                for (int k = 0; k < entries.size(); k++) {
                    float weight = ((WeightEntry) entries.get(k)).getWeight();
                    weightMin = weight < weightMin ? weight : weightMin;
                    weightMax = weight > weightMax ? weight : weightMax;
                    weightSum += weight;
                }
                float weightAvg = weightSum / entries.size();
                // Weights are combined without any unit conversion, and the header shows only the
                // first entry's unit.
                group.unit = this.weightUnits[((WeightEntry) entries.get(0)).getWeightUnit()];
                group.average = weightAvg;
                group.maximum = weightMax;
                group.minimum = weightMin;
            }
        }
    }

    @Override
    public boolean isGroupSelectable(int groupPosition) {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition) {
        return true;
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A null group or a null entry list counts as zero children instead of throwing.
        if (groups.get(groupPosition) == null || ((TimelineGroup) groups.get(groupPosition)).entries == null) {
            return 0;
        }
        return ((TimelineGroup) groups.get(groupPosition)).entries.size();
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public void bindGroupViewHolder(GroupViewHolder holder, int groupPosition, int flatPosition) {
        TimelineGroup group = (TimelineGroup) groups.get(groupPosition);
        TimelineHeaderViewHolder viewHolder = (TimelineHeaderViewHolder) holder;

        viewHolder.title.setText(group.monthLabel);
        // The arrow is set from the current expanded state on every bind, so a recycled header
        // shows its own group's state.
        viewHolder.updateExpandIcon(isGroupExpanded(groupPosition));

        // Values come from computeGroupStats; a group without entries shows zeros.
        TextHelper.setFloatText(viewHolder.minimum.getValueView(), group.minimum);
        TextHelper.setFloatText(viewHolder.maximum.getValueView(), group.maximum);
        TextHelper.setFloatText(viewHolder.average.getValueView(), group.average);

        viewHolder.minimum.setUnit(group.unit);
        viewHolder.maximum.setUnit(group.unit);
        viewHolder.average.setUnit(group.unit);

    }

    @Override
    public void bindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition, int flatPosition) {
        TimelineGroup group = (TimelineGroup) this.groups.get(groupPosition);
        WeightEntryViewHolder viewHolder = (WeightEntryViewHolder) holder;
        WeightEntry entry = (WeightEntry) group.entries.get(childPosition);
        viewHolder.dateTime.setText(DateTimeUtils.formatDateMillis(DateConverter.toMillis(entry.getDate())));

        TextHelper.setFloatText(viewHolder.weight.getValueView(), entry.getWeight());
        viewHolder.weight.setUnitText(this.weightUnits[entry.getWeightUnit()]);

        // The program day shows only when dayNo is above zero. Otherwise the view is hidden, so a
        // recycled row does not keep an old day label.
        if (entry.dayNo > 0) {
            viewHolder.dayNo.setValue(this.activity.getString(R.string.label_day) + " " + entry.dayNo);
            viewHolder.dayNo.setVisibility(View.VISIBLE);
        } else {
            viewHolder.dayNo.setVisibility(View.GONE);
        }

        // The same view shows either the waist measurement, when one above zero was recorded, or
        // the change percent. Label and unit are set in both branches, so they always match the
        // value: a waist of 85 with unit code 0 shows the waist label, 85 and waistUnits[0].
        if (entry.waist > 0.0F) {
            viewHolder.changePercent.setLabel(this.activity.getString(R.string.label_waist));
            viewHolder.changePercent.setUnit(this.waistUnits[entry.waistUnit]);
            TextHelper.setFloatValue(viewHolder.changePercent, entry.waist);
        } else {
            TextHelper.setFloatText(viewHolder.changePercent.getValueView(), entry.getChangePercent());
            viewHolder.changePercent.setLabel(this.activity.getString(R.string.label_change_percent));
            viewHolder.changePercent.setUnit("%");
        }

        // A weight lower than the previous one shows the loss icon in the accent color, and a
        // higher weight shows the gain icon in color_high. An equal weight, or a previous weight
        // of zero or less, hides the arrow, so 79 after 80 shows the loss icon. Any exception is
        // logged, which ends this bind and leaves the arrow as it was.
        try {
            if (entry.getPreviousWeight() > 0.0F) {
                viewHolder.changeDirection.setVisibility(View.VISIBLE);
                if (entry.getWeight() < entry.getPreviousWeight()) {
                    viewHolder.changeDirection.setImageResource(R.drawable.ic_weight_loss);
                    viewHolder.changeDirection.getDrawable().mutate()
                            .setColorFilter(ThemeUtils.getAccentColor(this.activity), PorterDuff.Mode.SRC_IN);
                } else if (entry.getWeight() > entry.getPreviousWeight()) {
                    viewHolder.changeDirection.setImageResource(R.drawable.ic_weight_gain);
                    viewHolder.changeDirection.getDrawable().mutate()
                            .setColorFilter(ThemeUtils.getColor(this.activity, R.color.color_high), PorterDuff.Mode.SRC_IN);
                } else {
                    viewHolder.changeDirection.setVisibility(View.GONE);
                }
            } else {
                viewHolder.changeDirection.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            BaseApplication.logException(e);
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so any change the caller makes to it shows up in
     * later counts and binds.
     */
    public ArrayList getGroups() {
        return this.groups;
    }

    @Override
    public TimelineHeaderViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_header_timeline, parent, false);
        return new TimelineHeaderViewHolder(v);
    }

    @Override
    public WeightEntryViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_weight_tracker_item, parent, false);
        return new WeightEntryViewHolder(v);
    }

    /**
     * Caches the views of one weight entry row.
     */
    static class WeightEntryViewHolder extends ExpandableGroupAdapter.ChildViewHolder {
        DroidTextView dateTime;
        ValueUnitView weight;
        DroidValueUnitView dayNo;
        DroidValueUnitView changePercent;
        ImageView changeDirection;

        WeightEntryViewHolder(View itemView) {
            super(itemView);
            dateTime = itemView.findViewById(R.id.date_time);
            weight = itemView.findViewById(R.id.weight);
            dayNo = itemView.findViewById(R.id.day_no);
            changePercent = itemView.findViewById(R.id.change_percent);
            changeDirection = itemView.findViewById(R.id.change_direction);
        }
    }


    /**
     * One month of entries in input order, with the label and stats the constructor computed for
     * them.
     */
    public static class TimelineGroup {
        public ArrayList entries = new ArrayList();
        public String monthLabel;
        public String unit;
        public float minimum;
        public float maximum;
        public float average;
    }

    /**
     * Non-static so that its click handler can call the adapter's toGroupPosition and toggleGroup.
     */
    class TimelineHeaderViewHolder extends ExpandableGroupAdapter.GroupViewHolder implements View.OnClickListener {
        DroidTextView title;
        ImageView expandIcon;
        DroidValueUnitView minimum;
        DroidValueUnitView maximum;
        DroidValueUnitView average;

        TimelineHeaderViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.timeline_title);
            expandIcon = itemView.findViewById(R.id.expand_collapse);
            minimum = itemView.findViewById(R.id.minimum);
            maximum = itemView.findViewById(R.id.maximum);
            average = itemView.findViewById(R.id.average);
            itemView.findViewById(R.id.collapsing_container).setOnClickListener(this);
        }

        /**
         * Expanded shows ic_arrow_down and collapsed shows ic_arrow_up.
         */
        void updateExpandIcon(boolean expanded) {
            int iconRes = expanded ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up;
            expandIcon.setImageDrawable(ContextCompat.getDrawable(expandIcon.getContext(), iconRes));
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the header's position in the whole flat list;
            // toGroupPosition converts it to the group index that toggleGroup needs.
            int flatGroupPosition = getAdapterPosition();
            int groupPosition = toGroupPosition(flatGroupPosition);
            toggleGroup(groupPosition);
            // Each tap animates the rotation from the current angle, alternating between 0 and 180
            // degrees. The rotation is separate from the drawable that updateExpandIcon sets on
            // the next bind.
            float startRotation = expandIcon.getRotation();
            if (startRotation == 180.0F) {
                ViewCompat.animate(expandIcon).rotation(0.0F).start();
            } else {
                ViewCompat.animate(expandIcon).rotation(180.0F).start();
            }
        }
    }
}
