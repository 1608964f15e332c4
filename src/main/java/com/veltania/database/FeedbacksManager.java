/*
 * Keeps feedback questions in a local SQLite table and reads them back with their wording in one
 * language. A question row holds only id, status and is_delete; the wording lives in the
 * feedback-languages table and is joined in through q_id. Insert, update and delete each act on
 * one row by id, return a boolean, and close the database on their success path.
 * getFeedbackQuestions returns only questions with status 1 that have text in the requested
 * language.
 */
package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.veltania.models.FeedbacksModel;
import com.veltania.utility.Constants;

import java.util.ArrayList;
import java.util.List;

public class FeedbacksManager {

    private DataBaseHelper _helper;

    public FeedbacksManager(Context context){
        _helper = new DataBaseHelper(context);
    }

    public boolean insertFeedback(FeedbacksModel object) {
        long result;
        if (_helper == null) {
            return false;
        }
        SQLiteDatabase db = _helper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        ContentValues contentValues = new ContentValues();
        // The question id is stored as the row key exactly as the caller gives it.
        contentValues.put("id", object.getFeedback_qid());
        contentValues.put("status", object.getStatus());
        contentValues.put("is_delete", object.getIs_delete());

        /*
        ** Checking if a record with this id already exists, and then ignore it
         */
        Cursor res = db.rawQuery("SELECT * FROM "+ Constants.FEEDBACK_TABLE_NAME +" WHERE id="+object.getFeedback_qid(), null);

        if(res.moveToFirst()){
            Log.v("Modifier Sizes Error", "Record exist");
            res.close();
            return false;
        }
        res.close();
        // -1 from insertWithOnConflict means no row was written, so the method returns false.
        result = db.insertWithOnConflict(Constants.FEEDBACK_TABLE_NAME, null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        if (result == -1l) {
            return false;
        }
        db.close();
        return true;
    }

    /**
     * Rewrites id, status and is_delete of the row whose id matches the model's id.
     */
    public boolean updateFeedback(FeedbacksModel object){
        long result;
        if (_helper == null) {
            return false;
        }
        SQLiteDatabase db = _helper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        ContentValues contentValues = new ContentValues();


        contentValues.put("id", object.getFeedback_qid());
        contentValues.put("status", object.getStatus());
        contentValues.put("is_delete", object.getIs_delete());

        // The result is a count of changed rows and never -1, so an id with no row still returns
        // true.
        result = db.update(Constants.FEEDBACK_TABLE_NAME, contentValues, "id =" + object.getFeedback_qid(), null);
        if (result == -1l)
            return false;
        db.close();
        return true;
    }
    /**
     * The id is bound as a parameter; zero deleted rows still returns true.
     */
    public boolean DeleteFeedback(String id) {
        long result;
        if (_helper == null) {
            return false;
        }
        SQLiteDatabase db = _helper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        result = db.delete(Constants.FEEDBACK_TABLE_NAME,"id=?",new String[]{id});
        if (result == -1l) {
            return false;
        }
        db.close();
        return true;
    }

    /**
     * For lang_id 3 the WHERE clause reads "fq.status = 1 and  fql.lang_id =3". Because the
     * language filter sits in WHERE, a question without a row in that language has a null lang_id
     * and drops out, so the LEFT JOIN yields the same rows an inner join would. Returns an empty
     * list on no match, and null only when no readable database is returned.
     */
    public List<FeedbacksModel> getFeedbackQuestions(int lang_id){

        String query = "Select fq.id as question_id, fq.status ,  fql.question ,fq.is_delete as is_delete FROM "
                + Constants.FEEDBACK_TABLE_NAME
                +" as fq LEFT JOIN "
                + Constants.FEEDBACK_LANGUAGES_TABLE_NAME
                +" as fql ON fql.q_id = fq.id where fq.status = 1 and  fql.lang_id =" + lang_id;

        SQLiteDatabase db = _helper.getReadableDatabase();
        if(db == null){
            return null;
        }
        List<FeedbacksModel> feedbacks = new ArrayList<>();
        Cursor res = db.rawQuery(query, null);
        if(res.moveToFirst()){
            do {
                FeedbacksModel feedbacksModel = new FeedbacksModel();
                // The alias question_id is read because fq.id is renamed in the select list.
                feedbacksModel.setFeedback_qid(res.getInt(res.getColumnIndex("question_id")));
                // status is read as a string even though the query compares it with 1.
                feedbacksModel.setStatus(res.getString(res.getColumnIndex("status")));
                feedbacksModel.setIs_delete(res.getInt(res.getColumnIndex("is_delete")));
                feedbacksModel.setQuestion(res.getString(res.getColumnIndex("question")));

                feedbacks.add(feedbacksModel);
            } while (res.moveToNext());
        }
        res.close();
        db.close();
        return feedbacks;
    }

}
