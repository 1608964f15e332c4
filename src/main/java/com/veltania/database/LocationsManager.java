/*
 * Stores location records in a local SQLite table and reads them back as a model. Each write
 * method opens a writable database from the instance's DataBaseHelper, maps the model's getters
 * onto column names, runs one insert, update or delete, and closes the database before returning
 * true. Insert and update build the same column list, and the reader maps those same names back
 * through setters, so a new column has to be added in all three places to round-trip. Reading
 * yields a single model, not a list.
 */
package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.veltania.models.LocationsModel;
import com.veltania.utility.Constants;

public class LocationsManager {


    /**
     * Created from the caller's Context in the constructor; every method opens a fresh database
     * handle from it instead of keeping one open between calls.
     */
    private DataBaseHelper databaseHelper;

    public LocationsManager(Context context) {
        databaseHelper = new DataBaseHelper(context);
    }

    /**
     * Writes a new row keyed by the model's location id and returns true only when that row was
     * actually inserted. It returns false when no writable database is available, when a row with
     * that id already exists, or when the insert reports -1. The id must be set on the model
     * before calling, because it is both stored and used for the existence check.
     */
    public boolean insertLocations(LocationsModel locationsModel) {

        if (databaseHelper == null) return false;

        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        if (sqLiteDatabase == null) return false;

        // Keys are the table's column names and must match the names read back in
        // getLocationsModel; the id is written explicitly rather than left for the database to
        // assign.
        ContentValues contentValues = new ContentValues();

        contentValues.put("id", locationsModel.getLocationId());
        contentValues.put("address", locationsModel.getAddress());
        contentValues.put("city", locationsModel.getCity());
        contentValues.put("state", locationsModel.getState());
        contentValues.put("zipcode", locationsModel.getZipcode());
        contentValues.put("latitude", locationsModel.getLatitude());
        contentValues.put("longitude", locationsModel.getLongitude());
        contentValues.put("status", locationsModel.getStatus());
        contentValues.put("phone_number", locationsModel.getPhone_number());
        contentValues.put("phone_number_display", locationsModel.getPhone_number_display());
        contentValues.put("email", locationsModel.getEmail());
        contentValues.put("email_feedback", locationsModel.getEmail_feedback());
        contentValues.put("email_display", locationsModel.getEmail_display());
        contentValues.put("image", locationsModel.getImage());
        contentValues.put("merchant_id", locationsModel.getMerchant_id());
        contentValues.put("merchant_password", locationsModel.getMerchant_password());
        contentValues.put("public_key", locationsModel.getPublic_key());
        contentValues.put("key_id", locationsModel.getKey_id());
        contentValues.put("payment_mode", locationsModel.getPayment_mode());
        contentValues.put("delivery_time", locationsModel.getDelivery_time());
        contentValues.put("preparation_time", locationsModel.getPreparation_time());
        contentValues.put("country_code", locationsModel.getCountry_code());
        contentValues.put("time_zone", locationsModel.getTime_zone());
        contentValues.put("is_cash_on_delivery", locationsModel.getIs_cash_on_delivery());
        contentValues.put("o_location_id", locationsModel.getO_location_id());
        contentValues.put("kitchen_printer_mode", locationsModel.getKitchen_printer_mode());
        contentValues.put("day_parting", locationsModel.getDay_parting());
        contentValues.put("breakfast", locationsModel.getBreakfast());
        contentValues.put("breakfast_logo", locationsModel.getBreakfast_logo());
        contentValues.put("lunch", locationsModel.getLunch());
        contentValues.put("lunch_logo", locationsModel.getLunch_logo());
        contentValues.put("dinner", locationsModel.getDinner());
        contentValues.put("dinner_logo", locationsModel.getDinner_logo());
        contentValues.put("item_sort_by", locationsModel.getItem_sort_by());


        // Existence check done before inserting: the id is concatenated into the SQL text, so for
        // a location id of 42 the query ends in WHERE id=42 and must stay numeric to parse.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + Constants.LOCATIONS_TABLE_NAME+" WHERE id="+locationsModel.getLocationId(),null);
        // Any matching row ends the call with false, so this method never overwrites a stored
        // location; changing an existing one goes through updateLocations.
        if (cursor.moveToFirst()){
            Log.v("Modifier Sizes Error", "Record exist");
            cursor.close();
            return false;
        }
        cursor.close();
        // With CONFLICT_IGNORE, SQLite skips a row that breaks a table constraint and returns -1
        // instead of throwing, which this line turns into false.
        if (sqLiteDatabase.insertWithOnConflict(Constants.LOCATIONS_TABLE_NAME, null, contentValues, SQLiteDatabase.CONFLICT_IGNORE) == -1)
            return false;
        sqLiteDatabase.close();
        return true;
    }


