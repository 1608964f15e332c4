/*
 * Writes and deletes rows of the event-language table (Constants.EVENTS_LANGUAGE_TABLE_NAME), each
 * tying an event_id and a lang_id to a title and a description under its own id.
 * insertEventLanguage adds a row only for an id not yet stored, updateEventLanguage rewrites all
 * five columns of the row with that id, and DeleteEventLanguage removes it. Each call takes its
 * connection from a DataBaseHelper and closes it on the success path.
 */
package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.veltania.models.EventLanguagesModel;
import com.veltania.utility.Constants;

public class EventLanguageManager{
    private DataBaseHelper databaseHelper;

    //---constructor---
    public EventLanguageManager(Context context) {
        databaseHelper = new DataBaseHelper(context);
    }

    //---insert an EventLanguage---
    public boolean insertEventLanguage(EventLanguagesModel eventLanguage) {
        if (databaseHelper == null) {
            return false;
        }

        final SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null) {
            return false;
        }

        final ContentValues initialValues = new ContentValues();
        initialValues.put("id", eventLanguage.getEvent_lang_id());
        initialValues.put("event_title", eventLanguage.getEvent_title());
        initialValues.put("event_desc", eventLanguage.getEvent_desc());
        initialValues.put("event_id", eventLanguage.getEvent_id());
        initialValues.put("lang_id", eventLanguage.getLang_id());

        // Looks up the id first; a hit returns false without writing anything.
        Cursor cursor = db.rawQuery("SELECT * FROM " + Constants.EVENTS_LANGUAGE_TABLE_NAME + " WHERE " + "id" + "=" + eventLanguage.getEvent_lang_id(), null);
        if (cursor.moveToFirst()) {
            Log.v("Modifier Sizes Error", "Record exist");
            cursor.close();
            return false;
        } else {
            cursor.close();
            // use CONFLICT_IGNORE to ignore duplicates insertions
            long eventid = db.insertWithOnConflict(Constants.EVENTS_LANGUAGE_TABLE_NAME, null, initialValues,SQLiteDatabase.CONFLICT_IGNORE);

            // With CONFLICT_IGNORE a row that breaks a unique or key constraint is skipped instead
            // of raising an exception, and insertWithOnConflict then returns -1, which ends here
            // as false just like an error.
            if (eventid == -1) {
                return false;
            }
            db.close();
        }

        return true;
    }

    //---update EventLanguage---
    public boolean updateEventLanguage(EventLanguagesModel eventLanguage) {
        if (databaseHelper == null) {
            return false;
        }

        final SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null) {
            return false;
        }

        final ContentValues initialValues = new ContentValues();
        initialValues.put("id", eventLanguage.getEvent_lang_id());
        initialValues.put("event_title", eventLanguage.getEvent_title());
        initialValues.put("event_desc", eventLanguage.getEvent_desc());
        initialValues.put("event_id", eventLanguage.getEvent_id());
        initialValues.put("lang_id", eventLanguage.getLang_id());

        // update returns the number of rows changed, so an unknown id changes nothing and the
        // method still returns true.
        if (db.update(Constants.EVENTS_LANGUAGE_TABLE_NAME, initialValues, "id =" + eventLanguage.getEvent_lang_id(), null) == -1) {
            return false;
        }
        db.close();
        return true;
    }

    //---Delete a EventLanguage---
    public boolean DeleteEventLanguage(String id) {
        if (databaseHelper == null) {
            return false;
        }

        final SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        // The id is bound as a parameter; an id with no row deletes nothing and the method still
        // returns true.
        if (db.delete(Constants.EVENTS_LANGUAGE_TABLE_NAME, "id" + "=?", new String[]{id}) == -1) {
            return false;
        }
        db.close();

        return true;
    }




}
