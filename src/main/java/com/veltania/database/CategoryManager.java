/*
 * Stores and reads menu categories in the category table and, for localized reads, joins them with
 * the category language table so that names, descriptions and disclaimers come in the requested
 * language. Writes follow one pattern: open a writable database from the helper, copy the model
 * into ContentValues, run one statement and close. Reads map every cursor row onto a CategoryModel
 * through the same fifteen column lookups, so the column names in each SELECT and in the setters
 * must stay in step. The context kept at construction is read only when the dinner list picks the
 * language of its trailing entry.
 */
package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.veltania.models.CategoryModel;
import com.veltania.utility.Constants;
import com.veltania.utility.UtilityMethods;

import java.util.ArrayList;
import java.util.List;

public class CategoryManager {
    private DataBaseHelper databaseHelper;
    /**
     * Kept for the language preference lookup in getDinnerCategory; no other method reads it.
     */
    Context c;
    public CategoryManager(Context c)
    {
        databaseHelper = new DataBaseHelper(c);
        this.c=c;
    }
    /**
     * Returns false without writing when a row with the same id exists, so inserting the same
     * category again never changes it; updateCategory handles changes.
     */
    public boolean insertCategory(CategoryModel categoryModel)
    {
        if(databaseHelper==null)return false;
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if(db==null)return false;
        ContentValues values = new ContentValues();
        values.put("id" , categoryModel.getCategoryId());
        values.put("name" , categoryModel.getCategoryName());
        values.put("picture" , categoryModel.getCategoryUrl());
        values.put("description" , categoryModel.getCategoryDescription());
        values.put("show_modifier" , categoryModel.getCategoryModifiers());
        values.put("ordering" , categoryModel.getCategoryOrdering());
        values.put("localImagePath" , categoryModel.getCategoryLocalPath());
        // parent_id is always stored as "0" whatever the model holds, and updateCategory writes
        // the same value, so rows written here read back with parent id 0.
        values.put("parent_id", "0");
        values.put("lunch", categoryModel.getLunch());
        values.put("dinner", categoryModel.getDinner());
        values.put("bg_picture" , categoryModel.getBg_picture());
        values.put("disclaimer" , categoryModel.getDisclaimer());
        values.put("category_header" , categoryModel.getCategory_header());
        values.put("food_drink" , categoryModel.getFoodDrink());
        values.put("lang_id", categoryModel.getLangId());
        String query = "SELECT * FROM " + Constants.CATEGORY_TABLE_NAME + " WHERE id=" + categoryModel.getCategoryId();
        Cursor cur = db.rawQuery(query, null);
        if(cur.moveToFirst() )
        {
            Log.v("Modifier Sizes Error","Record exist");
            cur.close();
            return false;
        }
        cur.close();
        // CONFLICT_IGNORE makes a constraint clash return -1 instead of throwing, which the next
        // line turns into false.
        long row = db.insertWithOnConflict(Constants.CATEGORY_TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        if(row==-1)return false;
        db.close();
        return true;
    }

    /**
     * Rewrites every column, including lang_id and parent_id, for the row whose id matches the
     * model; update returns the count of changed rows and never -1, so an id with no row still
     * returns true.
     */
    public boolean updateCategory(CategoryModel categoryModel)
    {
        if(databaseHelper==null)return false;
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if(db==null)return false;
        ContentValues values = new ContentValues();
        values.put("id" , categoryModel.getCategoryId());
        values.put("name" , categoryModel.getCategoryName());
        values.put("picture" , categoryModel.getCategoryUrl());
        values.put("description" , categoryModel.getCategoryDescription());
        values.put("show_modifier" , categoryModel.getCategoryModifiers());
        values.put("ordering" , categoryModel.getCategoryOrdering());
        values.put("localImagePath" , categoryModel.getCategoryLocalPath());
        values.put("parent_id", "0");
        values.put("lunch", categoryModel.getLunch());
        values.put("dinner", categoryModel.getDinner());
        values.put("bg_picture", categoryModel.getBg_picture());
        values.put("disclaimer" , categoryModel.getDisclaimer());
        values.put("category_header" , categoryModel.getCategory_header());
        values.put("food_drink" , categoryModel.getFoodDrink());
        values.put("lang_id", categoryModel.getLangId());
        System.out.println("BGPicture:"+categoryModel.getBg_picture());
        long row_id = db.update(Constants.CATEGORY_TABLE_NAME , values, "id" + " =" + categoryModel.getCategoryId(), null);
        if(row_id==-1)return false;
        db.close();
        return true;
    }

    /**
     * Touches only the ordering column, which every list query here sorts by, so the other fields
     * of the row keep their stored values.
     */
    public boolean updateCategoryOrdering(CategoryModel categoryModel)
    {
        if(databaseHelper==null)return false;
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if(db==null)return false;
        ContentValues values = new ContentValues();
        values.put("ordering" , categoryModel.getCategoryOrdering());
        long row_id = db.update(Constants.CATEGORY_TABLE_NAME , values, "id" + " =" + categoryModel.getCategoryId(), null);
        if(row_id==-1)return false;
        db.close();
        return true;
    }

    public boolean DeleteCategory(String id)
    {
        if(databaseHelper==null)return false;
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if(db==null)return false;
        // delete reports the number of removed rows and never -1, so deleting an unknown id
        // returns true.
        long row = db.delete(Constants.CATEGORY_TABLE_NAME, "id=?", new String[]{id});
        if(row==-1)return false;
        db.close();
        return true;
    }

    /**
     * Returns every row in ascending ordering, with text taken straight from the category table
     * rather than the language table; an empty table gives an empty list, and null comes back only
     * when no database can be opened.
     */
    public List<CategoryModel> getCategories()
    {
        String query = "Select * from " + Constants.CATEGORY_TABLE_NAME + " ORDER BY ordering ASC";
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if(db==null)return null;
        List<CategoryModel> list  = new ArrayList<>();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst())
        {
            do
            {
                CategoryModel mm = new CategoryModel();
                // getColumnIndex resolves by name, so each column read here must be present in the
                // SELECT; a missing one gives index -1 and the read fails.
                mm.setCategoryId(cursor.getInt(cursor.getColumnIndex("id")));
                mm.setCategoryName(cursor.getString(cursor.getColumnIndex("name")));
                mm.setCategoryUrl(cursor.getString(cursor.getColumnIndex("picture")));
                mm.setCategoryDescription(cursor.getString(cursor.getColumnIndex("description")));
                mm.setCategoryModifiers(cursor.getInt(cursor.getColumnIndex("show_modifier")));
                mm.setCategoryOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                mm.setCategoryLocalPath(cursor.getString(cursor.getColumnIndex("localImagePath")));
                mm.setParentId(cursor.getInt(cursor.getColumnIndex("parent_id")));
                mm.setLunch(cursor.getInt(cursor.getColumnIndex("lunch")));
                mm.setDinner(cursor.getInt(cursor.getColumnIndex("dinner")));
                mm.setBg_picture(cursor.getString(cursor.getColumnIndex("bg_picture")));
                mm.setDisclaimer(cursor.getString(cursor.getColumnIndex("disclaimer")));
                mm.setCategory_header(cursor.getInt(cursor.getColumnIndex("category_header")));
                mm.setFoodDrink(cursor.getInt(cursor.getColumnIndex("food_drink")));
                mm.setLangId(cursor.getInt(cursor.getColumnIndex("lang_id")));
                list.add(mm);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Keeps only rows with lunch = 1, in ascending ordering.
     */
    public List<CategoryModel> getLunchCategory()
    {
        String query = "Select * from " + Constants.CATEGORY_TABLE_NAME + " WHERE lunch = 1 ORDER BY ordering ASC";
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if(db==null)return null;
        List<CategoryModel> list  = new ArrayList<>();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst())
        {
            do
            {
                CategoryModel mm = new CategoryModel();
                mm.setCategoryId(cursor.getInt(cursor.getColumnIndex("id")));
                mm.setCategoryName(cursor.getString(cursor.getColumnIndex("name")));
                mm.setCategoryUrl(cursor.getString(cursor.getColumnIndex("picture")));
                mm.setCategoryDescription(cursor.getString(cursor.getColumnIndex("description")));
                mm.setCategoryModifiers(cursor.getInt(cursor.getColumnIndex("show_modifier")));
                mm.setCategoryOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                mm.setCategoryLocalPath(cursor.getString(cursor.getColumnIndex("localImagePath")));
                mm.setParentId(cursor.getInt(cursor.getColumnIndex("parent_id")));
                mm.setLunch(cursor.getInt(cursor.getColumnIndex("lunch")));
                mm.setDinner(cursor.getInt(cursor.getColumnIndex("dinner")));
                mm.setBg_picture(cursor.getString(cursor.getColumnIndex("bg_picture")));
                mm.setDisclaimer(cursor.getString(cursor.getColumnIndex("disclaimer")));
                mm.setCategory_header(cursor.getInt(cursor.getColumnIndex("category_header")));
                mm.setFoodDrink(cursor.getInt(cursor.getColumnIndex("food_drink")));
                mm.setLangId(cursor.getInt(cursor.getColumnIndex("lang_id")));
                list.add(mm);
            } while (cursor.moveToNext());
            // After the category rows, one extra model holding only the name About Us is appended.
            // It is added only when at least one lunch row was found, so an empty result stays
            // empty, and its id and other fields keep the model's defaults.
            CategoryModel mm = new CategoryModel();
            mm.setCategoryName("About Us");
            list.add(mm);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Builds the dinner menu in language lang_id by joining each category with its language row
     * through cat_id, so a category with no row in that language is left out. An isFood above 1
     * means no food or drink filter; otherwise food_drink must equal isFood. For example, isFood 2
     * returns every dinner category, while isFood 0 returns only those whose food_drink is 0.
     */
    public List<CategoryModel> getDinnerCategory(int isFood, int lang_id)
    {
        String query = "";
        if(isFood>1) {
            // Name, description and disclaimer come from the language table; the columns are
            // selected without aliases, so they keep their bare names and the shared mapping loop
            // below can read them by name.
            query = "select fl.name,fl.description,fl.disclaimer,fc.picture,fc.parent_id,fc.show_modifier,fc.ordering,fc.localImagePath,fc.lunch,fc.id,fc.dinner,fc.bg_picture,fc.category_header,fc.food_drink,fl.lang_id " +
                    "from food_category_language fl join  food_category fc on fl.cat_id = fc.id where fl.lang_id = " + lang_id + " and fc.dinner = 1  order by ordering asc";
        }else{
            query = "select fl.name,fl.description,fl.disclaimer,fc.picture,fc.parent_id,fc.show_modifier,fc.ordering,fc.localImagePath,fc.lunch,fc.id,fc.dinner,fc.bg_picture,fc.category_header,fc.food_drink,fl.lang_id " +
                    "from food_category_language fl join  food_category fc on fl.cat_id = fc.id where fl.lang_id = " + lang_id + " and fc.dinner = 1 and fc.food_drink = "+isFood+" order by ordering asc";
        }
        Log.d("sqlll",query);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if(db==null)return null;
        List<CategoryModel> list  = new ArrayList<>();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst())
        {
            do
            {
                CategoryModel mm = new CategoryModel();
                mm.setCategoryId(cursor.getInt(cursor.getColumnIndex("id")));
                mm.setCategoryName(cursor.getString(cursor.getColumnIndex("name")));
                mm.setCategoryUrl(cursor.getString(cursor.getColumnIndex("picture")));
                mm.setCategoryDescription(cursor.getString(cursor.getColumnIndex("description")));
                mm.setCategoryModifiers(cursor.getInt(cursor.getColumnIndex("show_modifier")));
                mm.setCategoryOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                mm.setCategoryLocalPath(cursor.getString(cursor.getColumnIndex("localImagePath")));
                mm.setParentId(cursor.getInt(cursor.getColumnIndex("parent_id")));
                mm.setLunch(cursor.getInt(cursor.getColumnIndex("lunch")));
                mm.setDinner(cursor.getInt(cursor.getColumnIndex("dinner")));
                mm.setBg_picture(cursor.getString(cursor.getColumnIndex("bg_picture")));
                mm.setDisclaimer(cursor.getString(cursor.getColumnIndex("disclaimer")));
                mm.setCategory_header(cursor.getInt(cursor.getColumnIndex("category_header")));
                mm.setFoodDrink(cursor.getInt(cursor.getColumnIndex("food_drink")));
                mm.setLangId(cursor.getInt(cursor.getColumnIndex("lang_id")));
                list.add(mm);
            } while (cursor.moveToNext());
            // A trailing entry with only a name is appended after the categories, and only when
            // the query returned rows; its id and other fields stay at the model's defaults, so it
            // differs from real categories only by its position and name.
            CategoryModel mm = new CategoryModel();
            // A stored language preference of 1 selects the English label; any other value selects
            // the Arabic one.
            if(UtilityMethods.GetPreferencesLanguage("language",c)==1)
                mm.setCategoryName("About Us");
            else
                mm.setCategoryName("معلومات عنا");
            list.add(mm);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Looks up one dinner category by id in language lang_id, returning null when no joined row
     * exists or no database can be opened.
     */
    public CategoryModel getCategoryById(int id, int lang_id)
    {
        CategoryModel category = null;
        String query = "Select * from " + Constants.CATEGORY_TABLE_NAME + " WHERE id = "+id;
        String query1 = "select fl.name,fl.description,fl.disclaimer,fc.picture,fc.parent_id,fc.show_modifier,fc.ordering,fc.localImagePath,fc.lunch,fc.id,fc.dinner,fc.bg_picture,fc.category_header,fc.food_drink,fl.lang_id " +
                "from food_category_language fl join  food_category fc on fl.cat_id = fc.id and fc.dinner = 1 WHERE fc.id = " + id + " and fl.lang_id = " + lang_id;
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if(db==null)return null;
        // The joined query is the one that runs, and it requires dinner = 1, so a category stored
        // with dinner 0 returns null here even when its id exists.
        Cursor cursor = db.rawQuery(query1, null);
        if (cursor.moveToFirst())
        {
            // Each pass replaces category, so if several language rows match, the last one read is
            // returned.
            do
            {
                category = new CategoryModel();
                category.setCategoryId(cursor.getInt(cursor.getColumnIndex("id")));
                category.setCategoryName(cursor.getString(cursor.getColumnIndex("name")));
                category.setCategoryUrl(cursor.getString(cursor.getColumnIndex("picture")));
                category.setCategoryDescription(cursor.getString(cursor.getColumnIndex("description")));
                category.setCategoryModifiers(cursor.getInt(cursor.getColumnIndex("show_modifier")));
                category.setCategoryOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                category.setCategoryLocalPath(cursor.getString(cursor.getColumnIndex("localImagePath")));
                category.setParentId(cursor.getInt(cursor.getColumnIndex("parent_id")));
                category.setLunch(cursor.getInt(cursor.getColumnIndex("lunch")));
                category.setDinner(cursor.getInt(cursor.getColumnIndex("dinner")));
                category.setBg_picture(cursor.getString(cursor.getColumnIndex("bg_picture")));
                category.setDisclaimer(cursor.getString(cursor.getColumnIndex("disclaimer")));
                category.setCategory_header(cursor.getInt(cursor.getColumnIndex("category_header")));
                category.setFoodDrink(cursor.getInt(cursor.getColumnIndex("food_drink")));
                category.setLangId(cursor.getInt(cursor.getColumnIndex("lang_id")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return category;
    }
}
