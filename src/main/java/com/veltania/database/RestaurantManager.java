/*
 * Reads and writes rows of the configurations table, mapping its 25 columns to RestaurantModel
 * fields: text columns such as name, address, logo, the four meal start and end times, currency
 * and sync_topic; a float tax_percentage; and integer columns such as apply_tax, com_mode and
 * several on/off flags. Insert and update build the same ContentValues from the model. Insert
 * refuses an id that already exists, update matches the row by id, and delete removes by id.
 * getRestaurant returns every row in ascending id order, while getRestaurantModel walks all rows
 * and keeps only the last one it reads. Each method gets its own handle from the DataBaseHelper
 * created in the constructor and closes it on the path that returns a result.
 */
package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veltania.models.RestaurantModel;
import com.veltania.utility.Constants;

import java.util.ArrayList;
import java.util.List;

public class RestaurantManager {


    // Database fields
    private DataBaseHelper databaseHelper;

    /**
     * One helper per manager. Each call opens a new handle from it.
     */
    public RestaurantManager(Context context) {
        databaseHelper = new DataBaseHelper(context);
    }


    /**
     * Adds a configuration row, writing tax_percentage along with every other column.
     */
    public boolean insertRestaurant(RestaurantModel restaurantModel) {
        if (databaseHelper == null) {
            return false;
        }
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        if (database == null) {
            return false;
        } else {
            // The model's id getter feeds the id column that the duplicate check, update and
            // delete all key on. The same 25 column names appear in update and in both readers, so
            // adding or renaming a column means changing all four lists together.
            ContentValues values = new ContentValues();
            values.put("id", restaurantModel.getResturant_id());
            values.put("name", restaurantModel.getResturant_name());
            values.put("tax_percentage", restaurantModel.getResturant_taxPercentage());
            values.put("logo", restaurantModel.getResturant_logo());
            values.put("address", restaurantModel.getResturant_address());
            values.put("type_id", restaurantModel.getResturant_typeId());
            values.put("phone", restaurantModel.getResturant_phone());
            values.put("apply_tax", restaurantModel.getResturant_applyTax());
            values.put("events_visibility", restaurantModel.getResturant_eventsVisibility());
            values.put("about_us", restaurantModel.getResturant_about_us());

            values.put("lunch_start_time", restaurantModel.getLunchStart());
            values.put("lunch_end_time", restaurantModel.getLunchEnd());
            values.put("dinner_start_time", restaurantModel.getDinnerStart());
            values.put("dinner_end_time", restaurantModel.getDinnerEnd());
            values.put("com_mode", restaurantModel.getComMode());
            values.put("phone_number_format", restaurantModel.getPhoneFormat());
            values.put("currency", restaurantModel.getCurrency());


            values.put("show_description", restaurantModel.getShow_description());
            values.put("multilingual", restaurantModel.getMultilingual());
            values.put("detail_style", restaurantModel.getDetailStyle());
            values.put("show_food_drink", restaurantModel.getShow_food_drink());
            values.put("sync_topic", restaurantModel.getSync_topic());
            values.put("demo", restaurantModel.getDemo());
            values.put("feedback_button", restaurantModel.getFeedback_button());
            values.put("screen_saver", restaurantModel.getScreen_saver());

            // The model's id is joined into the SQL as a number. A match means a configuration
            // with that id is already stored, so nothing is written and false is returned.
            String getItemData = "SELECT * FROM " + Constants.CONFIGURATIONS_TABLE_NAME + " WHERE id=" + restaurantModel.getResturant_id();

            Cursor cursor = database.rawQuery(getItemData, null);
            if (cursor.moveToFirst()) {
                cursor.close();
                return false;
            } else {
                cursor.close();
                // CONFLICT_IGNORE turns any remaining constraint clash into a -1 return rather
                // than an exception, and -1 maps to false. Any other value is the new row's id and
                // maps to true.
                long id_table = database.insertWithOnConflict(Constants.CONFIGURATIONS_TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
                if (id_table == -1) {
                    return false;
                } else {
                    database.close();
                    return true;
                }
            }
        }
    }

    public boolean updateRestaurant(RestaurantModel restaurantModel) {
        if (databaseHelper == null) {
            return false;
        }
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        if (database == null) {
            return false;
        } else {
            // Every column is overwritten from the model, and a null string from the model writes
            // NULL.
            ContentValues values = new ContentValues();
            values.put("id", restaurantModel.getResturant_id());
            values.put("name", restaurantModel.getResturant_name());
            values.put("tax_percentage", restaurantModel.getResturant_taxPercentage());
            values.put("logo", restaurantModel.getResturant_logo());
            values.put("address", restaurantModel.getResturant_address());
            values.put("type_id", restaurantModel.getResturant_typeId());
            values.put("phone", restaurantModel.getResturant_phone());
            values.put("apply_tax", restaurantModel.getResturant_applyTax());
            values.put("events_visibility", restaurantModel.getResturant_eventsVisibility());
            values.put("about_us", restaurantModel.getResturant_about_us());

            values.put("lunch_start_time", restaurantModel.getLunchStart());
            values.put("lunch_end_time", restaurantModel.getLunchEnd());
            values.put("dinner_start_time", restaurantModel.getDinnerStart());
            values.put("dinner_end_time", restaurantModel.getDinnerEnd());
            values.put("com_mode", restaurantModel.getComMode());
            values.put("phone_number_format", restaurantModel.getPhoneFormat());
            values.put("currency", restaurantModel.getCurrency());

            values.put("show_description", restaurantModel.getShow_description());
            values.put("multilingual", restaurantModel.getMultilingual());
            values.put("detail_style", restaurantModel.getDetailStyle());
            values.put("show_food_drink", restaurantModel.getShow_food_drink());
            values.put("sync_topic", restaurantModel.getSync_topic());
            values.put("demo", restaurantModel.getDemo());
            values.put("feedback_button", restaurantModel.getFeedback_button());
            values.put("screen_saver", restaurantModel.getScreen_saver());

            // The row is chosen by the id joined into the where clause. update returns how many
            // rows changed, so if no configuration has that id the result is 0 and the method
            // still returns true.
            long id = database.update(Constants.CONFIGURATIONS_TABLE_NAME, values, "id =" + restaurantModel.getResturant_id(), null);
            if (id == -1) {
                return false;
            } else {
                database.close();
                return true;
            }
        }
    }

    public boolean DeleteRestaurant(String restaurantID) {
        if (databaseHelper == null) {
            return false;
        }

        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        if (database == null) {
            return false;
        } else {
            // restaurantID is bound to the ? placeholder. delete returns the number of rows
            // removed, so an id with no row gives 0 and still true.
            long id = database.delete(Constants.CONFIGURATIONS_TABLE_NAME, "id=?", new String[]{String.valueOf(restaurantID)});
            if (id == -1) {
                return false;
            } else {
                database.close();
                return true;
            }
        }
    }

    /**
     * Returns one model per configuration row in ascending id order, or an empty list when the
     * table has no rows. It returns null only when no readable handle is obtained.
     */
    public List<RestaurantModel> getRestaurant() {
        String selectItemQuery = "Select * from " + Constants.CONFIGURATIONS_TABLE_NAME + " ORDER BY id ASC";
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        if (database == null) {
            return null;
        } else {
            List<RestaurantModel> restaurants = new ArrayList<>();
            Cursor cursor = database.rawQuery(selectItemQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    RestaurantModel restaurantModel = new RestaurantModel();
                    // Each column is looked up by name through getColumnIndex, so the order of
                    // columns in the table does not matter, only their names. Text columns go
                    // through getString, which returns null for a NULL value. id, type_id,
                    // apply_tax, events_visibility and the flags go through getInt.
                    restaurantModel.setResturant_id(cursor.getInt(cursor.getColumnIndex("id")));
                    restaurantModel.setResturant_name(cursor.getString(cursor.getColumnIndex("name")));
                    restaurantModel.setResturant_address(cursor.getString(cursor.getColumnIndex("address")));
                    restaurantModel.setResturant_logo(cursor.getString(cursor.getColumnIndex("logo")));
                    restaurantModel.setResturant_phone(cursor.getString(cursor.getColumnIndex("phone")));
                    restaurantModel.setResturant_typeId(cursor.getInt(cursor.getColumnIndex("type_id")));
                    restaurantModel.setResturant_applyTax(cursor.getInt(cursor.getColumnIndex("apply_tax")));
                    // tax_percentage is the one column read as a float. A stored 8.5 comes back as
                    // 8.5f, matching the float the model's setter takes.
                    restaurantModel.setResturant_taxPercentage(cursor.getFloat(cursor.getColumnIndex("tax_percentage")));
                    restaurantModel.setResturant_eventsVisibility(cursor.getInt(cursor.getColumnIndex("events_visibility")));
                    restaurantModel.setResturant_about_us(cursor.getString(cursor.getColumnIndex("about_us")));
                    restaurantModel.setLunchStart(cursor.getString(cursor.getColumnIndex("lunch_start_time")));
                    restaurantModel.setLunchEnd(cursor.getString(cursor.getColumnIndex("lunch_end_time")));
                    restaurantModel.setDinnerStart(cursor.getString(cursor.getColumnIndex("dinner_start_time")));
                    restaurantModel.setDinnerEnd(cursor.getString(cursor.getColumnIndex("dinner_end_time")));
                    // com_mode and phone_number_format are read as integers, while the meal times
                    // and currency just above are read as text, the same types the readers use for
                    // every row.
                    restaurantModel.setComMode(cursor.getInt(cursor.getColumnIndex("com_mode")));
                    restaurantModel.setPhoneFormat(cursor.getInt(cursor.getColumnIndex("phone_number_format")));
                    restaurantModel.setCurrency(cursor.getString(cursor.getColumnIndex("currency")));

                    restaurantModel.setShow_description(cursor.getInt(cursor.getColumnIndex("show_description")));
                    restaurantModel.setMultilingual(cursor.getInt(cursor.getColumnIndex("multilingual")));
                    restaurantModel.setDetailStyle(cursor.getInt(cursor.getColumnIndex("detail_style")));
                    restaurantModel.setShow_food_drink(cursor.getInt(cursor.getColumnIndex("show_food_drink")));
                    restaurantModel.setSync_topic(cursor.getString(cursor.getColumnIndex("sync_topic")));
                    restaurantModel.setDemo(cursor.getInt(cursor.getColumnIndex("demo")));
                    restaurantModel.setFeedback_button(cursor.getInt(cursor.getColumnIndex("feedback_button")));
                    restaurantModel.setScreen_saver(cursor.getString(cursor.getColumnIndex("screen_saver")));

                    restaurants.add(restaurantModel);
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();
            return restaurants;
        }
    }

    public RestaurantModel getRestaurantModel() {
        // No ORDER BY is given, so which row comes last depends on the order SQLite returns them
        // in. The result equals getRestaurant's last element only when that order is also by id.
        String selectItemQuery = "Select * from " + Constants.CONFIGURATIONS_TABLE_NAME;
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        if (database == null) {
            return null;
        } else {
            RestaurantModel restaurantModel = null;
            Cursor cursor = database.rawQuery(selectItemQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    // A new model is built for every row and assigned over the previous one, so
                    // only the last row read survives the loop. An empty table leaves
                    // restaurantModel null.
                    restaurantModel = new RestaurantModel();
                    restaurantModel.setResturant_id(cursor.getInt(cursor.getColumnIndex("id")));
                    restaurantModel.setResturant_name(cursor.getString(cursor.getColumnIndex("name")));
                    restaurantModel.setResturant_address(cursor.getString(cursor.getColumnIndex("address")));
                    restaurantModel.setResturant_logo(cursor.getString(cursor.getColumnIndex("logo")));
                    restaurantModel.setResturant_phone(cursor.getString(cursor.getColumnIndex("phone")));
                    restaurantModel.setResturant_typeId(cursor.getInt(cursor.getColumnIndex("type_id")));
                    restaurantModel.setResturant_applyTax(cursor.getInt(cursor.getColumnIndex("apply_tax")));
                    restaurantModel.setResturant_taxPercentage(cursor.getFloat(cursor.getColumnIndex("tax_percentage")));
                    restaurantModel.setResturant_eventsVisibility(cursor.getInt(cursor.getColumnIndex("events_visibility")));
                    restaurantModel.setResturant_about_us(cursor.getString(cursor.getColumnIndex("about_us")));
                    restaurantModel.setLunchStart(cursor.getString(cursor.getColumnIndex("lunch_start_time")));
                    restaurantModel.setLunchEnd(cursor.getString(cursor.getColumnIndex("lunch_end_time")));
                    restaurantModel.setDinnerStart(cursor.getString(cursor.getColumnIndex("dinner_start_time")));
                    restaurantModel.setDinnerEnd(cursor.getString(cursor.getColumnIndex("dinner_end_time")));
                    restaurantModel.setComMode(cursor.getInt(cursor.getColumnIndex("com_mode")));
                    restaurantModel.setPhoneFormat(cursor.getInt(cursor.getColumnIndex("phone_number_format")));
                    restaurantModel.setCurrency(cursor.getString(cursor.getColumnIndex("currency")));

                    restaurantModel.setShow_description(cursor.getInt(cursor.getColumnIndex("show_description")));
                    restaurantModel.setMultilingual(cursor.getInt(cursor.getColumnIndex("multilingual")));
                    restaurantModel.setDetailStyle(cursor.getInt(cursor.getColumnIndex("detail_style")));
                    restaurantModel.setShow_food_drink(cursor.getInt(cursor.getColumnIndex("show_food_drink")));
                    restaurantModel.setSync_topic(cursor.getString(cursor.getColumnIndex("sync_topic")));
                    restaurantModel.setDemo(cursor.getInt(cursor.getColumnIndex("demo")));
                    restaurantModel.setFeedback_button(cursor.getInt(cursor.getColumnIndex("feedback_button")));
                    restaurantModel.setScreen_saver(cursor.getString(cursor.getColumnIndex("screen_saver")));

                    // Each row read writes its events_visibility value to standard output,
                    // labelled "id:".
                    System.out.println("id:" + restaurantModel.getResturant_eventsVisibility());

                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();
            return restaurantModel;
        }
    }


}