    /**
     * Rewrites every mapped column of the row whose id equals the model's location id, including
     * id itself with the same value. Fields the model leaves unset still overwrite the stored
     * values with whatever their getters return, so the model passed in should be fully populated.
     */
    public boolean updateLocations(LocationsModel locationsModel) {

        if (databaseHelper == null) return false;

        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        if (sqLiteDatabase == null) return false;

        ContentValues contentValues = new ContentValues();

        contentValues.put("id", locationsModel.getLocationId());
        contentValues.put("address", locationsModel.getAddress());
        contentValues.put("city", locationsModel.getCity());
        contentValues.put("state", locationsModel.getState());
        contentValues.put("zipcode", locationsModel.getZipcode());
        contentValues.put("latitude", locationsModel.getLatitude());
        contentValues.put("longitude", locationsModel.getLongitude());
        contentValues.put("status", locationsModel.getStatus());
        contentValues.put("phone_number", locationsModel.getPhone_number());
        contentValues.put("phone_number_display", locationsModel.getPhone_number_display());
        contentValues.put("email", locationsModel.getEmail());
        contentValues.put("email_feedback", locationsModel.getEmail_feedback());
        contentValues.put("email_display", locationsModel.getEmail_display());
        contentValues.put("image", locationsModel.getImage());
        contentValues.put("merchant_id", locationsModel.getMerchant_id());
        contentValues.put("merchant_password", locationsModel.getMerchant_password());
        contentValues.put("public_key", locationsModel.getPublic_key());
        contentValues.put("key_id", locationsModel.getKey_id());
        contentValues.put("payment_mode", locationsModel.getPayment_mode());
        contentValues.put("delivery_time", locationsModel.getDelivery_time());
        contentValues.put("preparation_time", locationsModel.getPreparation_time());
        contentValues.put("country_code", locationsModel.getCountry_code());
        contentValues.put("time_zone", locationsModel.getTime_zone());
        contentValues.put("is_cash_on_delivery", locationsModel.getIs_cash_on_delivery());
        contentValues.put("o_location_id", locationsModel.getO_location_id());
        contentValues.put("kitchen_printer_mode", locationsModel.getKitchen_printer_mode());
        contentValues.put("day_parting", locationsModel.getDay_parting());
        contentValues.put("breakfast", locationsModel.getBreakfast());
        contentValues.put("breakfast_logo", locationsModel.getBreakfast_logo());
        contentValues.put("lunch", locationsModel.getLunch());
        contentValues.put("lunch_logo", locationsModel.getLunch_logo());
        contentValues.put("dinner", locationsModel.getDinner());
        contentValues.put("dinner_logo", locationsModel.getDinner_logo());
        contentValues.put("item_sort_by", locationsModel.getItem_sort_by());


        // The WHERE clause is built by concatenation with no bound arguments, so an id of 42 gives
        // id =42. When no row has that id nothing changes and the method still returns true,
        // because only -1 is treated as failure.
        if (sqLiteDatabase.update(Constants.LOCATIONS_TABLE_NAME, contentValues, "id =" + locationsModel.getLocationId(), null) == -1)
            return false;
        sqLiteDatabase.close();
        return true;

    }


    /**
     * Removes the row whose id equals the given text, bound through the ? placeholder so it is
     * compared as a value rather than spliced into the SQL. A null id is bound as the text "null"
     * by String.valueOf. An id with no row still returns true, since only -1 counts as failure.
     */
    public boolean DeleteLocations(String id) {

        if (databaseHelper == null) return false;

        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        if (sqLiteDatabase == null) return false;

        if (sqLiteDatabase.delete(Constants.LOCATIONS_TABLE_NAME, "id=?", new String[]{String.valueOf(id)}) == -1)
            return false;
        sqLiteDatabase.close();
        return true;

    }

