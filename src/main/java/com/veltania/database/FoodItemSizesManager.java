/*
 * Manages the size and price options of food items in a local SQLite table, where each row has its
 * own id and a food_item_id pointing at its item. Insert refuses an existing id, update matches on
 * both id and food item, and there are two deletes: one removes a single size by its id, the other
 * removes every size of one food item. Reads return all sizes of an item ordered by id, or one
 * size chosen by id and item. Write methods return a boolean, and read methods return null only
 * when no readable database is returned.
 */
package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.veltania.models.FoodItemSizesModel;
import com.veltania.utility.Constants;

import java.util.ArrayList;
import java.util.List;

public class FoodItemSizesManager {

    /**
     * Set once in the constructor and used by every method to open the database.
     */
    private DataBaseHelper _helper;

    public FoodItemSizesManager(Context context){
        _helper = new DataBaseHelper(context);
    }

    /**
     * Closes the database on each path after it has been opened: when the record exists, when the
     * insert fails and on success.
     */
    public boolean insertFoodItemSizes(FoodItemSizesModel object) {
        long result;
        if (_helper == null) {
            return false;
        }
        SQLiteDatabase db = _helper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", object.getId());
        contentValues.put("food_item_id", object.getFoodItemId());
        contentValues.put("size", object.getSize());
        contentValues.put("price", object.getPrice());
        contentValues.put("unit_quantity", object.getUnit_quantity());

        // A row with the same id makes the method return false before any insert, so an existing
        // size is never replaced.
        Cursor res = db.rawQuery("SELECT * FROM food_item_sizes WHERE id="+object.getId(), null);

        if(res.moveToFirst()){
            Log.v("Sizes Error", "Record exist");
            res.close();
            db.close();
            return false;
        }
        res.close();
        // Plain insert returns -1 when the row is not written, which becomes false.
        result = db.insert(Constants.FOODITEMSIZE_TABLE_NAME, null, contentValues);

        if (result == -1l) {
            db.close();
            return false;
        }
        db.close();
        return true;
    }

    /**
     * The id is used only in the WHERE clause and is never written, so the row key cannot change;
     * food_item_id is both written and matched, so an update cannot move a size to another item.
     * For id 5 and item 9 the clause reads "id =5 AND  food_item_id = 9".
     */
    public boolean updateFoodItemSizes(FoodItemSizesModel object){
        long result;
        String where;
        if (_helper == null) {
            return false;

        }

        SQLiteDatabase db = _helper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        ContentValues contentValues = new ContentValues();

        contentValues.put("food_item_id", object.getFoodItemId());
        contentValues.put("size", object.getSize());
        contentValues.put("price", object.getPrice());
        contentValues.put("unit_quantity", object.getUnit_quantity());
        System.out.println("size of fooditemsize"+object.getSize()+"  ID SYNCH"+object.getId());
        where = "id =" +object.getId()+" AND " + " food_item_id = " + object.getFoodItemId();
        // result is the number of rows changed. It is 0 when the id and food item do not match
        // together, and the method still returns true.
        result = db.update(Constants.FOODITEMSIZE_TABLE_NAME, contentValues, where, null);

        Log.d("FoodItemSize UpdateId:",""+result);
        if (result == -1l)
            return false;
        db.close();
        return true;
    }
    /**
     * Removes the single size with this id; zero matches still returns true.
     */
    public boolean DeleteFoodItemSizes(String id) {
        long result;
        if (_helper == null) {
            return false;
        }
        SQLiteDatabase db = _helper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        result = db.delete(Constants.FOODITEMSIZE_TABLE_NAME,"id=?",new String[]{id});

        Log.d("FoodItemSize Retrun:",""+result);

        if (result == -1l) {
            return false;
        }
        db.close();
        return true;
    }

    /**
     * Removes every size whose food_item_id equals the argument, so passing "9" clears all sizes
     * of item 9; the logged result is the number of rows removed.
     */
    public boolean DeleteItemSizes(String id) {
        long result;
        if (_helper == null) {
            return false;
        }
        SQLiteDatabase db = _helper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        result = db.delete(Constants.FOODITEMSIZE_TABLE_NAME,"food_item_id=?",new String[]{id});

        Log.d("FoodItemSize Retrun:",""+result);

        if (result == -1l) {
            return false;
        }
        db.close();
        return true;
    }

    /**
     * Sizes come back ordered by id; an item with no sizes yields an empty list.
     */
    public List<FoodItemSizesModel> getFoodItemSizes(int foodItemId) {

        String sql_query = "Select * from "+ Constants.FOODITEMSIZE_TABLE_NAME +" Where food_item_id = "+ foodItemId +" order by id";
        SQLiteDatabase db = _helper.getReadableDatabase();
        if(db == null){
            return null;
        }
        List<FoodItemSizesModel> sizes = new ArrayList<>();
        Cursor res = db.rawQuery(sql_query, null);
        if(res.moveToFirst()){
            do {
                FoodItemSizesModel foodItemSizesModel = new FoodItemSizesModel();
                foodItemSizesModel.setId(res.getInt(res.getColumnIndex("id")));
                foodItemSizesModel.setFoodItemId(res.getInt(res.getColumnIndex("food_item_id")));
                foodItemSizesModel.setSize(res.getString(res.getColumnIndex("size")));
                // price is read as a float, while unit_quantity is read as an int.
                foodItemSizesModel.setPrice(res.getFloat(res.getColumnIndex("price")));
                foodItemSizesModel.setUnit_quantity(res.getInt(res.getColumnIndex("unit_quantity")));
                sizes.add(foodItemSizesModel);
            } while (res.moveToNext());
        }
        res.close();

        db.close();

        return sizes;
    }

    /**
     * Returns null when no row matches the id and food item. The loop builds a new model on each
     * pass, so if several rows matched, the last one would be returned.
     */
    public FoodItemSizesModel getFoodItemSizeFromId(int id,int foodItemId) {

        String sql_query = "Select * from "+ Constants.FOODITEMSIZE_TABLE_NAME +" Where id = "+ id +" And food_item_id = "+foodItemId;
        SQLiteDatabase db = _helper.getReadableDatabase();
        if(db == null){
            return null;
        }

        FoodItemSizesModel foodItemSizesModel=null;
        Cursor res = db.rawQuery(sql_query, null);
        if(res.moveToFirst()){
            do {
                foodItemSizesModel = new FoodItemSizesModel();
                foodItemSizesModel.setId(res.getInt(res.getColumnIndex("id")));
                foodItemSizesModel.setFoodItemId(res.getInt(res.getColumnIndex("food_item_id")));
                foodItemSizesModel.setSize(res.getString(res.getColumnIndex("size")));
                foodItemSizesModel.setPrice(res.getFloat(res.getColumnIndex("price")));
                foodItemSizesModel.setUnit_quantity(res.getInt(res.getColumnIndex("unit_quantity")));
            } while (res.moveToNext());
        }
        res.close();
        db.close();

        return foodItemSizesModel;
    }
}
