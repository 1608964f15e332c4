/*
 * Reads and writes theme rows in the SQLite table named by Constants.THEME_TABLE_NAME. Each column
 * maps to one ThemeModel property, and every database handle comes from a DataBaseHelper built
 * from the given Context. The write methods open a writable database and report success as a
 * boolean. The two read methods open a readable database and select only rows whose is_default is
 * 1. The column-to-property pairing is written out separately in insertTheme, updateTheme,
 * getThemes and getThemeModel, so a new theme property needs matching column names in all four.
 */
package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.veltania.models.ThemeModel;
import com.veltania.utility.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * The helper is the class's only state, and every method asks it for a fresh database handle on
 * each call.
 */
public class ThemeManager
{
    /**
     * The source of every database handle; it is set only by the constructor.
     */
    private DataBaseHelper databaseHelper;

    /**
     * The Context is passed straight to the helper, and the manager keeps no reference to it.
     */
    public ThemeManager(Context context){
        databaseHelper = new DataBaseHelper(context);
    }

    /**
     * Adds one theme row only if no row with the same id exists yet. It returns false when the
     * helper or database is unavailable, when the id is already stored, or when the insert returns
     * -1, and true only after a new row is written. Example: inserting a model with theme id 3
     * twice gives true and then false, and the second call leaves the stored row unchanged.
     */
    public boolean insertTheme(ThemeModel themeModel){
        if(databaseHelper == null)
            return false;
        // The null check after this call returns false when no writable handle comes back.
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if(db == null)
            return false;
        // The keys here must match the names the read methods pass to getColumnIndex, or a written
        // value will not be found when the theme is read back.
        ContentValues contentValues = new ContentValues();

        // The id is written explicitly rather than generated, so the caller chooses the key that
        // the existence check below tests.
        contentValues.put("id",themeModel.getTheme_id());
        contentValues.put("theme_name",themeModel.getTheme_name());
        contentValues.put("app_bg_color",themeModel.getApp_background());
        // Model names differ from column names: top navigation properties go to top_* columns,
        // list properties to left_* and item properties to right_*. This pairing is the only link
        // between the two naming schemes.
        contentValues.put("top_bg_color",themeModel.getTop_nav_bg());
        contentValues.put("top_txt_color",themeModel.getTop_nav_spiner_textColor());
        contentValues.put("top_txt_font",themeModel.getTop_nav_spiner_font());
        contentValues.put("left_act_btn_color",themeModel.getList_unselected_btnColor());
        contentValues.put("left_sel_btn_color",themeModel.getList_selected_btnColor());
        contentValues.put("left_txt_color",themeModel.getList_text_color());
        contentValues.put("left_txt_font",themeModel.getList_text_font());
        contentValues.put("right_lbl_font",themeModel.getItem_name_font());
        contentValues.put("right_lbl_color",themeModel.getItem_name_color());
        contentValues.put("right_desc_font",themeModel.getItem_desc_font());
        contentValues.put("right_desc_color",themeModel.getItem_desc_color());
        contentValues.put("right_price_color",themeModel.getItem_price_color());
        contentValues.put("right_price_font",themeModel.getItem_price_font());
        contentValues.put("right_price_btn_color",themeModel.getItem_price_bg());
        contentValues.put("right_item_brdr_color",themeModel.getItem_bdr_color());
        contentValues.put("right_item_bckgrnd_color",themeModel.getItem_bg_color());
        // is_default and ordering are integers, which the read methods fetch with getInt, while
        // the other theme values are strings.
        contentValues.put("is_default", themeModel.getIs_default());
        contentValues.put("ordering", themeModel.getOrdering());
        contentValues.put("top_btn_color",themeModel.getTop_btn_color());
        contentValues.put("detail_lbl_color",themeModel.getDetail_lbl_color());
        contentValues.put("detail_lbl_font",themeModel.getDetail_lbl_font());
        contentValues.put("detail_price_color",themeModel.getDetail_price_color());
        contentValues.put("detail_price_font",themeModel.getDetail_price_font());
        contentValues.put("detail_desc_color",themeModel.getDetail_desc_color());
        contentValues.put("detail_desc_font",themeModel.getDetail_desc_font());
        contentValues.put("detail_feature_color",themeModel.getDetail_feature_color());
        contentValues.put("detail_feature_font",themeModel.getDetail_feature_font());
        contentValues.put("feedback_background_color",themeModel.getFeedback_background_color());
        contentValues.put("feedback_text_color",themeModel.getFeedback_text_color());
        contentValues.put("feedback_dot_color",themeModel.getFeedback_dot_color());
        contentValues.put("feedback_text_font",themeModel.getFeedback_text_font());
        contentValues.put("portrait_top_background",themeModel.getPortrait_top_background());
        contentValues.put("app_bg_image",themeModel.getApp_bg_image());
        contentValues.put("home_btn_color",themeModel.getHome_btn_color());
        contentValues.put("feedback_btn_color",themeModel.getFeedback_btn_color());

        //  if record already exist... then do nothing ...

        String query = "SELECT * FROM "+ Constants.THEME_TABLE_NAME +" WHERE id="+themeModel.getTheme_id();
        // Looks up the id before inserting, so an existing theme is reported as false instead of
        // being overwritten.
        Cursor cursor = db.rawQuery(query, null);
        // Any matching row means the theme is already stored, and the cursor is closed before
        // returning.
        if (cursor.moveToFirst()) {
            Log.v("Modifier Sizes Error", "Record exist");
            // record exist
            cursor.close();
            return false;
        }
        cursor.close();

        // CONFLICT_IGNORE makes a constraint clash skip the row instead of throwing. Together with
        // the check above, this means an existing id never has its stored values replaced.
        long result = db.insertWithOnConflict(Constants.THEME_TABLE_NAME, null, contentValues, SQLiteDatabase.CONFLICT_IGNORE );

        // A result of -1 is what the insert returns when no row was added.
        if(result == -1){
            return false;
        }
        db.close();
        return true;
    }

