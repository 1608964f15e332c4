/*
 * Writes and reads orders in the food order table as FoodOrderModel objects. An insert stores
 * every order field except id and hands back the row id the database gave it, which is the key
 * that getFoodOrder and updateFoodOrder take. An update changes only the phone number, amount and
 * tip amount. Each method opens its own handle from DataBaseHelper and closes it at the end of its
 * normal path.
 */
package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veltania.models.FoodOrderModel;
import com.veltania.utility.Constants;

public class FoodOrderManager {

    private DataBaseHelper databaseHelper;

    public FoodOrderManager(Context context) {
        databaseHelper = new DataBaseHelper(context);
    }

    /**
     * Returns -1 when no database is available or the insert fails; otherwise it returns the new
     * row id.
     */
    public long insertFoodOrder(FoodOrderModel foodOrderModel) {
        if (databaseHelper == null) return -1;
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null) return -1;

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put("order_type", foodOrderModel.getOrder_type());
        values.put("phone_num", foodOrderModel.getPhone_num());
        values.put("session_id", foodOrderModel.getSession_id());
        values.put("comments", foodOrderModel.getComments());
        values.put("status", foodOrderModel.getStatus());
        values.put("isserved", foodOrderModel.getIsServed());
        values.put("order_time", foodOrderModel.getOrder_time());
        values.put("amount", foodOrderModel.getAmount());
        values.put("amount_paid", foodOrderModel.getAmount_paid());
        values.put("discount_id", foodOrderModel.getDiscount_id());
        values.put("discount_amount", foodOrderModel.getDiscount_amount());
        values.put("tip_amount", foodOrderModel.getTip_amount());
        values.put("tip_percentage", foodOrderModel.getTip_percentage());
        values.put("tax_amount", foodOrderModel.getTax_amount());
        values.put("driver_id", foodOrderModel.getDriver_id());
        values.put("table_id", foodOrderModel.getTable_id());

        // No id is put into the values, so the row id comes from the database. A plain insert
        // reports a failed write as -1 rather than throwing.
        long rowId = db.insert(Constants.FOOD_ORDER_TABLE_NAME, null, values);
        if (rowId == -1) return -1;

        db.close();

        return rowId;
    }

    public FoodOrderModel getFoodOrder(int orderId) {
        // The order id goes straight into the SQL; the result is null when no order has that id.
        String selectQuery = "Select * from " + Constants.FOOD_ORDER_TABLE_NAME + " Where id = " + orderId;

        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) return null;
        FoodOrderModel foodOrderModel = null;

        Cursor cursor = db.rawQuery(selectQuery, null);

        // keeps the last matching row
        if (cursor.moveToFirst()) {
            do {
                foodOrderModel = new FoodOrderModel();

                foodOrderModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                foodOrderModel.setOrder_type(cursor.getInt(cursor.getColumnIndex("order_type")));
                foodOrderModel.setPhone_num(cursor.getString(cursor.getColumnIndex("phone_num")));
                foodOrderModel.setSession_id(cursor.getString(cursor.getColumnIndex("session_id")));
                foodOrderModel.setComments(cursor.getString(cursor.getColumnIndex("comments")));
                foodOrderModel.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                foodOrderModel.setIsServed(cursor.getInt(cursor.getColumnIndex("isserved")));
                foodOrderModel.setOrder_time(cursor.getString(cursor.getColumnIndex("order_time")));
                foodOrderModel.setAmount(cursor.getFloat(cursor.getColumnIndex("amount")));
                foodOrderModel.setAmount_paid(cursor.getFloat(cursor.getColumnIndex("amount_paid")));
                foodOrderModel.setDiscount_id(cursor.getInt(cursor.getColumnIndex("discount_id")));
                foodOrderModel.setDiscount_amount(cursor.getFloat(cursor.getColumnIndex("discount_amount")));
                foodOrderModel.setTip_amount(cursor.getFloat(cursor.getColumnIndex("tip_amount")));
                // tip_percentage is read as a string, unlike tip_amount, which is read as a float,
                // so the two tip fields have different types in the model.
                foodOrderModel.setTip_percentage(cursor.getString(cursor.getColumnIndex("tip_percentage")));
                foodOrderModel.setTax_amount(cursor.getFloat(cursor.getColumnIndex("tax_amount")));
                foodOrderModel.setDriver_id(cursor.getInt(cursor.getColumnIndex("driver_id")));
                foodOrderModel.setTable_id(cursor.getInt(cursor.getColumnIndex("table_id")));


            } while (cursor.moveToNext());
        }
        cursor.close();
        // closing connection
        db.close();

        return foodOrderModel;
    }

    public long updateFoodOrder(FoodOrderModel foodOrderModel) {

        if (databaseHelper == null) return -1;
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null) return -1;


        ContentValues values = new ContentValues();
        // Only these three columns are written; status, discount, tax, table, driver and the other
        // fields keep their stored values.
        values.put("phone_num", foodOrderModel.getPhone_num());
        values.put("amount", foodOrderModel.getAmount());
        values.put("tip_amount", foodOrderModel.getTip_amount());


        // The id is bound as a string argument. The result is the number of rows changed, so 0
        // means no order has that id, and -1 is returned only when no database is available.
        long rowCount = db.update(Constants.FOOD_ORDER_TABLE_NAME, values, "id = ? ",
                new String[]{Integer.toString(foodOrderModel.getId())});
        db.close();
        if (rowCount == 1) return 1;


        return rowCount;
    }
}
