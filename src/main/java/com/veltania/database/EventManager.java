/*
 * Stores and reads event rows in a local SQLite table through a DataBaseHelper that each manager
 * creates for itself. Insert, update and delete each open a writable database, act on one row
 * keyed by the event id, and report the outcome as a boolean; their success paths close the
 * database before returning. getEvent joins each event with its per-language text in
 * events_language and returns the events sorted by their ordering value. An event must be inserted
 * before it can be updated, because update only changes rows that already exist and never adds
 * one.
 */
package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.veltania.models.EventModel;
import com.veltania.utility.Constants;

import java.util.ArrayList;
import java.util.List;

public class EventManager {

    /**
     * Set once in the constructor; every method asks it for a fresh database handle.
     */
    private DataBaseHelper _helper;

    public EventManager(Context context){
        _helper = new DataBaseHelper(context);
    }

    public boolean insertEvent(EventModel eventModel) {
        long result;
        if (_helper == null) {
            return false;
        }
        SQLiteDatabase db = _helper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        // These keys must match the events table's column names; the id is written explicitly
        // rather than generated, so the caller's id becomes the row key.
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", eventModel.getEvent_id());
        contentValues.put("event_title", eventModel.getEvent_title());
        contentValues.put("event_date", eventModel.getEvent_date());
        contentValues.put("event_desc", eventModel.getEvent_desc());
        contentValues.put("event_fee", eventModel.getEvent_fee());
        contentValues.put("ordering", eventModel.getOrdering());
        contentValues.put("event_image", eventModel.getEvent_image());


        Log.d("event", eventModel.getEvent_id() + "" + "event_title\n"
                +   eventModel.getEvent_title() + "" + "event_date\n"
                +   eventModel.getEvent_date() + "" + "event_desc\n"
                +   eventModel.getEvent_desc() + "" + "event_fee\n"
                +   eventModel.getEvent_fee() + "" + "ordering\n"
                +   eventModel.getOrdering()+ "" + "event_image\n"
                +   eventModel.getEvent_image()+ "");

        // A row with the same id makes the method return false before any insert, so an existing
        // event is never overwritten; for id 7 the query ends "WHERE id=7".
        Cursor res = db.rawQuery("SELECT * FROM "+ Constants.EVENTS_TABLE_NAME +" WHERE id="+eventModel.getEvent_id(), null);

        if(res.moveToFirst()){
            Log.v("Modifier Sizes Error", "Record exist");
            res.close();
            return false;
        }
        res.close();
        // insertWithOnConflict returns the new row id, or -1 when no row was written, and -1
        // becomes false.
        result = db.insertWithOnConflict(Constants.EVENTS_TABLE_NAME, null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        if (result == -1l) {
            return false;
        }
        db.close();
        return true;
    }

    /**
     * Rewrites every column of the row whose id matches the model's id.
     */
    public boolean updateEvent(EventModel eventModel){
        long result;
        if (_helper == null) {
            return false;
        }
        SQLiteDatabase db = _helper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        ContentValues contentValues = new ContentValues();


        contentValues.put("id", eventModel.getEvent_id());
        contentValues.put("event_title", eventModel.getEvent_title());
        contentValues.put("event_date", eventModel.getEvent_date());
        contentValues.put("event_desc", eventModel.getEvent_desc());
        contentValues.put("event_fee", eventModel.getEvent_fee());
        contentValues.put("ordering", eventModel.getOrdering());
        contentValues.put("event_image", eventModel.getEvent_image());

        // update returns the number of changed rows, which is never -1, so an id with no row still
        // leads to true.
        result = db.update(Constants.EVENTS_TABLE_NAME, contentValues, "id =" + eventModel.getEvent_id(), null);
        if (result == -1l)
            return false;
        db.close();
        return true;
    }
    /**
     * The id is bound as a parameter; delete returns a row count, so an id that is absent still
     * returns true.
     */
    public boolean DeleteEvent(String id) {
        long result;
        if (_helper == null) {
            return false;
        }
        SQLiteDatabase db = _helper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        result = db.delete(Constants.EVENTS_TABLE_NAME,"id=?",new String[]{id});
        if (result == -1l) {
            return false;
        }
        db.close();
        return true;
    }

    /**
     * Builds one EventModel per joined row for the given language; for lang_id 2 the query ends
     * "where el.lang_id = 2 order by ordering asc". An event with no text row in that language is
     * left out by the join. Returns an empty list when nothing matches, and null only when no
     * readable database is returned.
     */
    public List<EventModel> getEvent(int lang_id){
        String sql_query = "Select el.event_title,el.event_desc,e.id,e.ordering,e.event_image,e.event_date,e.event_fee,el.lang_id from events_language el join  events e on el.event_id = e.id where el.lang_id = "+lang_id+" order by ordering asc";
        Log.d("event_query",sql_query);
        SQLiteDatabase db = _helper.getReadableDatabase();
        if(db == null){
            return null;
        }
        List<EventModel> events = new ArrayList<>();
        Cursor res = db.rawQuery(sql_query, null);
        // moveToFirst is false on an empty result, which skips the loop and leaves the list empty.
        if(res.moveToFirst()){
            do {
                EventModel eventModel = new EventModel();
                // "id" resolves to e.id, the only id column in the select list.
                eventModel.setEvent_id(res.getInt(res.getColumnIndex("id")));
                eventModel.setEvent_image(res.getString(res.getColumnIndex("event_image")));
                eventModel.setEvent_title(res.getString(res.getColumnIndex("event_title")));
                eventModel.setEvent_date(res.getString(res.getColumnIndex("event_date")));
                eventModel.setEvent_desc(res.getString(res.getColumnIndex("event_desc")));
                eventModel.setEvent_fee(res.getString(res.getColumnIndex("event_fee")));
                eventModel.setOrdering(res.getInt(res.getColumnIndex("ordering")));

                events.add(eventModel);
            }while (res.moveToNext());
        }
        res.close();
        db.close();
        return events;
    }
}
