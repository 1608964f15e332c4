package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.veltania.models.ShortListModel;
import com.veltania.utility.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * ShortListManager handles the short list table
 * initialize properties and methods to handle short list
 */
public class ShortListManager {
    private DataBaseHelper databaseHelper;

    /**
     * constructor
     * @param context passed context
     */
    public ShortListManager(Context context) {
        databaseHelper = new DataBaseHelper(context);
    }

    /**
     * @param shortListModel model properties are defined in this model for short list manager
     * @return true if the record was inserted, false if it already exists or the insert failed
     */
    public boolean insertShortList(ShortListModel shortListModel) {
        if (databaseHelper == null)
            return false;

        SQLiteDatabase sqliteDatabase = databaseHelper.getWritableDatabase();
        if (sqliteDatabase == null)
            return false;

        // our data is encapsulated in a ContentValues object, and will be passed to our DB to be added
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", shortListModel.getId());
        contentValues.put("item_id", shortListModel.getItem_Id());
        contentValues.put("phone", shortListModel.getPhone());

        // The duplicate check matches id, item_id and phone together, so a row that differs in any
        // one of them is inserted as a new record.
        String selectQuery = "SELECT * FROM " + Constants.SHORT_LIST_TABLE_NAME + " WHERE id=" + shortListModel.getId() + " and item_id=" + shortListModel.getItem_Id() + " and phone=?";
        Cursor cursor = sqliteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(shortListModel.getPhone())});
        // An existing match returns false without inserting, so the return value alone does not
        // tell a duplicate apart from a failed insert.
        if (cursor.moveToFirst()) {
            Log.v("Short List Error", "Record exist");
            cursor.close();
            return false;
        }
        cursor.close();

        // SQLiteDatabase.insert returns -1 when the row cannot be added; any other value is the
        // new row id.
        long result = sqliteDatabase.insert(Constants.SHORT_LIST_TABLE_NAME, null, contentValues);
        if (result == -1) {
            return false;
        } else {
            Log.d("data inserted", "ok");
        }
        sqliteDatabase.close();
        return true;
    }

    /**
     * Returns the rows saved for one phone, ordered by id ascending. The list is empty when
     * nothing matches, and null only when no database is available.
     */
    public List<ShortListModel> getShortList(String Phone_Name) {


        List<ShortListModel> shortList;

        String selectQuery = "Select * from " + Constants.SHORT_LIST_TABLE_NAME + " Where phone = ? ORDER BY id ASC";
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null)
            return null;

        shortList = new ArrayList<ShortListModel>();
        // String.valueOf turns a null Phone_Name into the text "null", so it is bound as that
        // string rather than as SQL NULL.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Phone_Name)});


        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                ShortListModel shortListModel = new ShortListModel();

                shortListModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                shortListModel.setItem_Id(cursor.getInt(cursor.getColumnIndex("item_id")));
                shortListModel.setPhone(cursor.getString(cursor.getColumnIndex("phone")));

                shortList.add(shortListModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return shortList;

    }

    /**
     * Function to delete Items
     * @param id item id
     * @param Phone_Name phone the item belongs to
     * @return true or false to confirm user action
     */
    public boolean DeleteItem(int id, String Phone_Name) {
        if (databaseHelper == null)
            return false;
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null)
            return false;
        // Removes every row with this item_id for the phone, whatever its id. delete returns the
        // number of rows removed, so a call that matches nothing still reports true.
        long response = db.delete(Constants.SHORT_LIST_TABLE_NAME, "item_id=" + id + " and phone= ?", new String[]{String.valueOf(Phone_Name)});
        if (response == -1) {
            return false;
        }
        db.close();
        return true;
    }

    /**
     * max(id) is taken over all phones. An aggregate query always yields one row, so the loop body
     * runs once.
     */
    public int getMaxId() {

        String selectQuery = "Select max(id) as _id from " + Constants.SHORT_LIST_TABLE_NAME;
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int maxId = 0;

        if (cursor.moveToFirst()) {
            do {
                maxId = cursor.getInt(cursor.getColumnIndex("_id"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return maxId;

    }

    /**
     * @return boolean value Function to delete all rows of the short list table
     */
    public boolean DeleteAll() {
        if (databaseHelper == null)
            return false;
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null)
            return false;
        // A null where clause removes every row of the table for all phones. The response is the
        // count of rows deleted.
        long response = db.delete(Constants.SHORT_LIST_TABLE_NAME, null, null);
        Log.d("type_empty", response + "did");
        if (response == -1) {
            return false;
        }
        db.close();
        return true;
    }

    /**
     * @param ID item id
     * @param Phone_Name phone the item belongs to
     * @return number of matching records in the short list
     */
    public int isItemExist(int ID, String Phone_Name) {
        // Counts every row with this item_id and phone across all ids. Returns 0 both when nothing
        // matches and when no database is available.
        String selectQuery = "Select * from " + Constants.SHORT_LIST_TABLE_NAME + " Where item_id = " + ID + " and phone=?";
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null)
            return 0;

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Phone_Name)});
        int count = 0;
        if (cursor.getCount() > 0) {
            // records found
            count = cursor.getCount();
        }
        cursor.close();
        db.close();
        return count;
    }
}