    /**
     * Reads every row but keeps only the model built from the row the cursor visits last, because
     * each pass of the loop replaces locationsModel. With rows for ids 3 and 7 in cursor order,
     * the result carries id 7. Returns null when the table is empty or no readable database is
     * available.
     */
    public LocationsModel getLocationsModel(){

        String selectQuery = "Select * from " + Constants.LOCATIONS_TABLE_NAME;
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        if (database == null) return null;

        LocationsModel locationsModel = null;

        Cursor cursor = database.rawQuery(selectQuery, null);
        // moveToFirst is false on an empty result, which skips the loop and leaves the model null.
        if (cursor.moveToFirst()) {

            do {
                locationsModel = new LocationsModel();
                // Column indexes are looked up by name on every row; flag-like and numeric fields
                // are read with getInt and the rest with getString, matching the types the model's
                // setters take.
                locationsModel.setLocationId(cursor.getInt(cursor.getColumnIndex("id")));
                locationsModel.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                locationsModel.setCity(cursor.getString(cursor.getColumnIndex("city")));
                locationsModel.setState(cursor.getString(cursor.getColumnIndex("state")));
                locationsModel.setZipcode(cursor.getString(cursor.getColumnIndex("zipcode")));
                locationsModel.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                locationsModel.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                locationsModel.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                locationsModel.setPhone_number(cursor.getString(cursor.getColumnIndex("phone_number")));
                locationsModel.setPhone_number_display(cursor.getString(cursor.getColumnIndex("phone_number_display")));
                locationsModel.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                locationsModel.setEmail_feedback(cursor.getString(cursor.getColumnIndex("email_feedback")));
                locationsModel.setEmail_display(cursor.getString(cursor.getColumnIndex("email_display")));
                locationsModel.setImage(cursor.getString(cursor.getColumnIndex("image")));
                locationsModel.setMerchant_id(cursor.getString(cursor.getColumnIndex("merchant_id")));
                locationsModel.setMerchant_password(cursor.getString(cursor.getColumnIndex("merchant_password")));
                locationsModel.setPublic_key(cursor.getString(cursor.getColumnIndex("public_key")));
                locationsModel.setKey_id(cursor.getString(cursor.getColumnIndex("key_id")));
                locationsModel.setPayment_mode(cursor.getString(cursor.getColumnIndex("payment_mode")));
                locationsModel.setDelivery_time(cursor.getString(cursor.getColumnIndex("delivery_time")));
                locationsModel.setPreparation_time(cursor.getString(cursor.getColumnIndex("preparation_time")));
                locationsModel.setCountry_code(cursor.getString(cursor.getColumnIndex("country_code")));
                locationsModel.setTime_zone(cursor.getString(cursor.getColumnIndex("time_zone")));
                locationsModel.setIs_cash_on_delivery(cursor.getInt(cursor.getColumnIndex("is_cash_on_delivery")));
                locationsModel.setO_location_id(cursor.getString(cursor.getColumnIndex("o_location_id")));
                locationsModel.setKitchen_printer_mode(cursor.getInt(cursor.getColumnIndex("kitchen_printer_mode")));
                locationsModel.setDay_parting(cursor.getInt(cursor.getColumnIndex("day_parting")));
                locationsModel.setBreakfast(cursor.getInt(cursor.getColumnIndex("breakfast")));
                locationsModel.setBreakfast_logo(cursor.getString(cursor.getColumnIndex("breakfast_logo")));
                locationsModel.setLunch(cursor.getInt(cursor.getColumnIndex("lunch")));
                locationsModel.setLunch_logo(cursor.getString(cursor.getColumnIndex("lunch_logo")));
                locationsModel.setDinner(cursor.getInt(cursor.getColumnIndex("dinner")));
                locationsModel.setDinner_logo(cursor.getString(cursor.getColumnIndex("dinner_logo")));
                locationsModel.setItem_sort_by(cursor.getInt(cursor.getColumnIndex("item_sort_by")));
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database, and both are closed before returning; the
        // returned model keeps only the values copied out of the cursor.
        cursor.close();
        database.close();
        return locationsModel;
    }



}
