/*
 * Keeps per-language names for modifier masters in a local SQLite table, each row linking a
 * modifiers master id and a language id to a name under its own id. Insert rejects an id that is
 * already stored, update rewrites the row with the model's id, and delete removes a row by id.
 * Every method opens a writable database from the instance's DataBaseHelper and closes it before
 * returning true.
 */
package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.veltania.models.ModifierMasterLanguageModel;
import com.veltania.utility.Constants;

public class ModifierMasterLanguageManager {

    private DataBaseHelper databaseHelper;

    public ModifierMasterLanguageManager(Context context) {
        databaseHelper = new DataBaseHelper(context);
    }

    /**
     * Returns false when a row with the model's id exists or the insert yields -1, so it never
     * replaces a stored translation.
     */
    public boolean insertModifierMasterLanguage(ModifierMasterLanguageModel modifierMasterLanguageModel) {

        if (databaseHelper == null) return false;

        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        if (sqLiteDatabase == null) return false;

        ContentValues contentValues = new ContentValues();

        contentValues.put("id", modifierMasterLanguageModel.getModifier_master_lang_id());
        contentValues.put("modifiers_master_id", modifierMasterLanguageModel.getModifiers_master_id());
        contentValues.put("name", modifierMasterLanguageModel.getName());
        contentValues.put("lang_id", modifierMasterLanguageModel.getLang_id());

        // The id is concatenated into the SQL, so an id of 8 gives WHERE id=8; a hit returns false
        // before the insert runs.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + Constants.MODIFIERMASTER_LANGUAGE_TABLE_NAME+" WHERE id="+modifierMasterLanguageModel.getModifier_master_lang_id(),null);
        if (cursor.moveToFirst()){
            Log.v("Modifier Sizes Error", "Record exist");
            cursor.close();
            return false;
        }
        cursor.close();

        if (sqLiteDatabase.insertWithOnConflict(Constants.MODIFIERMASTER_LANGUAGE_TABLE_NAME, null, contentValues, SQLiteDatabase.CONFLICT_IGNORE) == -1)
            return false;
        sqLiteDatabase.close();
        return true;
    }


    /**
     * Rewrites all four columns of the row matching the model's id; a model with an unset name or
     * lang_id overwrites the stored values with whatever its getters return.
     */
    public boolean updateModifierMasterLanguage(ModifierMasterLanguageModel modifierMasterLanguageModel) {

        if (databaseHelper == null) return false;

        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        if (sqLiteDatabase == null) return false;

        ContentValues contentValues = new ContentValues();

        contentValues.put("id", modifierMasterLanguageModel.getModifier_master_lang_id());
        contentValues.put("modifiers_master_id", modifierMasterLanguageModel.getModifiers_master_id());
        contentValues.put("name", modifierMasterLanguageModel.getName());
        contentValues.put("lang_id", modifierMasterLanguageModel.getLang_id());

        // Matching is by concatenated id, so 8 gives id =8; no matching row changes nothing and
        // still returns true.
        if (sqLiteDatabase.update(Constants.MODIFIERMASTER_LANGUAGE_TABLE_NAME, contentValues, "id =" + modifierMasterLanguageModel.getModifier_master_lang_id(), null) == -1)
            return false;
        sqLiteDatabase.close();
        return true;

    }


    /**
     * The id is bound through the ? placeholder and compared as a value; null is bound as the text
     * "null", and a missing id still returns true.
     */
    public boolean DeleteModifierMasterLanguage(String id) {

        if (databaseHelper == null) return false;

        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        if (sqLiteDatabase == null) return false;

        if (sqLiteDatabase.delete(Constants.MODIFIERMASTER_LANGUAGE_TABLE_NAME, "id=?", new String[]{String.valueOf(id)}) == -1)
            return false;
        sqLiteDatabase.close();
        return true;

    }


}
