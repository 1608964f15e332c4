/*
 * Reads and writes rows of the order-items table, mapping each row to and from an OrderItemsModel
 * one column at a time. Each method asks the shared helper for a database handle and runs a single
 * insert, select, update or delete on it. Writes report failure as -1 or false. The list query
 * returns an empty list when nothing matches, while the single-row lookup returns null.
 */
package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veltania.models.OrderItemsModel;
import com.veltania.utility.Constants;

import java.util.ArrayList;
import java.util.List;

public class OrderItemsManager {

    /**
     * Created once in the constructor from the given Context and used by every method to obtain
     * readable or writable database handles.
     */
    private DataBaseHelper databaseHelper;


    public OrderItemsManager(Context context) {
        this.databaseHelper = new DataBaseHelper(context);
    }

    /**
     * Copies every column except id from the model, so the table assigns the row id, and returns
     * that new id, or -1 when no helper or database is available or the insert fails.
     */
    public long insertOrderItems(OrderItemsModel orderDetailsModel) {
        if (databaseHelper == null)
            return -1;

        // get writable database
        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        if (db == null)
            return -1;

        ContentValues values = new ContentValues();
        values.put("order_id", orderDetailsModel.getOrder_id());
        values.put("food_itm_id", orderDetailsModel.getFood_itm_id());
        values.put("food_item_size_id", orderDetailsModel.getFood_item_size_id());
        values.put("quantity", orderDetailsModel.getQuantity());
        values.put("added_time", orderDetailsModel.getAdded_time());
        values.put("instructions", orderDetailsModel.getInstructions());
        values.put("isready", orderDetailsModel.getIsready());
        values.put("ready_time", orderDetailsModel.getReady_time());
        values.put("isserved", orderDetailsModel.getIsserved());
        values.put("served_time", orderDetailsModel.getServed_time());
        // kitchen_status is always stored as 1 on insert, whatever the model holds, and
        // updateOrderItems never changes it.
        values.put("kitchen_status", 1);

        long id = db.insert(Constants.ORDER_ITEMS_TABLE_NAME,
                null, values);

        if (id == -1)
            return -1;

        // close database
        db.close();
        return id;
    }

    /**
     * Loads all items of one order in the order the cursor yields them. The id is joined into the
     * SQL text, so an id of 42 gives the clause order_id = 42.
     */
    public List<OrderItemsModel> getOrderItems(int id) {
        String query = "Select * from " + Constants.ORDER_ITEMS_TABLE_NAME + " Where order_id = "+id;

        SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
        if (sqLiteDatabase == null)
            return null;

        List<OrderItemsModel> orderItemsList = new ArrayList<OrderItemsModel>();
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        // moveToFirst is false for an empty result, which skips the do-while so the empty list is
        // returned without building a model.
        if (cursor.moveToFirst()) {
            do {
                OrderItemsModel orderDetailsModel = new OrderItemsModel();
                orderDetailsModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                orderDetailsModel.setOrder_id(cursor.getInt(cursor.getColumnIndex("order_id")));
                orderDetailsModel.setFood_itm_id(cursor.getInt(cursor.getColumnIndex("food_itm_id")));
                orderDetailsModel.setFood_item_size_id(cursor.getInt(cursor.getColumnIndex("food_item_size_id")));
                orderDetailsModel.setQuantity(cursor.getInt(cursor.getColumnIndex("quantity")));
                orderDetailsModel.setAdded_time(cursor.getString(cursor.getColumnIndex("added_time")));
                orderDetailsModel.setInstructions(cursor.getString(cursor.getColumnIndex("instructions")));
                orderDetailsModel.setIsready(cursor.getInt(cursor.getColumnIndex("isready")));
                orderDetailsModel.setReady_time(cursor.getString(cursor.getColumnIndex("ready_time")));
                orderDetailsModel.setIsserved(cursor.getInt(cursor.getColumnIndex("isserved")));
                orderDetailsModel.setServed_time(cursor.getString(cursor.getColumnIndex("served_time")));
                orderDetailsModel.setKitchen_status(cursor.getInt(cursor.getColumnIndex("kitchen_status")));
                orderItemsList.add(orderDetailsModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return orderItemsList;
    }

    /**
     * Changes only instructions and quantity on the row whose id equals the model's id, leaving
     * the ready, served and kitchen_status columns as stored. Returns the number of rows changed
     * (1 for a match, 0 when no row has that id), or -1 without a database.
     */
    public long updateOrderItems(OrderItemsModel orderDetailsModel) {
        if (databaseHelper == null)
            return -1;

        // get writable database
        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        if (db == null)
            return -1;

        ContentValues values = new ContentValues();
        values.put("instructions", orderDetailsModel.getInstructions());
        values.put("quantity", orderDetailsModel.getQuantity());

        long id = db.update(Constants.ORDER_ITEMS_TABLE_NAME, values, "id = ? ",
                new String[]{Integer.toString(orderDetailsModel.getId())});

        // close database
        db.close();
        if (id == 1)
            return 1;

        return id;
    }

    /**
     * Looks up one item by its id and returns null when no row matches. Each pass of the loop
     * replaces the model, so if several rows matched, the last one read would be returned.
     */
    public OrderItemsModel getOrderItemsById(int id) {
        String query = "Select * from " + Constants.ORDER_ITEMS_TABLE_NAME + " Where id = "+id;

        SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
        if (sqLiteDatabase == null)
            return null;

        OrderItemsModel orderDetailsModel = null;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                orderDetailsModel = new OrderItemsModel();
                orderDetailsModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                orderDetailsModel.setOrder_id(cursor.getInt(cursor.getColumnIndex("order_id")));
                orderDetailsModel.setFood_itm_id(cursor.getInt(cursor.getColumnIndex("food_itm_id")));
                orderDetailsModel.setFood_item_size_id(cursor.getInt(cursor.getColumnIndex("food_item_size_id")));
                orderDetailsModel.setQuantity(cursor.getInt(cursor.getColumnIndex("quantity")));
                orderDetailsModel.setAdded_time(cursor.getString(cursor.getColumnIndex("added_time")));
                orderDetailsModel.setInstructions(cursor.getString(cursor.getColumnIndex("instructions")));
                orderDetailsModel.setIsready(cursor.getInt(cursor.getColumnIndex("isready")));
                orderDetailsModel.setReady_time(cursor.getString(cursor.getColumnIndex("ready_time")));
                orderDetailsModel.setIsserved(cursor.getInt(cursor.getColumnIndex("isserved")));
                orderDetailsModel.setServed_time(cursor.getString(cursor.getColumnIndex("served_time")));
                orderDetailsModel.setKitchen_status(cursor.getInt(cursor.getColumnIndex("kitchen_status")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return orderDetailsModel;
    }

    /**
     * Deletes the item row with the given id from the items table only, returning true when at
     * least one row was removed and false when none matched or no database is available.
     */
    public Boolean deleteOrderItemsWithId(int id) {
        if (databaseHelper == null)
            return false;

        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        if (db == null)
            return false;

        long numberOfRecordsDeleted = db.delete(Constants.ORDER_ITEMS_TABLE_NAME,
                "id = ?",
                new String[]{String.valueOf(id)});

        if (numberOfRecordsDeleted == 0)
            return false;

        // close database
        db.close();
        return true;
    }

}
