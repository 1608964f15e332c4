/*
 * Stores image rows for food items and reads visible food items, in several sort orders, from an
 * SQLite database reached through a single DataBaseHelper that each manager builds once. Writers
 * copy model fields into ContentValues, take a writable handle, run one insert, update or delete,
 * and report the outcome as a boolean. Readers build an SQL string, take a readable handle and
 * walk the cursor from moveToFirst through moveToNext. For each row they copy the named columns
 * into a new model, then close the cursor before returning. Every method asks the helper for its
 * own handle, so calls share no state beyond the helper and need no particular order. Every query
 * on the food-item table filters on hide != 1, which leaves out rows whose hide is 1 and also rows
 * whose hide is NULL.
 */
package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.veltania.models.FoodItemImagesModel;
import com.veltania.models.FoodItemsModel;
import com.veltania.utility.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no cached handle or query result. The helper field is all that persists between calls, so
 * one instance can serve any sequence of reads and writes.
 */
public class FoodItemImagesManager {
    //global objects
    private DataBaseHelper databaseHelper;

    /**
     * Only builds the helper, and no database is opened here. Every later handle comes from this
     * one helper for as long as the manager lives.
     */
    public FoodItemImagesManager(Context context) {
        databaseHelper = new DataBaseHelper(context);
    }

    /**
     * Inserts a row with given data
     *
     * @param model receives data to insert a new entry
     * @return boolean
     */
    public boolean insertFoodItemImages(FoodItemImagesModel model) {
        // Without a helper the database cannot be reached, so the insert is reported as failed and
        // nothing is written.
        if (databaseHelper == null) {
            return false;
        }
        // The handle is requested per call rather than kept in a field, so nothing from an earlier
        // call carries into this one.
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // A null handle is treated like a missing helper: report failure and write nothing.
        if (db == null) {
            return false;
        }
        // The model's id is written explicitly, so the stored row keeps the caller's id. The
        // duplicate check below, updateFoodItemImages and DeleteFoodItemImages all key on that
        // same value.
        ContentValues initialValues = new ContentValues();
        initialValues.put("id", model.getId());
        initialValues.put("item_id", model.getItem_id());
        initialValues.put("picture", model.getPicture());
        // The flag is stored as the model gives it. Inserting does not touch the flag on the
        // item's other images; only updateDefaultImage changes those, and it changes all of them
        // at once.
        initialValues.put("isdefault", model.getIsdefault());
        initialValues.put("local_path", model.getLocal_path());

        // Checks for a duplicate id before inserting; for a model with id 7 the query reads SELECT
        // * FROM food_item_images WHERE id=7. It names the table literally while the insert uses
        // the constant, so both must refer to the same table for this check to guard the insert.
        String selectQuery = "SELECT * FROM food_item_images WHERE id=" + model.getId();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // A row with this id already exists, so nothing is inserted or overwritten and false is
        // returned. Replacing an existing image has to go through updateFoodItemImages instead.
        if (cursor.getCount() > 0) {
            Log.v("Food Item Error", "Record exist");
            cursor.close();
            return false;
        } else {
            // The cursor was only needed for its count, so it is released before the insert runs.
            cursor.close();
            //trying to insert
            if (db.insert(Constants.FOODITEM_IMAGE_TABLE_NAME, null, initialValues) == -1) {
                // SQLiteDatabase.insert returns -1 when the row could not be written, for example
                // on a constraint failure. That is reported as false after the handle is closed.
                db.close();
                return false;
            }
        }

        db.close();
        // True means a new row now exists under the model's id.
        return true;
    }


    /**
     * Overwrites all five image columns on the row whose id equals the id argument. The model's
     * own id is written too, so with an id argument of 3 and a model id of 5, row 3 ends up stored
     * as row 5. Pass the same value in both places to keep the key unchanged.
     */
    public boolean updateFoodItemImages(FoodItemImagesModel model, int id) {
        if (databaseHelper == null) {
            return false;
        }
        // Same helper and handle checks as insertFoodItemImages; either one missing gives false
        // with no write.
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        // The full set of columns is written, so a model field the caller left unset replaces the
        // stored value with whatever that getter returns.
        ContentValues initialValues = new ContentValues();
        initialValues.put("id", model.getId());
        initialValues.put("item_id", model.getItem_id());
        initialValues.put("picture", model.getPicture());
        initialValues.put("isdefault", model.getIsdefault());
        initialValues.put("local_path", model.getLocal_path());

        // update returns the number of rows changed, and the result is only compared with -1. An
        // id that matches no row therefore still returns true.
        if (db.update(Constants.FOODITEM_IMAGE_TABLE_NAME, initialValues, "id =" + id, null) == -1) {
            return false;
        }
        db.close();
        return true;
    }

    /**
     * Writes only the isdefault flag, and it writes it to every image row carrying the model's
     * item_id, not to one image. For item 12 with images 30, 31 and 32 and a model flag of 0, all
     * three become 0. Because getFoodItemsImages sorts by isdefault descending, this flag decides
     * which of an item's images are listed first.
     */
    public boolean updateDefaultImage(FoodItemImagesModel model) {
        if (databaseHelper == null) {
            return false;
        }
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        ContentValues initialValues = new ContentValues();
        // Only one column goes into the values, so picture, local_path and the ids of the matched
        // rows stay as they are.
        initialValues.put("isdefault", model.getIsdefault());

        // The filter is on item_id, so the model's own id plays no part in choosing rows.
        if (db.update(Constants.FOODITEM_IMAGE_TABLE_NAME, initialValues, "item_id = " + model.getItem_id(), null) == -1) {
            return false;
        }
        db.close();
        return true;
    }

    /**
     * Removes image rows whose id matches the given string, which is placed into the where clause
     * exactly as passed.
     */
    public boolean DeleteFoodItemImages(String id) {
        if (databaseHelper == null) {
            return false;
        }
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        // delete returns the number of rows removed, and only -1 counts as failure. Deleting an id
        // that does not exist still returns true.
        if (db.delete(Constants.FOODITEM_IMAGE_TABLE_NAME,
                "id=" + id, null) == -1) {
            return false;
        }
        db.close();
        return true;
    }

