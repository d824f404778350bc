/*
 * Lists the days of a diet program as cards in a RecyclerView, one row per DietWeekDay in the list
 * given at construction. onCreateViewHolder inflates the row, and WeekViewHolder looks up its
 * views once. onBindViewHolder then hands each position to bindWeek, which sets the day label, the
 * date, the status icon and the colors. The adapter reads the list but never changes it, so
 * whoever edits the list must also notify the adapter.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valrimex.library.widgets.basic.DroidTextView;
import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.models.DietWeekDay;

import java.util.ArrayList;

import app.common.DateConverter;
import app.util.DateTimeUtils;
import app.util.ThemeUtils;

public class DietWeekAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements must all be DietWeekDay; bindWeek casts each one, so an element of
     * any other type throws ClassCastException when its row binds.
     */
    private final ArrayList items;
    private final Context context;

    public DietWeekAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public WeekViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_diet_program_week_item, parent, false);
        return new WeekViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WeekViewHolder viewHolder = (WeekViewHolder) holder;
        bindWeek(viewHolder, position);
    }

    /**
     * Sets every view it touches on each call, so a recycled row never keeps the status icon or
     * the today highlight of the day it showed before.
     */
    public void bindWeek(WeekViewHolder holder, int position) {
        DietWeekDay week = (DietWeekDay) items.get(position);

        holder.dayText.setText(context.getString(R.string.label_day) + " " + week.getDayNo());
        holder.dateText.setText(DateTimeUtils.formatDateMillis(DateConverter.toMillis(week.getDate())));

        // Both branches pick the status icon the same way and differ only in showing or hiding the
        // liquid-day icon. A completed day gets the done icon in the accent color. An unfinished
        // day that isPast reports as past gets the warning icon. Any other day hides the icon, so
        // an incomplete day dated yesterday shows the warning.
        if (week.isLiquidDay()) {
            holder.liquidIcon.setVisibility(View.VISIBLE);
            if (week.isDayCompleted()) {
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setColorFilter(ThemeUtils.getAccentColor(context));
                holder.statusIcon.setImageResource(R.drawable.ic_done);
            } else if (DateTimeUtils.isPast(DateConverter.toMillis(week.getDate()))) {
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setColorFilter(ThemeUtils.getColor(context, R.color.random_2));
                holder.statusIcon.setImageResource(R.drawable.ic_warning);
            } else
                holder.statusIcon.setVisibility(View.GONE);
        } else {
            holder.liquidIcon.setVisibility(View.GONE);
            if (week.isDayCompleted()) {
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setColorFilter(ThemeUtils.getAccentColor(context));
                holder.statusIcon.setImageResource(R.drawable.ic_done);
            } else if (DateTimeUtils.isPast(DateConverter.toMillis(week.getDate()))) {
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setColorFilter(ThemeUtils.getColor(context, R.color.random_2));
                holder.statusIcon.setImageResource(R.drawable.ic_warning);
            } else
                holder.statusIcon.setVisibility(View.GONE);
        }

        // Default colors are applied to every row first. The today branch below can then override
        // them, and all other rows undo a highlight left over from a recycled today card.
        holder.container.setCardBackgroundColor(ThemeUtils.getCardColor(context));
        holder.liquidIcon.setColorFilter(ThemeUtils.getAccentColor(context));
        holder.dayText.setTextColor(ThemeUtils.getPrimaryTextColor(context));
        holder.dateText.setTextColor(ThemeUtils.getPrimaryTextColor(context));

        // Today's card inverts the scheme, with an accent background and on-accent icons and text.
        // The date text is replaced by the today label, overwriting the date set at the top.
        if (DateTimeUtils.isToday(DateConverter.toMillis(week.getDate()))) {
            holder.container.setCardBackgroundColor(ThemeUtils.getAccentColor(context));
            holder.liquidIcon.setColorFilter(ThemeUtils.getOnAccentColor(context));
            holder.statusIcon.setColorFilter(ThemeUtils.getOnAccentColor(context));
            holder.dayText.setTextColor(ThemeUtils.getOnAccentTextColor(context));
            holder.dateText.setTextColor(ThemeUtils.getOnAccentTextColor(context));

            holder.dateText.setText(R.string.label_today);
        }
    }

    /**
     * Holds the row's views, looked up once per inflated row so that binding does not search the
     * layout again.
     */
    static class WeekViewHolder extends RecyclerView.ViewHolder {
        CardView container;
        DroidTextView dayText;
        DroidTextView dateText;
        ImageView statusIcon;
        ImageView liquidIcon;
        WeekViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            dayText = itemView.findViewById(R.id.day_no);
            dateText = itemView.findViewById(R.id.date);
            statusIcon = itemView.findViewById(R.id.status);
            liquidIcon = itemView.findViewById(R.id.liquid_day);
        }
    }
}
