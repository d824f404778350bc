/*
 * Shows exercise program days as cards, one row per ExerciseDay. A day with exercises left shows a
 * circular percent gauge, a day with all exercises done shows a completed badge, and a day with no
 * exercises shows a rest icon. onCreateViewHolder inflates the row, ExerciseDayViewHolder caches
 * its views, and onBindViewHolder passes each position to bindExerciseDay. Colors are chosen after
 * the progress state: today's card uses the accent scheme and all other cards use the background
 * scheme.
 */
package app.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valrimex.library.widgets.basic.DroidTextView;
import com.valrimex.library.widgets.progress.determinate.DroidCircularProgressView;
import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.models.ExerciseDay;

import java.util.ArrayList;

import app.common.DateConverter;
import app.util.DateTimeUtils;
import app.util.ThemeUtils;

public class ExerciseDayAdapter extends RecyclerView.Adapter {

    /**
     * Raw list; every element must be an ExerciseDay, because bindExerciseDay casts it.
     */
    private final ArrayList items;
    private final Context context;

    public ExerciseDayAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ExerciseDayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_exercise_day_item, parent, false);
        return new ExerciseDayViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExerciseDayViewHolder viewHolder = (ExerciseDayViewHolder) holder;
        bindExerciseDay(viewHolder, position);
    }

    public void bindExerciseDay(ExerciseDayViewHolder holder, int position) {
        ExerciseDay exerciseDay = (ExerciseDay) items.get(position);

        holder.dayText.setText(holder.dayText.getContext().getString(R.string.label_day) + " " + exerciseDay.day);
        holder.dateText.setText(DateTimeUtils.formatDateMillis(DateConverter.toMillis(exerciseDay.date)));

        // A null or empty exercise list marks a rest day. Testing for null first keeps size() from
        // being called on null, and the size check keeps the percent division below from dividing
        // by zero.
        if (exerciseDay.exercises != null && exerciseDay.exercises.size() > 0) {
            holder.progress.setVisibility(View.VISIBLE);
            holder.restIcon.setVisibility(View.GONE);
            holder.progress.setMaxValue(100.0F);
            // Integer percent, truncated toward zero: 2 of 3 completed gives 200 / 3 = 66. The
            // gauge maximum is fixed at 100, so the value maps straight onto it.
            int progress = exerciseDay.completedCount * 100 / exerciseDay.exercises.size();
            holder.progress.setValue(progress);
            holder.progress.setSuffix("%");
            // At 100 or more the gauge is swapped for the completed badge. A completed count above
            // the exercise count also lands here, for example 4 of 3 gives 133.
            if (progress >= 100) {
                holder.completed.setVisibility(View.VISIBLE);
                holder.progress.setVisibility(View.GONE);
            } else {
                holder.completed.setVisibility(View.GONE);
                holder.progress.setVisibility(View.VISIBLE);
            }
        } else {
            holder.completed.setVisibility(View.GONE);
            holder.progress.setVisibility(View.GONE);
            holder.restIcon.setVisibility(View.VISIBLE);
        }


        // Every color is set in both branches, so a recycled card does not keep today's highlight.
        // mutate() gives each row its own drawable state, so tinting one row's icon does not tint
        // other rows that load the same drawable.
        if (DateTimeUtils.isToday(DateConverter.toMillis(exerciseDay.date))) {
            holder.card.setCardBackgroundColor(ThemeUtils.getAccentColor(context));
            holder.progress.setProgressColor(ThemeUtils.getOnAccentColor(context));
            holder.progress.setValueTextColor(ThemeUtils.getOnAccentColor(context));
            holder.restIcon.getDrawable().mutate().setColorFilter(ThemeUtils.getOnAccentColor(context), PorterDuff.Mode.SRC_IN);
            holder.completed.setBackgroundColor(ThemeUtils.getOnAccentColor(context));
            holder.completedIcon.getDrawable().mutate().setColorFilter(ThemeUtils.getIconColor(context), PorterDuff.Mode.SRC_IN);
            holder.dayText.setTextColor(ThemeUtils.getOnAccentTextColor(context));
            holder.dateText.setTextColor(ThemeUtils.getOnAccentTextColor(context));
            // Replaces the formatted date set above; every other row keeps its date.
            holder.dateText.setText(R.string.label_today);
        } else {
            holder.card.setCardBackgroundColor(ThemeUtils.getBackgroundColor(context));
            holder.progress.setProgressColor(ThemeUtils.getAccentColor(context));
            holder.progress.setValueTextColor(ThemeUtils.getPrimaryTextColor(context));
            holder.restIcon.getDrawable().mutate().setColorFilter(ThemeUtils.getIconColor(context), PorterDuff.Mode.SRC_IN);
            holder.completed.setBackgroundColor(ThemeUtils.getAccentColor(context));
            holder.completedIcon.getDrawable().mutate().setColorFilter(ThemeUtils.getOnAccentColor(context), PorterDuff.Mode.SRC_IN);
            holder.dayText.setTextColor(ThemeUtils.getPrimaryTextColor(context));
            holder.dateText.setTextColor(ThemeUtils.getPrimaryTextColor(context));
        }

    }


    /**
     * Caches the row's views; card is the view with the id container.
     */
    static class ExerciseDayViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        DroidTextView dayText;
        DroidTextView dateText;
        DroidCircularProgressView progress;
        View completed;
        ImageView completedIcon;
        ImageView restIcon;

        ExerciseDayViewHolder(@NonNull View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.container);
            dayText = itemView.findViewById(R.id.day_no);
            dateText = itemView.findViewById(R.id.date);
            progress = itemView.findViewById(R.id.day_progress);
            completed = itemView.findViewById(R.id.day_completed);
            completedIcon = itemView.findViewById(R.id.day_completed_icon);
            restIcon = itemView.findViewById(R.id.rest_day);
        }
    }
}
