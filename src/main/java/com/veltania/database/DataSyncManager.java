/*
 * Keeps a table of sync entries (Constants.DATA_SYNC_TABLE_NAME), each with its own id plus the
 * table_name and row_id it refers to, an op, an image, a sync_time and a status. Entries are added
 * once per id, marked with status 1 by id, and removed as a group by row_id; getSyncItemsFromId
 * and getMaxSyncId read back a single id and the highest id. Each call opens the connection from
 * its DataBaseHelper and closes it before returning on its normal path.
 */
package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.veltania.models.DataSyncModel;
import com.veltania.utility.Constants;

import java.io.File;
import java.io.FileWriter;

public class DataSyncManager {
    private DataBaseHelper databaseHelper;

    //---constructor---
    public DataSyncManager(Context context) {
        databaseHelper = new DataBaseHelper(context);
    }

    //---insert a sync data---
    public boolean insertSyncItem(DataSyncModel dSync) {
        if (databaseHelper == null) {
            return false;
        }

        final SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null) {
            return false;
        }

        final ContentValues initialValues = new ContentValues();
        initialValues.put("id", dSync.getId());
        initialValues.put("table_name", dSync.getTableName());
        initialValues.put("row_id", dSync.getRowId());
        initialValues.put("op", dSync.getOp());
        initialValues.put("image", dSync.getImage());
        initialValues.put("sync_time", dSync.getSyncTime());
        initialValues.put("status", dSync.getStatus());


        // A matching id ends the call with false and leaves the stored entry unchanged; this path
        // closes the connection as well.
        Cursor cursor = db.rawQuery("SELECT * FROM " + Constants.DATA_SYNC_TABLE_NAME + " WHERE id=" + dSync.getId(), null);
        if (cursor.moveToFirst()) {
            cursor.close();
            db.close();
            return false;
        } else
            cursor.close();

        // Insert it into the database.
        long qid = db.insert(Constants.DATA_SYNC_TABLE_NAME, null, initialValues);

        if (qid == -1) {
            db.close();
            return false;
        }
        Log.d("sql run", qid + "");
        writeTextFile("Sql Query = " + qid);
        db.close();

        return true;
    }

    //---Update listItem status in data sync---
    public boolean updateStatus(int rowId) {
        if (databaseHelper == null) {
            return false;
        }

        final SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null) {
            return false;
        }

        final ContentValues initialValues = new ContentValues();
        // Only status changes; 1 is the single value this class writes here, other values come
        // from the model passed to insertSyncItem.
        initialValues.put("status", 1);


        // The rowId parameter is matched against the id column, not row_id; an unknown id changes
        // 0 rows and the method still returns true.
        if (db.update(Constants.DATA_SYNC_TABLE_NAME, initialValues, "id =" + rowId, null) == -1) {
            return false;
        }
        db.close();
        return true;
    }

    //---delete the sync entries of a row---
    public boolean DeleteSyncItems(String rowId) {
        if (databaseHelper == null) {
            return false;
        }

        final SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        // Matches the row_id column, so every entry recorded for that row is removed at once,
        // whatever its id.
        if (db.delete(Constants.DATA_SYNC_TABLE_NAME, "row_id" + "=?", new String[]{rowId}) == -1) {
            return false;
        }
        db.close();

        return true;
    }

    public DataSyncModel getSyncItemsFromId(int id) {
        String query = "Select * from " + Constants.DATA_SYNC_TABLE_NAME + " Where " + "id" + " = " + id;
        final SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }

        DataSyncModel syncItem = null;
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                syncItem = new DataSyncModel();

                // Only the id is copied into the model and no other setter is called; null means
                // no entry has that id.
                syncItem.setId(cursor.getInt(cursor.getColumnIndex("id")));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return syncItem;
    }

    public int getMaxSyncId() {
        // max(id) returns exactly one row, so the loop runs once. Example: stored ids 3, 7 and 12
        // give 12.
        String query = "Select max(id) as _id from " + Constants.DATA_SYNC_TABLE_NAME;
        final SQLiteDatabase db = databaseHelper.getReadableDatabase();


        int maxid = 0;
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {


                maxid = cursor.getInt(cursor.getColumnIndex("_id"));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return maxid;
    }

    /**
     * Each call deletes the earlier file first, so DigitalMenu_Sql.txt in the DigiLogs folder on
     * external storage holds only the latest message; any error while writing is dropped without a
     * report.
     */
    public static void writeTextFile(String data) {
        String fullPathName = Environment.getExternalStorageDirectory().toString();

        fullPathName = fullPathName + "/DigiLogs";

        File dir = new File(fullPathName);
        dir.mkdirs();

        File file = new File(dir, "DigitalMenu_Sql.txt");

        if (file.exists())
            file.delete();
        try {
            FileWriter writer = new FileWriter(file);
            writer.append(data);
            writer.flush();
            writer.close();
        } catch (Exception e) {
        }
    }
}
