/*
 * Holds the app's endpoint URLs, local storage paths, SQLite table names and push-notification
 * keys as static fields. Demo endpoints, paths and table names are fixed when the class loads. The
 * live URLs stay null until a Constants object is constructed with the server's base URL, and the
 * constructor writes every live URL from that base into the statics. Constructing it again
 * replaces them all, so the latest base URL applies to every caller.
 */
package com.veltania.utility;

import android.os.Environment;
import android.util.Log;

public class Constants {

    /**
     * Set only by the constructor; DataSyncingService appends "webservices/checkUpdates.php" to it
     * for authorized users.
     */
    public static String BASE_URL;




    // Kitchen server URL (PHP)
    public static String KITCHEN_URL = "http://demo.menu.example/webservicesdemo/submitToKitchen.php";

    public static String WEBSERVICE_URL = "http://demo.menu.example/webservicesdemo/getData.php";

    public static String WEBSERVICE_URL_LIVE;

    public static String GET_ITEM_IMAGES;

    public static String LOCATION_URL;

    public static String FEEDBACK_URL;

    public static String SHORTLIST_SAVE;

    public static String SHORTLIST_DELETE;

    public static String SHORTLIST_SAVE_DEMO;

    public static String SHORTLIST_DELETE_DEMO;

    public static String SHORTLIST_GET;

    public static String SHORTLIST_GET_DEMO;

    /**
     * Computed once at class load from the external storage directory, ending in a slash so file
     * names can be appended directly.
     */
    public static String BASELOCALPATH = Environment.getExternalStorageDirectory() + "/digitalmenupad/";

    /**
     * Also fixed at class load; the package segment is a literal and is not read from the running
     * app.
     */
    public static String DATABASE_PATH = Environment.getDataDirectory() + "/data/com.resto.menu/databases/";

    public static String DATABSE_NAME = "VintnerValleyMenu.sqlite";

    public static String GCM_URL = "http://demo.menu.example/webservicesdemo/registerDevice.php";

    public static String GCM_URL_LIVE;

    public static String GCM_SynData = "http://demo.menu.example/webservicesdemo/syncData.php";

    public static String GCM_SynData_LIVE;

    public static String GCM_SynData_ORDER;

    public static String EVENT_SIGNUP;

    public static String DOWNLOAD_MEDIA;


    public static String CATEGORY_TABLE_NAME = "food_category";

    public static String FOODITEM_TABLE_NAME = "food_item";

    public static String FOODITEM_IMAGE_TABLE_NAME = "food_item_images";

    public static String FOODITEMSIZE_TABLE_NAME = "food_item_sizes";

    public static String TABLESELECTION_TABLE_NAME = "table_selection";

    public static String FOOD_MODIFIERS_TABLE_NAME = "food_modifiers";

    public static String FOOD_MODIFIER_SIZES_TABLE_NAME = "modifier_sizes";

    public static String FOOD_ORDER_TABLE_NAME = "food_order";

    public static String ORDER_ITEMS_TABLE_NAME = "order_items";

    public static String MODIFIER_GROUP_TABLE_NAME = "modifiers_groups";

    public static String MODIFIER_Master_TABLE_NAME = "modifiers_master";

    public static String ORDER_MODIFIER_TABLE_NAME = "order_modifiers";

    public static String TYPES_TABLE_NAME="types";

    public static String SHORT_LIST_TABLE_NAME="short_list";

    public static String REGIONS_TABLE_NAME="regions";

    public static String EVENTS_TABLE_NAME="events";

    public static String FEEDBACK_TABLE_NAME="feedback_questions";

    public static String FEEDBACK_LANGUAGES_TABLE_NAME="feedback_languages";

    public static String PAIRING_TABLE_NAME = "food_item_pairings";


    // Table name
    public static String EVENTS_LANGUAGE_TABLE_NAME="events_language";

    public static String CATEGORY_LANGUAGE_TABLE_NAME="food_category_language";

    public static String FOODITEM_LANGUAGE_TABLE_NAME="food_item_language";

    public static String LANGUAGE_TABLE_NAME="languages";

    public static String MODIFIERGROUP_LANGUAGE_TABLE_NAME="modifiers_groups_language";

    public static String MODIFIERMASTER_LANGUAGE_TABLE_NAME="modifiers_master_language";

    public static String THEME_TABLE_NAME = "theme_app";

    public static String CONFIGURATIONS_TABLE_NAME = "configurations";

    public static String DATA_SYNC_TABLE_NAME = "data_sync";

    public static String LOCATIONS_TABLE_NAME = "locations";

    /**
     * Each URL is BASE_URL plus a relative path with no separator added, so the base must end with
     * "/". A base of "abc/" gives "abc/webservices/getData.php", but "abc" gives
     * "abcwebservices/getData.php".
     */
    public Constants(String baseUrl) {
       BASE_URL=baseUrl;
        Log.d("ccc",BASE_URL);
        WEBSERVICE_URL_LIVE = BASE_URL + "webservices/getData.php";
        LOCATION_URL = BASE_URL + "webservices/getLocations.php";
        KITCHEN_URL= BASE_URL + "webservices/submitToKitchen.php";
        GCM_URL_LIVE = BASE_URL + "webservices/registerDevice.php";
        GCM_SynData_LIVE = BASE_URL + "webservices/syncData.php";
        GCM_SynData_ORDER = BASE_URL + "webservices/syncDataOrder.php";
        EVENT_SIGNUP = BASE_URL + "webservices/eventSignup.php";
        DOWNLOAD_MEDIA = BASE_URL + "webservices/downloadMedia.php";
        FEEDBACK_URL = BASE_URL + "webservices/feedbacks_and.php";
        GET_ITEM_IMAGES = BASE_URL + "webservices/getFoodItemImages.php";
        SHORTLIST_SAVE = BASE_URL + "webservices/saveShortlist.php";
        SHORTLIST_DELETE = BASE_URL + "webservices/deleteShortlist.php";
        // These demo shortlist URLs are built from BASE_URL under webservicesdemo, not from the
        // fixed demo host that the other demo fields use.
        SHORTLIST_SAVE_DEMO = BASE_URL + "webservicesdemo/saveShortlist.php";
        SHORTLIST_DELETE_DEMO = BASE_URL + "webservicesdemo/deleteShortlist.php";
        SHORTLIST_GET = BASE_URL + "webservices/getShortlist.php";
        SHORTLIST_GET_DEMO = BASE_URL + "webservicesdemo/getShortlist.php";
    }


    public static final int NOTIFICATION_ID = 100;
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;

    public static final String PUSH_NOTIFICATION = "pushNotification";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SHARED_PREF = "ah_firebase";

    public static final String TOPIC_GLOBAL = "global";

    public static final String SENDER_ID = "YOUR_SENDER_ID";


}
