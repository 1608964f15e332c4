/*
 * Stores modifier masters that each point to a modifier group through group_id, and reads them
 * back either by group or by their own id. Insert writes id, name and group_id with conflicts
 * ignored and no prior existence query. Both readers map the same three columns onto a fresh model
 * per row, and each call opens and closes its own handle from the DataBaseHelper built in the
 * constructor.
 */
package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veltania.models.ModifierMasterModel;
import com.veltania.utility.Constants;

import java.util.ArrayList;
import java.util.List;

public class ModifierMasterManager {

    private DataBaseHelper databaseHelper;

    public ModifierMasterManager(Context context) {
        databaseHelper = new DataBaseHelper(context);
    }

    /**
     * Returns false when SQLite reports -1; under CONFLICT_IGNORE a row that would break a table
     * constraint is skipped instead of replacing the stored one.
     */
    public boolean insertModifierMaster(ModifierMasterModel modifierMasterModel) {

        if (databaseHelper == null) return false;

        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        if (sqLiteDatabase == null) return false;

        ContentValues contentValues = new ContentValues();


        contentValues.put("id", modifierMasterModel.getId());
        contentValues.put("name", modifierMasterModel.getName());
        contentValues.put("group_id", modifierMasterModel.getGroup_id());

        if (sqLiteDatabase.insertWithOnConflict(Constants.MODIFIER_Master_TABLE_NAME, null, contentValues, SQLiteDatabase.CONFLICT_IGNORE) == -1)
            return false;
        sqLiteDatabase.close();
        return true;
    }


    /**
     * Returns the masters whose group_id equals the given group id, in cursor order; for a group
     * id of 4 the query ends in Where group_id = 4. A group with no masters gives an empty list,
     * and null comes back only when no readable database is available.
     */
    public List<ModifierMasterModel> getModifierMaster(int modifierGroup_ID) {

        String selectQuery = "Select * from " + Constants.MODIFIER_Master_TABLE_NAME + " Where group_id = " + modifierGroup_ID;
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        if (database == null) return null;

        ModifierMasterModel modifiermasterModel;
        List<ModifierMasterModel> modifiermasterModelList = new ArrayList<>();

        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {

            do {
                modifiermasterModel = new ModifierMasterModel();
                modifiermasterModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                modifiermasterModel.setName(cursor.getString(cursor.getColumnIndex("name")));
                modifiermasterModel.setGroup_id(cursor.getInt(cursor.getColumnIndex("group_id")));
                modifiermasterModelList.add(modifiermasterModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return modifiermasterModelList;
    }

    /**
     * Looks up one master by its own id and returns null when none matches; if several rows
     * matched, the model read last would be returned, because each pass replaces the previous one.
     */
    public ModifierMasterModel getModifierMasteWithId(int modifiermaster_ID) {

        String selectQuery = "Select * from " + Constants.MODIFIER_Master_TABLE_NAME + " Where id = " + modifiermaster_ID;
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        if (database == null) return null;

        ModifierMasterModel modifiermasterModel = null;

        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {

            do {
                modifiermasterModel = new ModifierMasterModel();
                modifiermasterModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                modifiermasterModel.setName(cursor.getString(cursor.getColumnIndex("name")));
                modifiermasterModel.setGroup_id(cursor.getInt(cursor.getColumnIndex("group_id")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return modifiermasterModel;
    }

}
