/*
 * Writes per-language feedback question text to a local SQLite table keyed by its own id, with
 * q_id linking the text to its question and lang_id to its language. Insert refuses an id that
 * already exists, update rewrites all four columns of the matching row, and delete removes one row
 * by id. Each method returns a boolean and closes the database on its success path.
 * FeedbacksManager reads these rows back by joining on q_id.
 */
package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.veltania.models.FeedbackLanguagesModel;
import com.veltania.utility.Constants;

public class FeedbackLanguagesManager {

    private DataBaseHelper _helper;

    public FeedbackLanguagesManager(Context context){
        _helper = new DataBaseHelper(context);
    }

    public boolean insertFeedbackLanguages(FeedbackLanguagesModel object) {
        long result;
        if (_helper == null) {
            return false;
        }
        SQLiteDatabase db = _helper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        ContentValues contentValues = new ContentValues();
        // The id comes from getFeedback_lid, so the row key is the caller's value, not a generated
        // one.
        contentValues.put("id", object.getFeedback_lid());
        contentValues.put("q_id", object.getQ_id());
        contentValues.put("question", object.getQuestion());
        contentValues.put("lang_id", object.getLang_id());

        /*
        ** Checking if a record with this id already exists, and then ignore it
         */
        Cursor res = db.rawQuery("SELECT * FROM "+ Constants.FEEDBACK_LANGUAGES_TABLE_NAME +" WHERE id="+object.getFeedback_lid(), null);

        if(res.moveToFirst()){
            Log.v("Modifier Sizes Error", "Record exist");
            res.close();
            return false;
        }
        res.close();
        // -1 from insertWithOnConflict means no row was written, which becomes false.
        result = db.insertWithOnConflict(Constants.FEEDBACK_LANGUAGES_TABLE_NAME, null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);

        if (result == -1l) {
            return false;
        }
        db.close();
        return true;
    }

    public boolean updateFeedbackLanguages(FeedbackLanguagesModel object){
        long result;
        if (_helper == null) {
            return false;
        }
        SQLiteDatabase db = _helper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        ContentValues contentValues = new ContentValues();


        contentValues.put("id", object.getFeedback_lid());
        contentValues.put("q_id", object.getQ_id());
        contentValues.put("question", object.getQuestion());
        contentValues.put("lang_id", object.getLang_id());

        // update returns the count of changed rows and never -1, so a call that matches no row
        // still returns true.
        result = db.update(Constants.FEEDBACK_LANGUAGES_TABLE_NAME, contentValues, "id =" + object.getFeedback_lid(), null);
        if (result == -1l)
            return false;
        db.close();
        return true;
    }
    /**
     * The id is bound as a parameter; deleting an id that is absent changes zero rows and still
     * returns true.
     */
    public boolean DeleteFeedbackLanguages(String id) {
        long result;
        if (_helper == null) {
            return false;
        }
        SQLiteDatabase db = _helper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        result = db.delete(Constants.FEEDBACK_LANGUAGES_TABLE_NAME,"id=?",new String[]{id});
        if (result == -1l) {
            return false;
        }
        db.close();
        return true;
    }
}