    /**
     * @return array of food items images
     */
    public List<FoodItemImagesModel> getFoodItemsImages(int item_id) {
        // Lists every image of one item with defaults first: rows sort by isdefault descending,
        // then by id ascending. Images (id 4, flag 0), (id 2, flag 1) and (id 9, flag 0) come back
        // as 2, 4, 9.
        String selectQuery = "Select * from " + Constants.FOODITEM_IMAGE_TABLE_NAME + " Where item_id = " + item_id + "  ORDER BY isdefault DESC, id";
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        // A null handle gives null rather than an empty list, so callers can tell an unavailable
        // database (null) from an item with no images (empty list).
        if (db == null) {
            return null;
        }
        // The list is created only after the handle check, which keeps null reserved for the
        // missing-handle case.
        List<FoodItemImagesModel> imagesList = new ArrayList<FoodItemImagesModel>();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // moveToFirst is false for an empty result, so the do-while body never runs on zero rows.
        // When it is true, the first row is read before moveToNext advances.
        if (cursor.moveToFirst()) {
            do {
                FoodItemImagesModel image = new FoodItemImagesModel();

                // Columns are looked up by name on every row, so these names must match the
                // table's column names. getColumnIndex gives -1 for a name that is not in the
                // result.
                image.setId(cursor.getInt(cursor.getColumnIndex("id")));
                image.setItem_id(cursor.getInt(cursor.getColumnIndex("item_id")));
                image.setPicture(cursor.getString(cursor.getColumnIndex("picture")));
                image.setIsdefault(cursor.getInt(cursor.getColumnIndex("isdefault")));
                image.setLocal_path(cursor.getString(cursor.getColumnIndex("local_path")));

                // Rows are appended in cursor order, so the list keeps the order set by the query.
                imagesList.add(image);

            } while (cursor.moveToNext());
        }
        // The cursor and then the handle are closed before returning. The models hold values
        // already copied out, so they do not need the cursor afterwards.
        cursor.close();
        db.close();
        return imagesList;
    }

    /**
     * @param catId
     * @return array of food items
     */
    public List<FoodItemsModel> getFoodItemsByLow(int catId) {
        // Sorts one category's visible items by their cheapest size. The LEFT JOIN keeps items
        // with no size rows, and min(fis.price) per fi.id gives size_price. Items with no sizes
        // get NULL, which SQLite sorts before any number in ascending order. Sizes 4.0 and 6.5 for
        // item A, 3.5 for B and none for C give C, B, A. Ties fall back to the item's own price
        // and then to ordering.
        String selectQuery = "Select fi.*, min(fis.price) as size_price from " + Constants.FOODITEM_TABLE_NAME + " fi " +
                "LEFT JOIN " + Constants.FOODITEMSIZE_TABLE_NAME +
                " fis on fi.id=fis.food_item_id Where category_id = " + catId + " AND hide != 1 Group by fi.id " +
                "ORDER BY size_price ASC,fi.price ASC,fi.ordering ASC";
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        // size_price only drives the order. The model's price below comes from the item's own
        // price column in fi.*, not from the cheapest size.
        List<FoodItemsModel> foodItemsArrayList = new ArrayList<FoodItemsModel>();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Same row walk as the image reader: zero rows skip the loop and leave the list empty.
        if (cursor.moveToFirst()) {
            do {
                FoodItemsModel foodItems = new FoodItemsModel();
                foodItems.setFoodItemId(cursor.getInt(cursor.getColumnIndex("id")));
                foodItems.setFoodItemName(cursor.getString(cursor.getColumnIndex("name")));
                foodItems.setFoodItemURL(cursor.getString(cursor.getColumnIndex("picture")));
                foodItems.setFoodItemDescription(cursor.getString(cursor.getColumnIndex("description")));
                foodItems.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
                foodItems.setFoodItemOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                foodItems.setFoodItemPrice(cursor.getFloat(cursor.getColumnIndex("price")));
                foodItems.setFoodItemLocalPath(cursor.getString(cursor.getColumnIndex("localImagePath")));
                foodItems.setFoodItemShowInKitchen(cursor.getInt(cursor.getColumnIndex("show_in_kitchen")));
                foodItems.setFoodItemAge(cursor.getInt(cursor.getColumnIndex("verify_age")));
                foodItems.setFoodItemSize(cursor.getInt(cursor.getColumnIndex("sizes")));
                foodItems.setTasting(cursor.getString(cursor.getColumnIndex("tasting")));
                foodItems.setProduction(cursor.getString(cursor.getColumnIndex("production")));
                foodItems.setHistory(cursor.getString(cursor.getColumnIndex("history")));
                foodItems.setUnit_quantity(cursor.getInt(cursor.getColumnIndex("unit_quantity")));
                foodItems.setStock(cursor.getInt(cursor.getColumnIndex("stock")));
                foodItems.setType(cursor.getInt(cursor.getColumnIndex("type")));
                foodItems.setRegion(cursor.getInt(cursor.getColumnIndex("region")));
                // hide is copied even though the where clause means it is never 1 in these
                // results.
                foodItems.setHide(cursor.getInt(cursor.getColumnIndex("hide")));
                foodItems.setPairing1(cursor.getInt(cursor.getColumnIndex("pairing1")));
                foodItems.setPairing2(cursor.getInt(cursor.getColumnIndex("pairing2")));
                foodItems.setPairing3(cursor.getInt(cursor.getColumnIndex("pairing3")));
                foodItems.setPairing4(cursor.getInt(cursor.getColumnIndex("pairing4")));
                foodItems.setPairing1_type(cursor.getInt(cursor.getColumnIndex("pairing1_type")));
                foodItems.setPairing2_type(cursor.getInt(cursor.getColumnIndex("pairing2_type")));
                foodItems.setPairing3_type(cursor.getInt(cursor.getColumnIndex("pairing3_type")));
                foodItems.setPairing4_type(cursor.getInt(cursor.getColumnIndex("pairing4_type")));
                foodItems.setPreparation_time(cursor.getInt(cursor.getColumnIndex("preparation_time")));
                foodItems.setCalories(cursor.getString(cursor.getColumnIndex("calories")));
                foodItems.setSpiciness(cursor.getInt(cursor.getColumnIndex("spiciness")));
                foodItems.setVegetarian(cursor.getInt(cursor.getColumnIndex("vegetarian")));
                foodItems.setWine(cursor.getInt(cursor.getColumnIndex("wine")));
                foodItems.setVideoUrl(cursor.getString(cursor.getColumnIndex("video")));
                foodItems.setVideoVideoLocalPath(cursor.getString(cursor.getColumnIndex("videolocalpath")));

                foodItemsArrayList.add(foodItems);

            } while (cursor.moveToNext());
        }
        // The cursor is closed before the handle, and the list is returned after both are
        // released.
        cursor.close();
        db.close();
        return foodItemsArrayList;

    }

