/*
 * Reads every row of NOTES into Note objects, newest first because the sort order is KEY_DATE_TIME
 * DESC. getAllNotes runs the query, converts each row with readNote and then closes the cursor.
 */
package app.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.base.BaseApplication;
import com.obdeto.weightlosscoach.models.Note;
import database.DatabaseHelper;

import java.util.ArrayList;

public abstract class NoteDao {

    private static final String[] noteColumns = {
            "NOTE_ID",
            "KEY_TITLE",
            "KEY_CATEGORY",
            "KEY_PHOTO",
            "KEY_DATE_TIME"
    };

    private static SQLiteDatabase getDatabase() {
        return DatabaseHelper.getDatabase(BaseApplication.getInstance());
    }

    /**
     * Copies only the id, title, date-time and category columns. The title column's text is stored
     * through setNotes.
     */
    private static Note readNote(Cursor c) {
        Note item = new Note();

        item.setId(c.getInt(c.getColumnIndex("NOTE_ID")));
        item.setNotes(c.getString(c.getColumnIndex("KEY_TITLE")));
        item.setDateTime(c.getLong(c.getColumnIndex("KEY_DATE_TIME")));
        item.setCategory(c.getInt(c.getColumnIndex("KEY_CATEGORY")));

        return item;
    }

    public static ArrayList getAllNotes() {
        ArrayList<Note> noteList = new ArrayList<>();

        Cursor c = getDatabase().query(
                "NOTES", // TABLE
                noteColumns,     // COLUMNS
                null,              // SELECTION
                null,               // SELECTION ARGS
                null,               // GROUP BY
                null,               // HAVING
                "KEY_DATE_TIME DESC"     // SORT ORDER
        );

        // For an empty table, moveToFirst leaves the cursor past the last row, so an empty list is
        // returned.
        if (c != null) {
            c.moveToFirst();

            while (!c.isAfterLast()) {
                Note item = readNote(c);

                noteList.add(item);

                c.moveToNext();
            }

            c.close();
        }

        return noteList;
    }
}
