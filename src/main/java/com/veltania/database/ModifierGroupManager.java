/*
 * Stores modifier groups (id, name, ordering) in a local SQLite table and reads them back either
 * all at once or by id. Inserting goes straight to the database with conflicts ignored, without
 * the separate existence query that the language managers run first. Each call opens its own
 * handle from the DataBaseHelper built in the constructor and closes it before returning.
 */
package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veltania.models.ModifierGroupModel;
import com.veltania.utility.Constants;

import java.util.ArrayList;

public class ModifierGroupManager {

    private DataBaseHelper databaseHelper;

    public ModifierGroupManager(Context context) {
        databaseHelper = new DataBaseHelper(context);
    }

    /**
     * Returns false when SQLite reports -1; under CONFLICT_IGNORE that covers a row that would
     * break a table constraint, which is skipped rather than replacing the stored row.
     */
    public boolean insertModifierGroup(ModifierGroupModel modifierGroupModel) {

        if (databaseHelper == null) return false;

        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        if (sqLiteDatabase == null) return false;

        ContentValues contentValues = new ContentValues();


        contentValues.put("id", modifierGroupModel.getId());
        contentValues.put("name", modifierGroupModel.getName());
        contentValues.put("ordering", modifierGroupModel.getOrdering());

        if (sqLiteDatabase.insertWithOnConflict(Constants.MODIFIER_GROUP_TABLE_NAME, null, contentValues, SQLiteDatabase.CONFLICT_IGNORE) == -1)
            return false;
        sqLiteDatabase.close();
        return true;
    }


    /**
     * Returns every group in the order the cursor yields them, with no sorting on the ordering
     * column. An empty table gives an empty list; null comes back only when no readable database
     * is available.
     */
    public ArrayList<ModifierGroupModel> getModifierGroup() {

        String selectQuery = "Select * from " + Constants.MODIFIER_GROUP_TABLE_NAME;
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        if (database == null) return null;

        ModifierGroupModel modifierGroupModel;
        ArrayList<ModifierGroupModel> modifierGroupModelList = new ArrayList<>();

        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {

            do {
                modifierGroupModel = new ModifierGroupModel();
                modifierGroupModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                modifierGroupModel.setName(cursor.getString(cursor.getColumnIndex("name")));
                modifierGroupModel.setOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                modifierGroupModelList.add(modifierGroupModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return modifierGroupModelList;
    }



    /**
     * The int is concatenated into the query, so 12 gives Where id = 12. Returns null when no row
     * has that id; if several rows matched, the one read last would be returned, because each pass
     * replaces the model.
     */
    public ModifierGroupModel getModifierGroupWithId(int modifierGroup_ID) {

        String selectQuery = "Select * from " + Constants.MODIFIER_GROUP_TABLE_NAME +" Where id = "+ modifierGroup_ID;
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        if (database == null) return null;

        ModifierGroupModel modifierGroupModel = null;

        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {

            do {
                modifierGroupModel = new ModifierGroupModel();
                modifierGroupModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                modifierGroupModel.setName(cursor.getString(cursor.getColumnIndex("name")));
                modifierGroupModel.setOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return modifierGroupModel;
    }


}
