/*
 * Reads and writes free-text notes in the NOTES table, each with a timestamp and a category.
 * getAll lists them newest first, insert and insertAll add rows, update rewrites the text of one
 * note by id, and the delete methods clear all notes or one note. Rows become Note objects through
 * fromCursor.
 */
package com.obdeto.weightlosscoach.database.managers;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdeto.weightlosscoach.models.Note;

import app.base.BaseApplication;
import utils.AppUtils;

import java.util.ArrayList;

public abstract class NotesManager {

    private static final String[] notesColumns = {
            "NOTES_ID",
            "KEY_NOTES",
            "KEY_CATEGORY",
            "KEY_PHOTO",
            "KEY_NOTES_DATE_TIME"
    };

    private static SQLiteDatabase getDatabase() {
        return AppUtils.getDatabase(BaseApplication.getInstance());
    }

    public static long deleteAll() {
        SQLiteDatabase db = getDatabase();
        return db.delete("NOTES", null, null);
    }

    /**
     * Returns the number of rows removed, so 0 means no note had that id.
     */
    public static int deleteById(int id) {
        SQLiteDatabase db = getDatabase();
        return db.delete("NOTES",
                "NOTES_ID='" + id + "'",
                null);
    }

    /**
     * KEY_PHOTO is selected by getAll's projection but not read here, so a returned Note carries
     * no photo.
     */
    private static Note fromCursor(Cursor cursor) {
        Note note = new Note();
        note.setId(cursor.getInt(cursor.getColumnIndex("NOTES_ID")));
        note.setNotes(cursor.getString(cursor.getColumnIndex("KEY_NOTES")));
        note.setDateTime(cursor.getLong(cursor.getColumnIndex("KEY_NOTES_DATE_TIME")));
        note.setCategory(cursor.getInt(cursor.getColumnIndex("KEY_CATEGORY")));
        return note;
    }

    public static ArrayList<Note> getAll() {
        ArrayList<Note> notes = new ArrayList<>();
        // Newest first, since KEY_NOTES_DATE_TIME holds the note's timestamp as a long.
        String order = "KEY_NOTES_DATE_TIME DESC";
        SQLiteDatabase db = getDatabase();
        Cursor cursor = db.query("NOTES", notesColumns, null, null, null, null, order);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                notes.add(fromCursor(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }
        return notes;
    }

    public static int insertAll(ArrayList<Note> notes) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            for (Note note : notes) {
                // Insert failures return -1 and do not abort the batch; only an exception returns
                // 0 and rolls back.
                insert(note);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            db.endTransaction();
        }
        return 1;
    }

    public static long insert(Note note) {
        ContentValues values = new ContentValues();
        values.put("KEY_NOTES", note.getNotes());
        values.put("KEY_NOTES_DATE_TIME", note.getDateTime());
        values.put("KEY_CATEGORY", note.getCategory());
        SQLiteDatabase db = getDatabase();
        return db.insert("NOTES", null, values);
    }

    /**
     * Only the note text changes; timestamp and category keep their stored values.
     */
    public static int update(Note note) {
        ContentValues args = new ContentValues();
        args.put("KEY_NOTES", note.getNotes());
        SQLiteDatabase db = getDatabase();
        return db.update("NOTES",
                args,
                "NOTES_ID='" + note.getId() + "'",
                null);
    }
}
