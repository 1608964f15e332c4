/*
 * Stores and reads rows of the types table through one DataBaseHelper, mapping the id, name,
 * description and ordering columns to and from TypeModel objects. Each method gets its own
 * readable or writable database from the helper, runs one query or change, and closes it, so the
 * methods can be called in any order. The two list getters surround the query results with extra
 * entries that are not table rows, such as a "SORT BY TYPE" header and a "Show All" footer, both
 * with id 0. The category and food-item lookups take their types from the food_item table,
 * left-joined to types, rather than from the types table alone.
 */
package com.veltania.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.veltania.models.TypeModel;
import com.veltania.utility.Constants;

import java.util.ArrayList;

public class TypesManager {

    /**
     * Created once in the constructor; every method asks it for a fresh database handle instead of
     * keeping one open.
     */
    private DataBaseHelper databaseHelper;

    public TypesManager(Context context) {
        this.databaseHelper = new DataBaseHelper(context);

    }

    /**
     * @param types
     * @return false if a type with this id already exists or the insert failed
     */
    public boolean insertTypes(TypeModel types) {
        if (databaseHelper == null) {
            return false;
        }

        SQLiteDatabase database = databaseHelper.getWritableDatabase();

        if (database == null) {
            return false;
        }

        // The ContentValues keys must match the types table column names. The id is written
        // explicitly, so the stored row keeps the model's id.
        ContentValues typesContents = new ContentValues();

        typesContents.put("id", types.getId());
        typesContents.put("name", types.getName());
        typesContents.put("description", types.getDescription());
        typesContents.put("ordering", types.getOrdering());

        // The existence check runs before the insert, so a duplicate id returns false without an
        // insert being attempted. The model's int id is put straight into the WHERE clause.
        String selectQuery = "SELECT * FROM " + Constants.TYPES_TABLE_NAME + " WHERE id=" + types.getId();
        final Cursor cursor = database.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            //If id already exists then skip the insert
            Log.v("TypeManager Error", "Record exist");
            cursor.close();
            return false;
        }
        cursor.close();

