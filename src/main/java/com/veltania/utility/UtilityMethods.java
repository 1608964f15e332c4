/*
 * Reads and writes single values in one private SharedPreferences file through static get/save
 * pairs, plus an alert for a missing network. Each save uses apply(), which updates the in-memory
 * values at once, so a get right after a save in the same process sees it, while the disk write
 * happens later. Each getter has its own default for a missing key, and reading a key with a
 * getter of another type than it was saved with throws ClassCastException.
 */
package com.veltania.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

public class UtilityMethods {

    // every value below is kept in this one preferences file
    private static final String PREFS_NAME = "menu_prefs";

    /**
     * MODE_PRIVATE keeps the file to this app; every method goes through here, so all keys share
     * one namespace and a key name used by two pairs refers to one stored value.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean GetPreferences(String key, Context context) {
        return prefs(context).getBoolean(key, false);
    }

    public static void SavePreferences(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Behaves exactly like GetStringPref: same file, same "" default.
     */
    public static String GetVendorName(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static void SaveVendorName(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String GetStringPref(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static void SaveStringPref(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    // 1 is English
    public static int GetPreferencesLanguage(String key, Context context) {
        return prefs(context).getInt(key, 1);
    }

    public static void SavePreferencesLanguage(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    // 0 food, 1 drink, 2 all (CategoryManager.getDinnerCategory drops the filter above 1)
    public static int GetFoodDrinkInteger(String key, Context context) {
        return prefs(context).getInt(key, 2);
    }

    public static void SaveFoodDrinkInteger(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * Default 0, unlike the language (1) and food/drink (2) getters, so the same missing key reads
     * differently depending on which getter is used.
     */
    public static int GetPreferencesInteger(String key, Context context) {
        return prefs(context).getInt(key, 0);
    }

    public static void SavePreferencesInteger(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * Default null, unlike GetStringPref's "", so callers must check for null before using the
     * result.
     */
    public static String GetPreferencesString(String key, Context context) {
        return prefs(context).getString(key, null);
    }

    public static void SavePreferencesString(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    // An activity gets an alert; a service (DataSyncIntentservice) has no window, so it only logs.
    public static void showNetworkAlert(Context context) {
        if (!(context instanceof Activity)) {
            Log.e("network", "No internet connection");
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("Network connection error")
                .setMessage("An Internet connection is required for this feature and it seems we can't connect at this moment. Try again after connecting to the Internet.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // cancel() closes the dialog; the OK button does nothing else.
                        dialog.cancel();
                    }
                }).show();
    }
}
