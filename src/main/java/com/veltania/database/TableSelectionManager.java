/*
 * Stores and reads table-selection rows, each an integer id and a name, in a local SQLite table
 * reached through DataBaseHelper. Insertion first looks up the id and writes only when no row has
 * it, so each id is stored at most once through this path. Reads either collect every row into a
 * list or build a single model for one id. Each method gets its own database handle from the
 * helper rather than sharing one.
 */
package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.veltania.models.TableSelectionModel;
import com.veltania.utility.Constants;

import java.util.ArrayList;
import java.util.List;

public class TableSelectionManager {
    private DataBaseHelper databaseHelper;

    public TableSelectionManager(Context context){
        databaseHelper = new DataBaseHelper(context);
    }

    public boolean insertTableSelection(TableSelectionModel tableSelectionModel) {

        if (databaseHelper == null)
            return false;

        SQLiteDatabase sqliteDatabase = databaseHelper.getWritableDatabase();
        if (sqliteDatabase == null)
            return false;
        // our data is encapsulated in a ContentValues object, and will be passed to our DB to be added
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", tableSelectionModel.getTableId());
        contentValues.put("name", tableSelectionModel.getTableName());

        // The id is an int placed straight into the WHERE clause; if a row with that id already
        // exists, moveToFirst succeeds and the method returns false without inserting, so
        // inserting id 3 twice gives true, then false.
        String selectQuery = "SELECT * FROM " + Constants.TABLESELECTION_TABLE_NAME + " WHERE id=" + tableSelectionModel.getTableId();
        Cursor cursor = sqliteDatabase.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            Log.v("TypeManager Error", "Record exist");
            cursor.close();
            return false;
        }
        cursor.close();

        long result = sqliteDatabase.insert(Constants.TABLESELECTION_TABLE_NAME, null, contentValues);
        // SQLiteDatabase.insert returns -1 on failure and the new row id otherwise, so only -1
        // counts as a failed insert.
        if (result == -1) {
            return false;
        }
        sqliteDatabase.close();
        return true;
    }

    public List<TableSelectionModel> getTableNames(){
        List<TableSelectionModel> tableList;

        String selectQuery = "Select * from " + Constants.TABLESELECTION_TABLE_NAME;
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        // With no database handle the caller gets null, while an empty table gives an empty list,
        // so callers must handle both cases.
        if (db == null)
            return null;

        tableList = new ArrayList<TableSelectionModel>();
        Cursor cursor = db.rawQuery(selectQuery, null);


        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                TableSelectionModel tableSelectionModel = new TableSelectionModel();
                tableSelectionModel.setTableId(cursor.getInt(cursor.getColumnIndex("id")));
                tableSelectionModel.setTableName(cursor.getString(cursor.getColumnIndex("name")));
                tableList.add(tableSelectionModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return tableList;
    }
    /**
     * Returns null when no row has the id; if several rows did match, each pass replaces table, so
     * the last row read is returned.
     */
    public TableSelectionModel getTableNamesFromId(int id){
        TableSelectionModel table=null;

        String selectQuery = "Select * from " + Constants.TABLESELECTION_TABLE_NAME+" Where id = "+id;
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null)
            return null;
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows, keeping the last match
        if (cursor.moveToFirst()) {
            do {
                table = new TableSelectionModel();
                table.setTableId(cursor.getInt(cursor.getColumnIndex("id")));
                table.setTableName(cursor.getString(cursor.getColumnIndex("name")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return table;
    }
}