    /**
     * Overwrites every column of the row whose id equals the model's id with the model's values.
     * If no row has that id, nothing changes; the update then reports 0 rows, which is not -1, so
     * the method still returns true.
     */
    public boolean updateTheme(ThemeModel themeModel)
    {

        if(databaseHelper == null)
            return false;

        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        if(db == null)
            return false;

        ContentValues contentValues = new ContentValues();

        // The id is rewritten with the same value the where clause selects on, so the row keeps
        // its key.
        contentValues.put("id", themeModel.getTheme_id());
        contentValues.put("theme_name", themeModel.getTheme_name());
        contentValues.put("app_bg_color", themeModel.getApp_background());
        contentValues.put("top_bg_color", themeModel.getTop_nav_bg());
        contentValues.put("top_txt_color", themeModel.getTop_nav_spiner_textColor());
        contentValues.put("top_txt_font", themeModel.getTop_nav_spiner_font());
        contentValues.put("left_act_btn_color", themeModel.getList_unselected_btnColor());
        contentValues.put("left_sel_btn_color", themeModel.getList_selected_btnColor());
        contentValues.put("left_txt_color", themeModel.getList_text_color());
        contentValues.put("left_txt_font", themeModel.getList_text_font());
        contentValues.put("right_lbl_font", themeModel.getItem_name_font());
        contentValues.put("right_lbl_color", themeModel.getItem_name_color());
        contentValues.put("right_desc_font", themeModel.getItem_desc_font());
        contentValues.put("right_desc_color", themeModel.getItem_desc_color());
        contentValues.put("right_price_color", themeModel.getItem_price_color());
        contentValues.put("right_price_font", themeModel.getItem_price_font());
        contentValues.put("right_price_btn_color", themeModel.getItem_price_bg());
        contentValues.put("is_default", themeModel.getIs_default());
        contentValues.put("ordering", themeModel.getOrdering());
        contentValues.put("top_btn_color",themeModel.getTop_btn_color());
        contentValues.put("right_item_brdr_color",themeModel.getItem_bdr_color());
        contentValues.put("right_item_bckgrnd_color",themeModel.getItem_bg_color());
        contentValues.put("detail_lbl_color",themeModel.getDetail_lbl_color());
        contentValues.put("detail_lbl_font",themeModel.getDetail_lbl_font());
        contentValues.put("detail_price_color",themeModel.getDetail_price_color());
        contentValues.put("detail_price_font",themeModel.getDetail_price_font());
        contentValues.put("detail_desc_color",themeModel.getDetail_desc_color());
        contentValues.put("detail_desc_font",themeModel.getDetail_desc_font());
        contentValues.put("detail_feature_color",themeModel.getDetail_feature_color());
        contentValues.put("detail_feature_font",themeModel.getDetail_feature_font());
        contentValues.put("feedback_background_color",themeModel.getFeedback_background_color());
        contentValues.put("feedback_text_color",themeModel.getFeedback_text_color());
        contentValues.put("feedback_dot_color",themeModel.getFeedback_dot_color());
        contentValues.put("feedback_text_font",themeModel.getFeedback_text_font());
        contentValues.put("portrait_top_background",themeModel.getPortrait_top_background());
        contentValues.put("app_bg_image",themeModel.getApp_bg_image());
        contentValues.put("home_btn_color",themeModel.getHome_btn_color());
        contentValues.put("feedback_btn_color",themeModel.getFeedback_btn_color());

        Log.d("update",themeModel.getTheme_id()+"a a ");

        // The where clause selects by id alone, so only rows with that id change. The result holds
        // the number of rows updated, which the next line logs.
        long result = db.update(Constants.THEME_TABLE_NAME,contentValues,"id =" +themeModel.getTheme_id(),null);

        Log.d("update",result+"sss a a ");

        if(result == -1){
            return false;
        }
        db.close();
        return true;
    }

