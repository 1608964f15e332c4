package com.veltania.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.veltania.utility.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the database file shipped in the app assets. The schema is never built in code: onCreate
 * and onUpgrade are empty and the version stays 1, so the tables exist only after createDataBase
 * has copied the asset into place.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private final Context myContext;
    private SQLiteDatabase myDataBase;

    /**
     * Constructor Takes and keeps a reference of the passed context
     * in order to access to the application assets and resources.
     *
     * @param context context used to open the bundled database asset
     */
    public DataBaseHelper(Context context) {
        super(context, Constants.DATABSE_NAME, null, 1);
        myContext = context;
        Constants.DATABASE_PATH = context.getDatabasePath(Constants.DATABSE_NAME).getParent() + "/";
    }

    /**
     * Creates a empty database on the system and rewrites it with your own
     * database.
     */
    public void createDataBase() throws IOException {
        Log.d("db", Constants.DATABASE_PATH + "  test");
        boolean bDatabaseExist = checkDataBase();
        if (bDatabaseExist) {
            Log.i("Database exists", "Database Exists");
        } else {
            // Opening and closing once makes the framework create the database directory and an
            // empty file, so the FileOutputStream below has a path to write to. The copy then
            // replaces that file.
            this.getReadableDatabase();
            this.close();
            try {
                copyDataBase();
            } catch (IOException e) {
                // The empty or partial file is removed so the next start copies the asset again.
                // The IOException is rethrown as an Error, so callers catching IOException or
                // Exception will not catch it.
                myContext.deleteDatabase(Constants.DATABSE_NAME);
                throw new Error("Error copying database" + e);
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = Constants.DATABASE_PATH + Constants.DATABSE_NAME;
            File f = new File(myPath);

            // Counts as present only when the path is a file SQLite can open read-only. A file
            // that fails to open is treated as absent and is copied over.
            if (f.exists() && !f.isDirectory())
                checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {
            //database does't exist
        }
        if (checkDB != null)
            checkDB.close();

        return checkDB != null;
    }

    /**
     * Copies your database from your local assets-folder to the just created
     * empty database in the system folder, from where it can be accessed and handled.
     * This is done by transferring byte stream.
     */
    private void copyDataBase() throws IOException {
        // Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(Constants.DATABSE_NAME);

        // Database path
        String outFileName = Constants.DATABASE_PATH + Constants.DATABSE_NAME;

        // Open the empty db as the output stream
        OutputStream myOutput = null;
        try {
            myOutput = new FileOutputStream(outFileName);

            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream. It returns 0 only for an empty buffer, which
            // this 1024-byte buffer never is.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        } finally {
            // Close the streams, also when the copy fails
            if (myOutput != null)
                myOutput.close();
            myInput.close();
        }

    }

    public void openDataBase() throws SQLException {

        // Open the database
        String myPath = Constants.DATABASE_PATH + Constants.DATABSE_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

    }

    @Override
    public synchronized void close() {

        // Also closes the read-only handle opened by openDataBase, before the helper's own
        // connection.
        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