    /**
     * @param catId
     * @return array of food items
     */
    public List<FoodItemsModel> getFoodItemsByHigh(int catId) {
        // Unlike getFoodItemsByLow, this ignores sizes entirely. Items of the category sort by
        // their own price descending, then by ordering descending, so two items priced 8 with
        // ordering 1 and 2 come back as 2, then 1.
        String selectQuery = "Select * from " + Constants.FOODITEM_TABLE_NAME + " Where category_id = " + catId + " AND hide != 1 ORDER BY price DESC,ordering DESC";
        // Logs the full SQL text on each call; it has no effect on the result.
        Log.d("high", selectQuery);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        // A category with no visible items gives an empty list; null comes back only when the
        // handle is missing.
        List<FoodItemsModel> foodItemsArrayList = new ArrayList<FoodItemsModel>();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                FoodItemsModel foodItems = new FoodItemsModel();
                foodItems.setFoodItemId(cursor.getInt(cursor.getColumnIndex("id")));
                foodItems.setFoodItemName(cursor.getString(cursor.getColumnIndex("name")));
                foodItems.setFoodItemURL(cursor.getString(cursor.getColumnIndex("picture")));
                foodItems.setFoodItemDescription(cursor.getString(cursor.getColumnIndex("description")));
                foodItems.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
                foodItems.setFoodItemOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                foodItems.setFoodItemPrice(cursor.getFloat(cursor.getColumnIndex("price")));
                foodItems.setFoodItemLocalPath(cursor.getString(cursor.getColumnIndex("localImagePath")));
                foodItems.setFoodItemShowInKitchen(cursor.getInt(cursor.getColumnIndex("show_in_kitchen")));
                foodItems.setFoodItemAge(cursor.getInt(cursor.getColumnIndex("verify_age")));
                foodItems.setFoodItemSize(cursor.getInt(cursor.getColumnIndex("sizes")));
                foodItems.setTasting(cursor.getString(cursor.getColumnIndex("tasting")));
                foodItems.setProduction(cursor.getString(cursor.getColumnIndex("production")));
                foodItems.setHistory(cursor.getString(cursor.getColumnIndex("history")));
                foodItems.setUnit_quantity(cursor.getInt(cursor.getColumnIndex("unit_quantity")));
                foodItems.setStock(cursor.getInt(cursor.getColumnIndex("stock")));
                foodItems.setType(cursor.getInt(cursor.getColumnIndex("type")));
                foodItems.setRegion(cursor.getInt(cursor.getColumnIndex("region")));
                foodItems.setHide(cursor.getInt(cursor.getColumnIndex("hide")));
                foodItems.setPairing1(cursor.getInt(cursor.getColumnIndex("pairing1")));
                foodItems.setPairing2(cursor.getInt(cursor.getColumnIndex("pairing2")));
                foodItems.setPairing3(cursor.getInt(cursor.getColumnIndex("pairing3")));
                foodItems.setPairing4(cursor.getInt(cursor.getColumnIndex("pairing4")));
                foodItems.setPairing1_type(cursor.getInt(cursor.getColumnIndex("pairing1_type")));
                foodItems.setPairing2_type(cursor.getInt(cursor.getColumnIndex("pairing2_type")));
                foodItems.setPairing3_type(cursor.getInt(cursor.getColumnIndex("pairing3_type")));
                foodItems.setPairing4_type(cursor.getInt(cursor.getColumnIndex("pairing4_type")));
                foodItems.setPreparation_time(cursor.getInt(cursor.getColumnIndex("preparation_time")));
                foodItems.setCalories(cursor.getString(cursor.getColumnIndex("calories")));
                foodItems.setSpiciness(cursor.getInt(cursor.getColumnIndex("spiciness")));
                foodItems.setVegetarian(cursor.getInt(cursor.getColumnIndex("vegetarian")));
                foodItems.setWine(cursor.getInt(cursor.getColumnIndex("wine")));
                foodItems.setVideoUrl(cursor.getString(cursor.getColumnIndex("video")));
                foodItems.setVideoVideoLocalPath(cursor.getString(cursor.getColumnIndex("videolocalpath")));
                // Logs each row's price after the model is filled; purely diagnostic.
                Log.d("price", String.valueOf(cursor.getFloat(cursor.getColumnIndex("price"))) + "  est v");
                foodItemsArrayList.add(foodItems);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return foodItemsArrayList;

    }

    /**
     * @param catId
     * @return array of food items
     */
    public List<FoodItemsModel> getFoodItemsByType(int type, int catId) {
        // Restricts to one type within one category and sorts by price, then ordering, both
        // ascending. getFoodCountType counts with the same where clause.
        String selectQuery = "Select * from " + Constants.FOODITEM_TABLE_NAME +
                " Where type = " + type + " AND category_id = " + catId + " and hide != 1 " +
                "ORDER BY price ASC,ordering ASC";

        // Logs the query text before it runs.
        Log.d("sql", selectQuery);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        List<FoodItemsModel> foodItemsArrayList = new ArrayList<FoodItemsModel>();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                FoodItemsModel foodItems = new FoodItemsModel();
                foodItems.setFoodItemId(cursor.getInt(cursor.getColumnIndex("id")));
                foodItems.setFoodItemName(cursor.getString(cursor.getColumnIndex("name")));
                foodItems.setFoodItemURL(cursor.getString(cursor.getColumnIndex("picture")));
                foodItems.setFoodItemDescription(cursor.getString(cursor.getColumnIndex("description")));
                foodItems.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
                foodItems.setFoodItemOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                // price is read as a float from the same column the ORDER BY uses, so the list's
                // prices rise from first to last.
                foodItems.setFoodItemPrice(cursor.getFloat(cursor.getColumnIndex("price")));
                foodItems.setFoodItemLocalPath(cursor.getString(cursor.getColumnIndex("localImagePath")));
                foodItems.setFoodItemShowInKitchen(cursor.getInt(cursor.getColumnIndex("show_in_kitchen")));
                foodItems.setFoodItemAge(cursor.getInt(cursor.getColumnIndex("verify_age")));
                foodItems.setFoodItemSize(cursor.getInt(cursor.getColumnIndex("sizes")));
                foodItems.setTasting(cursor.getString(cursor.getColumnIndex("tasting")));
                foodItems.setProduction(cursor.getString(cursor.getColumnIndex("production")));
                foodItems.setHistory(cursor.getString(cursor.getColumnIndex("history")));
                foodItems.setUnit_quantity(cursor.getInt(cursor.getColumnIndex("unit_quantity")));
                foodItems.setStock(cursor.getInt(cursor.getColumnIndex("stock")));
                foodItems.setType(cursor.getInt(cursor.getColumnIndex("type")));
                foodItems.setRegion(cursor.getInt(cursor.getColumnIndex("region")));
                foodItems.setHide(cursor.getInt(cursor.getColumnIndex("hide")));
                foodItems.setPairing1(cursor.getInt(cursor.getColumnIndex("pairing1")));
                foodItems.setPairing2(cursor.getInt(cursor.getColumnIndex("pairing2")));
                foodItems.setPairing3(cursor.getInt(cursor.getColumnIndex("pairing3")));
                foodItems.setPairing4(cursor.getInt(cursor.getColumnIndex("pairing4")));
                foodItems.setPairing1_type(cursor.getInt(cursor.getColumnIndex("pairing1_type")));
                foodItems.setPairing2_type(cursor.getInt(cursor.getColumnIndex("pairing2_type")));
                foodItems.setPairing3_type(cursor.getInt(cursor.getColumnIndex("pairing3_type")));
                foodItems.setPairing4_type(cursor.getInt(cursor.getColumnIndex("pairing4_type")));
                foodItems.setPreparation_time(cursor.getInt(cursor.getColumnIndex("preparation_time")));
                foodItems.setCalories(cursor.getString(cursor.getColumnIndex("calories")));
                foodItems.setSpiciness(cursor.getInt(cursor.getColumnIndex("spiciness")));
                foodItems.setVegetarian(cursor.getInt(cursor.getColumnIndex("vegetarian")));
                foodItems.setWine(cursor.getInt(cursor.getColumnIndex("wine")));
                foodItems.setVideoUrl(cursor.getString(cursor.getColumnIndex("video")));
                foodItems.setVideoVideoLocalPath(cursor.getString(cursor.getColumnIndex("videolocalpath")));

                // getCount is the size of the whole result, so the same total is logged once per
                // row.
                Log.d("sql_po", selectQuery + " and  " + cursor.getCount());
                foodItemsArrayList.add(foodItems);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return foodItemsArrayList;
    }


