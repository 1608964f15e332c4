/*
 * Keeps the languages table as LanguagesModel objects. Rows are inserted, updated and deleted by
 * language id, and the list read returns only rows whose status is 1. Each method opens its own
 * handle from DataBaseHelper and closes it at the end of its normal path.
 */
package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.veltania.models.LanguagesModel;
import com.veltania.utility.Constants;

import java.util.ArrayList;
import java.util.List;

public class LanguagesManager {
    private DataBaseHelper databaseHelper;

    public LanguagesManager(Context context) {
        databaseHelper = new DataBaseHelper(context);
    }

    public boolean insertLanguages(LanguagesModel languagesModel) {
        if (databaseHelper == null) return false;
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null) return false;

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        // The model's language id is stored as the table's id column, which is also what the
        // duplicate check, update and delete match on.
        values.put("id", languagesModel.getLanguage_id());
        values.put("language", languagesModel.getLanguage());
        values.put("abbreviation", languagesModel.getAbbreviation());
        values.put("direction", languagesModel.getDirection());
        values.put("status", languagesModel.getStatus());
        values.put("is_default", languagesModel.getIs_default());
        values.put("is_delete", languagesModel.getIs_delete());


        // An existing row with this id makes the method log and return false without writing.
        // insertWithOnConflict then returns -1 on any other conflict, which also gives false.
        Cursor c = db.rawQuery("SELECT * FROM " + Constants.LANGUAGE_TABLE_NAME + " WHERE id=" + languagesModel.getLanguage_id(), null);
        if (c.moveToFirst()) {
            Log.v("Modifier Sizes Error", "Record exist");
            c.close();
            return false;
        }
        c.close();
        long row = db.insertWithOnConflict(Constants.LANGUAGE_TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        if (row == -1) return false;

        db.close();

        return true;
    }

    public boolean updateLanguages(LanguagesModel languagesModel) {
        if (databaseHelper == null) return false;
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null) return false;

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        // id is written too, but since the WHERE clause picks the row by that same id, its value
        // stays the same.
        values.put("id", languagesModel.getLanguage_id());
        values.put("language", languagesModel.getLanguage());
        values.put("abbreviation", languagesModel.getAbbreviation());
        values.put("direction", languagesModel.getDirection());
        values.put("status", languagesModel.getStatus());
        values.put("is_default", languagesModel.getIs_default());
        values.put("is_delete", languagesModel.getIs_delete());

        // update returns how many rows changed, so a language id with no row gives 0 and the
        // method still returns true.
        long row = db.update(Constants.LANGUAGE_TABLE_NAME, values, "id =" + languagesModel.getLanguage_id(), null);
        if (row == -1) return false;

        db.close();

        return true;
    }

    public boolean DeleteLanguages(String id) {
        if (databaseHelper == null) return false;
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null) return false;

        // The id string is bound as an argument. delete returns a row count, so deleting an absent
        // id also returns true.
        long row = db.delete(Constants.LANGUAGE_TABLE_NAME, "id=?", new String[]{id});
        if (row == -1) return false;

        db.close();

        return true;
    }

    public List<LanguagesModel> getLanguagesList() {
        // Only rows with status 1 are listed; is_delete is read into the model but not used to
        // filter.
        String selectQuery = "Select * from " + Constants.LANGUAGE_TABLE_NAME + " where status=1";

        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) return null;
        // An empty list means no language has status 1; null comes back only when no database
        // handle is available.
        List<LanguagesModel> fdList = new ArrayList<>();

        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                LanguagesModel langModel = new LanguagesModel();

                langModel.setLanguage_id(cursor.getInt(cursor.getColumnIndex("id")));
                langModel.setLanguage(cursor.getString(cursor.getColumnIndex("language")));
                langModel.setAbbreviation(cursor.getString(cursor.getColumnIndex("abbreviation")));
                langModel.setDirection(cursor.getString(cursor.getColumnIndex("direction")));
                langModel.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                langModel.setIs_default(cursor.getInt(cursor.getColumnIndex("is_default")));
                langModel.setIs_delete(cursor.getInt(cursor.getColumnIndex("is_delete")));

                // Adding Data to List
                fdList.add(langModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // closing connection
        db.close();

        return fdList;
    }
}
