/*
 * Loads the stored program days of one week on a background thread and passes the list to
 * listeners from onPostExecute. setWeekNo should be called before execution; otherwise weekNo
 * stays 0.
 */
package com.obdeto.weightlosscoach.diet_program.task;

import android.content.Context;

import app.base.BaseApplication;
import app.download.WeakContextTask;

import com.obdeto.weightlosscoach.database.managers.DietWeekDayManager;

import java.util.ArrayList;

public class LoadWeekDaysTask extends WeakContextTask<Void, Void, Boolean> {
    /**
     * Filled by doInBackground. It stays null when the query throws, and it is passed on only
     * after canProceed accepts the result.
     */
    private ArrayList weekDays;
    private int weekNo;

    public LoadWeekDaysTask(Context context) {
        super(context);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            weekDays = DietWeekDayManager.getByWeekNo(weekNo);
            return true;
        } catch (Exception e) {
            BaseApplication.logException(e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean hasResult) {
        deliverResult(hasResult);
    }

    protected void deliverResult(Boolean hasResult) {
        super.onPostExecute(hasResult);

        if (!canProceed(hasResult, true)) return;

        notifyResult(weekDays);
    }

    public LoadWeekDaysTask setWeekNo(int weekNo) {
        this.weekNo = weekNo;

        return this;
    }
}