    /**
     * Counts the rows getFoodItemsByType would return for the same type and category, since both
     * use the same where clause. The ORDER BY does not change the count.
     */
    public int getFoodCountType(int type, int catId) {
        // Select All Query
        String selectQuery = "Select * from " + Constants.FOODITEM_TABLE_NAME + " Where type = " + type + " AND category_id = " + catId + " and hide != 1 ORDER BY price ASC,ordering ASC";

        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) {
            // A missing handle yields 0, which callers cannot tell apart from a type with no
            // visible items in the category.
            return 0;
        }
        Cursor cursor = db.rawQuery(selectQuery, null);

        // The count comes from the cursor, so every matching row is fetched just to be counted; no
        // model is built.
        int foodCount = cursor.getCount();

        cursor.close();
        return foodCount;
    }


    /**
     * @param catId
     * @return array of food items
     */
    public List<FoodItemsModel> getFoodItemsByTypeHigh(int type, int catId) {
        // Same filter as getFoodItemsByType with both sort keys reversed. The dearest items come
        // first, and equal prices fall back to descending ordering.
        String selectQuery = "Select * from " + Constants.FOODITEM_TABLE_NAME + " Where type = " + type + " AND category_id = " + catId + " and hide != 1 ORDER BY price DESC,ordering DESC";
        // Logs the query text; diagnostic only.
        Log.d("type", selectQuery);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        List<FoodItemsModel> foodItemsArrayList = new ArrayList<FoodItemsModel>();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                FoodItemsModel foodItems = new FoodItemsModel();
                foodItems.setFoodItemId(cursor.getInt(cursor.getColumnIndex("id")));
                foodItems.setFoodItemName(cursor.getString(cursor.getColumnIndex("name")));
                foodItems.setFoodItemURL(cursor.getString(cursor.getColumnIndex("picture")));
                foodItems.setFoodItemDescription(cursor.getString(cursor.getColumnIndex("description")));
                foodItems.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
                foodItems.setFoodItemOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                foodItems.setFoodItemPrice(cursor.getFloat(cursor.getColumnIndex("price")));
                foodItems.setFoodItemLocalPath(cursor.getString(cursor.getColumnIndex("localImagePath")));
                foodItems.setFoodItemShowInKitchen(cursor.getInt(cursor.getColumnIndex("show_in_kitchen")));
                foodItems.setFoodItemAge(cursor.getInt(cursor.getColumnIndex("verify_age")));
                foodItems.setFoodItemSize(cursor.getInt(cursor.getColumnIndex("sizes")));
                foodItems.setTasting(cursor.getString(cursor.getColumnIndex("tasting")));
                foodItems.setProduction(cursor.getString(cursor.getColumnIndex("production")));
                foodItems.setHistory(cursor.getString(cursor.getColumnIndex("history")));
                foodItems.setUnit_quantity(cursor.getInt(cursor.getColumnIndex("unit_quantity")));
                foodItems.setStock(cursor.getInt(cursor.getColumnIndex("stock")));
                foodItems.setType(cursor.getInt(cursor.getColumnIndex("type")));
                foodItems.setRegion(cursor.getInt(cursor.getColumnIndex("region")));
                foodItems.setHide(cursor.getInt(cursor.getColumnIndex("hide")));
                foodItems.setPairing1(cursor.getInt(cursor.getColumnIndex("pairing1")));
                foodItems.setPairing2(cursor.getInt(cursor.getColumnIndex("pairing2")));
                foodItems.setPairing3(cursor.getInt(cursor.getColumnIndex("pairing3")));
                foodItems.setPairing4(cursor.getInt(cursor.getColumnIndex("pairing4")));
                foodItems.setPairing1_type(cursor.getInt(cursor.getColumnIndex("pairing1_type")));
                foodItems.setPairing2_type(cursor.getInt(cursor.getColumnIndex("pairing2_type")));
                foodItems.setPairing3_type(cursor.getInt(cursor.getColumnIndex("pairing3_type")));
                foodItems.setPairing4_type(cursor.getInt(cursor.getColumnIndex("pairing4_type")));
                foodItems.setPreparation_time(cursor.getInt(cursor.getColumnIndex("preparation_time")));
                foodItems.setCalories(cursor.getString(cursor.getColumnIndex("calories")));
                foodItems.setSpiciness(cursor.getInt(cursor.getColumnIndex("spiciness")));
                foodItems.setVegetarian(cursor.getInt(cursor.getColumnIndex("vegetarian")));
                foodItems.setWine(cursor.getInt(cursor.getColumnIndex("wine")));
                foodItems.setVideoUrl(cursor.getString(cursor.getColumnIndex("video")));
                foodItems.setVideoVideoLocalPath(cursor.getString(cursor.getColumnIndex("videolocalpath")));
                foodItemsArrayList.add(foodItems);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return foodItemsArrayList;
    }

    /*
    Sort by glass price low
     */
    public List<FoodItemsModel> getFoodItemsByGlass(int category) {

        // Starts from the sizes table and joins items, so only items with at least one size row
        // can appear. Grouping by f.id leaves one row per item. Because SELECT * uses no
        // aggregate, the fi.price used for ordering is taken from one of that item's size rows
        // rather than computed with min() as in getFoodItemsByLow.
        String query = "Select * from " + Constants.FOODITEMSIZE_TABLE_NAME + " fi LEFT JOIN " + Constants.FOODITEM_TABLE_NAME +
                " f ON f.id = fi.food_item_id Where category_id = " + category + " and hide != 1 group by f.id ORDER BY fi.price ASC";
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        List<FoodItemsModel> foodItemsArrayList = new ArrayList<FoodItemsModel>();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                FoodItemsModel foodItems = new FoodItemsModel();
                // Columns are read by name from a result that carries the columns of both joined
                // tables.
                foodItems.setFoodItemId(cursor.getInt(cursor.getColumnIndex("id")));
                foodItems.setFoodItemName(cursor.getString(cursor.getColumnIndex("name")));
                foodItems.setFoodItemURL(cursor.getString(cursor.getColumnIndex("picture")));
                foodItems.setFoodItemDescription(cursor.getString(cursor.getColumnIndex("description")));
                foodItems.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
                foodItems.setFoodItemOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                foodItems.setFoodItemPrice(cursor.getFloat(cursor.getColumnIndex("price")));
                foodItems.setFoodItemLocalPath(cursor.getString(cursor.getColumnIndex("localImagePath")));
                foodItems.setFoodItemShowInKitchen(cursor.getInt(cursor.getColumnIndex("show_in_kitchen")));
                foodItems.setFoodItemAge(cursor.getInt(cursor.getColumnIndex("verify_age")));
                foodItems.setFoodItemSize(cursor.getInt(cursor.getColumnIndex("sizes")));
                foodItems.setTasting(cursor.getString(cursor.getColumnIndex("tasting")));
                foodItems.setProduction(cursor.getString(cursor.getColumnIndex("production")));
                foodItems.setHistory(cursor.getString(cursor.getColumnIndex("history")));
                foodItems.setUnit_quantity(cursor.getInt(cursor.getColumnIndex("unit_quantity")));
                foodItems.setStock(cursor.getInt(cursor.getColumnIndex("stock")));
                foodItems.setType(cursor.getInt(cursor.getColumnIndex("type")));
                foodItems.setRegion(cursor.getInt(cursor.getColumnIndex("region")));
                foodItems.setHide(cursor.getInt(cursor.getColumnIndex("hide")));
                foodItems.setPairing1(cursor.getInt(cursor.getColumnIndex("pairing1")));
                foodItems.setPairing2(cursor.getInt(cursor.getColumnIndex("pairing2")));
                foodItems.setPairing3(cursor.getInt(cursor.getColumnIndex("pairing3")));
                foodItems.setPairing4(cursor.getInt(cursor.getColumnIndex("pairing4")));
                foodItems.setPairing1_type(cursor.getInt(cursor.getColumnIndex("pairing1_type")));
                foodItems.setPairing2_type(cursor.getInt(cursor.getColumnIndex("pairing2_type")));
                foodItems.setPairing3_type(cursor.getInt(cursor.getColumnIndex("pairing3_type")));
                foodItems.setPairing4_type(cursor.getInt(cursor.getColumnIndex("pairing4_type")));
                foodItems.setPreparation_time(cursor.getInt(cursor.getColumnIndex("preparation_time")));
                foodItems.setCalories(cursor.getString(cursor.getColumnIndex("calories")));
                foodItems.setSpiciness(cursor.getInt(cursor.getColumnIndex("spiciness")));
                foodItems.setVegetarian(cursor.getInt(cursor.getColumnIndex("vegetarian")));
                foodItems.setWine(cursor.getInt(cursor.getColumnIndex("wine")));
                foodItems.setVideoUrl(cursor.getString(cursor.getColumnIndex("video")));
                foodItems.setVideoVideoLocalPath(cursor.getString(cursor.getColumnIndex("videolocalpath")));

                // Logs the query and the row's type on every pass; it does not affect the list.
                Log.d("value_po", query + "  \n test" + cursor.getInt(cursor.getColumnIndex("type")));
                foodItemsArrayList.add(foodItems);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return foodItemsArrayList;

    }

    /*
    Sort food item by glass price high
     */
    public List<FoodItemsModel> getFoodItemsByGlassHigh(int category) {
        // Same join and grouping as getFoodItemsByGlass with the size price sorted descending, so
        // the item whose kept size row is dearest comes first.
        String query = "Select * from " + Constants.FOODITEMSIZE_TABLE_NAME + " fi LEFT JOIN " + Constants.FOODITEM_TABLE_NAME +
                " f ON f.id = fi.food_item_id " +
                " Where category_id = " + category + " and hide != 1 group by f.id ORDER BY fi.price DESC";
        // As in the other readers, a missing handle gives null and an empty result gives an empty
        // list.
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        List<FoodItemsModel> foodItemsArrayList = new ArrayList<FoodItemsModel>();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                FoodItemsModel foodItems = new FoodItemsModel();
                foodItems.setFoodItemId(cursor.getInt(cursor.getColumnIndex("id")));
                foodItems.setFoodItemName(cursor.getString(cursor.getColumnIndex("name")));
                foodItems.setFoodItemURL(cursor.getString(cursor.getColumnIndex("picture")));
                foodItems.setFoodItemDescription(cursor.getString(cursor.getColumnIndex("description")));
                foodItems.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
                foodItems.setFoodItemOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                foodItems.setFoodItemPrice(cursor.getFloat(cursor.getColumnIndex("price")));
                foodItems.setFoodItemLocalPath(cursor.getString(cursor.getColumnIndex("localImagePath")));
                foodItems.setFoodItemShowInKitchen(cursor.getInt(cursor.getColumnIndex("show_in_kitchen")));
                foodItems.setFoodItemAge(cursor.getInt(cursor.getColumnIndex("verify_age")));
                foodItems.setFoodItemSize(cursor.getInt(cursor.getColumnIndex("sizes")));
                foodItems.setTasting(cursor.getString(cursor.getColumnIndex("tasting")));
                foodItems.setProduction(cursor.getString(cursor.getColumnIndex("production")));
                foodItems.setHistory(cursor.getString(cursor.getColumnIndex("history")));
                foodItems.setUnit_quantity(cursor.getInt(cursor.getColumnIndex("unit_quantity")));
                foodItems.setStock(cursor.getInt(cursor.getColumnIndex("stock")));
                foodItems.setType(cursor.getInt(cursor.getColumnIndex("type")));
                foodItems.setRegion(cursor.getInt(cursor.getColumnIndex("region")));
                foodItems.setHide(cursor.getInt(cursor.getColumnIndex("hide")));
                foodItems.setPairing1(cursor.getInt(cursor.getColumnIndex("pairing1")));
                foodItems.setPairing2(cursor.getInt(cursor.getColumnIndex("pairing2")));
                foodItems.setPairing3(cursor.getInt(cursor.getColumnIndex("pairing3")));
                foodItems.setPairing4(cursor.getInt(cursor.getColumnIndex("pairing4")));
                foodItems.setPairing1_type(cursor.getInt(cursor.getColumnIndex("pairing1_type")));
                foodItems.setPairing2_type(cursor.getInt(cursor.getColumnIndex("pairing2_type")));
                foodItems.setPairing3_type(cursor.getInt(cursor.getColumnIndex("pairing3_type")));
                foodItems.setPairing4_type(cursor.getInt(cursor.getColumnIndex("pairing4_type")));
                foodItems.setPreparation_time(cursor.getInt(cursor.getColumnIndex("preparation_time")));
                foodItems.setCalories(cursor.getString(cursor.getColumnIndex("calories")));
                foodItems.setSpiciness(cursor.getInt(cursor.getColumnIndex("spiciness")));
                foodItems.setVegetarian(cursor.getInt(cursor.getColumnIndex("vegetarian")));
                foodItems.setWine(cursor.getInt(cursor.getColumnIndex("wine")));
                foodItems.setVideoUrl(cursor.getString(cursor.getColumnIndex("video")));
                foodItems.setVideoVideoLocalPath(cursor.getString(cursor.getColumnIndex("videolocalpath")));
                foodItemsArrayList.add(foodItems);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return foodItemsArrayList;
    }

    /**
     * @return FoodItems
     */
    public FoodItemsModel getFoodItemsFromId(int foodItem) {
        // Looks up one visible item by id. Null comes back when the handle is missing, when no row
        // has that id, and when the item is hidden.
        String selectQuery = "Select * from " + Constants.FOODITEM_TABLE_NAME +
                " Where id = " + foodItem + " and hide != 1 ORDER BY ordering ASC";
        Log.d("query", selectQuery);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        // Stays null unless the cursor has a row, which is how the not-found case reaches the
        // caller.
        FoodItemsModel foodItems = null;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                // A fresh model is made on every pass, so if several rows matched, only the last
                // one is returned.
                foodItems = new FoodItemsModel();
                foodItems.setFoodItemId(cursor.getInt(cursor.getColumnIndex("id")));
                foodItems.setFoodItemName(cursor.getString(cursor.getColumnIndex("name")));
                foodItems.setFoodItemURL(cursor.getString(cursor.getColumnIndex("picture")));
                foodItems.setFoodItemDescription(cursor.getString(cursor.getColumnIndex("description")));
                foodItems.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
                foodItems.setFoodItemOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                foodItems.setFoodItemPrice(cursor.getFloat(cursor.getColumnIndex("price")));
                foodItems.setFoodItemLocalPath(cursor.getString(cursor.getColumnIndex("localImagePath")));
                foodItems.setFoodItemShowInKitchen(cursor.getInt(cursor.getColumnIndex("show_in_kitchen")));
                foodItems.setFoodItemAge(cursor.getInt(cursor.getColumnIndex("verify_age")));
                foodItems.setFoodItemSize(cursor.getInt(cursor.getColumnIndex("sizes")));
                foodItems.setTasting(cursor.getString(cursor.getColumnIndex("tasting")));
                foodItems.setProduction(cursor.getString(cursor.getColumnIndex("production")));
                foodItems.setHistory(cursor.getString(cursor.getColumnIndex("history")));
                foodItems.setUnit_quantity(cursor.getInt(cursor.getColumnIndex("unit_quantity")));
                foodItems.setStock(cursor.getInt(cursor.getColumnIndex("stock")));
                foodItems.setType(cursor.getInt(cursor.getColumnIndex("type")));
                foodItems.setRegion(cursor.getInt(cursor.getColumnIndex("region")));
                // This reader never calls setHide, unlike the list readers. The where clause
                // already excludes hide equal to 1.
                foodItems.setPairing1(cursor.getInt(cursor.getColumnIndex("pairing1")));
                foodItems.setPairing2(cursor.getInt(cursor.getColumnIndex("pairing2")));
                foodItems.setPairing3(cursor.getInt(cursor.getColumnIndex("pairing3")));
                foodItems.setPairing4(cursor.getInt(cursor.getColumnIndex("pairing4")));
                foodItems.setPairing1_type(cursor.getInt(cursor.getColumnIndex("pairing1_type")));
                foodItems.setPairing2_type(cursor.getInt(cursor.getColumnIndex("pairing2_type")));
                foodItems.setPairing3_type(cursor.getInt(cursor.getColumnIndex("pairing3_type")));
                foodItems.setPairing4_type(cursor.getInt(cursor.getColumnIndex("pairing4_type")));
                foodItems.setPreparation_time(cursor.getInt(cursor.getColumnIndex("preparation_time")));
                foodItems.setCalories(cursor.getString(cursor.getColumnIndex("calories")));
                foodItems.setSpiciness(cursor.getInt(cursor.getColumnIndex("spiciness")));
                foodItems.setVegetarian(cursor.getInt(cursor.getColumnIndex("vegetarian")));
                foodItems.setWine(cursor.getInt(cursor.getColumnIndex("wine")));
                foodItems.setVideoUrl(cursor.getString(cursor.getColumnIndex("video")));
                foodItems.setVideoVideoLocalPath(cursor.getString(cursor.getColumnIndex("videolocalpath")));

                // Logs hide, read as a string, together with the id for each row.
                Log.d("query", cursor.getString(cursor.getColumnIndex("hide")) + " and " + cursor.getInt(cursor.getColumnIndex("id")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return foodItems;
    }

    /**
     * Same lookup as getFoodItemsFromId without the ORDER BY or logging. It returns one visible
     * item by id, or null, and it also leaves hide unset on the model.
     */
    public FoodItemsModel getPairFoodItemsFromId(int foodItem) {
        String selectQuery = "Select * from " + Constants.FOODITEM_TABLE_NAME +
                " Where id = " + foodItem + " AND hide != 1";
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        // Null until a row is read, so a hidden or missing id returns null.
        FoodItemsModel foodItems = null;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                foodItems = new FoodItemsModel();
                foodItems.setFoodItemId(cursor.getInt(cursor.getColumnIndex("id")));
                foodItems.setFoodItemName(cursor.getString(cursor.getColumnIndex("name")));
                foodItems.setFoodItemURL(cursor.getString(cursor.getColumnIndex("picture")));
                foodItems.setFoodItemDescription(cursor.getString(cursor.getColumnIndex("description")));
                foodItems.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
                foodItems.setFoodItemOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                foodItems.setFoodItemPrice(cursor.getFloat(cursor.getColumnIndex("price")));
                foodItems.setFoodItemLocalPath(cursor.getString(cursor.getColumnIndex("localImagePath")));
                foodItems.setFoodItemShowInKitchen(cursor.getInt(cursor.getColumnIndex("show_in_kitchen")));
                foodItems.setFoodItemAge(cursor.getInt(cursor.getColumnIndex("verify_age")));
                foodItems.setFoodItemSize(cursor.getInt(cursor.getColumnIndex("sizes")));
                foodItems.setTasting(cursor.getString(cursor.getColumnIndex("tasting")));
                foodItems.setProduction(cursor.getString(cursor.getColumnIndex("production")));
                foodItems.setHistory(cursor.getString(cursor.getColumnIndex("history")));
                foodItems.setUnit_quantity(cursor.getInt(cursor.getColumnIndex("unit_quantity")));
                foodItems.setStock(cursor.getInt(cursor.getColumnIndex("stock")));
                foodItems.setType(cursor.getInt(cursor.getColumnIndex("type")));
                foodItems.setRegion(cursor.getInt(cursor.getColumnIndex("region")));
                foodItems.setPairing1(cursor.getInt(cursor.getColumnIndex("pairing1")));
                foodItems.setPairing2(cursor.getInt(cursor.getColumnIndex("pairing2")));
                foodItems.setPairing3(cursor.getInt(cursor.getColumnIndex("pairing3")));
                foodItems.setPairing4(cursor.getInt(cursor.getColumnIndex("pairing4")));
                foodItems.setPairing1_type(cursor.getInt(cursor.getColumnIndex("pairing1_type")));
                foodItems.setPairing2_type(cursor.getInt(cursor.getColumnIndex("pairing2_type")));
                foodItems.setPairing3_type(cursor.getInt(cursor.getColumnIndex("pairing3_type")));
                foodItems.setPairing4_type(cursor.getInt(cursor.getColumnIndex("pairing4_type")));
                foodItems.setPreparation_time(cursor.getInt(cursor.getColumnIndex("preparation_time")));
                foodItems.setCalories(cursor.getString(cursor.getColumnIndex("calories")));
                foodItems.setSpiciness(cursor.getInt(cursor.getColumnIndex("spiciness")));
                foodItems.setVegetarian(cursor.getInt(cursor.getColumnIndex("vegetarian")));
                foodItems.setWine(cursor.getInt(cursor.getColumnIndex("wine")));
                foodItems.setVideoUrl(cursor.getString(cursor.getColumnIndex("video")));
                foodItems.setVideoVideoLocalPath(cursor.getString(cursor.getColumnIndex("videolocalpath")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return foodItems;
    }

    /**
     * @return array of food items
     */
    public List<FoodItemsModel> getAllFoodItems(String search_key) {
        // Searches visible items whose own name or whose type's name contains the key. The LEFT
        // JOIN on t.id = fi.type keeps items whose type has no row; for those, t.name is NULL and
        // only fi.name can match. Selecting only fi.* keeps the column names the same as in the
        // other readers, and results sort by ordering ascending.
        String selectQuery = "Select fi.* from " + Constants.FOODITEM_TABLE_NAME + " fi " +
                "LEFT JOIN " + Constants.TYPES_TABLE_NAME + " t on t.id = fi.type " +
                "Where (t.name LIKE ? OR fi.name LIKE ?) AND hide != 1 ORDER BY ordering ASC";
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        List<FoodItemsModel> foodItemsArrayList = new ArrayList<FoodItemsModel>();
        // search key is bound as an argument, not concatenated into the query
        String likeKey = "%" + search_key + "%";
        // Both placeholders receive the same pattern, in order. A key of red becomes %red% and
        // matches an item named Red Blend or a type named Red Wine, since SQLite LIKE ignores
        // ASCII case. A % or _ inside the key acts as a wildcard, an empty key matches every
        // non-null name, and a null key becomes the text %null% through string concatenation.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{likeKey, likeKey});
        if (cursor.moveToFirst()) {
            do {
                FoodItemsModel foodItems = new FoodItemsModel();
                foodItems.setFoodItemId(cursor.getInt(cursor.getColumnIndex("id")));
                foodItems.setFoodItemName(cursor.getString(cursor.getColumnIndex("name")));
                foodItems.setFoodItemURL(cursor.getString(cursor.getColumnIndex("picture")));
                foodItems.setFoodItemDescription(cursor.getString(cursor.getColumnIndex("description")));
                foodItems.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
                foodItems.setFoodItemOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                foodItems.setFoodItemPrice(cursor.getFloat(cursor.getColumnIndex("price")));
                foodItems.setFoodItemLocalPath(cursor.getString(cursor.getColumnIndex("localImagePath")));
                foodItems.setFoodItemShowInKitchen(cursor.getInt(cursor.getColumnIndex("show_in_kitchen")));
                foodItems.setFoodItemAge(cursor.getInt(cursor.getColumnIndex("verify_age")));
                foodItems.setFoodItemSize(cursor.getInt(cursor.getColumnIndex("sizes")));
                foodItems.setTasting(cursor.getString(cursor.getColumnIndex("tasting")));
                foodItems.setProduction(cursor.getString(cursor.getColumnIndex("production")));
                foodItems.setHistory(cursor.getString(cursor.getColumnIndex("history")));
                foodItems.setUnit_quantity(cursor.getInt(cursor.getColumnIndex("unit_quantity")));
                foodItems.setStock(cursor.getInt(cursor.getColumnIndex("stock")));
                foodItems.setType(cursor.getInt(cursor.getColumnIndex("type")));
                foodItems.setRegion(cursor.getInt(cursor.getColumnIndex("region")));
                foodItems.setHide(cursor.getInt(cursor.getColumnIndex("hide")));
                foodItems.setPairing1(cursor.getInt(cursor.getColumnIndex("pairing1")));
                foodItems.setPairing2(cursor.getInt(cursor.getColumnIndex("pairing2")));
                foodItems.setPairing3(cursor.getInt(cursor.getColumnIndex("pairing3")));
                foodItems.setPairing4(cursor.getInt(cursor.getColumnIndex("pairing4")));
                foodItems.setPairing1_type(cursor.getInt(cursor.getColumnIndex("pairing1_type")));
                foodItems.setPairing2_type(cursor.getInt(cursor.getColumnIndex("pairing2_type")));
                foodItems.setPairing3_type(cursor.getInt(cursor.getColumnIndex("pairing3_type")));
                foodItems.setPairing4_type(cursor.getInt(cursor.getColumnIndex("pairing4_type")));
                foodItems.setPreparation_time(cursor.getInt(cursor.getColumnIndex("preparation_time")));
                foodItems.setCalories(cursor.getString(cursor.getColumnIndex("calories")));
                foodItems.setSpiciness(cursor.getInt(cursor.getColumnIndex("spiciness")));
                foodItems.setVegetarian(cursor.getInt(cursor.getColumnIndex("vegetarian")));
                foodItems.setWine(cursor.getInt(cursor.getColumnIndex("wine")));
                foodItems.setVideoUrl(cursor.getString(cursor.getColumnIndex("video")));
                foodItems.setVideoVideoLocalPath(cursor.getString(cursor.getColumnIndex("videolocalpath")));
                // Appended in cursor order, so the list follows ascending ordering.
                foodItemsArrayList.add(foodItems);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return foodItemsArrayList;

    }

    /**
     * @return boolean
     */
    public boolean getFoodItem(int imageId) {
        // Reports whether any row in the image table has this id. There is no hide filter here,
        // and the food-item table is not consulted.
        String selectQuery = "Select * from " + Constants.FOODITEM_IMAGE_TABLE_NAME + " Where id = " + imageId + " ";
        Log.d("query", selectQuery);
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        // Any count above zero means present, so duplicate ids still give true.
        boolean exist = (cursor.getCount() > 0);
        if (exist) {
            Log.d("query", "exist");
        } else {
            Log.d("tested", "no row");
        }
        cursor.close();
        return exist;
    }

    /**
     * @return whether a visible food item with this id exists
     */
    public boolean getFoodID(int foodID) {
        // True when a food item with this id exists and is not hidden. A hidden item reports false
        // just like a missing one, the same cases in which getFoodItemsFromId returns null.
        String selectQuery = "Select * from " + Constants.FOODITEM_TABLE_NAME + " Where id = " + foodID + " AND hide != 1";
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        boolean exist = (cursor.getCount() > 0);
        // These log lines only report the outcome and do not affect the returned value.
        Log.i("logs", "fads");
        if (exist) {
            Log.i("", " row Exits");
        } else {
            Log.i("", "no row");
        }
        cursor.close();
        return exist;
    }

    /**
     * Writes only the ordering column of the item with the model's id, and every other model field
     * is ignored. The readers use ordering as a sort key or tie-breaker; getAllFoodItems and
     * getFoodItemsId, for example, sort by it ascending.
     */
    public boolean updateFoodItemOrdering(FoodItemsModel model) {
        if (databaseHelper == null) {
            return false;
        }
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        // Only ordering is placed in the values, so price, hide and the other columns of that row
        // stay untouched.
        ContentValues initialValues = new ContentValues();
        initialValues.put("ordering", model.getFoodItemOrdering());

        // Only -1 is treated as failure, so an id with no matching row still returns true.
        if (db.update(Constants.FOODITEM_TABLE_NAME, initialValues, "id =" + model.getFoodItemId(), null) == -1) {
            return false;
        }
        db.close();
        return true;
    }

    /**
     * List form of getFoodItemsFromId. It returns the visible items with this id as a list: empty
     * when none match, null when the handle is missing. Unlike that method, it copies hide.
     */
    public List<FoodItemsModel> getFoodItemsId(int id) {
        String selectQuery = "Select * from " + Constants.FOODITEM_TABLE_NAME + " Where id = " + id + " AND hide != 1  ORDER BY ordering ASC";
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        List<FoodItemsModel> foodItemsArrayList = new ArrayList<FoodItemsModel>();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                FoodItemsModel foodItems = new FoodItemsModel();
                foodItems.setFoodItemId(cursor.getInt(cursor.getColumnIndex("id")));
                foodItems.setFoodItemName(cursor.getString(cursor.getColumnIndex("name")));
                foodItems.setFoodItemURL(cursor.getString(cursor.getColumnIndex("picture")));
                foodItems.setFoodItemDescription(cursor.getString(cursor.getColumnIndex("description")));
                foodItems.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
                foodItems.setFoodItemOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                foodItems.setFoodItemPrice(cursor.getFloat(cursor.getColumnIndex("price")));
                foodItems.setFoodItemLocalPath(cursor.getString(cursor.getColumnIndex("localImagePath")));
                foodItems.setFoodItemShowInKitchen(cursor.getInt(cursor.getColumnIndex("show_in_kitchen")));
                foodItems.setFoodItemAge(cursor.getInt(cursor.getColumnIndex("verify_age")));
                foodItems.setFoodItemSize(cursor.getInt(cursor.getColumnIndex("sizes")));
                foodItems.setTasting(cursor.getString(cursor.getColumnIndex("tasting")));
                foodItems.setProduction(cursor.getString(cursor.getColumnIndex("production")));
                foodItems.setHistory(cursor.getString(cursor.getColumnIndex("history")));
                foodItems.setUnit_quantity(cursor.getInt(cursor.getColumnIndex("unit_quantity")));
                foodItems.setStock(cursor.getInt(cursor.getColumnIndex("stock")));
                foodItems.setType(cursor.getInt(cursor.getColumnIndex("type")));
                foodItems.setRegion(cursor.getInt(cursor.getColumnIndex("region")));
                // hide is copied here, though the where clause means the value is never 1.
                foodItems.setHide(cursor.getInt(cursor.getColumnIndex("hide")));
                foodItems.setPairing1(cursor.getInt(cursor.getColumnIndex("pairing1")));
                foodItems.setPairing2(cursor.getInt(cursor.getColumnIndex("pairing2")));
                foodItems.setPairing3(cursor.getInt(cursor.getColumnIndex("pairing3")));
                foodItems.setPairing4(cursor.getInt(cursor.getColumnIndex("pairing4")));
                foodItems.setPairing1_type(cursor.getInt(cursor.getColumnIndex("pairing1_type")));
                foodItems.setPairing2_type(cursor.getInt(cursor.getColumnIndex("pairing2_type")));
                foodItems.setPairing3_type(cursor.getInt(cursor.getColumnIndex("pairing3_type")));
                foodItems.setPairing4_type(cursor.getInt(cursor.getColumnIndex("pairing4_type")));
                foodItems.setPreparation_time(cursor.getInt(cursor.getColumnIndex("preparation_time")));
                foodItems.setCalories(cursor.getString(cursor.getColumnIndex("calories")));
                foodItems.setSpiciness(cursor.getInt(cursor.getColumnIndex("spiciness")));
                foodItems.setVegetarian(cursor.getInt(cursor.getColumnIndex("vegetarian")));
                foodItems.setWine(cursor.getInt(cursor.getColumnIndex("wine")));
                foodItems.setVideoUrl(cursor.getString(cursor.getColumnIndex("video")));
                foodItems.setVideoVideoLocalPath(cursor.getString(cursor.getColumnIndex("videolocalpath")));

                foodItemsArrayList.add(foodItems);

            } while (cursor.moveToNext());
        }
        // The cursor and the handle are closed before the list is returned; an empty list means
        // the id is missing or hidden.
        cursor.close();
        db.close();
        return foodItemsArrayList;

    }
}
