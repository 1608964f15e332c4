/*
 * Copies restaurant configuration between ConfigurationModel objects and the table named by
 * Constants.CONFIGURATIONS_TABLE_NAME, one row per restaurant id. Each method takes a connection
 * from its DataBaseHelper, runs one lookup or statement, and on its normal path closes the
 * connection before returning; the helper opens a fresh one on the next call. The table comes from
 * the database file that DataBaseHelper.createDataBase copies from the app assets, because the
 * helper's onCreate builds no schema, so that copy has to run before any method here. The same 26
 * columns are written in insertRestaurant and updateRestaurant and read back in getRestaurant and
 * getRestaurantModel, so adding a column means changing all four.
 */
package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.veltania.models.ConfigurationModel;
import com.veltania.utility.Constants;

import java.util.ArrayList;
import java.util.List;

public class ConfigurationManager {
    /**
     * One helper per manager instance, created once in the constructor and reused by every method.
     */
    private DataBaseHelper databaseHelper;

    //---constructor---
    public ConfigurationManager(Context context) {
        // Building the helper also sets the shared Constants.DATABASE_PATH to the folder of the
        // app's database file, which DataBaseHelper uses when it checks for and copies that file.
        databaseHelper = new DataBaseHelper(context);
    }

    //---insert a restaurant listItem---
    public boolean insertRestaurant(ConfigurationModel restItem) {
        if (databaseHelper == null) {
            return false;
        }

        // getWritableDatabase opens the helper's connection or reuses an open one; if the file
        // cannot be opened for writing it throws instead of returning null.
        final SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null) {
            return false;
        }

        final ContentValues initialValues = new ContentValues();
        // The id comes from the model rather than being generated by SQLite, so the caller chooses
        // the key and the duplicate check below depends on it.
        initialValues.put("id", restItem.getResturant_id());
        initialValues.put("name", restItem.getResturant_name());
        // Stored as a number and read back with getFloat in both getters, so fractional rates
        // survive the round trip.
        initialValues.put("tax_percentage", restItem.getResturant_taxPercentage());
        initialValues.put("logo", restItem.getResturant_logo());
        initialValues.put("address", restItem.getResturant_address());
        initialValues.put("type_id", restItem.getResturant_typeId());
        initialValues.put("phone", restItem.getResturant_phone());
        initialValues.put("apply_tax", restItem.getResturant_applyTax());
        initialValues.put("events_visibility", restItem.getResturant_eventsVisibility());
        initialValues.put("disclaimer", restItem.getDisclaimer());
        initialValues.put("about_us", restItem.getAboutUs());
        initialValues.put("lunch_start_time", restItem.getLunchStart());
        initialValues.put("lunch_end_time", restItem.getLunchEnd());
        initialValues.put("dinner_start_time", restItem.getDinnerStart());
        initialValues.put("dinner_end_time", restItem.getDinnerEnd());
        initialValues.put("com_mode", restItem.getComMode());
        initialValues.put("phone_number_format", restItem.getPhoneFormat());
        initialValues.put("currency", restItem.getCurrency());
        initialValues.put("show_description", restItem.getShow_description());
        initialValues.put("multilingual", restItem.getMultilingual());
        initialValues.put("detail_style", restItem.getDetailStyle());
        initialValues.put("show_food_drink", restItem.getShow_food_drink());
        initialValues.put("sync_topic", restItem.getSync_topic());
        initialValues.put("demo", restItem.getDemo());
        initialValues.put("feedback_button", restItem.getFeedback_button());
        initialValues.put("screen_saver", restItem.getScreen_saver());

        Log.v("", "id:" + restItem.getResturant_id());
        // Looks for an existing row with this id before inserting; a match ends the call with
        // false and leaves that row as it was, so changes to a known restaurant have to go through
        // updateRestaurant.
        Cursor cursor = db.rawQuery("SELECT * FROM " + Constants.CONFIGURATIONS_TABLE_NAME + " WHERE " + "id" + "=" + restItem.getResturant_id(), null);
        if (cursor.moveToFirst()) {
            Log.v("Restuarant Error", "Record exist");
            cursor.close();
            return false;
        }
        cursor.close();

