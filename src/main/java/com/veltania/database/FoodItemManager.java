/*
 * Stores and reads menu food items in a local SQLite database through a DataBaseHelper, and turns
 * each result row into a FoodItemsModel. The write methods fill ContentValues from a model and
 * then insert, update or delete rows of the food item table. The read methods build SQL strings,
 * run them with rawQuery and copy columns by name into new models. Most read queries left-join the
 * item's default image and its food_item_language row for the requested lang_id, and take the
 * translated name when one exists. The helper is the only state shared between calls: each query
 * or write method asks it for a handle of its own and closes each cursor it opens before returning
 * a result.
 */
package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.veltania.models.FoodItemsModel;
import com.veltania.utility.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Most read filters here include hide != 1. In SQLite a NULL hide makes that test NULL rather than
 * true, so rows whose hide is NULL are left out just like rows with hide 1. Int arguments are
 * joined straight into the SQL text. DeleteFoodItem, updateFoodItemVideo and getAllFoodItems
 * instead pass their values as bound ? arguments.
 */
public class FoodItemManager {
    /**
     * Source of every database handle used below. It is created in the constructor from the
     * caller's Context and is not reassigned anywhere in this class.
     */
    private DataBaseHelper databaseHelper;

    /**
     * Each manager gets its own DataBaseHelper, built from the given Context, and keeps it for its
     * lifetime.
     */
    public FoodItemManager(Context context) {
        databaseHelper = new DataBaseHelper(context);
    }

    /**
     * Adds one food item row from the model and returns true only when a new row was written. It
     * returns false without changing the table in three cases: when the helper or the handle is
     * missing, when a row with the model's id already exists, or when SQLiteDatabase.insert
     * reports failure by returning -1.
     */
    public boolean insertFoodItem(FoodItemsModel model) {
        if (databaseHelper == null) {
            return false;
        }
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        // The 35 keys below are the food item table's column names and must match them exactly.
        // updateFoodItem fills the same keys in the same order, so a new column has to be added in
        // both methods and in every reader that maps it back.
        ContentValues values = new ContentValues();
        // The model's own id is written as the row id, so the key of the new row comes from the
        // caller and is not left for SQLite to assign.
        values.put("id", model.getFoodItemId());
        values.put("name", model.getFoodItemName());
        values.put("picture", model.getFoodItemURL());
        values.put("description", model.getFoodItemDescription());
        values.put("category_id", model.getCategoryId());
        values.put("price", model.getFoodItemPrice());
        values.put("localImagePath", model.getFoodItemLocalPath());
        values.put("show_in_kitchen", model.getFoodItemShowInKitchen());
        values.put("verify_age", model.getFoodItemAge());
        values.put("sizes", model.getFoodItemSize());
        values.put("hide", model.getHide());
        values.put("ordering", model.getFoodItemOrdering());
        values.put("tasting", model.getTasting());
        values.put("production", model.getProduction());
        values.put("history", model.getHistory());
        values.put("unit_quantity", model.getUnit_quantity());
        values.put("stock", model.getStock());
        values.put("type", model.getType());
        values.put("region", model.getRegion());
        values.put("pairing1", model.getPairing1());
        values.put("pairing2", model.getPairing2());
        values.put("pairing3", model.getPairing3());
        values.put("pairing4", model.getPairing4());
        values.put("pairing1_type", model.getPairing1_type());
        values.put("pairing2_type", model.getPairing2_type());
        values.put("pairing3_type", model.getPairing3_type());
        values.put("pairing4_type", model.getPairing4_type());
        values.put("preparation_time", model.getPreparation_time());
        values.put("calories", model.getCalories());
        values.put("spiciness", model.getSpiciness());
        values.put("vegetarian", model.getVegetarian());
        values.put("wine", model.getWine());
        values.put("video", model.getVideoUrl());
        values.put("videolocalpath", model.getVideoVideoLocalPath());
        values.put("video_downloaded", model.getVideo_downloaded());


        // The existence test comes before the insert. A second call with the same id, say 12,
        // finds the first row and returns false with the table unchanged, whatever constraints the
        // schema declares.
        String query = "SELECT * FROM food_item WHERE id=" + model.getFoodItemId();
        Cursor cursor = db.rawQuery(query, null);


        // If any row is returned the food item already exists, so skip the insert
        if (cursor.getCount() > 0) {
            Log.v("Food Item Error", "Record exist");
            cursor.close();
            return false;
        }
        // The cursor is closed on both branches around the duplicate check, so neither the early
        // return nor the insert path leaves it open.
        cursor.close();

        // The insert uses Constants.FOODITEM_TABLE_NAME, while the duplicate check above names
        // food_item directly. Both must refer to the same table for that check to mean anything.
        long result = db.insert(Constants.FOODITEM_TABLE_NAME, null, values);
        // SQLiteDatabase.insert returns the new row id, or -1 when SQLite rejects the row.
        if (result == -1) {
            return false;
        } else {

            db.close();

            return true;

        }
    }

    /**
     * Overwrites every column of the row whose id equals the id argument with the model's values.
     * The WHERE key and the written id are separate: with id 7 and a model id of 9, row 7 is
     * rewritten and ends up with id 9. Every column is written, so any field the caller did not
     * set on the model replaces what was stored.
     */
    public boolean updateFoodItem(FoodItemsModel model, int id) {
        if (databaseHelper == null) {
            return false;
        }
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("id", model.getFoodItemId());
        values.put("name", model.getFoodItemName());
        values.put("picture", model.getFoodItemURL());
        values.put("description", model.getFoodItemDescription());
        values.put("category_id", model.getCategoryId());
        values.put("price", model.getFoodItemPrice());
        values.put("localImagePath", model.getFoodItemLocalPath());
        values.put("show_in_kitchen", model.getFoodItemShowInKitchen());
        values.put("verify_age", model.getFoodItemAge());
        values.put("sizes", model.getFoodItemSize());
        values.put("hide", model.getHide());
        values.put("ordering", model.getFoodItemOrdering());
        values.put("tasting", model.getTasting());
        values.put("production", model.getProduction());
        values.put("history", model.getHistory());
        values.put("unit_quantity", model.getUnit_quantity());
        values.put("stock", model.getStock());
        values.put("type", model.getType());
        values.put("region", model.getRegion());
        values.put("pairing1", model.getPairing1());
        values.put("pairing2", model.getPairing2());
        values.put("pairing3", model.getPairing3());
        values.put("pairing4", model.getPairing4());
        values.put("pairing1_type", model.getPairing1_type());
        values.put("pairing2_type", model.getPairing2_type());
        values.put("pairing3_type", model.getPairing3_type());
        values.put("pairing4_type", model.getPairing4_type());
        values.put("preparation_time", model.getPreparation_time());
        values.put("calories", model.getCalories());
        values.put("spiciness", model.getSpiciness());
        values.put("vegetarian", model.getVegetarian());
        values.put("wine", model.getWine());
        values.put("video", model.getVideoUrl());
        values.put("videolocalpath", model.getVideoVideoLocalPath());
        values.put("video_downloaded", model.getVideo_downloaded());

        System.out.println("Pairing 1:" + model.getPairing1());

        // The id argument is joined into the WHERE text, so with id 7 SQLite runs the update with
        // the clause id =7. When no row has that id, nothing in the table changes.
        long result = db.update(Constants.FOODITEM_TABLE_NAME, values, "id =" + id, null);
        if (result == -1) {
            return false;
        } else {

            return true;

        }
    }

    /**
     * Deletes the row whose id matches the given text. The id is passed as a bound ? argument, so
     * it is never spliced into the SQL. String.valueOf of a null reference yields the text null,
     * which is then the value compared against id. Only the food item row is removed. Image, size
     * and language rows that point at the item are not touched here.
     */
    public boolean DeleteFoodItem(String id) {
        if (databaseHelper == null) {
            return false;
        }
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null) {
            return false;
        }

        long result = db.delete(Constants.FOODITEM_TABLE_NAME, "id=?", new String[]{String.valueOf(id)});

