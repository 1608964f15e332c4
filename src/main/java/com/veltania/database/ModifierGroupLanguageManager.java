/*
 * Keeps per-language names for modifier groups in a local SQLite table, one row per id linking a
 * modifiers group id and a language id to a name. Insert refuses an id that already exists, update
 * rewrites the row carrying the model's id, and delete removes a row by id. Each method opens a
 * writable database from the instance's DataBaseHelper and closes it before returning true.
 */
package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.veltania.models.ModifierGroupLanguageModel;
import com.veltania.utility.Constants;

public class ModifierGroupLanguageManager {

    private DataBaseHelper databaseHelper;

    public ModifierGroupLanguageManager(Context context) {
        databaseHelper = new DataBaseHelper(context);
    }

    /**
     * Returns false when the id is already present or the insert yields -1, so an existing
     * translation is never replaced here; updateModifierGroupLanguage does that.
     */
    public boolean insertModifierGroupLanguage(ModifierGroupLanguageModel modifierGroupLanguageModel) {

        if (databaseHelper == null) return false;

        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        if (sqLiteDatabase == null) return false;

        ContentValues contentValues = new ContentValues();

        contentValues.put("id", modifierGroupLanguageModel.getModifier_group_lang_id());
        contentValues.put("name", modifierGroupLanguageModel.getName());
        contentValues.put("modifiers_groups_id", modifierGroupLanguageModel.getModifiers_groups_id());
        contentValues.put("lang_id", modifierGroupLanguageModel.getLang_id());

        // The id is concatenated into the query, so an id of 5 gives WHERE id=5; any returned row
        // stops the insert before anything is written.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + Constants.MODIFIERGROUP_LANGUAGE_TABLE_NAME+" WHERE id="+modifierGroupLanguageModel.getModifier_group_lang_id(),null);
        if (cursor.moveToFirst()){
            Log.v("Modifier Sizes Error", "Record exist");
            cursor.close();
            return false;
        }
        cursor.close();
        if (sqLiteDatabase.insertWithOnConflict(Constants.MODIFIERGROUP_LANGUAGE_TABLE_NAME, null, contentValues, SQLiteDatabase.CONFLICT_IGNORE) == -1)
            return false;
        sqLiteDatabase.close();
        return true;
    }


    /**
     * Overwrites name, modifiers_groups_id and lang_id of the row with the model's id, writing id
     * back unchanged.
     */
    public boolean updateModifierGroupLanguage(ModifierGroupLanguageModel modifierGroupLanguageModel) {

        if (databaseHelper == null) return false;

        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        if (sqLiteDatabase == null) return false;

        ContentValues contentValues = new ContentValues();

        contentValues.put("id", modifierGroupLanguageModel.getModifier_group_lang_id());
        contentValues.put("name", modifierGroupLanguageModel.getName());
        contentValues.put("modifiers_groups_id", modifierGroupLanguageModel.getModifiers_groups_id());
        contentValues.put("lang_id", modifierGroupLanguageModel.getLang_id());

        // An id with no matching row changes nothing and still returns true, since only -1 is
        // treated as failure.
        if (sqLiteDatabase.update(Constants.MODIFIERGROUP_LANGUAGE_TABLE_NAME, contentValues, "id =" + modifierGroupLanguageModel.getModifier_group_lang_id(), null) == -1)
            return false;
        sqLiteDatabase.close();
        return true;

    }


    /**
     * The id is passed as a bound argument, so any string is compared as a value; a null id is
     * bound as the text "null", and an id with no row still returns true.
     */
    public boolean DeleteModifierGroupLanguage(String id) {

        if (databaseHelper == null) return false;

        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        if (sqLiteDatabase == null) return false;

        if (sqLiteDatabase.delete(Constants.MODIFIERGROUP_LANGUAGE_TABLE_NAME, "id=?", new String[]{String.valueOf(id)}) == -1)
            return false;
        sqLiteDatabase.close();
        return true;

    }

}
