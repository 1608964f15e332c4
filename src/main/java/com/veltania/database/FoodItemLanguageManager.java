/*
 * Stores the per-language text of food items, meaning name, description, tasting, history and
 * production, in a local SQLite table with one row per item and language, linked through
 * food_item_id and lang_id. Insert refuses an id that is already present, update rewrites every
 * column of the row with that id, and delete removes one row by id. Each method returns a boolean
 * and closes the database on its success path; this class reads no rows back.
 */
package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.veltania.models.FoodItemsLanguageModel;
import com.veltania.utility.Constants;

public class FoodItemLanguageManager {

    /**
     * Set once in the constructor and used by every method to open the database.
     */
    private DataBaseHelper _helper;

    public FoodItemLanguageManager(Context context){
        _helper = new DataBaseHelper(context);
    }

    public boolean insertFoodItemLanguage(FoodItemsLanguageModel object) {
        long result;
        if (_helper == null) {
            return false;
        }
        SQLiteDatabase db = _helper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        ContentValues contentValues = new ContentValues();
        // The row key comes from getFooditem_lang_id, not from the database.
        contentValues.put("id", object.getFooditem_lang_id());
        contentValues.put("name", object.getName());
        contentValues.put("description", object.getDescription());
        contentValues.put("tasting", object.getTasting());
        contentValues.put("history", object.getHistory());
        contentValues.put("production", object.getProduction());
        contentValues.put("lang_id", object.getLang_id());
        contentValues.put("food_item_id", object.getFood_item_id());

        // A row with the same id makes the method return false before any insert; for id 12 the
        // query ends "WHERE id=12".
        Cursor res = db.rawQuery("SELECT * FROM " + Constants.FOODITEM_LANGUAGE_TABLE_NAME+" WHERE id="+object.getFooditem_lang_id(), null);

        if(res.moveToFirst()){
            Log.v("Modifier Sizes Error", "Record exist");
            res.close();
            return false;
        }
        res.close();
        // -1 means no row was written and becomes false.
        result = db.insertWithOnConflict(Constants.FOODITEM_LANGUAGE_TABLE_NAME, null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);

        if (result == -1l) {
            return false;
        }
        db.close();
        return true;
    }

    public boolean updateFoodItemLanguage(FoodItemsLanguageModel object){
        long result;
        if (_helper == null) {
            return false;
        }
        SQLiteDatabase db = _helper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        ContentValues contentValues = new ContentValues();


        contentValues.put("id", object.getFooditem_lang_id());
        contentValues.put("name", object.getName());
        contentValues.put("description", object.getDescription());
        contentValues.put("tasting", object.getTasting());
        contentValues.put("history", object.getHistory());
        contentValues.put("production", object.getProduction());
        contentValues.put("lang_id", object.getLang_id());
        contentValues.put("food_item_id", object.getFood_item_id());

        // The count of changed rows is never -1, so an id with no row still reaches the true
        // return.
        result = db.update(Constants.FOODITEM_LANGUAGE_TABLE_NAME, contentValues, "id =" + object.getFooditem_lang_id(), null);
        if (result == -1l)
            return false;
        db.close();
        return true;
    }
    /**
     * Removes the one row with this id; zero deleted rows still returns true.
     */
    public boolean DeleteFoodItemLanguage(String id) {
        long result;
        if (_helper == null) {
            return false;
        }
        SQLiteDatabase db = _helper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        result = db.delete(Constants.FOODITEM_LANGUAGE_TABLE_NAME,"id=?",new String[]{id});
        if (result == -1l) {
            return false;
        }
        db.close();
        return true;
    }
}
