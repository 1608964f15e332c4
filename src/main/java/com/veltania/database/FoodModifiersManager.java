/*
 * Stores rows of the food modifiers table and reads them back as FoodModifiers objects. Each row
 * holds a modifier_id, the food_item_id it belongs to, a price, and isDefault, isVisible and sizes
 * values. One insert method and four read methods share the same column-by-name mapping and differ
 * only in their WHERE clause. The list read filters by food item; the single reads filter by row
 * id, by modifier_id, or by one of these paired with the food item. Each method opens its own
 * handle from DataBaseHelper and closes it at the end of its normal path.
 */
package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.veltania.models.FoodModifiers;
import com.veltania.utility.Constants;

import java.util.ArrayList;
import java.util.List;

public class FoodModifiersManager {

    /**
     * Created in the constructor; each call gets a new readable or writable database from it
     * rather than keeping one open.
     */
    private DataBaseHelper databaseHelper;

    public FoodModifiersManager(Context context) {
        databaseHelper = new DataBaseHelper(context);
    }

    public boolean insertFoodModifier(FoodModifiers model) {
        if (databaseHelper == null) return false;
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null) return false;


        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put("id", model.getId());
        values.put("modifier_id", model.getModifier_id());
        values.put("food_item_id", model.getFood_item_id());
        values.put("price", model.getPrice());
        values.put("isDefault", model.getIsDefault());
        values.put("isVisible", model.getIsVisible());
        values.put("sizes", model.getSizes());

        // A row with the same id makes the method log and return false with nothing written, so
        // sending the same modifier twice keeps the first row.
        Cursor c = db.rawQuery("SELECT * FROM " + Constants.FOOD_MODIFIERS_TABLE_NAME + " WHERE id=" + model.getId(), null);
        if (c.moveToFirst()) {
            Log.v("Modifier Error", "Record exist");
            c.close();
            return false;
        }
        c.close();

        // CONFLICT_IGNORE makes a conflict on any other constraint return -1 instead of throwing,
        // which also ends as false.
        long row = db.insertWithOnConflict(Constants.FOOD_MODIFIERS_TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        if (row == -1) return false;

        db.close();
        return true;
    }

    public List<FoodModifiers> getFoodModifiers(int foodItemId) {
        // The food item id is placed straight into the SQL. A food item with no modifiers gives an
        // empty list, and null comes back only when no database handle is available.
        String selectQuery = "Select * from " + Constants.FOOD_MODIFIERS_TABLE_NAME + " Where " + "food_item_id" + " = " + foodItemId;

        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) return null;
        List<FoodModifiers> fdList = new ArrayList<>();

        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                FoodModifiers foodModifiers = new FoodModifiers();

                // Columns are read by name, so each name must match the table. The same mapping is
                // repeated in every read method below, so a column added to the table has to be
                // added to each of them.
                foodModifiers.setId(cursor.getInt(cursor.getColumnIndex("id")));
                foodModifiers.setModifier_id(cursor.getInt(cursor.getColumnIndex("modifier_id")));
                foodModifiers.setFood_item_id(cursor.getInt(cursor.getColumnIndex("food_item_id")));
                foodModifiers.setPrice(cursor.getFloat(cursor.getColumnIndex("price")));
                // isDefault, isVisible and sizes are read as ints, so they come back as the stored
                // numbers rather than booleans.
                foodModifiers.setIsDefault(cursor.getInt(cursor.getColumnIndex("isDefault")));
                foodModifiers.setIsVisible(cursor.getInt(cursor.getColumnIndex("isVisible")));
                foodModifiers.setSizes(cursor.getInt(cursor.getColumnIndex("sizes")));

                // Adding Data to List
                fdList.add(foodModifiers);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // closing connection
        db.close();

