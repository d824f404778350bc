package app.expandable;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * RecyclerView adapter for a list of groups, each a header row followed by its child rows while the
 * group is expanded (groups start expanded). Flat adapter positions map to a group and to a
 * position inside it; a header's position inside its group is -1.
 */
public abstract class ExpandableGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    /**
     * For each flat position: the group index, and the child index (-1 for the header).
     */
    private final ArrayList<int[]> flatPositions = new ArrayList<>();
    private final ArrayList<Integer> collapsedGroups = new ArrayList<>();

    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        public GroupViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        public ChildViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public abstract GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void bindGroupViewHolder(GroupViewHolder holder, int groupPosition, int flatPosition);

    public abstract void bindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition, int flatPosition);

    public boolean isGroupSelectable(int groupPosition) {
        return true;
    }

    public boolean isChildSelectable(int groupPosition) {
        return true;
    }

    /**
     * Rebuilds the flat positions after the groups or their children changed.
     */
    public void notifyGroupsChanged() {
        rebuildPositions();
        notifyDataSetChanged();
    }

    private void rebuildPositions() {
        flatPositions.clear();
        for (int group = 0; group < getGroupCount(); group++) {
            flatPositions.add(new int[]{group, -1});
            if (isGroupExpanded(group)) {
                for (int child = 0; child < getChildCount(group); child++) {
                    flatPositions.add(new int[]{group, child});
                }
            }
        }
    }

    public boolean isGroupExpanded(int groupPosition) {
        return !collapsedGroups.contains(groupPosition);
    }

    /**
     * Only the group's rows are inserted or removed; its header is not bound again.
     */
    public void setGroupExpanded(int groupPosition, boolean expanded) {
        if (isGroupExpanded(groupPosition) == expanded) {
            return;
        }
        collapsedGroups.remove(Integer.valueOf(groupPosition));
        if (!expanded) {
            collapsedGroups.add(groupPosition);
        }
        int firstChild = 0;
        while (flatPositions.get(firstChild)[0] != groupPosition) {
            firstChild++;
        }
        firstChild++;
        rebuildPositions();
        if (expanded) {
            notifyItemRangeInserted(firstChild, getChildCount(groupPosition));
        } else {
            notifyItemRangeRemoved(firstChild, getChildCount(groupPosition));
        }
    }

    public int toGroupPosition(int flatPosition) {
        return flatPositions.get(flatPosition)[0];
    }

    public int getSectionForPosition(int flatPosition) {
        return toGroupPosition(flatPosition);
    }

    public int getPositionInSection(int section, int flatPosition) {
        return flatPositions.get(flatPosition)[1];
    }

    @Override
    public int getItemCount() {
        return flatPositions.size();
    }

    @Override
    public int getItemViewType(int position) {
        return flatPositions.get(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            return onCreateGroupViewHolder(parent, viewType);
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] flat = flatPositions.get(position);
        if (flat[1] < 0) {
            bindGroupViewHolder((GroupViewHolder) holder, flat[0], position);
        } else {
            bindChildViewHolder((ChildViewHolder) holder, flat[0], flat[1], position);
        }
    }
}
