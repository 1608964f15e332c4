/*
 * Stores and queries the modifiers attached to ordered items, one row per modifier holding its
 * food, modifier, order and order-item ids, a quantity, and left_side and right_side values. Each
 * method asks the helper for a database handle, runs one statement and converts between rows and
 * OrderModifiersModel. Lookups narrow by growing sets of keys: a whole order, then one order item,
 * optionally with a left_side or right_side value. Single-row lookups return the last matching row
 * read or null. Inserts and deletes report a boolean, updates a row count.
 */
package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veltania.models.OrderModifiersModel;
import com.veltania.utility.Constants;

import java.util.ArrayList;
import java.util.List;

public class OrderModifierManager {

    /**
     * Created once in the constructor from the Context and shared by every method to obtain
     * readable or writable handles.
     */
    private DataBaseHelper databaseHelper;

    public OrderModifierManager(Context context) {
        this.databaseHelper = new DataBaseHelper(context);
    }

    /**
     * Adds one modifier row, leaving id for the table to assign, and returns true when a row id
     * comes back.
     */
    public boolean insertOrderModifier(OrderModifiersModel orderModifiersModel) {
        if (databaseHelper == null)
            return false;

        // get writable database
        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        if (db == null)
            return false;

        // Column names differ from the model here: getModifier_id fills mod_id and getQuantity
        // fills qty, and every reader maps them back the same way.
        ContentValues values = new ContentValues();
        values.put("food_id", orderModifiersModel.getFood_id());
        values.put("mod_id", orderModifiersModel.getModifier_id());
        values.put("order_id", orderModifiersModel.getOrder_id());
        values.put("order_item_id", orderModifiersModel.getOrder_item_id());
        values.put("qty", orderModifiersModel.getQuantity());
        values.put("left_side", orderModifiersModel.getLeft_side());
        values.put("right_side", orderModifiersModel.getRight_side());

        // With CONFLICT_IGNORE, a row that breaks a table constraint is skipped instead of raising
        // an error, and insertWithOnConflict then returns -1, so such a row yields false rather
        // than an exception.
        long id = db.insertWithOnConflict(Constants.ORDER_MODIFIER_TABLE_NAME,
                null, values, SQLiteDatabase.CONFLICT_IGNORE);

        // close database
        db.close();
        if (id == -1)
            return false;

        return true;

    }