        Log.v("Restuarant Error", "insert");
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, for example
        // on a constraint the table defines.
        if (db.insert(Constants.CONFIGURATIONS_TABLE_NAME, null, initialValues) == -1) {
            return false;
        }
        db.close();

        return true;
    }

    //---update a restaurant listItem---
    public boolean updateRestaurant(ConfigurationModel restItem) {
        // Overwrites every column of the row with this id, tax_percentage included.
        if (databaseHelper == null) {
            return false;
        }

        final SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null) {
            return false;
        }

        final ContentValues initialValues = new ContentValues();
        // The id is written back with its own value, so the row keeps its key while every other
        // column takes the model's value.
        initialValues.put("id", restItem.getResturant_id());
        initialValues.put("name", restItem.getResturant_name());
        initialValues.put("tax_percentage", restItem.getResturant_taxPercentage());
        initialValues.put("logo", restItem.getResturant_logo());
        initialValues.put("address", restItem.getResturant_address());
        initialValues.put("type_id", restItem.getResturant_typeId());
        initialValues.put("phone", restItem.getResturant_phone());
        initialValues.put("apply_tax", restItem.getResturant_applyTax());
        initialValues.put("events_visibility", restItem.getResturant_eventsVisibility());
        initialValues.put("disclaimer", restItem.getDisclaimer());
        initialValues.put("about_us", restItem.getAboutUs());
        initialValues.put("lunch_start_time", restItem.getLunchStart());
        initialValues.put("lunch_end_time", restItem.getLunchEnd());
        initialValues.put("dinner_start_time", restItem.getDinnerStart());
        initialValues.put("dinner_end_time", restItem.getDinnerEnd());
        initialValues.put("com_mode", restItem.getComMode());
        initialValues.put("phone_number_format", restItem.getPhoneFormat());
        initialValues.put("currency", restItem.getCurrency());
        initialValues.put("show_description", restItem.getShow_description());
        initialValues.put("multilingual", restItem.getMultilingual());
        initialValues.put("detail_style", restItem.getDetailStyle());
        initialValues.put("show_food_drink", restItem.getShow_food_drink());
        initialValues.put("sync_topic", restItem.getSync_topic());
        initialValues.put("demo", restItem.getDemo());
        initialValues.put("feedback_button", restItem.getFeedback_button());
        initialValues.put("screen_saver", restItem.getScreen_saver());
        Log.d("sync resturent", restItem.getAboutUs());
        // update returns how many rows changed; an id with no stored row changes nothing and the
        // method still returns true. Example: id 5 with no row gives 0 rows and true, so true does
        // not mean a row was found.
        if (db.update(Constants.CONFIGURATIONS_TABLE_NAME, initialValues, "id =" + restItem.getResturant_id(), null) == -1) {
            return false;
        }
        db.close();
        return true;
    }

    //---Delete a restaurant---
    public boolean DeleteRestaurant(String sRestaurantId) {
        // sRestaurantId is bound as a parameter and needs no quoting. An id with no row deletes nothing
        // and the method still returns true.
        if (databaseHelper == null) {
            return false;
        }

        final SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        if (db.delete(Constants.CONFIGURATIONS_TABLE_NAME, "id" + "=?", new String[]{sRestaurantId}) == -1) {
            return false;
        }
        db.close();

        return true;
    }

    /**
     * Reports whether a table of the given name exists by asking sqlite_master rather than
     * querying the table itself, so a missing table gives false instead of an exception.
     */
    public boolean CheckTable(String tableName) {
        boolean isExist = false;

        if (databaseHelper == null) {
            return false;
        }

        final SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null) {
            return false;
        }

        // type='table' leaves out views, indexes and triggers that share the name; the name is
        // compared exactly, letter case included.
        String query = "SELECT count(*) as count FROM sqlite_master WHERE type='table' AND name= ?";
        Log.d("newwww", query);
        // String.valueOf turns a null tableName into the text "null", so a null argument searches
        // for a table of that name.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(tableName)});
        if (cursor.moveToFirst()) {
            do {
                // count(*) returns exactly one row, so the loop body runs once. Example: an
                // existing table gives count 1 and true, an absent one gives 0 and false.
                isExist = (cursor.getInt(cursor.getColumnIndex("count")) != 0);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // The connection is closed only after the cursor, because the cursor reads its rows
        // through this connection.
        db.close();

        return isExist;
    }

    //---return array of all restaurants
    public List<ConfigurationModel> getRestaurant() {
        String tableName = Constants.CONFIGURATIONS_TABLE_NAME;
        String query = "Select * from " + tableName;
        final SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }

        // An empty table gives an empty list, not null; null comes back only when no database
        // could be opened.
        List<ConfigurationModel> RestList = new ArrayList<>();
        Cursor cursor = db.rawQuery(query, null);
        Log.v("", "cusrsor:" + cursor);
        // One model is added per row, in the order SQLite returns them; the query has no ORDER BY,
        // so this code does not fix that order.
        if (cursor.moveToFirst()) {
            do {
                ConfigurationModel restItem = new ConfigurationModel();
                Log.v("", "OList");
                //---add the restaurant to arraylist----
                restItem.setResturant_id(cursor.getInt(cursor.getColumnIndex("id")));
                // Each column is found by name through getColumnIndex, so the table's column order
                // does not matter, but a column missing from the table gives index -1 and the read
                // fails.
                restItem.setResturant_name(cursor.getString(cursor.getColumnIndex("name")));
                restItem.setResturant_address(cursor.getString(cursor.getColumnIndex("address")));
                restItem.setResturant_logo(cursor.getString(cursor.getColumnIndex("logo")));
                restItem.setResturant_phone(cursor.getString(cursor.getColumnIndex("phone")));
                restItem.setResturant_typeId(cursor.getInt(cursor.getColumnIndex("type_id")));
                restItem.setResturant_applyTax(cursor.getInt(cursor.getColumnIndex("apply_tax")));
                restItem.setResturant_taxPercentage(cursor.getFloat(cursor.getColumnIndex("tax_percentage")));
                restItem.setResturant_eventsVisibility(cursor.getInt(cursor.getColumnIndex("events_visibility")));
                restItem.setDisclaimer(cursor.getString(cursor.getColumnIndex("disclaimer")));
                restItem.setAboutUs(cursor.getString(cursor.getColumnIndex("about_us")));
                restItem.setLunchStart(cursor.getString(cursor.getColumnIndex("lunch_start_time")));
                restItem.setLunchEnd(cursor.getString(cursor.getColumnIndex("lunch_end_time")));
                restItem.setDinnerStart(cursor.getString(cursor.getColumnIndex("dinner_start_time")));
                restItem.setDinnerEnd(cursor.getString(cursor.getColumnIndex("dinner_end_time")));
                restItem.setComMode(cursor.getInt(cursor.getColumnIndex("com_mode")));
                restItem.setPhoneFormat(cursor.getInt(cursor.getColumnIndex("phone_number_format")));
                restItem.setCurrency(cursor.getString(cursor.getColumnIndex("currency")));
                restItem.setShow_description(cursor.getInt(cursor.getColumnIndex("show_description")));
                restItem.setMultilingual(cursor.getInt(cursor.getColumnIndex("multilingual")));
                restItem.setDetailStyle(cursor.getInt(cursor.getColumnIndex("detail_style")));
                restItem.setShow_food_drink(cursor.getInt(cursor.getColumnIndex("show_food_drink")));
                restItem.setSync_topic(cursor.getString(cursor.getColumnIndex("sync_topic")));
                restItem.setDemo(cursor.getInt(cursor.getColumnIndex("demo")));
                restItem.setFeedback_button(cursor.getInt(cursor.getColumnIndex("feedback_button")));
                restItem.setScreen_saver(cursor.getString(cursor.getColumnIndex("screen_saver")));
                RestList.add(restItem);

            } while (cursor.moveToNext());
        }
        cursor.close();

        db.close();
        return RestList;
    }

    //---return the last restaurant row, or null if there is none---
    public ConfigurationModel getRestaurantModel() {
        String tableName = Constants.CONFIGURATIONS_TABLE_NAME;
        // Same full-table query as getRestaurant, but only one model is kept.
        String query = "Select * from " + tableName;
        final SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        ConfigurationModel restItem = null;
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            // Each pass replaces restItem with a new model, so after the loop it holds the last
            // row read, and with the unordered query that depends on SQLite's return order.
            // Example: rows with ids 1 and 2 returned in that order leave the model for id 2.
            do {
                Log.v("", "Emnter");
                restItem = new ConfigurationModel();
                restItem.setResturant_id(cursor.getInt(cursor.getColumnIndex("id")));
                restItem.setResturant_name(cursor.getString(cursor.getColumnIndex("name")));
                restItem.setResturant_address(cursor.getString(cursor.getColumnIndex("address")));
                restItem.setResturant_logo(cursor.getString(cursor.getColumnIndex("logo")));
                restItem.setResturant_phone(cursor.getString(cursor.getColumnIndex("phone")));
                restItem.setResturant_typeId(cursor.getInt(cursor.getColumnIndex("type_id")));
                restItem.setResturant_applyTax(cursor.getInt(cursor.getColumnIndex("apply_tax")));
                restItem.setResturant_taxPercentage(cursor.getFloat(cursor.getColumnIndex("tax_percentage")));
                restItem.setResturant_eventsVisibility(cursor.getInt(cursor.getColumnIndex("events_visibility")));
                restItem.setDisclaimer(cursor.getString(cursor.getColumnIndex("disclaimer")));
                restItem.setAboutUs(cursor.getString(cursor.getColumnIndex("about_us")));
                restItem.setLunchStart(cursor.getString(cursor.getColumnIndex("lunch_start_time")));
                restItem.setLunchEnd(cursor.getString(cursor.getColumnIndex("lunch_end_time")));
                restItem.setDinnerStart(cursor.getString(cursor.getColumnIndex("dinner_start_time")));
                restItem.setDinnerEnd(cursor.getString(cursor.getColumnIndex("dinner_end_time")));
                restItem.setComMode(cursor.getInt(cursor.getColumnIndex("com_mode")));
                restItem.setPhoneFormat(cursor.getInt(cursor.getColumnIndex("phone_number_format")));
                restItem.setCurrency(cursor.getString(cursor.getColumnIndex("currency")));
                restItem.setShow_description(cursor.getInt(cursor.getColumnIndex("show_description")));
                restItem.setMultilingual(cursor.getInt(cursor.getColumnIndex("multilingual")));
                restItem.setDetailStyle(cursor.getInt(cursor.getColumnIndex("detail_style")));
                restItem.setShow_food_drink(cursor.getInt(cursor.getColumnIndex("show_food_drink")));
                restItem.setSync_topic(cursor.getString(cursor.getColumnIndex("sync_topic")));
                restItem.setDemo(cursor.getInt(cursor.getColumnIndex("demo")));
                restItem.setFeedback_button(cursor.getInt(cursor.getColumnIndex("feedback_button")));
                restItem.setScreen_saver(cursor.getString(cursor.getColumnIndex("screen_saver")));
            } while (cursor.moveToNext());
        }
        cursor.close();

        db.close();
        return restItem;
    }
}
