/*
 * Writes rows of the category language table, one per category and language, each keyed by its own
 * id and linked to a category through cat_id. Each method opens a writable database from its
 * helper, builds the same six columns from the model for insert and update, and reports success as
 * a boolean rather than throwing.
 */
package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.veltania.models.CategoryLanguageModel;
import com.veltania.utility.Constants;

public class CategoryLanguageManager {
    private DataBaseHelper databaseHelper;

    public CategoryLanguageManager(Context c)
    {
        databaseHelper = new DataBaseHelper(c);
    }

    /**
     * Refuses an id that is already stored: the SELECT before the insert returns false on any
     * match, so existing rows are never overwritten here and changes must go through
     * updateCategoryLanguage.
     */
    public boolean insertCategoryLanguage(CategoryLanguageModel categoryModel)
    {
        if(databaseHelper==null)return false;
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if(db==null)return false;
        ContentValues values = new ContentValues();
        values.put("id" , categoryModel.getCategory_lang_id());
        values.put("lang_id" , categoryModel.getLang_id());
        values.put("name" , categoryModel.getName());
        values.put("description" , categoryModel.getDescription());
        values.put("disclaimer" , categoryModel.getDisclaimer());
        values.put("cat_id" , categoryModel.getCat_id());
        String query = "SELECT * FROM " + Constants.CATEGORY_LANGUAGE_TABLE_NAME + " WHERE id=" + categoryModel.getCategory_lang_id();
        Cursor cur = db.rawQuery(query, null);
        if(cur.moveToFirst() )
        {
            Log.v("Modifier Sizes Error","Record exist");
            cur.close();
            return false;
        }
        cur.close();
        // With CONFLICT_IGNORE a clash on any other constraint returns -1 instead of throwing an
        // exception, and the next line turns that into false.
        long row = db.insertWithOnConflict(Constants.CATEGORY_LANGUAGE_TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        if(row==-1)return false;
        db.close();
        return true;
    }

    public boolean updateCategoryLanguage(CategoryLanguageModel categoryModel)
    {
        if(databaseHelper==null)return false;
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if(db==null)return false;
        ContentValues values = new ContentValues();
        values.put("id" , categoryModel.getCategory_lang_id());
        values.put("lang_id" , categoryModel.getLang_id());
        values.put("name" , categoryModel.getName());
        values.put("description" , categoryModel.getDescription());
        values.put("disclaimer" , categoryModel.getDisclaimer());
        values.put("cat_id" , categoryModel.getCat_id());

        // The where clause matches on id alone, and the id written in values is the same one, so
        // the key of the row never changes.
        long row_id = db.update(Constants.CATEGORY_LANGUAGE_TABLE_NAME , values, "id" + " =" + categoryModel.getCategory_lang_id(), null);
        db.close();
        // update returns the count of changed rows, so an id with no row gives false.
        return row_id > 0;
    }

    public boolean DeleteCategoryLanguage(String id)
    {
        if(databaseHelper==null)return false;
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if(db==null)return false;
        // delete returns the number of removed rows and never -1, so an id with no stored row
        // still returns true.
        long row = db.delete(Constants.CATEGORY_LANGUAGE_TABLE_NAME, "id=?", new String[]{id});
        if(row==-1)return false;
        db.close();
        return true;
    }
}
