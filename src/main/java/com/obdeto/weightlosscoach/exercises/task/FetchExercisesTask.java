/*
 * Loads every exercise day in the background and passes the list to the task's listener. On an
 * empty table it seeds rows from the bundled JSON and stamps dates from diet days with the same
 * number. It then inserts the rows and reads them back, so the result always comes from the
 * database. A failure is logged and reported as false.
 */
package com.obdeto.weightlosscoach.exercises.task;

import android.content.Context;

import app.base.BaseApplication;

import com.obdeto.weightlosscoach.database.managers.DietWeekDayManager;
import com.obdeto.weightlosscoach.database.managers.ExerciseDayManager;
import com.obdeto.weightlosscoach.models.DietWeekDay;
import com.obdeto.weightlosscoach.models.ExerciseDay;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.download.WeakContextTask;

import app.util.FileUtils;
import json.JsonHelper;

public class FetchExercisesTask extends WeakContextTask<Void, Void, Boolean> {

	private ArrayList exercises;

	public FetchExercisesTask ( Context context ) {
		super(context);
	}

	@Override
	protected Boolean doInBackground ( Void... voids ) {
		try {
			exercises = ExerciseDayManager.getAll();
			if (exercises.size() == 0) {
				Type type = new TypeToken<ArrayList<ExerciseDay>>() {
				}.getType();
				String allExercisesJson = FileUtils.readAssetAsString("exercises/exercises.json");
				exercises = JsonHelper.getGson().fromJson(allExercisesJson, type);
				ArrayList dietList = DietWeekDayManager.getAll();
				for (ExerciseDay exerciseDay : (ArrayList<ExerciseDay>) exercises) {
					for (DietWeekDay day : (ArrayList<DietWeekDay>) dietList) {
						// Every diet day with the same number overwrites the date, so the last
						// match wins. Days with no match keep the date from the JSON.
						if (exerciseDay.day == day.dayNo) {
							exerciseDay.date = day.date;
						}
					}
				}
				ExerciseDayManager.insertAll(exercises);
				exercises = ExerciseDayManager.getAll();
			}
			return true;
		}
		catch (Exception e) {
			BaseApplication.logException(e);
			return false;
		}
	}

	@Override
	protected void onPostExecute ( Boolean result ) {
		super.onPostExecute(result);
		if (!canProceed(result, true)) {
			return;
		}
		// notifyResult runs only when canProceed accepts the result.
		notifyResult(exercises);
	}
}
