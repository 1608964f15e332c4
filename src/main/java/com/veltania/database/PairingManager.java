/*
 * Adds, changes, removes and reads rows of the pairing table, one row per PairingModel with the
 * columns id, food_item_id, pairing_id and pairing_type. Each write method gets a writable handle
 * from the DataBaseHelper built in the constructor, copies the model into ContentValues, and turns
 * the database call's result into true or false. getPairing filters by food_item_id and rebuilds
 * models column by column. Each method opens its own handle, so the only setup a caller needs is
 * to construct the manager.
 */
package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.veltania.models.PairingModel;
import com.veltania.utility.Constants;

import java.util.ArrayList;
import java.util.List;

public class PairingManager {

    // Database fields
    private DataBaseHelper databaseHelper;

    /**
     * The helper is made once per manager, and every method asks it for a new handle instead of
     * keeping one open between calls.
     */
    public PairingManager(Context context) {
        databaseHelper = new DataBaseHelper(context);
    }

    /**
     * A pre-check by id returns false for a duplicate before any write happens. With
     * CONFLICT_IGNORE, any other constraint clash makes insertWithOnConflict return -1 instead of
     * throwing, and that also maps to false.
     */
    public boolean insertPairing(PairingModel pairingModel) {
        if (databaseHelper == null) {
            return false;
        }
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        if (database == null) {
            return false;
        } else {
            ContentValues values = new ContentValues();
            values.put("id", pairingModel.getId());
            values.put("food_item_id", pairingModel.getFood_item_id());
            values.put("pairing_id", pairingModel.getPairing_id());
            values.put("pairing_type", pairingModel.getPairing_type());

            // The id is joined into the SQL text as a number, so a model with id 7 gives a query
            // ending in WHERE id=7.
            String getItemData = "SELECT * FROM " + Constants.PAIRING_TABLE_NAME + " WHERE id=" + pairingModel.getId();

            Cursor cursor = database.rawQuery(getItemData, null);
            if (cursor.moveToFirst()) {
                Log.v("REgion Error", "Record exist");
                cursor.close();
                return false;
            } else {
                cursor.close();
                long id_table = database.insertWithOnConflict(Constants.PAIRING_TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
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
    public boolean updatePairing(PairingModel pairingModel) {
        if (databaseHelper == null) {
            return false;
        }
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        if (database == null) {
            return false;
        } else {
            ContentValues values = new ContentValues();

            values.put("id", pairingModel.getId());
            values.put("food_item_id", pairingModel.getFood_item_id());
            values.put("pairing_id", pairingModel.getPairing_id());
            values.put("pairing_type", pairingModel.getPairing_type());

            // Rows are matched on id, and all four columns are rewritten from the model. update
            // returns the number of rows changed, so an id with no row gives 0 and the method
            // still returns true.
            long id = database.update(Constants.PAIRING_TABLE_NAME, values, "id =" + pairingModel.getId(), null);
            if (id == -1) {
                return false;
            } else {
                database.close();
                return true;
            }
        }
    }

    public boolean DeletePairing(String pairingID) {
        if (databaseHelper == null) {
            return false;
        }

        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        if (database == null) {
            return false;
        } else {
            // pairingID goes in as a bound argument for the ? placeholder. delete returns the
            // count of rows removed, so an unknown id yields 0 and still returns true.
            long id = database.delete(Constants.PAIRING_TABLE_NAME, "id=?", new String[]{String.valueOf(pairingID)});
            if (id == -1) {
                return false;
            } else {
                database.close();
                return true;
            }
        }
    }

    /**
     * Returns every pairing whose food_item_id equals food_item. The result is null only when no
     * readable handle is obtained.
     */
    public List<PairingModel> getPairing(int food_item) {
        String selectItemQuery = "Select * from " + Constants.PAIRING_TABLE_NAME + " Where food_item_id = " + food_item;
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        if (database == null) {
            return null;
        } else {
            List<PairingModel> pairings = new ArrayList<>();
            Cursor cursor = database.rawQuery(selectItemQuery, null);
            // The do-while body runs only after moveToFirst succeeds, so a food item with no
            // pairings skips the loop and returns an empty list.
            if (cursor.moveToFirst()) {
                do {
                    PairingModel pairingModel = new PairingModel();
                    pairingModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    pairingModel.setFood_item_id(cursor.getInt(cursor.getColumnIndex("food_item_id")));
                    pairingModel.setPairing_id(cursor.getInt(cursor.getColumnIndex("pairing_id")));
                    pairingModel.setPairing_type(cursor.getInt(cursor.getColumnIndex("pairing_type")));

                    pairings.add(pairingModel);
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();
            return pairings;
        }
    }
}
