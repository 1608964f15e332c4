/*
 * Signs a vendor in through a web service and prepares the app for that vendor. When the saved
 * "isUserAuthorized" preference is true and the screen was not opened from a popup, onCreate skips
 * the form: it re-applies the saved vendor name and goes to LoadingScreenActivity. Otherwise the
 * login, sign-up and demo buttons lead to SubmitLoginData, which validates the fields and starts
 * AttemptLogin. That task posts the email and password in the background and, on success, calls
 * checkLoginStatus with the returned subdomain. Its result step then clears the local database
 * when opened from a popup, deletes the files under Constants.BASELOCALPATH and finishes.
 */
package com.veltania.digiralmenupad;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.veltania.database.DataBaseHelper;
import com.veltania.database.TypesManager;
import com.veltania.utility.Constants;
import com.veltania.utility.UtilityMethods;
import com.veltania.webservices.JsonParserLocal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener {

    // login variables
    private EditText user, pass;
    private Button LoginButton;
    private Button signUp;
    private Button demo;
    private TextView loginStatus;
    private ProgressDialog pDialog;
    /**
     * Read from the "from_popup" intent extra in onCreate; it stays false when the intent carries
     * no extras. It changes auto-login, the demo button and the authorization steps after a login.
     */
    boolean from_popup = false;

    /**
     * Receives "email" and "password" as POST fields; a successful JSON reply carries success,
     * name and subdomain.
     */
    private static final String LOGIN_URL = "https://menuapp.example/webservices/getUser.php";

    // Vendor name
    private static String VendorName = "";

    // JSON parser class
    JsonParserLocal jsonParser = new JsonParserLocal();

    // JSON node names
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_NAME = "name";
    private static final String TAG_SUBDOMAIN = "subdomain";

    /**
     * Result codes passed from doInBackground to onPostExecute; a null result means the reply
     * could not be read as expected.
     */
    private static final String TAG_LOGGEDIN = "1";
    private static final String TAG_LOGGEDIN_failed = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_login);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        user = findViewById(R.id.editText_Username);
        pass = findViewById(R.id.editText_passsword);
        loginStatus = findViewById(R.id.textloginStatus);
        loginStatus.setText("");
        LoginButton = findViewById(R.id.button_login);
        demo = findViewById(R.id.button_demo);
        signUp = findViewById(R.id.button_signup);
        LoginButton.setOnClickListener(this);
        demo.setOnClickListener(this);
        signUp.setOnClickListener(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            from_popup = extras.getBoolean("from_popup");
        }


        // On the auto-login path "isUserAuthorized" is already true, so checkLoginStatus only
        // re-applies the vendor setup and preferences and does not open LocationScreen.
        if (!from_popup) {
            boolean isAuthorized = UtilityMethods.GetPreferences(
                    "isUserAuthorized", getApplicationContext());
            if (isAuthorized) {
                // This local variable hides the static VendorName field, so the field is not
                // changed here.
                String VendorName = UtilityMethods.GetVendorName("VendorName", getApplicationContext());
                checkLoginStatus(VendorName);
                startActivity(new Intent(LoginActivity.this, LoadingScreenActivity.class));
                finish();
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_login:
                SubmitLoginData();

                break;

            case R.id.button_signup:
                Intent intent = new Intent(getApplicationContext(), SignupActivity.class);
                startActivity(intent);

                break;

            case R.id.button_demo:
                // When opened from a popup, the demo button just closes this screen. Otherwise it
                // asks for confirmation, then fills in the demo credentials and submits them like
                // a normal login.
                if (from_popup) {
                    finish();
                } else {
                    AlertDialog.Builder builder;
                    // The Material dialog theme exists only from Lollipop on, so older versions
                    // use the default builder.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
                    } else {
                        builder = new AlertDialog.Builder(this);
                    }
                    builder.setMessage("Are you sure you want to load demo content ?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The credentials are written into the fields rather than
                                    // passed along, because SubmitLoginData and AttemptLogin read
                                    // them from the EditTexts.
                                    user.setText("demo@menuvendor.example");
                                    pass.setText("DEMO_PASSWORD");
                                    SubmitLoginData();
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    //Do nothing

                                }
                            }).show();
                }
                break;
            default:
                break;
        }
    }

    // This method deletes a file or a directory with all its contents
    public void deleteRecursive(File fileOrDirectory) {
        // Children are removed first because File.delete removes a directory only once it is
        // empty.
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);
        }
        fileOrDirectory.delete();
    }

    // This method is to clear the data base
    public void ClearDB() {
        DataBaseHelper helper = new DataBaseHelper(LoginActivity.this);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("DELETE FROM " + Constants.EVENTS_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.SHORT_LIST_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.CATEGORY_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.FOODITEM_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.FOODITEMSIZE_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.FOODITEM_IMAGE_TABLE_NAME);
        TypesManager typesManager = new TypesManager(getApplicationContext());
        typesManager.DeleteTypes();
        db.execSQL("DELETE FROM " + Constants.REGIONS_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.PAIRING_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.THEME_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.CONFIGURATIONS_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.DATA_SYNC_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.CATEGORY_LANGUAGE_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.FOODITEM_LANGUAGE_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.EVENTS_LANGUAGE_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.FEEDBACK_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.FEEDBACK_LANGUAGES_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.LANGUAGE_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.LOCATIONS_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.MODIFIER_GROUP_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.MODIFIERGROUP_LANGUAGE_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.MODIFIER_Master_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.MODIFIERMASTER_LANGUAGE_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.FOOD_MODIFIERS_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.FOOD_MODIFIER_SIZES_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.TABLESELECTION_TABLE_NAME);
        helper.close();
    }

    /*
     * Sets up the vendor's URLs and saves the vendor name; on first
     * authorization opens the location screen.
     */
    public void checkLoginStatus(String venderName) {
        // The Constants constructor is called only for its effect on the static URL fields printed
        // next, and the new instance is discarded. The name is lowercased for this, but it is
        // saved below exactly as given.
        String lowecaseVenderName = venderName.toLowerCase();
        new Constants(lowecaseVenderName);
        System.out.println("BaseURL:" + Constants.BASE_URL);
        System.out.println("WEBURL:" + Constants.WEBSERVICE_URL_LIVE);
        UtilityMethods.SaveVendorName("VendorName", venderName,
                getApplicationContext());
        // Every call turns demo mode off, so any login through this method leaves the demo state.
        UtilityMethods.SavePreferences("demo", false, getApplicationContext());

        boolean isAuthorized = UtilityMethods.GetPreferences(
                "isUserAuthorized", getApplicationContext());
        // Only on first authorization: marks the user as authorized, marks the data as not
        // downloaded and opens LocationScreen. When the user is already authorized, nothing more
        // happens here.
        if (!isAuthorized) {
            Log.d("aaabbb", "aaavvv000");
            UtilityMethods.SavePreferences("isUserAuthorized", true,
                    getApplicationContext());
            UtilityMethods.SavePreferences("isDataDownloaded", false, getApplicationContext());
            // Starting new (LocationScreen) Activity
            Intent intent = new Intent(getApplicationContext(), LocationScreen.class);
            startActivity(intent);
        }

    }

    /**
     * Returns true at once when listFiles gives null, without deleting path. Otherwise it deletes
     * the children, recursing into subdirectories, and returns whether path itself was deleted.
     * That result is false when path did not exist to begin with.
     */
    public static boolean deleteDirectory(File path) {
        if (path.exists()) {
            File[] files = path.listFiles();
            if (files == null) {
                return true;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteDirectory(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
        return (path.delete());
    }

    // This method check validation of the fields of the screen
    private void SubmitLoginData() {
        // The network check comes first, then the empty-field check, then both fields must be
        // longer than one character. For example, user "a" with password "pw" gets the length
        // message.
        if (isNetworkAvailable()) {
            if (user.getText().toString().equals("")
                    || pass.getText().toString().equals("")) {
                Toast.makeText(LoginActivity.this, "Username or password must be filled", Toast.LENGTH_LONG).show();
            } else if (user.getText().toString().length() > 1 && pass.getText().toString().length() > 1) {
                new AttemptLogin().execute();
            } else {
                // display error
                Toast.makeText(LoginActivity.this, "Username or password length must be greater than one", Toast.LENGTH_LONG).show();
            }
        } else {
            UtilityMethods.showNetworkAlert(this);
        }
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void display(String loginMessage) {
        loginStatus.setText(loginMessage);
    }

    class AttemptLogin extends AsyncTask<String, String, String> {

        boolean failure = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(LoginActivity.this);
            pDialog.setMessage("Attempting login...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            String username = user.getText().toString();
            String password = pass.getText().toString();

            try {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("email", username));
                params.add(new BasicNameValuePair("password", password));

                Log.d("request!", "starting");
                JSONObject json = jsonParser.makeHttpRequest(
                        LOGIN_URL, "POST", params);

                Log.d("Login attempt", json.toString());

                // On success, subdomain drives checkLoginStatus, while name is only stored in
                // VendorName.
                if (json.getInt(TAG_SUCCESS) == 1) { // If Login Success
                    Log.d("Login Successful!", json.toString());
                    System.out.println("SuccessfullLogin");
                    String name = json.getString(TAG_NAME);
                    String subdomain = json.getString(TAG_SUBDOMAIN);

                    VendorName = name;

                    // From a popup the authorized flag is cleared first, so checkLoginStatus
                    // always takes its first-authorization branch: it resets isDataDownloaded and
                    // opens LocationScreen.
                    if (from_popup) {
                        UtilityMethods.SavePreferences("isUserAuthorized", false,
                                getApplicationContext());
                    }

                    checkLoginStatus(subdomain);

                    return TAG_LOGGEDIN;
                }

                // Any other success value returns the failure code. A JSONException returns null,
                // which onPostExecute ignores without showing any message.
                return TAG_LOGGEDIN_failed;

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(String result) {
            // dismiss the dialog
            pDialog.dismiss();
            if (result != null) {
                if (result.equals(TAG_LOGGEDIN)) { // login

                    if (from_popup) {
                        // The database tables are cleared only when this screen was opened from a
                        // popup.
                        ClearDB();
                    }

                    // Delete old files Data
                    File path = new File(Constants.BASELOCALPATH);

                    // Downloaded files under BASELOCALPATH are deleted after every successful
                    // login, before this screen finishes. Any LocationScreen opened by
                    // checkLoginStatus was started earlier, from the background step.
                    deleteRecursive(path);

                    finish();

                } else { // login failed
                    display("Login Failed! Invalid Email Or Password");
                }
            }
        }

    }

}