        // SQLiteDatabase.insert reports failure by returning -1 rather than throwing, so that
        // return value is the failure signal checked here.
        if (database.insert(Constants.TYPES_TABLE_NAME, null, typesContents) == -1) {
            return false;
        }
        database.close();
        return true;
    }

    /**
     * Returns the type with this id, or null when no row matches or no database is available. If
     * several rows matched, each pass of the loop replaces type, so the last row read is returned.
     */
    public TypeModel getType(int id) {
        String query = "Select * from " + Constants.TYPES_TABLE_NAME + " Where id" + " = " + id;
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        Cursor cursor = db.rawQuery(query, null);
        // looping through all rows and adding to list
        TypeModel type = null;
        if (cursor.moveToFirst()) {
            do {
                type = new TypeModel();
                type.setId(cursor.getInt(cursor.getColumnIndex("id")));
                type.setName(cursor.getString(cursor.getColumnIndex("name")));
                type.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                type.setOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // Item list
        return type;
    }

    /**
     * Builds a selection list whose index 0 is always "SORT BY TYPE" (id 0). Every table row
     * follows, in the order the unordered query returns them, and then "Show All" (id 0) is added
     * only if at least one row exists. For example, 2 rows give 4 entries, and an empty table
     * gives only the header. Returns null only when no readable database is available.
     */
    public ArrayList<TypeModel> getType() {
        ArrayList<TypeModel> types = new ArrayList<TypeModel>();
        String selectQuery = "Select * from " + Constants.TYPES_TABLE_NAME;
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        if (database == null) {
            return null;
        }
        Cursor cursor = database.rawQuery(selectQuery, null);


        TypeModel sortByType = new TypeModel();
        sortByType.setId(0);
        sortByType.setName("SORT BY TYPE");
        types.add(sortByType);
        if (cursor.moveToFirst()) {
            do {
                TypeModel type = new TypeModel();
                type.setId(cursor.getInt(cursor.getColumnIndex("id")));
                type.setName(cursor.getString(cursor.getColumnIndex("name")));
                type.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                type.setOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                types.add(type);
            } while (cursor.moveToNext());


            TypeModel showAll = new TypeModel();
            showAll.setId(0);
            showAll.setName("Show All");
            types.add(showAll);
        }
        cursor.close();
        database.close();

        return types;

    }


    /**
     * Lists the distinct types of visible food items (hide != 1) in the category, sorted by the
     * type's ordering and then its name. Because of the LEFT JOIN, a type id with no types row
     * still appears, with a null name and description. Returns null when no readable database is
     * available.
     */
    public ArrayList<TypeModel> getTypeByCategroyId(int categoryId, boolean show_liquor) {
        ArrayList<TypeModel> types = new ArrayList<TypeModel>();
        String selectQuery = null;

        // The two queries differ only in the fi.type != 0 filter: with show_liquor, items whose
        // type is 0 are kept, and otherwise they are excluded.
        if (show_liquor) {
            selectQuery = "SELECT distinct(fi.type) as id, t.name, t.ordering, t.description from food_item fi LEFT JOIN types t ON fi.type = t.id where fi.category_id = " + categoryId + " AND fi.hide != 1 order by t.ordering ASC ,t.name ASC";
        } else {
            selectQuery = "SELECT distinct(fi.type) as id, t.name, t.ordering, t.description from food_item fi LEFT JOIN types t ON fi.type = t.id where fi.category_id = " + categoryId + "  AND fi.hide != 1 and fi.type != 0 order by t.ordering ASC,t.name ASC";
        }

        Log.d("sqlType", selectQuery);


        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        if (database == null) {
            return null;
        }
        Cursor cursor = database.rawQuery(selectQuery, null);
        Log.d("sqlType", cursor.getCount() + " count");

        // With more than one result row the list is "SORT BY TYPE" (id 0), "By the Glass" (id
        // 1000), each result row, then "Show All" (id 0). For example, 3 distinct types give 6
        // entries. With zero or one row the list is a single entry with id 0 and an empty name.
        if (cursor.getCount() > 1) {
            TypeModel sortByType = new TypeModel();
            sortByType.setId(0);
            sortByType.setName("SORT BY TYPE");
            types.add(sortByType);

            TypeModel byTheGlass = new TypeModel();
            byTheGlass.setId(1000);
            byTheGlass.setName("By the Glass");
            types.add(byTheGlass);

            // The count was already checked as greater than 1, so moveToFirst succeeds here and
            // "Show All" is always added in this branch.
            if (cursor.moveToFirst()) {
                do {
                    TypeModel type = new TypeModel();
                    Log.d("issddd", "typecolumnid=" + cursor.getColumnIndex("id"));
                    Log.d("sdsdsadsadsa", "typeid=" + cursor.getString(cursor.getColumnIndex("name")));
                    type.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    type.setName(cursor.getString(cursor.getColumnIndex("name")));
                    type.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    type.setOrdering(cursor.getInt(cursor.getColumnIndex("ordering")));
                    types.add(type);
                } while (cursor.moveToNext());


                TypeModel showAll = new TypeModel();
                showAll.setId(0);
                showAll.setName("Show All");
                types.add(showAll);
            }
        } else {
            TypeModel blank = new TypeModel();
            blank.setId(0);
            blank.setName("");
            types.add(blank);
        }
        cursor.close();


        database.close();

        return types;

    }

    /**
     * Returns the type id of the food item with this id if the item is visible and has a nonzero
     * type. Otherwise it returns 0, which is also the result when no database is available. If
     * several rows come back, the id of the last one read is returned.
     */
    public int getTypeByFoodItemIDId(int fooditemid) {
        int type_item_id = 0;

        String selectQuery = "SELECT distinct(fi.type) as id, t.name, t.ordering, t.description from food_item fi LEFT JOIN types t ON fi.type = t.id where fi.id = " + fooditemid + " AND fi.hide != 1 and fi.type != 0 order by t.ordering ASC,t.name ASC";
        SQLiteDatabase db = this.databaseHelper.getReadableDatabase();
        if (db == null) {
            return 0;
        }
        Cursor c = db.rawQuery(selectQuery,
                null);

        if (c != null) {
            // On an empty cursor, moveToFirst leaves the position after the last row, so the while
            // loop never runs and type_item_id stays 0.
            c.moveToFirst();

            while (c.isAfterLast() == false) {
                type_item_id = c.getInt(c.getColumnIndex("id"));
                c.moveToNext();
            }
            c.close();
        }

        db.close();
        // Item list
        return type_item_id;
    }


    /**
     * Deletes the rows whose id equals the given string, passed as a bound selection argument.
     * Returns true even when no row matched, because delete then reports 0 rows.
     */
    public boolean DeleteTypes(String id) { //Deleting type record from database .
        if (databaseHelper == null) {
            return false;
        }
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        if (database == null) {
            return false;
        }
        if (database.delete(Constants.TYPES_TABLE_NAME, "id=?", new String[]{String.valueOf(id)}) == -1) {
            return false;
        } else {
            database.close();

            return true;
        }

    }

    /**
     * A null where clause makes delete remove every row in the types table. The count it returns
     * is only logged and compared with -1.
     */
    public boolean DeleteTypes() { //Deleting all type records from database .
        if (databaseHelper == null) {
            return false;
        }
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        if (database == null) {
            return false;
        }
        long deletedRecords = database.delete(Constants.TYPES_TABLE_NAME, null, null);
        Log.d("type_empty", deletedRecords + "did");
        if (deletedRecords == -1) {
            return false;
        } else {
            database.close();

            return true;
        }

    }

    /**
     * Overwrites the name, description and ordering (and the id, with the same value) of the row
     * matching the model's id. Returns true even when no row matched, because update then reports
     * 0 rows.
     */
    public boolean updateTypesManager(TypeModel types) { //updating type record in database.
        if (databaseHelper == null) {
            return false;
        }

        SQLiteDatabase database = databaseHelper.getWritableDatabase();

        if (database == null) {
            return false;
        }

        ContentValues contentValue = new ContentValues();
        contentValue.put("id", types.getId());
        contentValue.put("name", types.getName());
        contentValue.put("description", types.getDescription());
        contentValue.put("ordering", types.getOrdering());

        if (database.update(Constants.TYPES_TABLE_NAME, contentValue, "id" + " =" + types.getId(), null) == -1) {
            return false;
        } else {
            database.close();

            return true;
        }
    }
}
