/*
 * Keeps the regions table, with its id and name columns, in step with RegionsModel objects and
 * builds a category-filtered region list. Inserts, updates and deletes each get a writable handle
 * from the DataBaseHelper made in the constructor and turn the database result into true or false.
 * getRegion reads one region by id. getAllRegions joins regions to the food items of one category,
 * leaves out items whose hide flag is 1, and places the name-sorted regions between two id-0
 * entries, "SORT BY REGIONS" and "Show All". Each method closes its handle on the path that
 * returns a result.
 */
package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.veltania.models.RegionsModel;
import com.veltania.utility.Constants;

import java.util.ArrayList;

public class RegionsManager {

    // Database fields
    private DataBaseHelper databaseHelper;

    /**
     * One helper per manager. Each method requests a fresh handle from it.
     */
    public RegionsManager(Context context) {
        databaseHelper = new DataBaseHelper(context);
    }

    /**
     * Returns false if a row with the model's id already exists. Otherwise a plain insert is used,
     * which returns -1 when the insert fails, for example on a constraint clash, and that maps to
     * false.
     */
    public boolean insertRegions(RegionsModel regionsModel) {
        if (databaseHelper == null) {
            return false;
        }
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        if (database == null) {
            return false;
        } else {
            ContentValues values = new ContentValues();
            values.put("id", regionsModel.getId());
            values.put("name", regionsModel.getName());

            String getItemData = "SELECT * FROM " + Constants.REGIONS_TABLE_NAME + " WHERE id=" + regionsModel.getId();
            Cursor cursor = database.rawQuery(getItemData, null);
            if (cursor.moveToFirst()) {
                Log.v("REgion Error", "Record exist");
                cursor.close();
                return false;
            } else {
                cursor.close();
                long id_table = database.insert(Constants.REGIONS_TABLE_NAME, null, values);
                if (id_table == -1) {
                    return false;
                } else {
                    database.close();
                    return true;
                }
            }
        }
    }

    //Update Table
    public boolean updateRegionManager(RegionsModel regionsModel) {
        if (databaseHelper == null) {
            return false;
        }

        SQLiteDatabase database = databaseHelper.getWritableDatabase();

        if (database == null) {
            return false;
        } else {

            ContentValues values = new ContentValues();
            values.put("id", regionsModel.getId());
            values.put("name", regionsModel.getName());

            // update returns the number of rows changed, so an id with no matching row gives 0 and
            // the method still returns true.
            long id = database.update(Constants.REGIONS_TABLE_NAME, values, "id =" + regionsModel.getId(), null);
            if (id == -1) {
                return false;
            } else {
                database.close();
                return true;
            }
        }
    }

    /**
     * If several rows share the id, the loop replaces regionsModel each time and the last row read
     * is returned. With no match it stays null.
     */
    public RegionsModel getRegion(int id) {
        RegionsModel regionsModel = null;
        String getAllItem = "Select * from " + Constants.REGIONS_TABLE_NAME + " Where id = " + id;
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        if (database == null) {
            return null;
        } else {
            Cursor cursor = database.rawQuery(getAllItem, null);
            if (cursor.moveToFirst()) {
                do {
                    regionsModel = new RegionsModel();
                    regionsModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    regionsModel.setName(cursor.getString(cursor.getColumnIndex("name")));

                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();
            return regionsModel;
        }
    }

    //Get All Items
    public ArrayList<RegionsModel> getAllRegions(int category) {
        // For category 3 with visible food items in regions 2 "North" and 5 "East", the result is
        // [0 "SORT BY REGIONS", 5 "East", 2 "North", 0 "Show All"].
        ArrayList<RegionsModel> regionsModels = new ArrayList<>();
        // DISTINCT with the regions.* projection lists a region once even when many food items of
        // the category point to it. The ON, WHERE and ORDER BY parts name the tables as regions
        // and food_item, so they depend on those names matching the constants.
        String getAllItem = "SELECT DISTINCT " + Constants.REGIONS_TABLE_NAME + ".* FROM " + Constants.REGIONS_TABLE_NAME + " INNER JOIN " +Constants.FOODITEM_TABLE_NAME+ " ON regions.id = food_item.region where food_item.category_id= " + category;
        // In SQL a NULL hide makes hide != 1 evaluate to NULL rather than true, so food items with
        // no hide value are excluded along with those set to 1.
        getAllItem = getAllItem + "  AND food_item.hide != 1 ORDER BY name";
        Log.v("SQL", "Query: " + getAllItem);
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        if (database == null) {
            return null;
        } else {
            Cursor cursor = database.rawQuery(getAllItem, null);
            // looping through all rows and adding to list
            RegionsModel regionsModelsTemp = new RegionsModel();
            // The header entry is added before the cursor is read, so it is present even when no
            // region matches.
            regionsModelsTemp.setId(0);
            regionsModelsTemp.setName("SORT BY REGIONS");
            regionsModels.add(regionsModelsTemp);
            if (cursor.moveToFirst()) {
                do {
                    RegionsModel regionModel = new RegionsModel();
                    regionModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    regionModel.setName(cursor.getString(cursor.getColumnIndex("name")));

                    regionsModels.add(regionModel);
                } while (cursor.moveToNext());

                // "Show All" is added only inside the moveToFirst branch. A category with no
                // visible items therefore returns a list holding just the header.
                regionsModelsTemp = new RegionsModel();
                regionsModelsTemp.setId(0);
                regionsModelsTemp.setName("Show All");
                regionsModels.add(regionsModelsTemp);
            }
            cursor.close();
            database.close();
            //return full list of items
            return regionsModels;
        }
    }


    public boolean DeleteRegion(String regionID) {
        if (databaseHelper == null) {
            return false;
        }
        SQLiteDatabase database = databaseHelper.getWritableDatabase();

        if (database == null) {
            return false;
        } else {
            // regionID is bound to the ? placeholder. delete returns the count of removed rows, so
            // an unknown id gives 0 and the method still returns true.
            long id = database.delete(Constants.REGIONS_TABLE_NAME, "id=?", new String[]{String.valueOf(regionID)});
            if (id == -1) {
                return false;
            } else {
                database.close();
                return true;
            }
        }
    }
}
