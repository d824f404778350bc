/*
 * Moves the older data into the current tables: it reads the old records through the old DAOs and
 * dumps them as one JSON object to a cache file. It then converts weights and program days to the
 * current models and writes the profile, weights, days and notes through the current managers in
 * one transaction on the shared database. doInBackground does all of this and returns a Boolean.
 * onPostExecute passes progress and a null result on only when canProceed accepts that Boolean.
 * The JSON file is written before the transaction starts, so it can exist even when storing fails.
 */
package migrate;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.common.DateConverter;
import app.data.dao.DietDayDao;
import app.data.dao.NoteDao;
import app.data.dao.ProfileDao;
import app.data.dao.UserDao;
import app.download.WeakContextTask;
import app.model.DietDayEntry;

import com.obdeto.weightlosscoach.database.managers.DietWeekDayManager;
import com.obdeto.weightlosscoach.database.managers.NotesManager;
import com.obdeto.weightlosscoach.database.managers.ProfileManager;
import com.obdeto.weightlosscoach.database.managers.WeightTrackerDao;
import com.obdeto.weightlosscoach.models.DietWeekDay;
import com.obdeto.weightlosscoach.models.Note;
import com.obdeto.weightlosscoach.models.ProfileDetails;
import com.obdeto.weightlosscoach.models.WeightEntry;

import entity.UserDetails;
import entity.WeightTrackerEntry;
import json.JsonHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Moves the older version's data into the current one: its profile (with the user's body details),
 * weights, program days and notes are written to cache/Migration/Migration.json, for the support
 * app, and copied into the current tables in one transaction. Reports progress 100 when done and
 * -1 when the migration failed; nothing is stored then.
 */
public class MigrationTask extends WeakContextTask<Void, Void, Boolean> {

    public MigrationTask(Context context) {
        super(context);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // The task holds its context weakly; once the context is gone, nothing is read and the
        // result is false.
        Context context = contextRef.get();
        if (context == null) return false;
        try {
            entity.ProfileDetails oldProfile = ProfileDao.getProfile();
            UserDetails oldUser = UserDao.getUser();
            ArrayList<WeightTrackerEntry> oldWeights = app.data.dao.WeightTrackerDao.getAllWeightTrackers();
            ArrayList<DietDayEntry> oldDays = DietDayDao.getAllDietDays();
            ArrayList<Note> notes = NoteDao.getAllNotes();

            // LinkedHashMap keeps insertion order, so the JSON object lists profile, user,
            // weights, dietDays and notes in exactly this order.
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("profile", oldProfile);
            data.put("user", oldUser);
            data.put("weights", oldWeights);
            data.put("dietDays", oldDays);
            data.put("notes", notes);
            writeMigrationFile(context, JsonHelper.getGson().toJson(data));

            // Conversion runs before the transaction opens, so a conversion failure leaves the
            // tables untouched.
            ArrayList<WeightEntry> weights = new ArrayList<>();
            for (WeightTrackerEntry old : oldWeights) weights.add(toWeightEntry(old));
            ArrayList<DietWeekDay> days = new ArrayList<>();
            for (DietDayEntry old : oldDays) days.add(toDietWeekDay(old));

            SQLiteDatabase db = utils.AppUtils.getDatabase(context);
            db.beginTransaction();
            try {
                // && stops at the first failed step and skips the later writes. The profile insert
                // counts as failed on -1, and each bulk save counts as done only when it returns
                // 1.
                boolean stored = ProfileManager.insert(toProfile(oldProfile, oldUser)) != -1
                        && WeightTrackerDao.saveAll(weights) == 1
                        && DietWeekDayManager.insertAll(days) == 1
                        && NotesManager.insertAll(notes) == 1;
                // Returning before setTransactionSuccessful lets endTransaction in the finally
                // roll back every write made so far, so a partial migration is not kept.
                if (!stored) return false;
                db.setTransactionSuccessful();
            } finally {
                // Runs on every path, including an exception from a manager, so the transaction is
                // always closed.
                db.endTransaction();
            }
            return true;
        } catch (Exception e) {
            // Any exception ends as false: a failed read, a cache folder that cannot be made, or a
            // null old profile dereferenced in toProfile. By then the cache file may already
            // exist.
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean migrated) {
        super.onPostExecute(migrated);
        // Progress 100 and the null result are sent only when canProceed accepts the migrated
        // flag.
        if (!canProceed(migrated, true)) return;
        notifyProgress(100);
        notifyResult(null);
    }

    private static void writeMigrationFile(Context context, String json) throws Exception {
        File dir = new File(context.getCacheDir(), "Migration");
        // A folder that neither exists nor can be created aborts the migration through the
        // exception caught in doInBackground.
        if (!dir.exists() && !dir.mkdirs()) throw new IllegalStateException("No folder " + dir);
        // FileOutputStream without append replaces any earlier Migration.json. Try-with-resources
        // closes the writer, and with it the file, even when write throws.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, "Migration.json")), "UTF-8")) {
            writer.write(json);
        }
    }

    /**
     * Name, weight, diet and picture come from the old profile; gender, age and height from the
     * old user details, when there are any.
     */
    private static ProfileDetails toProfile(entity.ProfileDetails old, UserDetails user) {
        ProfileDetails profile = new ProfileDetails();
        profile.displayName = old.name;
        profile.initialWeight = old.weight;
        profile.initialWeightUnit = old.weightUnit;
        profile.vegetarian = old.vegetarian;
        profile.profilePicture = old.profilePicture;
        // Without user details, gender, age, height and height unit keep whatever the new
        // ProfileDetails starts with.
        if (user != null) {
            profile.gender = user.gender;
            profile.age = user.age;
            profile.height = user.height;
            profile.heightUnit = user.heightUnit;
        }
        return profile;
    }

    private static WeightEntry toWeightEntry(WeightTrackerEntry old) {
        WeightEntry entry = new WeightEntry();
        entry.weight = old.weight;
        entry.weightUnit = old.weightUnit;
        entry.previousWeight = old.previousWeight;
        entry.notes = old.comments;
        // The old entry's date and time become the day-key string that the current model stores.
        entry.date = DateConverter.format(old.weightDateTime);
        entry.lastModifiedTime = old.lastModifiedTime;
        return entry;
    }

    /**
     * The older day keeps its date as milliseconds; the current one takes the stored day key.
     */
    private static DietWeekDay toDietWeekDay(DietDayEntry old) {
        DietWeekDay day = new DietWeekDay();
        day.weekNo = old.weekNo;
        day.dayNo = old.dayNo;
        day.date = DateConverter.format(old.date);
        day.dayVeganFoodItems = old.veganFoods;
        day.dayNonVeganFoodItems = old.nonVeganFoods;
        day.notes = old.notes;
        day.vegetarian = old.vegetarian;
        day.liquidDay = old.liquidDay;
        day.dayCompleted = old.dayCompleted;
        day.lastModifiedTime = old.lastModifiedTime;
        return day;
    }
}