        if (result == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Lists the visible items of one category in menu order for the given language. Nothing groups
     * by item here. An item with two default image rows, or with two translations for one lang_id,
     * therefore appears once for each combination.
     */
    public List<FoodItemsModel> getFoodItems(int categoryId, int lang_id) {
        // The inner join on food_item_images, with p.isdefault = 1 in the WHERE clause, lists only
        // items that have a default image row. Here default_picture is that image's picture
        // column. The other list queries use a LEFT JOIN with the default test in the ON clause
        // and take local_path, so they keep items without an image. The language condition sits in
        // the ON clause so an item with no translation for lang_id is still returned, with the fl
        // columns NULL and its own name in l_name. Moving it to WHERE would drop such items.
        String selectQuery = "Select f.* , p.picture as default_picture,fl.*,IFNULL(fl.name, f.name) as l_name, f.id as item_id from " + Constants.FOODITEM_TABLE_NAME +
                " f join food_item_images p on f.id = p.item_id LEFT JOIN  food_item_language fl on fl.food_item_id = f.id and fl.lang_id = " + lang_id + " Where f." +
                "category_id = " + categoryId + " AND f.hide != 1" + " AND p.isdefault = " + 1 + " ORDER BY f.ordering ASC";

        // A null handle makes this return null, whereas a query with no matches returns an empty
        // list. Callers therefore see two different empty results.
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        List<FoodItemsModel> list = new ArrayList<>();
        // The three values in the SQL are Java ints, so the text holds only their decimal digits
        // and no arguments are bound.
        Cursor cursor = db.rawQuery(selectQuery, null);


        // moveToFirst is false for an empty result, which skips the do-while. Without this test
        // the body would read from a cursor positioned before the first row.
        if (cursor.moveToFirst()) {
            do {
                // A fresh model per row, so the list holds one independent object for each result
                // row.
                FoodItemsModel foodItem = new FoodItemsModel();
                // The id is the item's own id (item_id alias). The name is the translation for
                // lang_id, or the item's own name when there is no food_item_language row.
                foodItem.setFoodItemId(cursor.getInt(cursor.getColumnIndex("item_id")));
                // l_name is the alias for the translated name. Both the item and the language table
                // carry a name column, and the alias keeps the translated name apart from the item's
                // own name.
                foodItem.setFoodItemName(cursor.getString(cursor.getColumnIndex("l_name")));
                // picture is read by name from the selected columns. In this query the image
                // table's picture is exposed only under the default_picture alias.
                foodItem.setFoodItemURL(cursor.getString(cursor.getColumnIndex("picture")));
                foodItem.setFoodItemDescription(cursor.getString(cursor.getColumnIndex("description")));
                foodItem.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
                foodItem.setFoodItemOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                // price is read with getFloat, so a value stored with double precision is narrowed
                // to float.
                foodItem.setFoodItemPrice(cursor.getFloat(cursor.getColumnIndex("price")));
                // The model's local path receives the default image's picture value here, not the
                // item's localImagePath column.
                foodItem.setFoodItemLocalPath(cursor.getString(cursor.getColumnIndex("default_picture")));
                foodItem.setFoodItemShowInKitchen(cursor.getInt(cursor.getColumnIndex("show_in_kitchen")));
                foodItem.setFoodItemAge(cursor.getInt(cursor.getColumnIndex("verify_age")));
                foodItem.setFoodItemSize(cursor.getInt(cursor.getColumnIndex("sizes")));
                foodItem.setTasting(cursor.getString(cursor.getColumnIndex("tasting")));
                foodItem.setProduction(cursor.getString(cursor.getColumnIndex("production")));
                foodItem.setHistory(cursor.getString(cursor.getColumnIndex("history")));
                foodItem.setUnit_quantity(cursor.getInt(cursor.getColumnIndex("unit_quantity")));
                foodItem.setStock(cursor.getInt(cursor.getColumnIndex("stock")));
                foodItem.setType(cursor.getInt(cursor.getColumnIndex("type")));
                foodItem.setRegion(cursor.getInt(cursor.getColumnIndex("region")));
                // hide is copied even though the WHERE clause has already excluded hide = 1, so
                // any value stored here is something other than 1.
                foodItem.setHide(cursor.getInt(cursor.getColumnIndex("hide")));
                // The four pairing columns and the four matching _type columns are copied as ints
                // in pairs, pairing1 with pairing1_type and so on.
                foodItem.setPairing1(cursor.getInt(cursor.getColumnIndex("pairing1")));
                foodItem.setPairing2(cursor.getInt(cursor.getColumnIndex("pairing2")));
                foodItem.setPairing3(cursor.getInt(cursor.getColumnIndex("pairing3")));
                foodItem.setPairing4(cursor.getInt(cursor.getColumnIndex("pairing4")));
                foodItem.setPairing1_type(cursor.getInt(cursor.getColumnIndex("pairing1_type")));
                foodItem.setPairing2_type(cursor.getInt(cursor.getColumnIndex("pairing2_type")));
                foodItem.setPairing3_type(cursor.getInt(cursor.getColumnIndex("pairing3_type")));
                foodItem.setPairing4_type(cursor.getInt(cursor.getColumnIndex("pairing4_type")));
                foodItem.setPreparation_time(cursor.getInt(cursor.getColumnIndex("preparation_time")));
                // calories is kept as text, while the other numeric-looking columns in this block
                // are read with getInt.
                foodItem.setCalories(cursor.getString(cursor.getColumnIndex("calories")));
                foodItem.setSpiciness(cursor.getInt(cursor.getColumnIndex("spiciness")));
                foodItem.setVegetarian(cursor.getInt(cursor.getColumnIndex("vegetarian")));
                foodItem.setWine(cursor.getInt(cursor.getColumnIndex("wine")));
                foodItem.setVideoUrl(cursor.getString(cursor.getColumnIndex("video")));
                foodItem.setVideoVideoLocalPath(cursor.getString(cursor.getColumnIndex("videolocalpath")));
                foodItem.setVideo_downloaded(cursor.getInt(cursor.getColumnIndex("video_downloaded")));


                list.add(foodItem);
            } while (cursor.moveToNext());
        }
        // Closed after the loop. The returned models stay usable because each value was copied out
        // of the cursor.
        cursor.close();
        return list;

    }

    /**
     * Lists one row per visible item of a category in the language lang_id, sorted by the mode
     * that sort_value picks. Besides the image and language joins, it left-joins the sizes table
     * so that the price mode can sort on each item's cheapest size.
     */
    public List<FoodItemsModel> getFoodItemsByLow(int categoryId, int lang_id, int sort_value) {
        String orderType;
        Log.d("QQQ", "" + sort_value);
        // 0: by price, 1: by menu ordering, anything else: by name
        if (sort_value == 0) {
            // Ties on size_price fall to fi.price. For example, two items whose cheapest size is
            // 4.5 are ordered by their own price.
            orderType = "ORDER BY size_price ASC,fi.price ASC";
        } else if (sort_value == 1) {
            orderType = "ORDER BY fi.ordering ASC";
        } else {
            // l_name is the name the model receives, so this mode sorts by the same text the list
            // shows.
            orderType = "ORDER BY l_name ASC";
        }
        // min(fis.price) with GROUP BY fi.id folds an item's size rows into one row whose
        // size_price is its cheapest size. For example, sizes at 4.5 and 6.0 give a size_price of
        // 4.5. An item with no size row still yields one row, with size_price NULL. SQLite sorts
        // NULL before any value in ascending order, so with sort_value 0 those items come first,
        // ordered among themselves by fi.price. With any sort_value above 1, an item without a
        // translation sorts by its own name.
        String selectQuery = "Select fi.*, min(fis.price) as size_price , p.local_path as default_picture,fl.*,IFNULL(fl.name, fi.name) as l_name, fi.id as item_id, fl.id as fl_id from " + Constants.FOODITEM_TABLE_NAME + " fi" +
                " LEFT JOIN food_item_sizes fis on fi.id=fis.food_item_id" + " LEFT JOIN food_item_images p on fi.id = p.item_id AND p.isdefault = 1 " + " LEFT JOIN  food_item_language fl on fl.food_item_id = fi.id and fl.lang_id = " + lang_id + " Where " +
                "category_id = " + categoryId + " AND hide != 1" + " Group by fi.id" + " " + orderType;
        Log.d("qqq", selectQuery);

        // The SQL is built and logged before the handle is fetched. A null handle returns null,
        // and no matches return an empty list.
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        List<FoodItemsModel> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(selectQuery, null);


        if (cursor.moveToFirst()) {
            do {
                FoodItemsModel foodItem = new FoodItemsModel();
                foodItem.setFoodItemId(cursor.getInt(cursor.getColumnIndex("item_id")));
                foodItem.setFoodItemName(cursor.getString(cursor.getColumnIndex("l_name")));
                foodItem.setFoodItemURL(cursor.getString(cursor.getColumnIndex("picture")));
                foodItem.setFoodItemDescription(cursor.getString(cursor.getColumnIndex("description")));
                foodItem.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
                foodItem.setFoodItemOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                // The model gets the item's own price column. size_price only decides the order
                // and is not copied anywhere.
                foodItem.setFoodItemPrice(cursor.getFloat(cursor.getColumnIndex("price")));
                // default_picture is the default image's local_path. It is NULL for an item with
                // no default image row, because the LEFT JOIN keeps such items.
                foodItem.setFoodItemLocalPath(cursor.getString(cursor.getColumnIndex("default_picture")));
                foodItem.setFoodItemShowInKitchen(cursor.getInt(cursor.getColumnIndex("show_in_kitchen")));
                foodItem.setFoodItemAge(cursor.getInt(cursor.getColumnIndex("verify_age")));
                foodItem.setFoodItemSize(cursor.getInt(cursor.getColumnIndex("sizes")));
                foodItem.setTasting(cursor.getString(cursor.getColumnIndex("tasting")));
                foodItem.setProduction(cursor.getString(cursor.getColumnIndex("production")));
                foodItem.setHistory(cursor.getString(cursor.getColumnIndex("history")));
                foodItem.setUnit_quantity(cursor.getInt(cursor.getColumnIndex("unit_quantity")));
                foodItem.setStock(cursor.getInt(cursor.getColumnIndex("stock")));
                foodItem.setType(cursor.getInt(cursor.getColumnIndex("type")));
                foodItem.setRegion(cursor.getInt(cursor.getColumnIndex("region")));
                foodItem.setHide(cursor.getInt(cursor.getColumnIndex("hide")));
                foodItem.setPairing1(cursor.getInt(cursor.getColumnIndex("pairing1")));
                foodItem.setPairing2(cursor.getInt(cursor.getColumnIndex("pairing2")));
                foodItem.setPairing3(cursor.getInt(cursor.getColumnIndex("pairing3")));
                foodItem.setPairing4(cursor.getInt(cursor.getColumnIndex("pairing4")));
                foodItem.setPairing1_type(cursor.getInt(cursor.getColumnIndex("pairing1_type")));
                foodItem.setPairing2_type(cursor.getInt(cursor.getColumnIndex("pairing2_type")));
                foodItem.setPairing3_type(cursor.getInt(cursor.getColumnIndex("pairing3_type")));
                foodItem.setPairing4_type(cursor.getInt(cursor.getColumnIndex("pairing4_type")));
                foodItem.setPreparation_time(cursor.getInt(cursor.getColumnIndex("preparation_time")));
                foodItem.setCalories(cursor.getString(cursor.getColumnIndex("calories")));
                foodItem.setSpiciness(cursor.getInt(cursor.getColumnIndex("spiciness")));
                foodItem.setVegetarian(cursor.getInt(cursor.getColumnIndex("vegetarian")));
                foodItem.setWine(cursor.getInt(cursor.getColumnIndex("wine")));
                foodItem.setVideoUrl(cursor.getString(cursor.getColumnIndex("video")));
                foodItem.setVideoVideoLocalPath(cursor.getString(cursor.getColumnIndex("videolocalpath")));
                foodItem.setVideo_downloaded(cursor.getInt(cursor.getColumnIndex("video_downloaded")));


                list.add(foodItem);
                Log.d("qwqwqw", cursor.getString(cursor.getColumnIndex("l_name")) + "  hello");

            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;

    }

    /**
     * Uses the same joins and grouping as the price mode of getFoodItemsByLow, with all three sort
     * keys descending. Descending still ranks by min(fis.price): an item with sizes at 3.0 and
     * 10.0 ranks by 3.0, below an item whose only size is 5.0. NULL sorts lowest in SQLite, so
     * items without any size row come after every sized item, ordered by their own price and then
     * by ordering, both descending.
     */
    public List<FoodItemsModel> getFoodItemsByHigh(int categoryId, int lang_id) {
        String selectQuery = "Select fi.*, min(fis.price) as size_price , p.local_path as default_picture,fl.*,IFNULL(fl.name, fi.name) as l_name, fi.id as item_id from " + Constants.FOODITEM_TABLE_NAME + " fi" +
                " LEFT JOIN food_item_sizes fis on fi.id=fis.food_item_id" + " LEFT JOIN food_item_images p on fi.id = p.item_id AND p.isdefault = 1 " + " LEFT JOIN  food_item_language fl on fl.food_item_id = fi.id and fl.lang_id = " + lang_id + " Where " +
                "category_id = " + categoryId + " AND hide != 1" +
                " Group by fi.id " +
                "ORDER BY size_price DESC" + "," +
                "fi.price DESC," +
                "fi.ordering DESC";
        Log.d("high", selectQuery);

        // As in the other list methods, a null handle gives null and no matches give an empty
        // list.
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        List<FoodItemsModel> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(selectQuery, null);


        if (cursor.moveToFirst()) {
            do {
                FoodItemsModel foodItem = new FoodItemsModel();
                foodItem.setFoodItemId(cursor.getInt(cursor.getColumnIndex("item_id")));
                foodItem.setFoodItemName(cursor.getString(cursor.getColumnIndex("l_name")));
                foodItem.setFoodItemURL(cursor.getString(cursor.getColumnIndex("picture")));
                foodItem.setFoodItemDescription(cursor.getString(cursor.getColumnIndex("description")));
                foodItem.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
                foodItem.setFoodItemOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                // The item's own price is copied. The cheapest size price only steered the ORDER
                // BY.
                foodItem.setFoodItemPrice(cursor.getFloat(cursor.getColumnIndex("price")));
                foodItem.setFoodItemLocalPath(cursor.getString(cursor.getColumnIndex("default_picture")));
                foodItem.setFoodItemShowInKitchen(cursor.getInt(cursor.getColumnIndex("show_in_kitchen")));
                foodItem.setFoodItemAge(cursor.getInt(cursor.getColumnIndex("verify_age")));
                foodItem.setFoodItemSize(cursor.getInt(cursor.getColumnIndex("sizes")));
                foodItem.setTasting(cursor.getString(cursor.getColumnIndex("tasting")));
                foodItem.setProduction(cursor.getString(cursor.getColumnIndex("production")));
                foodItem.setHistory(cursor.getString(cursor.getColumnIndex("history")));
                foodItem.setUnit_quantity(cursor.getInt(cursor.getColumnIndex("unit_quantity")));
                foodItem.setStock(cursor.getInt(cursor.getColumnIndex("stock")));
                foodItem.setType(cursor.getInt(cursor.getColumnIndex("type")));
                foodItem.setRegion(cursor.getInt(cursor.getColumnIndex("region")));
                foodItem.setHide(cursor.getInt(cursor.getColumnIndex("hide")));
                foodItem.setPairing1(cursor.getInt(cursor.getColumnIndex("pairing1")));
                foodItem.setPairing2(cursor.getInt(cursor.getColumnIndex("pairing2")));
                foodItem.setPairing3(cursor.getInt(cursor.getColumnIndex("pairing3")));
                foodItem.setPairing4(cursor.getInt(cursor.getColumnIndex("pairing4")));
                foodItem.setPairing1_type(cursor.getInt(cursor.getColumnIndex("pairing1_type")));
                foodItem.setPairing2_type(cursor.getInt(cursor.getColumnIndex("pairing2_type")));
                foodItem.setPairing3_type(cursor.getInt(cursor.getColumnIndex("pairing3_type")));
                foodItem.setPairing4_type(cursor.getInt(cursor.getColumnIndex("pairing4_type")));
                foodItem.setPreparation_time(cursor.getInt(cursor.getColumnIndex("preparation_time")));
                foodItem.setCalories(cursor.getString(cursor.getColumnIndex("calories")));
                foodItem.setSpiciness(cursor.getInt(cursor.getColumnIndex("spiciness")));
                foodItem.setVegetarian(cursor.getInt(cursor.getColumnIndex("vegetarian")));
                foodItem.setWine(cursor.getInt(cursor.getColumnIndex("wine")));
                foodItem.setVideoUrl(cursor.getString(cursor.getColumnIndex("video")));
                foodItem.setVideoVideoLocalPath(cursor.getString(cursor.getColumnIndex("videolocalpath")));
                foodItem.setVideo_downloaded(cursor.getInt(cursor.getColumnIndex("video_downloaded")));

                Log.d("price", cursor.getFloat(cursor.getColumnIndex("price")) + "  est v");
                list.add(foodItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;

    }

    /**
     * Narrows a category to one type and sorts by the item's own price, cheapest first, with
     * ordering breaking ties. No sizes are joined, so an item that has sizes sorts by its base
     * price here, unlike in getFoodItemsByLow. An item without a default image still appears, with
     * default_picture NULL.
     */
    public List<FoodItemsModel> getFoodItemsByType(int type, int categoryId, int lang_id) {
        String selectQuery = "Select f.* , p.local_path as default_picture,fl.*,IFNULL(fl.name, f.name) as l_name, f.id as item_id from " + Constants.FOODITEM_TABLE_NAME +
                " f LEFT JOIN food_item_images p on f.id = p.item_id AND p.isdefault = 1 LEFT JOIN  food_item_language fl on fl.food_item_id = f.id and fl.lang_id = " + lang_id + " Where " +
                "type = " + type + " AND category_id = " + categoryId + " and hide != 1 ORDER BY price ASC,ordering"
                + " ASC";
        Log.d("sql", selectQuery);

        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        List<FoodItemsModel> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(selectQuery, null);


        if (cursor.moveToFirst()) {
            do {
                FoodItemsModel foodItem = new FoodItemsModel();
                foodItem.setFoodItemId(cursor.getInt(cursor.getColumnIndex("item_id")));
                foodItem.setFoodItemName(cursor.getString(cursor.getColumnIndex("l_name")));
                foodItem.setFoodItemURL(cursor.getString(cursor.getColumnIndex("picture")));
                foodItem.setFoodItemDescription(cursor.getString(cursor.getColumnIndex("description")));
                foodItem.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
                foodItem.setFoodItemOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                // price is the same column that the ORDER BY above uses as its first key.
                foodItem.setFoodItemPrice(cursor.getFloat(cursor.getColumnIndex("price")));
                foodItem.setFoodItemLocalPath(cursor.getString(cursor.getColumnIndex("default_picture")));
                foodItem.setFoodItemShowInKitchen(cursor.getInt(cursor.getColumnIndex("show_in_kitchen")));
                foodItem.setFoodItemAge(cursor.getInt(cursor.getColumnIndex("verify_age")));
                foodItem.setFoodItemSize(cursor.getInt(cursor.getColumnIndex("sizes")));
                foodItem.setTasting(cursor.getString(cursor.getColumnIndex("tasting")));
                foodItem.setProduction(cursor.getString(cursor.getColumnIndex("production")));
                foodItem.setHistory(cursor.getString(cursor.getColumnIndex("history")));
                foodItem.setUnit_quantity(cursor.getInt(cursor.getColumnIndex("unit_quantity")));
                foodItem.setStock(cursor.getInt(cursor.getColumnIndex("stock")));
                foodItem.setType(cursor.getInt(cursor.getColumnIndex("type")));
                foodItem.setRegion(cursor.getInt(cursor.getColumnIndex("region")));
                foodItem.setHide(cursor.getInt(cursor.getColumnIndex("hide")));
                foodItem.setPairing1(cursor.getInt(cursor.getColumnIndex("pairing1")));
                foodItem.setPairing2(cursor.getInt(cursor.getColumnIndex("pairing2")));
                foodItem.setPairing3(cursor.getInt(cursor.getColumnIndex("pairing3")));
                foodItem.setPairing4(cursor.getInt(cursor.getColumnIndex("pairing4")));
                foodItem.setPairing1_type(cursor.getInt(cursor.getColumnIndex("pairing1_type")));
                foodItem.setPairing2_type(cursor.getInt(cursor.getColumnIndex("pairing2_type")));
                foodItem.setPairing3_type(cursor.getInt(cursor.getColumnIndex("pairing3_type")));
                foodItem.setPairing4_type(cursor.getInt(cursor.getColumnIndex("pairing4_type")));
                foodItem.setPreparation_time(cursor.getInt(cursor.getColumnIndex("preparation_time")));
                foodItem.setCalories(cursor.getString(cursor.getColumnIndex("calories")));
                foodItem.setSpiciness(cursor.getInt(cursor.getColumnIndex("spiciness")));
                foodItem.setVegetarian(cursor.getInt(cursor.getColumnIndex("vegetarian")));
                foodItem.setWine(cursor.getInt(cursor.getColumnIndex("wine")));
                foodItem.setVideoUrl(cursor.getString(cursor.getColumnIndex("video")));
                foodItem.setVideoVideoLocalPath(cursor.getString(cursor.getColumnIndex("videolocalpath")));
                foodItem.setVideo_downloaded(cursor.getInt(cursor.getColumnIndex("video_downloaded")));

                Log.d("sql_po", selectQuery + " and  " + cursor.getCount());
                list.add(foodItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;

    }

    /**
     * Counts the visible items of one type in a category, using the same WHERE test as
     * getFoodItemsByType but without its joins. The count equals that method's list size only
     * while each item has at most one default image row and at most one translation per language,
     * since each extra match adds a list row. The ORDER BY has no effect on the count. A null
     * handle gives 0, the same result as no matches.
     */
    public int getFoodCountType(int type, int categoryId) {
        String selectQuery = "Select * from " + Constants.FOODITEM_TABLE_NAME +
                " Where " +
                "type = " + type + " AND category_id = " + categoryId + " and hide != 1 ORDER BY price ASC,ordering"
                + " ASC";

        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) {
            return 0;
        }
        Cursor cursor = db.rawQuery(selectQuery, null);


        // Every row returned by the query counts once, so the result is the number of matching
        // item rows.
        int count = cursor.getCount();
        cursor.close();
        return count;

    }

    /**
     * Uses the same filter and joins as getFoodItemsByType, in reverse order: highest price first,
     * and among equal prices the larger ordering value first. With prices 12 (ordering 2), 12
     * (ordering 1) and 8, the list comes out in exactly that order.
     */
    public List<FoodItemsModel> getFoodItemsByTypeHigh(int type, int categoryId, int lang_id) {
        String selectQuery = "Select f.* , p.local_path as default_picture,fl.*,IFNULL(fl.name, f.name) as l_name, f.id as item_id from " + Constants.FOODITEM_TABLE_NAME +
                " f LEFT JOIN food_item_images p on f.id = p.item_id AND p.isdefault = 1 LEFT JOIN  food_item_language fl on fl.food_item_id = f.id and fl.lang_id = " + lang_id + " Where " +
                "type = " + type + " AND category_id = " + categoryId + " and hide != 1"
                + " ORDER BY "
                + "price DESC,"
                + "ordering DESC";

        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        List<FoodItemsModel> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(selectQuery, null);


        if (cursor.moveToFirst()) {
            do {
                FoodItemsModel foodItem = new FoodItemsModel();
                foodItem.setFoodItemId(cursor.getInt(cursor.getColumnIndex("item_id")));
                foodItem.setFoodItemName(cursor.getString(cursor.getColumnIndex("l_name")));
                foodItem.setFoodItemURL(cursor.getString(cursor.getColumnIndex("picture")));
                foodItem.setFoodItemDescription(cursor.getString(cursor.getColumnIndex("description")));
                foodItem.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
                foodItem.setFoodItemOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                foodItem.setFoodItemPrice(cursor.getFloat(cursor.getColumnIndex("price")));
                // default_picture is the default image's local_path, or NULL when the item has no
                // image row with isdefault 1.
                foodItem.setFoodItemLocalPath(cursor.getString(cursor.getColumnIndex("default_picture")));
                foodItem.setFoodItemShowInKitchen(cursor.getInt(cursor.getColumnIndex("show_in_kitchen")));
                foodItem.setFoodItemAge(cursor.getInt(cursor.getColumnIndex("verify_age")));
                foodItem.setFoodItemSize(cursor.getInt(cursor.getColumnIndex("sizes")));
                foodItem.setTasting(cursor.getString(cursor.getColumnIndex("tasting")));
                foodItem.setProduction(cursor.getString(cursor.getColumnIndex("production")));
                foodItem.setHistory(cursor.getString(cursor.getColumnIndex("history")));
                foodItem.setUnit_quantity(cursor.getInt(cursor.getColumnIndex("unit_quantity")));
                foodItem.setStock(cursor.getInt(cursor.getColumnIndex("stock")));
                foodItem.setType(cursor.getInt(cursor.getColumnIndex("type")));
                foodItem.setRegion(cursor.getInt(cursor.getColumnIndex("region")));
                foodItem.setHide(cursor.getInt(cursor.getColumnIndex("hide")));
                foodItem.setPairing1(cursor.getInt(cursor.getColumnIndex("pairing1")));
                foodItem.setPairing2(cursor.getInt(cursor.getColumnIndex("pairing2")));
                foodItem.setPairing3(cursor.getInt(cursor.getColumnIndex("pairing3")));
                foodItem.setPairing4(cursor.getInt(cursor.getColumnIndex("pairing4")));
                foodItem.setPairing1_type(cursor.getInt(cursor.getColumnIndex("pairing1_type")));
                foodItem.setPairing2_type(cursor.getInt(cursor.getColumnIndex("pairing2_type")));
                foodItem.setPairing3_type(cursor.getInt(cursor.getColumnIndex("pairing3_type")));
                foodItem.setPairing4_type(cursor.getInt(cursor.getColumnIndex("pairing4_type")));
                foodItem.setPreparation_time(cursor.getInt(cursor.getColumnIndex("preparation_time")));
                foodItem.setCalories(cursor.getString(cursor.getColumnIndex("calories")));
                foodItem.setSpiciness(cursor.getInt(cursor.getColumnIndex("spiciness")));
                foodItem.setVegetarian(cursor.getInt(cursor.getColumnIndex("vegetarian")));
                foodItem.setWine(cursor.getInt(cursor.getColumnIndex("wine")));
                foodItem.setVideoUrl(cursor.getString(cursor.getColumnIndex("video")));
                foodItem.setVideoVideoLocalPath(cursor.getString(cursor.getColumnIndex("videolocalpath")));
                foodItem.setVideo_downloaded(cursor.getInt(cursor.getColumnIndex("video_downloaded")));


                list.add(foodItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;

    }

    /**
     * Starts from the sizes table and left-joins items onto it, so only items with at least one
     * size row can appear. A size row whose food_item_id has no item gets NULL item columns, and
     * the category_id test then drops it because a comparison with NULL is not true. GROUP BY f.id
     * folds an item's size rows into one row. No aggregate is applied to fi.price, so SQLite takes
     * the sort value from one of the grouped size rows.
     */
    public List<FoodItemsModel> getFoodItemsByGlass(int categoryId, int lang_id) {
        String selectQuery = "Select f.* , p.local_path as default_picture,fl.*,IFNULL(fl.name, f.name) as l_name, f.id as item_id " +
                " from " + Constants.FOODITEMSIZE_TABLE_NAME + " fi LEFT JOIN " + Constants.FOODITEM_TABLE_NAME + " f ON f.id = fi." +
                "food_item_id" + " " +
                " LEFT JOIN food_item_images p on f.id = p.item_id and p.isdefault = 1 " +
                "LEFT JOIN  food_item_language fl on fl.food_item_id = f.id and fl.lang_id = " + lang_id
                + " Where category_id = " + categoryId + " and hide != 1" + " group by " +
                "f.id ORDER BY fi.price ASC";
        Log.d("qqq", selectQuery);

        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        List<FoodItemsModel> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(selectQuery, null);


        if (cursor.moveToFirst()) {
            do {
                FoodItemsModel foodItem = new FoodItemsModel();
                // item_id is f.id. It could be NULL only for size rows without an item, and the
                // category test has already removed those.
                foodItem.setFoodItemId(cursor.getInt(cursor.getColumnIndex("item_id")));
                foodItem.setFoodItemName(cursor.getString(cursor.getColumnIndex("l_name")));
                foodItem.setFoodItemURL(cursor.getString(cursor.getColumnIndex("picture")));
                foodItem.setFoodItemDescription(cursor.getString(cursor.getColumnIndex("description")));
                foodItem.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
                foodItem.setFoodItemOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                // No column of the sizes table is selected, so the price copied here is the item's
                // own price, not a size price.
                foodItem.setFoodItemPrice(cursor.getFloat(cursor.getColumnIndex("price")));
                foodItem.setFoodItemLocalPath(cursor.getString(cursor.getColumnIndex("default_picture")));
                foodItem.setFoodItemShowInKitchen(cursor.getInt(cursor.getColumnIndex("show_in_kitchen")));
                foodItem.setFoodItemAge(cursor.getInt(cursor.getColumnIndex("verify_age")));
                foodItem.setFoodItemSize(cursor.getInt(cursor.getColumnIndex("sizes")));
                foodItem.setTasting(cursor.getString(cursor.getColumnIndex("tasting")));
                foodItem.setProduction(cursor.getString(cursor.getColumnIndex("production")));
                foodItem.setHistory(cursor.getString(cursor.getColumnIndex("history")));
                foodItem.setUnit_quantity(cursor.getInt(cursor.getColumnIndex("unit_quantity")));
                foodItem.setStock(cursor.getInt(cursor.getColumnIndex("stock")));
                foodItem.setType(cursor.getInt(cursor.getColumnIndex("type")));
                foodItem.setRegion(cursor.getInt(cursor.getColumnIndex("region")));
                foodItem.setHide(cursor.getInt(cursor.getColumnIndex("hide")));
                foodItem.setPairing1(cursor.getInt(cursor.getColumnIndex("pairing1")));
                foodItem.setPairing2(cursor.getInt(cursor.getColumnIndex("pairing2")));
                foodItem.setPairing3(cursor.getInt(cursor.getColumnIndex("pairing3")));
                foodItem.setPairing4(cursor.getInt(cursor.getColumnIndex("pairing4")));
                foodItem.setPairing1_type(cursor.getInt(cursor.getColumnIndex("pairing1_type")));
                foodItem.setPairing2_type(cursor.getInt(cursor.getColumnIndex("pairing2_type")));
                foodItem.setPairing3_type(cursor.getInt(cursor.getColumnIndex("pairing3_type")));
                foodItem.setPairing4_type(cursor.getInt(cursor.getColumnIndex("pairing4_type")));
                foodItem.setPreparation_time(cursor.getInt(cursor.getColumnIndex("preparation_time")));
                foodItem.setCalories(cursor.getString(cursor.getColumnIndex("calories")));
                foodItem.setSpiciness(cursor.getInt(cursor.getColumnIndex("spiciness")));
                foodItem.setVegetarian(cursor.getInt(cursor.getColumnIndex("vegetarian")));
                foodItem.setWine(cursor.getInt(cursor.getColumnIndex("wine")));
                foodItem.setVideoUrl(cursor.getString(cursor.getColumnIndex("video")));
                foodItem.setVideoVideoLocalPath(cursor.getString(cursor.getColumnIndex("videolocalpath")));
                foodItem.setVideo_downloaded(cursor.getInt(cursor.getColumnIndex("video_downloaded")));


                Log.d("value_po", selectQuery + "  \n test" + cursor.getInt(cursor.getColumnIndex("type")));
                list.add(foodItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;

    }

    /**
     * Mirrors getFoodItemsByGlass with the size price sorted descending. Starting from the sizes
     * table again limits the result to items with at least one size row, one row per item after
     * grouping.
     */
    public List<FoodItemsModel> getFoodItemsByGlassHigh(int categoryId, int lang_id) {
        String selectQuery = "Select f.* , p.local_path as default_picture,fl.*,IFNULL(fl.name, f.name) as l_name, f.id as item_id " +
                " from " + Constants.FOODITEMSIZE_TABLE_NAME + " fi LEFT JOIN " + Constants.FOODITEM_TABLE_NAME + " f ON f.id = fi." +
                "food_item_id" + " " +
                " LEFT JOIN food_item_images p on f.id = p.item_id and p.isdefault = 1 " +
                "LEFT JOIN  food_item_language fl on fl.food_item_id = f.id and fl.lang_id = " + lang_id
                + " Where category_id = " + categoryId + " and hide != 1" + " group by " +
                "f.id ORDER BY fi.price DESC";

        // A null handle gives null, and a category with no sized visible items gives an empty
        // list.
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        List<FoodItemsModel> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(selectQuery, null);


        if (cursor.moveToFirst()) {
            do {
                FoodItemsModel foodItem = new FoodItemsModel();
                foodItem.setFoodItemId(cursor.getInt(cursor.getColumnIndex("item_id")));
                foodItem.setFoodItemName(cursor.getString(cursor.getColumnIndex("l_name")));
                foodItem.setFoodItemURL(cursor.getString(cursor.getColumnIndex("picture")));
                foodItem.setFoodItemDescription(cursor.getString(cursor.getColumnIndex("description")));
                foodItem.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
                foodItem.setFoodItemOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                foodItem.setFoodItemPrice(cursor.getFloat(cursor.getColumnIndex("price")));
                foodItem.setFoodItemLocalPath(cursor.getString(cursor.getColumnIndex("default_picture")));
                foodItem.setFoodItemShowInKitchen(cursor.getInt(cursor.getColumnIndex("show_in_kitchen")));
                foodItem.setFoodItemAge(cursor.getInt(cursor.getColumnIndex("verify_age")));
                foodItem.setFoodItemSize(cursor.getInt(cursor.getColumnIndex("sizes")));
                foodItem.setTasting(cursor.getString(cursor.getColumnIndex("tasting")));
                foodItem.setProduction(cursor.getString(cursor.getColumnIndex("production")));
                foodItem.setHistory(cursor.getString(cursor.getColumnIndex("history")));
                foodItem.setUnit_quantity(cursor.getInt(cursor.getColumnIndex("unit_quantity")));
                foodItem.setStock(cursor.getInt(cursor.getColumnIndex("stock")));
                foodItem.setType(cursor.getInt(cursor.getColumnIndex("type")));
                foodItem.setRegion(cursor.getInt(cursor.getColumnIndex("region")));
                foodItem.setHide(cursor.getInt(cursor.getColumnIndex("hide")));
                foodItem.setPairing1(cursor.getInt(cursor.getColumnIndex("pairing1")));
                foodItem.setPairing2(cursor.getInt(cursor.getColumnIndex("pairing2")));
                foodItem.setPairing3(cursor.getInt(cursor.getColumnIndex("pairing3")));
                foodItem.setPairing4(cursor.getInt(cursor.getColumnIndex("pairing4")));
                foodItem.setPairing1_type(cursor.getInt(cursor.getColumnIndex("pairing1_type")));
                foodItem.setPairing2_type(cursor.getInt(cursor.getColumnIndex("pairing2_type")));
                foodItem.setPairing3_type(cursor.getInt(cursor.getColumnIndex("pairing3_type")));
                foodItem.setPairing4_type(cursor.getInt(cursor.getColumnIndex("pairing4_type")));
                foodItem.setPreparation_time(cursor.getInt(cursor.getColumnIndex("preparation_time")));
                foodItem.setCalories(cursor.getString(cursor.getColumnIndex("calories")));
                foodItem.setSpiciness(cursor.getInt(cursor.getColumnIndex("spiciness")));
                foodItem.setVegetarian(cursor.getInt(cursor.getColumnIndex("vegetarian")));
                foodItem.setWine(cursor.getInt(cursor.getColumnIndex("wine")));
                foodItem.setVideoUrl(cursor.getString(cursor.getColumnIndex("video")));
                foodItem.setVideoVideoLocalPath(cursor.getString(cursor.getColumnIndex("videolocalpath")));
                foodItem.setVideo_downloaded(cursor.getInt(cursor.getColumnIndex("video_downloaded")));

                list.add(foodItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;

    }

    /**
     * Loads one visible item with its default image path and its translated name. The do-while
     * overwrites foodItem on each row, so when the joins yield several rows, for example from two
     * default image rows, the last row in ordering order is returned. A missing or hidden id
     * leaves foodItem null, and a null handle also returns null.
     */
    public FoodItemsModel getFoodItemsFromId(int id, int lang_id) {
        String selectQuery = "Select fi.* , p.local_path as default_picture,fl.*,IFNULL(fl.name, fi.name) as l_name, fi.id as item_id from " + Constants.FOODITEM_TABLE_NAME +
                " fi LEFT JOIN food_item_images p on fi.id = p.item_id AND p.isdefault = 1 LEFT JOIN  food_item_language fl on fl.food_item_id = fi.id and fl.lang_id = " + lang_id + " Where fi." +
                "id = " + id + " and hide != 1 ORDER BY ordering ASC";


        Log.d("query", selectQuery);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        // Starts as null, so a query with no rows returns null rather than an empty model.
        FoodItemsModel foodItem = null;
        if (db == null) {
            return null;
        }

        Cursor cursor = db.rawQuery(selectQuery, null);


        // A false result here means no visible item has this id, and null is returned.
        if (cursor.moveToFirst()) {
            do {
                foodItem = new FoodItemsModel();
                foodItem.setFoodItemId(cursor.getInt(cursor.getColumnIndex("item_id")));
                foodItem.setFoodItemName(cursor.getString(cursor.getColumnIndex("l_name")));
                foodItem.setFoodItemURL(cursor.getString(cursor.getColumnIndex("picture")));
                foodItem.setFoodItemDescription(cursor.getString(cursor.getColumnIndex("description")));
                foodItem.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
                foodItem.setFoodItemOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                foodItem.setFoodItemPrice(cursor.getFloat(cursor.getColumnIndex("price")));
                foodItem.setFoodItemLocalPath(cursor.getString(cursor.getColumnIndex("default_picture")));
                foodItem.setFoodItemShowInKitchen(cursor.getInt(cursor.getColumnIndex("show_in_kitchen")));
                foodItem.setFoodItemAge(cursor.getInt(cursor.getColumnIndex("verify_age")));
                foodItem.setFoodItemSize(cursor.getInt(cursor.getColumnIndex("sizes")));
                foodItem.setTasting(cursor.getString(cursor.getColumnIndex("tasting")));
                foodItem.setProduction(cursor.getString(cursor.getColumnIndex("production")));
                foodItem.setHistory(cursor.getString(cursor.getColumnIndex("history")));
                foodItem.setUnit_quantity(cursor.getInt(cursor.getColumnIndex("unit_quantity")));
                foodItem.setStock(cursor.getInt(cursor.getColumnIndex("stock")));
                foodItem.setType(cursor.getInt(cursor.getColumnIndex("type")));
                foodItem.setRegion(cursor.getInt(cursor.getColumnIndex("region")));
                // setHide is not called in this method. Only rows whose hide is not 1 reach this
                // point.
                foodItem.setPairing1(cursor.getInt(cursor.getColumnIndex("pairing1")));
                foodItem.setPairing2(cursor.getInt(cursor.getColumnIndex("pairing2")));
                foodItem.setPairing3(cursor.getInt(cursor.getColumnIndex("pairing3")));
                foodItem.setPairing4(cursor.getInt(cursor.getColumnIndex("pairing4")));
                foodItem.setPairing1_type(cursor.getInt(cursor.getColumnIndex("pairing1_type")));
                foodItem.setPairing2_type(cursor.getInt(cursor.getColumnIndex("pairing2_type")));
                foodItem.setPairing3_type(cursor.getInt(cursor.getColumnIndex("pairing3_type")));
                foodItem.setPairing4_type(cursor.getInt(cursor.getColumnIndex("pairing4_type")));
                foodItem.setPreparation_time(cursor.getInt(cursor.getColumnIndex("preparation_time")));
                foodItem.setCalories(cursor.getString(cursor.getColumnIndex("calories")));
                foodItem.setSpiciness(cursor.getInt(cursor.getColumnIndex("spiciness")));
                foodItem.setVegetarian(cursor.getInt(cursor.getColumnIndex("vegetarian")));
                foodItem.setWine(cursor.getInt(cursor.getColumnIndex("wine")));
                foodItem.setVideoUrl(cursor.getString(cursor.getColumnIndex("video")));
                foodItem.setVideoVideoLocalPath(cursor.getString(cursor.getColumnIndex("videolocalpath")));
                foodItem.setVideo_downloaded(cursor.getInt(cursor.getColumnIndex("video_downloaded")));

                Log.d("query", cursor.getString(cursor.getColumnIndex("hide")) + " and " + cursor.getInt(cursor.getColumnIndex("id")));


            } while (cursor.moveToNext());
        }
        cursor.close();
        return foodItem;

    }

    /**
     * Runs the same SQL and the same column mapping as getFoodItemsFromId. It therefore returns
     * the same model, or null, for the same id and lang_id.
     */
    public FoodItemsModel getFoodItemsFromIdShortlist(int id, int lang_id) {
        String selectQuery = "Select fi.* , p.local_path as default_picture,fl.*,IFNULL(fl.name, fi.name) as l_name, fi.id as item_id from " + Constants.FOODITEM_TABLE_NAME +
                " fi LEFT JOIN food_item_images p on fi.id = p.item_id AND p.isdefault = 1 LEFT JOIN  food_item_language fl on fl.food_item_id = fi.id and fl.lang_id = " + lang_id + " Where fi." +
                "id = " + id + " and hide != 1 ORDER BY ordering ASC";


        Log.d("query", selectQuery);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        FoodItemsModel foodItem = null;
        if (db == null) {
            return null;
        }

        Cursor cursor = db.rawQuery(selectQuery, null);


        if (cursor.moveToFirst()) {
            do {
                foodItem = new FoodItemsModel();
                foodItem.setFoodItemId(cursor.getInt(cursor.getColumnIndex("item_id")));
                foodItem.setFoodItemName(cursor.getString(cursor.getColumnIndex("l_name")));
                foodItem.setFoodItemURL(cursor.getString(cursor.getColumnIndex("picture")));
                foodItem.setFoodItemDescription(cursor.getString(cursor.getColumnIndex("description")));
                foodItem.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
                foodItem.setFoodItemOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                foodItem.setFoodItemPrice(cursor.getFloat(cursor.getColumnIndex("price")));
                foodItem.setFoodItemLocalPath(cursor.getString(cursor.getColumnIndex("default_picture")));
                foodItem.setFoodItemShowInKitchen(cursor.getInt(cursor.getColumnIndex("show_in_kitchen")));
                foodItem.setFoodItemAge(cursor.getInt(cursor.getColumnIndex("verify_age")));
                foodItem.setFoodItemSize(cursor.getInt(cursor.getColumnIndex("sizes")));
                foodItem.setTasting(cursor.getString(cursor.getColumnIndex("tasting")));
                foodItem.setProduction(cursor.getString(cursor.getColumnIndex("production")));
                foodItem.setHistory(cursor.getString(cursor.getColumnIndex("history")));
                foodItem.setUnit_quantity(cursor.getInt(cursor.getColumnIndex("unit_quantity")));
                foodItem.setStock(cursor.getInt(cursor.getColumnIndex("stock")));
                foodItem.setType(cursor.getInt(cursor.getColumnIndex("type")));
                foodItem.setRegion(cursor.getInt(cursor.getColumnIndex("region")));
                foodItem.setPairing1(cursor.getInt(cursor.getColumnIndex("pairing1")));
                foodItem.setPairing2(cursor.getInt(cursor.getColumnIndex("pairing2")));
                foodItem.setPairing3(cursor.getInt(cursor.getColumnIndex("pairing3")));
                foodItem.setPairing4(cursor.getInt(cursor.getColumnIndex("pairing4")));
                foodItem.setPairing1_type(cursor.getInt(cursor.getColumnIndex("pairing1_type")));
                foodItem.setPairing2_type(cursor.getInt(cursor.getColumnIndex("pairing2_type")));
                foodItem.setPairing3_type(cursor.getInt(cursor.getColumnIndex("pairing3_type")));
                foodItem.setPairing4_type(cursor.getInt(cursor.getColumnIndex("pairing4_type")));
                foodItem.setPreparation_time(cursor.getInt(cursor.getColumnIndex("preparation_time")));
                foodItem.setCalories(cursor.getString(cursor.getColumnIndex("calories")));
                foodItem.setSpiciness(cursor.getInt(cursor.getColumnIndex("spiciness")));
                foodItem.setVegetarian(cursor.getInt(cursor.getColumnIndex("vegetarian")));
                foodItem.setWine(cursor.getInt(cursor.getColumnIndex("wine")));
                foodItem.setVideoUrl(cursor.getString(cursor.getColumnIndex("video")));
                foodItem.setVideoVideoLocalPath(cursor.getString(cursor.getColumnIndex("videolocalpath")));
                foodItem.setVideo_downloaded(cursor.getInt(cursor.getColumnIndex("video_downloaded")));

                Log.d("query", cursor.getString(cursor.getColumnIndex("hide")) + " and " + cursor.getInt(cursor.getColumnIndex("id")));


            } while (cursor.moveToNext());
        }
        cursor.close();
        return foodItem;

    }

    /**
     * Performs the same lookup as getFoodItemsFromId, without the ORDER BY or the logging. When
     * the joins produce more than one row for the id, the model is built from whichever row SQLite
     * yields last, since no order is requested. A hidden or missing id, or a null handle, gives
     * null.
     */
    public FoodItemsModel getPairFoodItemsFromId(int id, int lang_id) {
        String selectQuery = "Select fi.* , p.local_path as default_picture,fl.*,IFNULL(fl.name, fi.name) as l_name, fi.id as item_id from " + Constants.FOODITEM_TABLE_NAME +
                " fi LEFT JOIN food_item_images p on fi.id = p.item_id AND p.isdefault = 1 LEFT JOIN  food_item_language fl on fl.food_item_id = fi.id and fl.lang_id = " + lang_id + " Where fi." +
                "id = " + id + " and hide != 1";

        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        FoodItemsModel foodItem = null;
        if (db == null) {
            return null;
        }

        Cursor cursor = db.rawQuery(selectQuery, null);


        if (cursor.moveToFirst()) {
            do {
                foodItem = new FoodItemsModel();
                foodItem.setFoodItemId(cursor.getInt(cursor.getColumnIndex("item_id")));
                foodItem.setFoodItemName(cursor.getString(cursor.getColumnIndex("l_name")));
                foodItem.setFoodItemURL(cursor.getString(cursor.getColumnIndex("picture")));
                foodItem.setFoodItemDescription(cursor.getString(cursor.getColumnIndex("description")));
                foodItem.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
                foodItem.setFoodItemOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                foodItem.setFoodItemPrice(cursor.getFloat(cursor.getColumnIndex("price")));
                foodItem.setFoodItemLocalPath(cursor.getString(cursor.getColumnIndex("default_picture")));
                foodItem.setFoodItemShowInKitchen(cursor.getInt(cursor.getColumnIndex("show_in_kitchen")));
                foodItem.setFoodItemAge(cursor.getInt(cursor.getColumnIndex("verify_age")));
                foodItem.setFoodItemSize(cursor.getInt(cursor.getColumnIndex("sizes")));
                foodItem.setTasting(cursor.getString(cursor.getColumnIndex("tasting")));
                foodItem.setProduction(cursor.getString(cursor.getColumnIndex("production")));
                foodItem.setHistory(cursor.getString(cursor.getColumnIndex("history")));
                foodItem.setUnit_quantity(cursor.getInt(cursor.getColumnIndex("unit_quantity")));
                foodItem.setStock(cursor.getInt(cursor.getColumnIndex("stock")));
                foodItem.setType(cursor.getInt(cursor.getColumnIndex("type")));
                foodItem.setRegion(cursor.getInt(cursor.getColumnIndex("region")));
                foodItem.setPairing1(cursor.getInt(cursor.getColumnIndex("pairing1")));
                foodItem.setPairing2(cursor.getInt(cursor.getColumnIndex("pairing2")));
                foodItem.setPairing3(cursor.getInt(cursor.getColumnIndex("pairing3")));
                foodItem.setPairing4(cursor.getInt(cursor.getColumnIndex("pairing4")));
                foodItem.setPairing1_type(cursor.getInt(cursor.getColumnIndex("pairing1_type")));
                foodItem.setPairing2_type(cursor.getInt(cursor.getColumnIndex("pairing2_type")));
                foodItem.setPairing3_type(cursor.getInt(cursor.getColumnIndex("pairing3_type")));
                foodItem.setPairing4_type(cursor.getInt(cursor.getColumnIndex("pairing4_type")));
                foodItem.setPreparation_time(cursor.getInt(cursor.getColumnIndex("preparation_time")));
                foodItem.setCalories(cursor.getString(cursor.getColumnIndex("calories")));
                foodItem.setSpiciness(cursor.getInt(cursor.getColumnIndex("spiciness")));
                foodItem.setVegetarian(cursor.getInt(cursor.getColumnIndex("vegetarian")));
                foodItem.setWine(cursor.getInt(cursor.getColumnIndex("wine")));
                foodItem.setVideoUrl(cursor.getString(cursor.getColumnIndex("video")));
                foodItem.setVideoVideoLocalPath(cursor.getString(cursor.getColumnIndex("videolocalpath")));
                foodItem.setVideo_downloaded(cursor.getInt(cursor.getColumnIndex("video_downloaded")));


            } while (cursor.moveToNext());
        }
        cursor.close();
        return foodItem;

    }

    /**
     * Searches visible items across all categories for text in the type's name or in the
     * translation for lang_id. The item's own name column is not searched. An item with no
     * food_item_language row for lang_id therefore matches only through its type name.
     */
    public List<FoodItemsModel> getAllFoodItems(String searchText, int lang_id) {
        String selectQuery = "Select fi.* , p.local_path  as default_picture,fl.*,IFNULL(fl.name, fi.name) as l_name, fi.id as item_id from " + Constants.FOODITEM_TABLE_NAME +
                " fi LEFT JOIN types t on t.id = fi.type LEFT JOIN food_item_images p on fi.id = p.item_id AND p.isdefault = 1 LEFT JOIN  food_item_language fl on fl.food_item_id = fi.id and fl.lang_id = " + lang_id +
                " Where (t.name LIKE ? OR fl.name LIKE ?) AND hide != 1" + " ORDER BY ordering ASC";
        // Wraps the text for a contains-match, so "ros" becomes "%ros%". An empty string gives
        // "%%", which matches any non-NULL name, so rows where both names are NULL are still left
        // out. A % or _ typed by the user acts as a LIKE wildcard. A null searchText becomes the
        // text null through string concatenation. By default SQLite LIKE ignores case only for
        // ASCII letters.
        String searchPattern = "%" + searchText + "%";

        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        List<FoodItemsModel> list = new ArrayList<>();
        // The pattern is passed twice because the SQL has two ? placeholders, bound in order to
        // t.name and fl.name.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{searchPattern, searchPattern});


        if (cursor.moveToFirst()) {
            do {
                FoodItemsModel foodItem = new FoodItemsModel();
                foodItem.setFoodItemId(cursor.getInt(cursor.getColumnIndex("item_id")));
                foodItem.setFoodItemName(cursor.getString(cursor.getColumnIndex("l_name")));
                foodItem.setFoodItemURL(cursor.getString(cursor.getColumnIndex("picture")));
                foodItem.setFoodItemDescription(cursor.getString(cursor.getColumnIndex("description")));
                // category_id is copied into each model because the search spans every category.
                foodItem.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
                foodItem.setFoodItemOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                foodItem.setFoodItemPrice(cursor.getFloat(cursor.getColumnIndex("price")));
                foodItem.setFoodItemLocalPath(cursor.getString(cursor.getColumnIndex("default_picture")));
                foodItem.setFoodItemShowInKitchen(cursor.getInt(cursor.getColumnIndex("show_in_kitchen")));
                foodItem.setFoodItemAge(cursor.getInt(cursor.getColumnIndex("verify_age")));
                foodItem.setFoodItemSize(cursor.getInt(cursor.getColumnIndex("sizes")));
                foodItem.setTasting(cursor.getString(cursor.getColumnIndex("tasting")));
                foodItem.setProduction(cursor.getString(cursor.getColumnIndex("production")));
                foodItem.setHistory(cursor.getString(cursor.getColumnIndex("history")));
                foodItem.setUnit_quantity(cursor.getInt(cursor.getColumnIndex("unit_quantity")));
                foodItem.setStock(cursor.getInt(cursor.getColumnIndex("stock")));
                foodItem.setType(cursor.getInt(cursor.getColumnIndex("type")));
                foodItem.setRegion(cursor.getInt(cursor.getColumnIndex("region")));
                foodItem.setHide(cursor.getInt(cursor.getColumnIndex("hide")));
                foodItem.setPairing1(cursor.getInt(cursor.getColumnIndex("pairing1")));
                foodItem.setPairing2(cursor.getInt(cursor.getColumnIndex("pairing2")));
                foodItem.setPairing3(cursor.getInt(cursor.getColumnIndex("pairing3")));
                foodItem.setPairing4(cursor.getInt(cursor.getColumnIndex("pairing4")));
                foodItem.setPairing1_type(cursor.getInt(cursor.getColumnIndex("pairing1_type")));
                foodItem.setPairing2_type(cursor.getInt(cursor.getColumnIndex("pairing2_type")));
                foodItem.setPairing3_type(cursor.getInt(cursor.getColumnIndex("pairing3_type")));
                foodItem.setPairing4_type(cursor.getInt(cursor.getColumnIndex("pairing4_type")));
                foodItem.setPreparation_time(cursor.getInt(cursor.getColumnIndex("preparation_time")));
                foodItem.setCalories(cursor.getString(cursor.getColumnIndex("calories")));
                foodItem.setSpiciness(cursor.getInt(cursor.getColumnIndex("spiciness")));
                foodItem.setVegetarian(cursor.getInt(cursor.getColumnIndex("vegetarian")));
                foodItem.setWine(cursor.getInt(cursor.getColumnIndex("wine")));
                foodItem.setVideoUrl(cursor.getString(cursor.getColumnIndex("video")));
                foodItem.setVideoVideoLocalPath(cursor.getString(cursor.getColumnIndex("videolocalpath")));
                foodItem.setVideo_downloaded(cursor.getInt(cursor.getColumnIndex("video_downloaded")));


                list.add(foodItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;

    }

    /**
     * Reports whether any row with this id exists, counting hidden items too. getFoodID answers
     * the same question for visible items only. For an item stored with hide 1, this method
     * returns true and getFoodID returns false.
     */
    public boolean getFoodItem(int id) {
        String selectQuery = "Select * from " + Constants.FOODITEM_TABLE_NAME +
                " Where " +
                "id = " + id + " ";
        Log.d("query", selectQuery);

        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Any count above zero means the item exists, so duplicate rows with the same id also give
        // true.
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
     * A row whose hide is NULL also gives false here, because NULL != 1 is not true in SQLite.
     * Only an item with a stored hide value other than 1 counts.
     */
    public boolean getFoodID(int id) {
        String selectQuery = "Select * from " + Constants.FOODITEM_TABLE_NAME +
                " Where " +
                "id = " + id + " AND hide != 1";


        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        boolean exist = (cursor.getCount() > 0);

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
     * Marks one item's video as downloaded by setting only video_downloaded, leaving every other
     * column as it is. The value is put as the string "1", and the id is passed as a bound
     * argument. The readers in this class later read the column back with getInt.
     */
    public boolean updateFoodItemVideo(String foodItemId) {
        if (databaseHelper == null) {
            return false;
        }
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("video_downloaded", "1");


        long result = db.update(Constants.FOODITEM_TABLE_NAME, values, "id =?", new String[]{String.valueOf(foodItemId)});
        if (result == -1) {
            return false;
        } else {

            return true;

        }

    }

    /**
     * Writes only the ordering column of the row whose id matches the model's id, so all other
     * fields of the model are ignored. The new value changes where the item falls in each list
     * sorted by ordering, such as getFoodItems, and in the ordering tie-break of
     * getFoodItemsByType.
     */
    public boolean updateFoodItemOrdering(FoodItemsModel item) {
        if (databaseHelper == null) {
            return false;
        }
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("ordering", item.getFoodItemOrdering());


        long result = db.update(Constants.FOODITEM_TABLE_NAME, values, "id =" + item.getFoodItemId(), null);
        if (result == -1) {
            return false;
        } else {

            return true;

        }
    }
    /**
     * Reads the visible item with this id straight from the food item table, with no image or
     * language join. The name is therefore the stored name whatever the language, and the local
     * path comes from the item's localImagePath column rather than from an image row.
     */
    public List<FoodItemsModel> getFoodItemsId(int id) {

        // The ORDER BY matters only if several rows share the id. A hidden or missing id gives an
        // empty list, and a null handle gives null.
        String selectQuery = "Select * from " + Constants.FOODITEM_TABLE_NAME +
                " Where " +
                "id = " + id + " AND hide != 1" + " " +
                " ORDER BY ordering ASC";
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        List<FoodItemsModel> list = new ArrayList<>();

        Cursor cursor = db.rawQuery(selectQuery, null);


        if (cursor.moveToFirst()) {
            do {
                FoodItemsModel foodItem = new FoodItemsModel();
                // Plain id and name work here because only one table is selected, so no column
                // name appears twice in the result.
                foodItem.setFoodItemId(cursor.getInt(cursor.getColumnIndex("id")));
                foodItem.setFoodItemName(cursor.getString(cursor.getColumnIndex("name")));
                foodItem.setFoodItemURL(cursor.getString(cursor.getColumnIndex("picture")));
                foodItem.setFoodItemDescription(cursor.getString(cursor.getColumnIndex("description")));
                foodItem.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
                foodItem.setFoodItemOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                foodItem.setFoodItemPrice(cursor.getFloat(cursor.getColumnIndex("price")));
                foodItem.setFoodItemLocalPath(cursor.getString(cursor.getColumnIndex("localImagePath")));
                foodItem.setFoodItemShowInKitchen(cursor.getInt(cursor.getColumnIndex("show_in_kitchen")));
                foodItem.setFoodItemAge(cursor.getInt(cursor.getColumnIndex("verify_age")));
                foodItem.setFoodItemSize(cursor.getInt(cursor.getColumnIndex("sizes")));
                foodItem.setTasting(cursor.getString(cursor.getColumnIndex("tasting")));
                foodItem.setProduction(cursor.getString(cursor.getColumnIndex("production")));
                foodItem.setHistory(cursor.getString(cursor.getColumnIndex("history")));
                foodItem.setUnit_quantity(cursor.getInt(cursor.getColumnIndex("unit_quantity")));
                foodItem.setStock(cursor.getInt(cursor.getColumnIndex("stock")));
                foodItem.setType(cursor.getInt(cursor.getColumnIndex("type")));
                foodItem.setRegion(cursor.getInt(cursor.getColumnIndex("region")));
                foodItem.setHide(cursor.getInt(cursor.getColumnIndex("hide")));
                foodItem.setPairing1(cursor.getInt(cursor.getColumnIndex("pairing1")));
                foodItem.setPairing2(cursor.getInt(cursor.getColumnIndex("pairing2")));
                foodItem.setPairing3(cursor.getInt(cursor.getColumnIndex("pairing3")));
                foodItem.setPairing4(cursor.getInt(cursor.getColumnIndex("pairing4")));
                foodItem.setPairing1_type(cursor.getInt(cursor.getColumnIndex("pairing1_type")));
                foodItem.setPairing2_type(cursor.getInt(cursor.getColumnIndex("pairing2_type")));
                foodItem.setPairing3_type(cursor.getInt(cursor.getColumnIndex("pairing3_type")));
                foodItem.setPairing4_type(cursor.getInt(cursor.getColumnIndex("pairing4_type")));
                foodItem.setPreparation_time(cursor.getInt(cursor.getColumnIndex("preparation_time")));
                foodItem.setCalories(cursor.getString(cursor.getColumnIndex("calories")));
                foodItem.setSpiciness(cursor.getInt(cursor.getColumnIndex("spiciness")));
                foodItem.setVegetarian(cursor.getInt(cursor.getColumnIndex("vegetarian")));
                foodItem.setWine(cursor.getInt(cursor.getColumnIndex("wine")));
                foodItem.setVideoUrl(cursor.getString(cursor.getColumnIndex("video")));
                foodItem.setVideoVideoLocalPath(cursor.getString(cursor.getColumnIndex("videolocalpath")));
                foodItem.setVideo_downloaded(cursor.getInt(cursor.getColumnIndex("video_downloaded")));


                list.add(foodItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;


    }
}
