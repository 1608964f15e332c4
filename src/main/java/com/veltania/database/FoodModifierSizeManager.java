/*
 * Keeps the food modifier sizes table, where each row ties a food modifier to a food item size and
 * a price, and reads it back as FoodModifierSizesModel objects. Each method asks the
 * DataBaseHelper for its own database handle and closes it at the end of its normal path, so no
 * connection is held between calls. Inserts refuse a row whose id already exists. Reads map cursor
 * columns by name, so the names used here must match the table's columns.
 */
package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.veltania.models.FoodModifierSizesModel;
import com.veltania.utility.Constants;

import java.util.ArrayList;
import java.util.List;

public class FoodModifierSizeManager {

    /**
     * Built once in the constructor from the given Context; every method opens a fresh readable or
     * writable database from it.
     */
    private DataBaseHelper databaseHelper;
    public FoodModifierSizeManager(Context context) {
        databaseHelper = new DataBaseHelper(context);
    }

    public boolean insertFoodModifierSize(FoodModifierSizesModel sizesModel) {
        if (databaseHelper == null) return false;
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null) return false;

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put("id", sizesModel.getId());
        values.put("food_modifier_id", sizesModel.getFood_modifier_id());
        values.put("food_item_size_id", sizesModel.getFood_item_size_id());
        values.put("price", sizesModel.getPrice());

        // The id is checked first, so a repeated id logs and returns false instead of inserting;
        // the cursor is closed on both branches before going on.
        Cursor c = db.rawQuery("SELECT * FROM " + Constants.FOOD_MODIFIER_SIZES_TABLE_NAME + " WHERE id=" + sizesModel.getId(), null);
        if (c.moveToFirst()) {
            Log.v("Modifier Sizes Error", "Record exist");
            c.close();
            return false;
        }
        c.close();
        // With CONFLICT_IGNORE the call gives -1 when any constraint conflict stops the row, so
        // that case also returns false rather than throwing.
        long row = db.insertWithOnConflict(Constants.FOOD_MODIFIER_SIZES_TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        if (row == -1) return false;

        db.close();

        return true;
    }

    /**
     * Returns every size row of the food item's modifiers, found through the food modifiers table
     * since a size row holds no food item id. The list is empty when nothing matches, and the
     * result is null only when no database handle is available.
     */
    public List<FoodModifierSizesModel> getFoodModifierSizes(int foodItemId) {
        String selectQuery = "Select ms.* from " + Constants.FOOD_MODIFIER_SIZES_TABLE_NAME + " ms JOIN " + Constants.FOOD_MODIFIERS_TABLE_NAME
                + " fm ON fm.id = ms.food_modifier_id Where fm.food_item_id = ?";

        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) return null;
        List<FoodModifierSizesModel> fdList = new ArrayList<>();

        // The food item id is bound as a string argument. For item 7 whose modifiers have ids 3
        // and 4, every size row with food_modifier_id 3 or 4 is returned.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(foodItemId)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                FoodModifierSizesModel sizesModel = new FoodModifierSizesModel();

                // Because the query selects only ms.*, the "id" column here is the size row's own
                // id, not the joined modifier's.
                sizesModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                sizesModel.setFood_modifier_id(cursor.getInt(cursor.getColumnIndex("food_modifier_id")));
                sizesModel.setFood_item_size_id(cursor.getInt(cursor.getColumnIndex("food_item_size_id")));
                sizesModel.setPrice(cursor.getFloat(cursor.getColumnIndex("price")));

                // Adding Data to List
                fdList.add(sizesModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // closing connection
        db.close();

        return fdList;
    }

    public FoodModifierSizesModel getFoodModifierSizesWithId(int modifierId, int fsizeId) {
        // Both ids go straight into the SQL text; the result is null when no row has that modifier
        // and size pair.
        String selectQuery = "Select * from " + Constants.FOOD_MODIFIER_SIZES_TABLE_NAME + " Where " + "food_modifier_id" + " = " + modifierId+" and food_item_size_id = "+fsizeId;

        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) return null;
        FoodModifierSizesModel sizesModel = null;


        Cursor cursor = db.rawQuery(selectQuery, null);

        // keeps the last matching row
        if (cursor.moveToFirst()) {
            do {
                sizesModel = new FoodModifierSizesModel();

                sizesModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                sizesModel.setFood_modifier_id(cursor.getInt(cursor.getColumnIndex("food_modifier_id")));
                sizesModel.setFood_item_size_id(cursor.getInt(cursor.getColumnIndex("food_item_size_id")));
                sizesModel.setPrice(cursor.getFloat(cursor.getColumnIndex("price")));

            } while (cursor.moveToNext());
        }
        cursor.close();
        // closing connection
        db.close();

        return sizesModel;
    }


}