    /**
     * Removes the rows whose id equals theme_id, which is passed as a bound argument rather than
     * joined into the SQL. The returned count is 0 when nothing matches, and that still yields
     * true.
     */
    public boolean DeleteTheme(String theme_id){
        if(databaseHelper == null)
            return false;
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if(db == null)
            return false;
        long result = db.delete(Constants.THEME_TABLE_NAME,"id=?",new String[]{theme_id});
        if(result == -1){
            return false;
        }
       db.close();
        return true;
    }

    /**
     * Returns every theme whose is_default is 1, one ThemeModel per row, in whatever order the
     * cursor yields them, since the query has no ORDER BY. The list is empty when no row matches,
     * and the method returns null only when no readable database comes back.
     */
    public List<ThemeModel> getThemes()
    {
        String query="Select * from "+ Constants.THEME_TABLE_NAME+ " Where is_default = 1";
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if(db == null )
            return null;
        List <ThemeModel>listThemes = new ArrayList<>();
        Cursor cursor = db.rawQuery(query, null);
        // moveToFirst returns false on an empty result, which skips the loop and leaves the list
        // empty.
        if (cursor.moveToFirst()) {
            do {
                // A new model is built for each row, so the list entries do not share state.
                ThemeModel model = new ThemeModel();
                // Each column is found by name, so the physical column order of the table does not
                // matter here.
                model.setTheme_id(cursor.getInt(cursor.getColumnIndex("id")));
                model.setApp_background(cursor.getString(cursor.getColumnIndex("app_bg_color")));
                model.setTheme_name(cursor.getString(cursor.getColumnIndex("theme_name")));
                model.setTop_nav_bg(cursor.getString(cursor.getColumnIndex("top_bg_color")));
                model.setTop_nav_spiner_textColor(cursor.getString(cursor.getColumnIndex("top_txt_color")));
                model.setTop_nav_spiner_font(cursor.getString(cursor.getColumnIndex("top_txt_font")));
                model.setList_unselected_btnColor(cursor.getString(cursor.getColumnIndex("left_act_btn_color")));
                model.setList_selected_btnColor(cursor.getString(cursor.getColumnIndex("left_sel_btn_color")));
                model.setList_text_font(cursor.getString(cursor.getColumnIndex("left_txt_font")));
                model.setList_text_color(cursor.getString(cursor.getColumnIndex("left_txt_color")));
                model.setItem_name_color(cursor.getString(cursor.getColumnIndex("right_lbl_color")));
                model.setItem_name_font(cursor.getString(cursor.getColumnIndex("right_lbl_font")));
                model.setItem_desc_color(cursor.getString(cursor.getColumnIndex("right_desc_color")));
                model.setItem_desc_font(cursor.getString(cursor.getColumnIndex("right_desc_font")));
                model.setItem_price_color(cursor.getString(cursor.getColumnIndex("right_price_color")));
                model.setItem_price_font(cursor.getString(cursor.getColumnIndex("right_price_font")));
                model.setItem_price_bg(cursor.getString(cursor.getColumnIndex("right_price_btn_color")));
                model.setItem_bdr_color(cursor.getString(cursor.getColumnIndex("right_item_brdr_color")));
                model.setItem_bg_color(cursor.getString(cursor.getColumnIndex("right_item_bckgrnd_color")));
                // is_default and ordering are read as ints, matching how the write methods store
                // them.
                model.setIs_default(cursor.getInt(cursor.getColumnIndex("is_default")));
                model.setOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                model.setTop_btn_color(cursor.getString(cursor.getColumnIndex("top_btn_color")));
                model.setDetail_lbl_color(cursor.getString(cursor.getColumnIndex("detail_lbl_color")));
                model.setDetail_lbl_font(cursor.getString(cursor.getColumnIndex("detail_lbl_font")));
                model.setDetail_price_color(cursor.getString(cursor.getColumnIndex("detail_price_color")));
                model.setDetail_price_font(cursor.getString(cursor.getColumnIndex("detail_price_font")));
                model.setDetail_desc_color(cursor.getString(cursor.getColumnIndex("detail_desc_color")));
                model.setDetail_desc_font(cursor.getString(cursor.getColumnIndex("detail_desc_font")));
                model.setDetail_feature_color(cursor.getString(cursor.getColumnIndex("detail_feature_color")));
                model.setDetail_feature_font(cursor.getString(cursor.getColumnIndex("detail_feature_font")));
                model.setFeedback_background_color(cursor.getString(cursor.getColumnIndex("feedback_background_color")));
                model.setFeedback_text_color(cursor.getString(cursor.getColumnIndex("feedback_text_color")));
                model.setFeedback_dot_color(cursor.getString(cursor.getColumnIndex("feedback_dot_color")));
                model.setFeedback_text_font(cursor.getString(cursor.getColumnIndex("feedback_text_font")));
                model.setPortrait_top_background(cursor.getString(cursor.getColumnIndex("portrait_top_background")));
                model.setApp_bg_image(cursor.getString(cursor.getColumnIndex("app_bg_image")));
                model.setHome_btn_color(cursor.getString(cursor.getColumnIndex("home_btn_color")));
                model.setFeedback_btn_color(cursor.getString(cursor.getColumnIndex("feedback_btn_color")));

                listThemes.add(model);
            } while (cursor.moveToNext());

        }
        // The cursor is closed before the database that produced it.
        cursor.close();

        db.close();

        return listThemes;
    }