        return fdList;
    }


    /**
     * Matches on the row's own id, and the food item id must also agree. A row id that belongs to
     * another food item gives null.
     */
    public FoodModifiers getFoodModifiersWithFoodItemIdAndModId(int foodItemId, int modId) {
        String selectQuery = "Select * from " + Constants.FOOD_MODIFIERS_TABLE_NAME + " Where " + "food_item_id" + " = " + foodItemId + " and id = " + modId;

        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) return null;
        FoodModifiers foodModifiers = null;


        Cursor cursor = db.rawQuery(selectQuery, null);

        // keeps the last matching row
        if (cursor.moveToFirst()) {
            do {
                foodModifiers = new FoodModifiers();

                foodModifiers.setId(cursor.getInt(cursor.getColumnIndex("id")));
                foodModifiers.setModifier_id(cursor.getInt(cursor.getColumnIndex("modifier_id")));
                foodModifiers.setFood_item_id(cursor.getInt(cursor.getColumnIndex("food_item_id")));
                foodModifiers.setPrice(cursor.getFloat(cursor.getColumnIndex("price")));
                foodModifiers.setIsDefault(cursor.getInt(cursor.getColumnIndex("isDefault")));
                foodModifiers.setIsVisible(cursor.getInt(cursor.getColumnIndex("isVisible")));
                foodModifiers.setSizes(cursor.getInt(cursor.getColumnIndex("sizes")));

            } while (cursor.moveToNext());
        }
        cursor.close();
        // closing connection
        db.close();

        return foodModifiers;
    }

    /**
     * Looks up by the modifier_id column, not the row id, within one food item. If several rows
     * share that pair, the last one the cursor returns wins.
     */
    public FoodModifiers getFoodModifiersWithMasterId(int modifierId, int foodItemId) {
        String selectQuery = "Select * from " + Constants.FOOD_MODIFIERS_TABLE_NAME + " Where " + "modifier_id" + " = " + modifierId + " and food_item_id = " + foodItemId;

        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) return null;
        FoodModifiers foodModifiers = null;


        Cursor cursor = db.rawQuery(selectQuery, null);

        // keeps the last matching row
        if (cursor.moveToFirst()) {
            do {
                foodModifiers = new FoodModifiers();

                foodModifiers.setId(cursor.getInt(cursor.getColumnIndex("id")));
                foodModifiers.setModifier_id(cursor.getInt(cursor.getColumnIndex("modifier_id")));
                foodModifiers.setFood_item_id(cursor.getInt(cursor.getColumnIndex("food_item_id")));
                foodModifiers.setPrice(cursor.getFloat(cursor.getColumnIndex("price")));
                foodModifiers.setIsDefault(cursor.getInt(cursor.getColumnIndex("isDefault")));
                foodModifiers.setIsVisible(cursor.getInt(cursor.getColumnIndex("isVisible")));
                foodModifiers.setSizes(cursor.getInt(cursor.getColumnIndex("sizes")));

            } while (cursor.moveToNext());
        }
        cursor.close();
        // closing connection
        db.close();

        return foodModifiers;
    }

    /**
     * Looks up by row id alone, with no food item check; the result is null when the id is absent,
     * so callers must check it before use.
     */
    public FoodModifiers getFoodModifiersWithModId(int modId) {
        String selectQuery = "Select * from " + Constants.FOOD_MODIFIERS_TABLE_NAME + " Where id = " + modId;

        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) return null;
        FoodModifiers foodModifiers = null;

        Cursor cursor = db.rawQuery(selectQuery, null);

        // keeps the last matching row
        if (cursor.moveToFirst()) {
            do {
                foodModifiers = new FoodModifiers();

                foodModifiers.setId(cursor.getInt(cursor.getColumnIndex("id")));
                foodModifiers.setModifier_id(cursor.getInt(cursor.getColumnIndex("modifier_id")));
                foodModifiers.setFood_item_id(cursor.getInt(cursor.getColumnIndex("food_item_id")));
                foodModifiers.setPrice(cursor.getFloat(cursor.getColumnIndex("price")));
                foodModifiers.setIsDefault(cursor.getInt(cursor.getColumnIndex("isDefault")));
                foodModifiers.setIsVisible(cursor.getInt(cursor.getColumnIndex("isVisible")));
                foodModifiers.setSizes(cursor.getInt(cursor.getColumnIndex("sizes")));

            } while (cursor.moveToNext());
        }
        cursor.close();
        // closing connection
        db.close();

        return foodModifiers;
    }
}
