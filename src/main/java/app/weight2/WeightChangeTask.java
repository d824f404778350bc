/*
 * Background task that loads every weight entry, sorts them with WeightEntry.dateComparator, and
 * fills in each entry's previous weight, percent change from the first entry and diet day number.
 * onPostExecute then passes the list to notifyResult when canProceed allows. Any exception in
 * doInBackground, including one from an empty store, makes it return false.
 */
package app.weight2;

import android.content.Context;

import com.obdeto.weightlosscoach.database.managers.DietWeekDayManager;
import com.obdeto.weightlosscoach.database.managers.WeightTrackerDao;
import com.obdeto.weightlosscoach.models.DietWeekDay;
import com.obdeto.weightlosscoach.models.WeightEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.download.WeakContextTask;
import app.weight.UnitConverter;

public class WeightChangeTask extends WeakContextTask<Void, Void, Boolean> {
    private ArrayList items;

    public WeightChangeTask(Context context) {
        super(context);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Set before the load so items is an empty list, never null, if getAll throws.
        items = new ArrayList();
        try {
            items = WeightTrackerDao.getAll();
            Collections.sort(items, WeightEntry.dateComparator);
            // The first entry after sorting sets the baseline; on an empty list, get(0) throws
            // IndexOutOfBoundsException and the task reports false.
            float baseline = UnitConverter.normalizeMeasurements((WeightEntry) items.get(0)).weight;
            // -1 marks that the first entry has no previous weight.
            float prevWeight = -1.0f;

            Iterator<WeightEntry> iterator = items.iterator();
            while (iterator.hasNext()) {
                WeightEntry item = UnitConverter.normalizeMeasurements(iterator.next());
                // Order matters here: previousWeight takes the earlier entry's weight before
                // prevWeight moves on to this one, and the percent change then uses this entry's
                // weight. With a baseline of 80 and an entry of 76: (76 - 80) / 80 * 100 = -5.
                item.previousWeight = prevWeight;
                prevWeight = item.weight;
                item.changePercent = percentChange(prevWeight, baseline);
                DietWeekDay dietWeek = DietWeekDayManager.getByDate(item.date);
                // Dates with no diet week-day record get dayNo -1.
                if (dietWeek == null) {
                    item.dayNo = -1;
                } else {
                    item.dayNo = dietWeek.dayNo;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean isSuccess) {
        if (!canProceed(isSuccess, true)) {
            return;
        }
        notifyResult(items);
    }

    /**
     * A negative newValue returns 0 instead of a percentage.
     */
    private static float percentChange(float newValue, float oldValue) {
        return newValue < 0.0f ? 0.0f :
                ((newValue - oldValue) / oldValue) * 100f;
    }
}