    /**
     * Lists every modifier of one order item, or an empty list when it has none; for item 12 the
     * query ends in order_item_id = 12. Only order_item_id is matched, so order_id plays no part
     * in the selection.
     */
    public List<OrderModifiersModel> getOrderModifiers(int order_item_id) {
        String query = "Select * from " + Constants.ORDER_MODIFIER_TABLE_NAME + " Where order_item_id = "+order_item_id;

        SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
        if (sqLiteDatabase == null)
            return null;

        List<OrderModifiersModel> orderModifiersModelList = new ArrayList<OrderModifiersModel>();
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        // An empty result makes moveToFirst false, so no row is read and the empty list is
        // returned.
        if (cursor.moveToFirst()) {
            do {
                OrderModifiersModel orderModifiersModel = new OrderModifiersModel();
                orderModifiersModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                orderModifiersModel.setFood_id(cursor.getInt(cursor.getColumnIndex("food_id")));
                orderModifiersModel.setModifier_id(cursor.getInt(cursor.getColumnIndex("mod_id")));
                orderModifiersModel.setOrder_id(cursor.getInt(cursor.getColumnIndex("order_id")));
                orderModifiersModel.setOrder_item_id(cursor.getInt(cursor.getColumnIndex("order_item_id")));
                orderModifiersModel.setQuantity(cursor.getInt(cursor.getColumnIndex("qty")));
                orderModifiersModel.setLeft_side(cursor.getInt(cursor.getColumnIndex("left_side")));
                orderModifiersModel.setRight_side(cursor.getInt(cursor.getColumnIndex("right_side")));
                orderModifiersModelList.add(orderModifiersModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return orderModifiersModelList;
    }

    /**
     * Fetches one modifier by its id, returning null when no row has it.
     */
    public OrderModifiersModel getOrderModifiersWithId(int id) {
        String query = "Select * from " + Constants.ORDER_MODIFIER_TABLE_NAME + " Where id = "+id;

        SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
        if (sqLiteDatabase == null)
            return null;

        OrderModifiersModel orderModifiersModel = null;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                orderModifiersModel = new OrderModifiersModel();
                orderModifiersModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                orderModifiersModel.setFood_id(cursor.getInt(cursor.getColumnIndex("food_id")));
                orderModifiersModel.setModifier_id(cursor.getInt(cursor.getColumnIndex("mod_id")));
                orderModifiersModel.setOrder_id(cursor.getInt(cursor.getColumnIndex("order_id")));
                orderModifiersModel.setOrder_item_id(cursor.getInt(cursor.getColumnIndex("order_item_id")));
                orderModifiersModel.setQuantity(cursor.getInt(cursor.getColumnIndex("qty")));
                orderModifiersModel.setLeft_side(cursor.getInt(cursor.getColumnIndex("left_side")));
                orderModifiersModel.setRight_side(cursor.getInt(cursor.getColumnIndex("right_side")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return orderModifiersModel;
    }

    /**
     * order_id is matched against the order_id column, not order_item_id, so this finds a modifier by
     * order and modifier id across all items of that order. When several rows match, the last one
     * read is returned; null when none match.
     */
    public OrderModifiersModel getOrderModifiersWithOrderAndModId(int order_id, int mod_id) {
        // mod_id and order_id are joined straight into the SQL text; for order 3 and modifier 5
        // the clause reads mod_id = 5 and order_id = 3.
        String query = "Select * from " + Constants.ORDER_MODIFIER_TABLE_NAME + " Where mod_id = "+mod_id+ " and order_id = "+order_id;

        SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
        if (sqLiteDatabase == null)
            return null;

        OrderModifiersModel orderModifiersModel = null;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                orderModifiersModel = new OrderModifiersModel();
                orderModifiersModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                orderModifiersModel.setFood_id(cursor.getInt(cursor.getColumnIndex("food_id")));
                orderModifiersModel.setModifier_id(cursor.getInt(cursor.getColumnIndex("mod_id")));
                orderModifiersModel.setOrder_id(cursor.getInt(cursor.getColumnIndex("order_id")));
                orderModifiersModel.setOrder_item_id(cursor.getInt(cursor.getColumnIndex("order_item_id")));
                orderModifiersModel.setQuantity(cursor.getInt(cursor.getColumnIndex("qty")));
                orderModifiersModel.setLeft_side(cursor.getInt(cursor.getColumnIndex("left_side")));
                orderModifiersModel.setRight_side(cursor.getInt(cursor.getColumnIndex("right_side")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return orderModifiersModel;
    }

    /**
     * Three-argument form: it matches order_id, mod_id and left_side, and
     * ignores order_item_id, so it spans the whole order. Returns the last matching row read, or
     * null.
     */
    public OrderModifiersModel getOrderModifiersWithLeft(int order_id, int mod_id, int left) {
        String query = "Select * from " + Constants.ORDER_MODIFIER_TABLE_NAME + " Where mod_id = "+mod_id+ " and order_id = "+order_id + " and left_side = "+left;

        SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
        if (sqLiteDatabase == null)
            return null;

        OrderModifiersModel orderModifiersModel = null;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                orderModifiersModel = new OrderModifiersModel();
                orderModifiersModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                orderModifiersModel.setFood_id(cursor.getInt(cursor.getColumnIndex("food_id")));
                orderModifiersModel.setModifier_id(cursor.getInt(cursor.getColumnIndex("mod_id")));
                orderModifiersModel.setOrder_id(cursor.getInt(cursor.getColumnIndex("order_id")));
                orderModifiersModel.setOrder_item_id(cursor.getInt(cursor.getColumnIndex("order_item_id")));
                orderModifiersModel.setQuantity(cursor.getInt(cursor.getColumnIndex("qty")));
                orderModifiersModel.setLeft_side(cursor.getInt(cursor.getColumnIndex("left_side")));
                orderModifiersModel.setRight_side(cursor.getInt(cursor.getColumnIndex("right_side")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return orderModifiersModel;
    }

    /**
     * Counterpart of the three-argument left lookup. It matches order_id, mod_id and right_side
     * across all items of the order and returns the last matching row or null. It takes order_id
     * first, then mod_id, which is the reverse of the four-argument overload.
     */
    public OrderModifiersModel getOrderModifiersWithRight(int order_id, int mod_id, int right) {
        String query = "Select * from " + Constants.ORDER_MODIFIER_TABLE_NAME + " Where mod_id = "+mod_id+ " and order_id = "+order_id + " and right_side = "+right;

        SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
        if (sqLiteDatabase == null)
            return null;

        OrderModifiersModel orderModifiersModel = null;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                orderModifiersModel = new OrderModifiersModel();
                orderModifiersModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                orderModifiersModel.setFood_id(cursor.getInt(cursor.getColumnIndex("food_id")));
                orderModifiersModel.setModifier_id(cursor.getInt(cursor.getColumnIndex("mod_id")));
                orderModifiersModel.setOrder_id(cursor.getInt(cursor.getColumnIndex("order_id")));
                orderModifiersModel.setOrder_item_id(cursor.getInt(cursor.getColumnIndex("order_item_id")));
                orderModifiersModel.setQuantity(cursor.getInt(cursor.getColumnIndex("qty")));
                orderModifiersModel.setLeft_side(cursor.getInt(cursor.getColumnIndex("left_side")));
                orderModifiersModel.setRight_side(cursor.getInt(cursor.getColumnIndex("right_side")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return orderModifiersModel;
    }

    /**
     * Narrows the lookup to one order item: mod_id, order_id and order_item_id must all match, and
     * neither left_side nor right_side is checked. The arguments run mod_id, order_id,
     * order_item_id, unlike the delete methods, which take order_item_id first.
     */
    public OrderModifiersModel getOrderModifiersWithModOrderAndOrderItemId(int mod_id, int order_id, int order_item_id) {
        String query = "Select * from " + Constants.ORDER_MODIFIER_TABLE_NAME + " Where mod_id = "+mod_id+ " and order_id = "+order_id + " and order_item_id = "+order_item_id;

        SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
        if (sqLiteDatabase == null)
            return null;

        OrderModifiersModel orderModifiersModel = null;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                orderModifiersModel = new OrderModifiersModel();
                orderModifiersModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                orderModifiersModel.setFood_id(cursor.getInt(cursor.getColumnIndex("food_id")));
                orderModifiersModel.setModifier_id(cursor.getInt(cursor.getColumnIndex("mod_id")));
                orderModifiersModel.setOrder_id(cursor.getInt(cursor.getColumnIndex("order_id")));
                orderModifiersModel.setOrder_item_id(cursor.getInt(cursor.getColumnIndex("order_item_id")));
                orderModifiersModel.setQuantity(cursor.getInt(cursor.getColumnIndex("qty")));
                orderModifiersModel.setLeft_side(cursor.getInt(cursor.getColumnIndex("left_side")));
                orderModifiersModel.setRight_side(cursor.getInt(cursor.getColumnIndex("right_side")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return orderModifiersModel;
    }

    /**
     * Four-argument overload that adds order_item_id to the left lookup, finding a modifier on one
     * item with the given left_side value and returning the last match or null. Its first two
     * parameters are mod_id then order_id, while the three-argument overload takes order_id then
     * mod_id, so switching overloads means reordering arguments. For modifier 5, order 3, item 9
     * and left 1, the clause reads mod_id = 5 and order_id = 3 and order_item_id = 9 and left_side
     * = 1.
     */
    public OrderModifiersModel getOrderModifiersWithLeft(int mod_id, int order_id, int order_item_id, int left) {
        String query = "Select * from " + Constants.ORDER_MODIFIER_TABLE_NAME + " Where mod_id = "+mod_id+ " and order_id = "+order_id + " and order_item_id = " + order_item_id + " and left_side = " + left;

        SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
        if (sqLiteDatabase == null)
            return null;

        OrderModifiersModel orderModifiersModel = null;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                orderModifiersModel = new OrderModifiersModel();
                orderModifiersModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                orderModifiersModel.setFood_id(cursor.getInt(cursor.getColumnIndex("food_id")));
                orderModifiersModel.setModifier_id(cursor.getInt(cursor.getColumnIndex("mod_id")));
                orderModifiersModel.setOrder_id(cursor.getInt(cursor.getColumnIndex("order_id")));
                orderModifiersModel.setOrder_item_id(cursor.getInt(cursor.getColumnIndex("order_item_id")));
                orderModifiersModel.setQuantity(cursor.getInt(cursor.getColumnIndex("qty")));
                orderModifiersModel.setLeft_side(cursor.getInt(cursor.getColumnIndex("left_side")));
                orderModifiersModel.setRight_side(cursor.getInt(cursor.getColumnIndex("right_side")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return orderModifiersModel;
    }

    /**
     * Same as the four-argument left lookup but filtering on right_side; returns the last matching
     * row read or null.
     */
    public OrderModifiersModel getOrderModifiersWithRight(int mod_id, int order_id, int order_item_id, int right) {
        String query = "Select * from " + Constants.ORDER_MODIFIER_TABLE_NAME + " Where mod_id = "+mod_id+ " and order_id = "+order_id + " and order_item_id = " + order_item_id + " and right_side = " + right;

        SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
        if (sqLiteDatabase == null)
            return null;

        OrderModifiersModel orderModifiersModel = null;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                orderModifiersModel = new OrderModifiersModel();
                orderModifiersModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                orderModifiersModel.setFood_id(cursor.getInt(cursor.getColumnIndex("food_id")));
                orderModifiersModel.setModifier_id(cursor.getInt(cursor.getColumnIndex("mod_id")));
                orderModifiersModel.setOrder_id(cursor.getInt(cursor.getColumnIndex("order_id")));
                orderModifiersModel.setOrder_item_id(cursor.getInt(cursor.getColumnIndex("order_item_id")));
                orderModifiersModel.setQuantity(cursor.getInt(cursor.getColumnIndex("qty")));
                orderModifiersModel.setLeft_side(cursor.getInt(cursor.getColumnIndex("left_side")));
                orderModifiersModel.setRight_side(cursor.getInt(cursor.getColumnIndex("right_side")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return orderModifiersModel;
    }

    /**
     * Writes only qty from the model into the row whose id equals the model's id; every other
     * column keeps its stored value. Returns the count of rows changed (1 for a match, 0 when the
     * id is absent), or -1 without a database.
     */
    public long updateOrderModifier(OrderModifiersModel orderModifiersModel) {
        if (databaseHelper == null)
            return -1;

        // get writable database
        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        if (db == null)
            return -1;

        ContentValues values = new ContentValues();
        values.put("qty", orderModifiersModel.getQuantity());

        // The id travels as a bound string argument rather than in the SQL text, so id 7 becomes
        // the array {"7"}.
        long id = db.update(Constants.ORDER_MODIFIER_TABLE_NAME, values, "id = ? ",
                new String[]{Integer.toString(orderModifiersModel.getId())});

        // close database
        db.close();
        if (id == 1)
            return 1;

        return id;
    }

    /**
     * Sets left_side to 1 on every modifier row of the given order item, not on a single modifier.
     * It returns how many rows changed, which can exceed 1 when the item has several modifiers, or
     * -1 without a database.
     */
    public long updateOrderModifierLeft(int order_item_id) {
        if (databaseHelper == null)
            return -1;

        // get writable database
        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        if (db == null)
            return -1;

        ContentValues values = new ContentValues();
        values.put("left_side", 1);

        long id = db.update(Constants.ORDER_MODIFIER_TABLE_NAME, values, "order_item_id = ? ",
                new String[]{Integer.toString(order_item_id)});

        // close database
        db.close();
        if (id == 1)
            return 1;

        return id;
    }

    /**
     * Removes all modifier rows of one order item, whatever their order, modifier or side values.
     * Returns true whenever the delete call returns, whether or not any row matched, and false
     * only without a helper or database.
     */
    public boolean deleteOrderModifierWithOrderItemId(int order_item_id) {
        if (databaseHelper == null)
            return false;

        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        if (db == null)
            return false;

        // The item id is bound as a string argument, so item 12 gives {"12"}.
        long numberOfRecordsDeleted = db.delete(Constants.ORDER_MODIFIER_TABLE_NAME,
                "order_item_id = ?",
                new String[]{String.valueOf(order_item_id)});

        if (numberOfRecordsDeleted == -1)
            return false;

        // close database
        db.close();
        return true;
    }

    /**
     * Deletes the rows of one modifier on one order item by matching order_item_id, order_id and
     * mod_id together. Rows for both sides go, since left_side and right_side are not in the
     * filter. The argument order starts with order_item_id, unlike the lookups, which start with
     * mod_id. Returns true once the delete runs, even when nothing matched.
     */
    public boolean deleteOrderModifierWithOrderItemOrderAndModId(int order_item_id, int order_id, int mod_id) {
        if (databaseHelper == null)
            return false;

        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        if (db == null)
            return false;

        // Values bind to the placeholders in the order given, each turned into a string; item 9,
        // order 3 and modifier 5 give {"9", "3", "5"}.
        long numberOfRecordsDeleted = db.delete(Constants.ORDER_MODIFIER_TABLE_NAME,
                "order_item_id = ? and order_id = ? and mod_id = ?",
                new String[]{String.valueOf(order_item_id), String.valueOf(order_id), String.valueOf(mod_id)});

        if (numberOfRecordsDeleted == -1)
            return false;

        // close database
        db.close();
        return true;
    }

    /**
     * Like the three-key delete but also requires left_side to equal the given value, so rows of
     * the same modifier with a different left_side stay. Returns true once the delete runs, even
     * with no match.
     */
    public boolean deleteOrderModifierWithLeft(int order_item_id, int order_id, int mod_id, int left_side) {
        if (databaseHelper == null)
            return false;

        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        if (db == null)
            return false;

        // left_side is bound as the fourth argument, matching the fourth placeholder; reordering
        // the clause without reordering the array would compare the wrong columns.
        long numberOfRecordsDeleted = db.delete(Constants.ORDER_MODIFIER_TABLE_NAME,
                "order_item_id = ? and order_id = ? and mod_id = ? and left_side = ?",
                new String[]{String.valueOf(order_item_id), String.valueOf(order_id), String.valueOf(mod_id), String.valueOf(left_side)});

        if (numberOfRecordsDeleted == -1)
            return false;

        // close database
        db.close();
        return true;
    }

    /**
     * Mirror of deleteOrderModifierWithLeft that filters on right_side instead, so rows whose
     * right_side differs from the given value are kept.
     */
    public boolean deleteOrderModifierWithRight(int order_item_id, int order_id, int mod_id, int right_side) {
        if (databaseHelper == null)
            return false;

        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        if (db == null)
            return false;

        long numberOfRecordsDeleted = db.delete(Constants.ORDER_MODIFIER_TABLE_NAME,
                "order_item_id = ? and order_id = ? and mod_id = ? and right_side = ?",
                new String[]{String.valueOf(order_item_id), String.valueOf(order_id), String.valueOf(mod_id), String.valueOf(right_side)});

        if (numberOfRecordsDeleted == -1)
            return false;

        // close database
        db.close();
        return true;
    }

}