    /**
     * Returns the current default theme using the same is_default = 1 query as getThemes, but
     * keeps only one model. When several rows match, each pass replaces the model, so the result
     * is the last row the cursor visits; when none match, model stays null and null is returned.
     * Example: if rows 2 and 5 are both flagged as default, only the one read last comes back.
     */
    public ThemeModel getThemeModel(){
        String query = "Select * from "+ Constants.THEME_TABLE_NAME + " where is_default = 1";
        Log.d("sql",query);
        ThemeModel model = null;
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if(db == null)
            return null;
        Cursor cursor = db.rawQuery(query, null);
        Log.d("dataa",""+cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                // The model is reassigned on each row, which discards the model built from the
                // previous row.
                model = new ThemeModel();
                model.setTheme_id(cursor.getInt(cursor.getColumnIndex("id")));
                model.setApp_background(cursor.getString(cursor.getColumnIndex("app_bg_color")));
                model.setTheme_name(cursor.getString(cursor.getColumnIndex("theme_name")));
                model.setTop_nav_bg(cursor.getString(cursor.getColumnIndex("top_bg_color")));
                model.setTop_nav_spiner_textColor(cursor.getString(cursor.getColumnIndex("top_txt_color")));
                model.setTop_nav_spiner_font(cursor.getString(cursor.getColumnIndex("top_txt_font")));
                model.setList_unselected_btnColor(cursor.getString(cursor.getColumnIndex("left_act_btn_color")));
                model.setList_selected_btnColor(cursor.getString(cursor.getColumnIndex("left_sel_btn_color")));
                model.setList_text_font(cursor.getString(cursor.getColumnIndex("left_txt_font")));
                model.setList_text_color(cursor.getString(cursor.getColumnIndex("left_txt_color")));
                model.setItem_name_color(cursor.getString(cursor.getColumnIndex("right_lbl_color")));
                model.setItem_name_font(cursor.getString(cursor.getColumnIndex("right_lbl_font")));
                model.setItem_desc_color(cursor.getString(cursor.getColumnIndex("right_desc_color")));
                model.setItem_desc_font(cursor.getString(cursor.getColumnIndex("right_desc_font")));
                model.setItem_price_color(cursor.getString(cursor.getColumnIndex("right_price_color")));
                model.setItem_price_font(cursor.getString(cursor.getColumnIndex("right_price_font")));
                model.setItem_price_bg(cursor.getString(cursor.getColumnIndex("right_price_btn_color")));
                model.setItem_bdr_color(cursor.getString(cursor.getColumnIndex("right_item_brdr_color")));
                model.setItem_bg_color(cursor.getString(cursor.getColumnIndex("right_item_bckgrnd_color")));
                model.setIs_default(cursor.getInt(cursor.getColumnIndex("is_default")));
                model.setOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                model.setTop_btn_color(cursor.getString(cursor.getColumnIndex("top_btn_color")));
                model.setDetail_lbl_color(cursor.getString(cursor.getColumnIndex("detail_lbl_color")));
                model.setDetail_lbl_font(cursor.getString(cursor.getColumnIndex("detail_lbl_font")));
                model.setDetail_price_color(cursor.getString(cursor.getColumnIndex("detail_price_color")));
                model.setDetail_price_font(cursor.getString(cursor.getColumnIndex("detail_price_font")));
                model.setDetail_desc_color(cursor.getString(cursor.getColumnIndex("detail_desc_color")));
                model.setDetail_desc_font(cursor.getString(cursor.getColumnIndex("detail_desc_font")));
                model.setDetail_feature_color(cursor.getString(cursor.getColumnIndex("detail_feature_color")));
                model.setDetail_feature_font(cursor.getString(cursor.getColumnIndex("detail_feature_font")));
                model.setFeedback_background_color(cursor.getString(cursor.getColumnIndex("feedback_background_color")));
                model.setFeedback_text_color(cursor.getString(cursor.getColumnIndex("feedback_text_color")));
                model.setFeedback_dot_color(cursor.getString(cursor.getColumnIndex("feedback_dot_color")));
                model.setFeedback_text_font(cursor.getString(cursor.getColumnIndex("feedback_text_font")));
                model.setPortrait_top_background(cursor.getString(cursor.getColumnIndex("portrait_top_background")));
                model.setApp_bg_image(cursor.getString(cursor.getColumnIndex("app_bg_image")));
                model.setHome_btn_color(cursor.getString(cursor.getColumnIndex("home_btn_color")));
                model.setFeedback_btn_color(cursor.getString(cursor.getColumnIndex("feedback_btn_color")));
                Log.d("queryResult",model.getTheme_id()+" and "+model.getTheme_name());

            }while (cursor.moveToNext());
        }
        cursor.close();

        db.close();
        return model;
    }

    /**
     * Writes the model's is_default value into every row of the table, because the where clause is
     * null. The model's other fields, including its id, are not used. Example: a model with
     * is_default 0 clears the flag on all themes, after which getThemes returns an empty list and
     * getThemeModel returns null.
     */
    public boolean updateThemeDefault(ThemeModel themeModel)
    {

        if(databaseHelper == null)
            return false;

        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        if(db == null)
            return false;

        ContentValues contentValues = new ContentValues();

        contentValues.put("is_default", themeModel.getIs_default());

        // The result is the number of rows changed; an empty table gives 0, which still returns
        // true.
        long result = db.update(Constants.THEME_TABLE_NAME,contentValues,null,null);

        if(result == -1){
            return false;
        }
        db.close();
        return true;
    }


}
