/*
 * Loads every row of the CUSTOM_TAGS table into CustomTag objects, ordered by TAG_ID. getAllTags
 * queries the database that DatabaseHelper returns for the application instance and hands each
 * cursor row to readTag. readTag takes the id and title from the row, but gives every tag the same
 * icon name, the resource entry name of the fixed drawable from getTagIconResId.
 */
package app.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.base.BaseApplication;
import com.obdeto.weightlosscoach.R;
import database.DatabaseHelper;
import tag.CustomTag;

import java.util.ArrayList;

public abstract class CustomTagDao {

    /**
     * Projection passed to the query. readTag looks columns up by name, so the order here does not
     * matter.
     */
    private static final String[] tagColumns = {
            "TAG_ID",
            "KEY_TITLE",
            "KEY_ICON"
    };

    private static SQLiteDatabase getDatabase() {
        return DatabaseHelper.getDatabase(BaseApplication.getInstance());
    }

    private static CustomTag readTag(Cursor c) {
        CustomTag item = new CustomTag(
                c.getInt(c.getColumnIndex("TAG_ID")),
                BaseApplication.getInstance().getResources().getResourceEntryName(getTagIconResId()),
                c.getString(c.getColumnIndex("KEY_TITLE")), 0);

        return item;
    }

    /**
     * An empty table gives an empty list, because after moveToFirst on a cursor with no rows
     * isAfterLast is already true.
     */
    public static ArrayList getAllTags() {
        ArrayList<CustomTag> tagList = new ArrayList<>();

        Cursor c = getDatabase().query(
                "CUSTOM_TAGS", // TABLE
                tagColumns,     // COLUMNS
                null,              // SELECTION
                null,               // SELECTION ARGS
                null,               // GROUP BY
                null,               // HAVING
                "TAG_ID"     // SORT ORDER
        );

        if (c != null) {
            c.moveToFirst();

            while (!c.isAfterLast()) {
                CustomTag item = readTag(c);

                tagList.add(item);

                c.moveToNext();
            }

            c.close();
        }

        return tagList;
    }

    private static int getTagIconResId() {
        return R.drawable.ic_tag;
    }
}
