/*
 * Keeps the local database in step with the server one change entry at a time. Each intent brings
 * parallel lists of table names, row ids and options, and the service walks them by index. For
 * each entry, syncEntry does one of three things: it deletes the row locally, it asks the server
 * for the row (or, for "ordering", for the table's order) through a RestService built with a
 * per-table Handler, or it skips an unknown table. The handlers write the parsed rows through the
 * table's manager and may queue files for DownloadImages. The walk moves to the next index only
 * when DeleteHand, a handler, the download task or an unknown-table branch raises increment and
 * calls loop. The fields tablename, rowId, option, increment and downloadQueue describe the single
 * entry in flight, so entries are handled strictly one after another until loop passes the end and
 * refreshes the MainActivity views it finds set.
 */
package com.veltania.services;

import android.app.ActivityManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.veltania.adapters.ListAdapter;
import com.veltania.database.CategoryLanguageManager;
import com.veltania.database.CategoryManager;
import com.veltania.database.ConfigurationManager;
import com.veltania.database.EventLanguageManager;
import com.veltania.database.EventManager;
import com.veltania.database.FeedbackLanguagesManager;
import com.veltania.database.FeedbacksManager;
import com.veltania.database.FoodItemImagesManager;
import com.veltania.database.FoodItemLanguageManager;
import com.veltania.database.FoodItemManager;
import com.veltania.database.FoodItemSizesManager;
import com.veltania.database.LanguagesManager;
import com.veltania.database.LocationsManager;
import com.veltania.database.ModifierGroupLanguageManager;
import com.veltania.database.ModifierMasterLanguageManager;
import com.veltania.database.RegionsManager;
import com.veltania.database.RestaurantManager;
import com.veltania.database.ThemeManager;
import com.veltania.database.TypesManager;
import com.veltania.digiralmenupad.MainActivity;
import com.veltania.models.CategoryLanguageModel;
import com.veltania.models.CategoryModel;
import com.veltania.models.ConfigurationModel;
import com.veltania.models.EventLanguagesModel;
import com.veltania.models.EventModel;
import com.veltania.models.FeedbackLanguagesModel;
import com.veltania.models.FeedbacksModel;
import com.veltania.models.FoodItemImagesModel;
import com.veltania.models.FoodItemSizesModel;
import com.veltania.models.FoodItemsLanguageModel;
import com.veltania.models.FoodItemsModel;
import com.veltania.models.ImagesDownloadModel;
import com.veltania.models.LanguagesModel;
import com.veltania.models.LocationsModel;
import com.veltania.models.ModifierGroupLanguageModel;
import com.veltania.models.ModifierMasterLanguageModel;
import com.veltania.models.RegionsModel;
import com.veltania.models.RestaurantModel;
import com.veltania.models.ThemeModel;
import com.veltania.models.TypeModel;
import com.veltania.utility.Constants;
import com.veltania.utility.UtilityMethods;
import com.veltania.webservices.RestService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.Writer;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An IntentService runs onHandleIntent on one worker thread. The walk started there goes on in the
 * Handler callbacks and the download task, so every piece of walk state is kept in fields rather
 * than locals.
 */
public class DataSyncIntentservice extends IntentService {
    /**
     * Parallel lists read at the same index: entry i is table tableNames[i], row rowIds[i] and
     * action options[i]. The branches test "insert", "update", "delete" and "ordering", and any
     * other option takes the fetch path in syncEntry. onHandleIntent either replaces these lists
     * with the intent's own or appends to them.
     */
    ArrayList<String> rowIds = new ArrayList<String>();
    ArrayList<String> tableNames = new ArrayList<String>();
    ArrayList<String> options = new ArrayList<String>();
    /**
     * The entry in flight. loop copies them from the lists before calling syncEntry, and the
     * handlers read option when the reply arrives, so they must stay as they are until that entry
     * advances. videoTag keeps its value across entries and intents until an intent carries
     * "video" or foodItemhandler sets it to "1".
     */
    String tablename, rowId, id, option, videoTag;
    static Writer output;
    /**
     * Replaced with a fresh instance at the start of each handler, so no parser setting carries
     * over from one reply to the next.
     */
    private Gson gson;
    /**
     * Holds only the most recent request, because each request in syncEntry and foodItemhandler
     * overwrites it. Replies are told apart by the Handler each request was built with, not by
     * this field.
     */
    private RestService categoriesService;
    /**
     * Loaded on every intent and passed to the ListAdapter that loop builds when the walk ends.
     * themeHandler declares a local with the same name, so a theme written during the walk does
     * not change this field.
     */
    ThemeModel themeModel;
    ThemeManager themeManager;
    /**
     * Index of the entry in flight. Apart from the reset to 0 in onHandleIntent, it is raised only
     * at the advance points, each of which calls loop with it right away: DeleteHand,
     * DownloadImages.onPostExecute, the handlers that download nothing, orderingHandler,
     * foodOrderHandler and the unknown-table branches of syncEntry.
     */
    int increment = 0;
    /**
     * True from the start of a walk until it ends, guarded like the lists by this service's lock.
     */
    boolean walking;
    /**
     * Static, so every instance of the service shares them. onHandleIntent sets them on each
     * intent; url carries the per-row fetches and urlOrder the ordering fetches.
     */
    static String url, urlOrder;
    /**
     * Files to fetch for the current entry. syncEntry replaces it with an empty list before each
     * fetch, the handlers append to it, and DownloadImages reads it. getItemImages appends to the
     * same list that foodItemhandler filled, because no new entry starts in between.
     */
    private List<ImagesDownloadModel> downloadQueue;
    /**
     * Counts saved files only for the log lines in DownloadImages. It is not reset here and stops
     * rising once it reaches the size of the queue being downloaded.
     */
    int countDownload;

    /**
     * IntentService uses the name given to super to name its worker thread.
     */
    public DataSyncIntentservice() {
        super("DataSyncIntentservice");
    }

    /**
     * Runs once per delivered intent on the worker thread. It settles the server endpoints, merges
     * the intent's lists into the walk, and calls loop(0) only when no walk is running. The lock
     * it holds is the same one loop takes, so lists are not merged while loop is reading them on
     * another thread.
     */
    @Override
    protected synchronized void onHandleIntent(Intent intent) {
        // Read on every intent, so the ListAdapter built when a walk ends uses the theme stored
        // when the latest intent arrived.
        themeManager = new ThemeManager(getApplicationContext());
        themeModel = themeManager.getThemeModel();

        // A Constants object is created only while Constants.BASE_URL is still null. It is built
        // from the demo base when the "demo" preference is set, and otherwise from the saved
        // vendor name. The new object is not kept; the code below reads Constants' static fields.
        if (Constants.BASE_URL == null)
            if (UtilityMethods.GetPreferences("demo", getApplicationContext())) {
                new Constants("http://demo.example/");
            } else {
                String VendorName = UtilityMethods.GetVendorName("VendorName", getApplicationContext());

                new Constants(VendorName);
            }

        // Authorized devices fetch rows from GCM_SynData_LIVE and the others from GCM_SynData.
        // Ordering requests use GCM_SynData_ORDER either way.
        if (UtilityMethods.GetPreferences("isUserAuthorized", getApplicationContext())) {

            url = Constants.GCM_SynData_LIVE;
            Log.d("uuu",""+url);
            urlOrder=Constants.GCM_SynData_ORDER;
            Log.d("uuuuuuu",""+urlOrder);

        } else {
            url = Constants.GCM_SynData;
            urlOrder=Constants.GCM_SynData_ORDER;
        }

        // The three lists are read by the same index in loop, so rowID and option need at least as
        // many elements as tableName. A missing extra comes back as null. An intent that reaches
        // this instance while its walk still runs adds its entries to the end of that walk.
        if (walking) {
            rowIds.addAll(intent.getStringArrayListExtra("rowID"));
            tableNames.addAll(intent.getStringArrayListExtra("tableName"));
            options.addAll(intent.getStringArrayListExtra("option"));
        } else {
            rowIds = intent.getStringArrayListExtra("rowID");
            tableNames = intent.getStringArrayListExtra("tableName");
            options = intent.getStringArrayListExtra("option");
        }
        // videoTag changes only when the extra is present. An intent without it keeps the value
        // left by an earlier intent or by foodItemhandler.
        if (intent.hasExtra("video")) {
            videoTag = intent.getStringExtra("video");
        }
        // Otherwise a new walk starts at entry 0 of the new lists.
        if (!walking) {
            // walking is set before the call because loop may clear it at once. For example, an
            // intent with an empty tableName list makes loop(0) go straight to the end branch,
            // which sets walking to false and refreshes the UI.
            walking = true;
            increment = 0;
            loop(increment);
        }

    }

    /**
     * Returns true only when the system lists a running process named after this package with
     * foreground importance. A null process list, or one with no such process, gives false.
     */
    private boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts entry i, or ends the walk once i has passed the last entry. For an index inside the
     * lists, the call returns before the entry is finished; the next call comes from whatever
     * completes that entry. For example, with three entries, loop(0), loop(1) and loop(2) each
     * start one entry, and loop(3) runs the end branch.
     */
    public synchronized void loop(int i) {

        System.out.println("Size:" + tableNames.size());
        System.out.println("Value of i:" + i);

        if (i < tableNames.size()) {

            // Only tableNames bounds the index, so rowIds and options are read here without a size
            // check of their own.
            tablename = tableNames.get(i);
            rowId = rowIds.get(i);
            option = options.get(i);

            System.out.println("REciviving Table:" + tablename + " \nReciving Row:" + rowId + " \nReciving Option:" + option);
            System.out.println("after" + i);

            // syncEntry does not hand back an advance. The next loop call comes from DeleteHand, a
            // reply handler or DownloadImages, or, for an unknown table, from a direct recursive
            // call inside syncEntry.
            syncEntry();

        } else if (i >= tableNames.size()) {
            System.out.println("after" + i);
            walking = false;

            // Each refresh is guarded by a null check on the MainActivity static it uses, so only
            // views that exist are touched. The about-us view is refreshed only when the stored
            // configuration has about-us text.
            if (MainActivity.AboutUs != null) {
                ConfigurationManager configurationManager = new ConfigurationManager(getApplicationContext());
                ConfigurationModel model = configurationManager.getRestaurantModel();
                if (model.getAboutUs()!=null)
                MainActivity.aboutUs(model);
            }
            if (MainActivity.mAdapter != null) {
                MainActivity.mAdapter.notifyDataSetChanged();
            }
            if (MainActivity.gridAdapter != null) {
                MainActivity.gridAdapter.notifyDataSetChanged();
            }
            if (MainActivity.eventListAdapter != null) {
                // The event list is not changed directly here; a "check_event" broadcast is sent
                // instead, and only while MainActivity.eventListAdapter is set.
                sendBroadcast(new Intent().setAction("check_event"));
            }
            // The category list gets a new ListAdapter instead of a notify call. The adapter is
            // built from getDinnerCategory for the saved food/drink choice and language, together
            // with the theme field, and set on the list view, so the list shows the categories as
            // stored after this walk.
            if (MainActivity.adapter != null) {
                CategoryManager categoriesManager = new CategoryManager(getApplicationContext());
                MainActivity.adapter = new ListAdapter(getApplicationContext(), categoriesManager.getDinnerCategory((UtilityMethods.GetFoodDrinkInteger("food_drink", getApplicationContext())), UtilityMethods.GetPreferencesLanguage("language", getApplicationContext())), themeModel);
                MainActivity.listView.setAdapter(MainActivity.adapter);
                MainActivity.adapter.notifyDataSetChanged();


            }

            // For users who are not authorized, pending callbacks and messages on
            // LikeAppPopUpHandler (set only in demo mode) are removed once the walk ends.
            if (!UtilityMethods.GetPreferences("isUserAuthorized", getApplicationContext()) && MainActivity.LikeAppPopUpHandler != null)
                if (MainActivity.dialogHandler)
                    MainActivity.LikeAppPopUpHandler.removeCallbacksAndMessages(null);
                else
                    MainActivity.LikeAppPopUpHandler.removeCallbacksAndMessages(null);

        }

    }

    /**
     * Dispatches the current entry by option and tablename. Deletes are done locally at once.
     * Fetches go to the server with tableName and rowID (ordering fetches send only tableName) and
     * finish in the Handler bound to that table. A table name that matches no branch is skipped by
     * moving straight to the next entry.
     */
    private void syncEntry() {
        // option must not be null here, because equals is called on it.
        if (option.equals("ordering")) {
            System.out.println("Ordering");
            // Without a network no ordering request is sent. The entry then falls through to the
            // last branch, which shows the network alert and ends the walk.
            if (isNetworkAvailable()) {
                System.out.println("Ordering Exceute");
                // Category ordering sends no rowID, so the request names only the table.
                // orderingHandler applies the reply to every category row it contains.
                if (tablename.equals(Constants.CATEGORY_TABLE_NAME)) {
                    categoriesService = new RestService(orderingHandler, getApplicationContext(),urlOrder , 1);
                    categoriesService.addParam("tableName", tablename);
                    categoriesService.addHeader("Content-Type", "application/json");
                    categoriesService.execute();
                }
                if (tablename.equals(Constants.FOODITEM_TABLE_NAME)) {
                    categoriesService = new RestService(foodOrderHandler, getApplicationContext(), urlOrder, 1);
                    categoriesService.addParam("tableName", tablename);
                    categoriesService.addHeader("Content-Type", "application/json");
                    categoriesService.execute();
                    // foodOrderHandler alone moves on, so the item is not fetched again below.
                    return;
                }

            }
        }
        // This is a separate if, not an else-if. An "ordering" entry of any table but the food item
        // table therefore also reaches the final else below and sends a second request for the
        // same table, with the sync url, through the per-table handler.
        if (option.equals("delete")) {
            System.out.println("Call Delete");
            if (tablename.equals(Constants.FOODITEM_TABLE_NAME)) {
                FoodItemManager foodItemManager = new FoodItemManager(getApplicationContext());
                System.out.println(foodItemManager.DeleteFoodItem(rowId));
                DeleteHand.sendEmptyMessage(0);
            } else if (tablename.equals(Constants.FOODITEMSIZE_TABLE_NAME)) {
                FoodItemSizesManager foodItemSizesManager = new FoodItemSizesManager(getApplicationContext());
                System.out.println(foodItemSizesManager.DeleteFoodItemSizes(rowId));
                DeleteHand.sendEmptyMessage(0);
            } else if (tablename.equals(Constants.CATEGORY_TABLE_NAME)) {
                CategoryManager categoryManager = new CategoryManager(getApplicationContext());
                System.out.println(categoryManager.DeleteCategory(rowId));
                DeleteHand.sendEmptyMessage(0);
            } else if (tablename.equals(Constants.EVENTS_TABLE_NAME)) {
                EventManager eventManager = new EventManager(getApplicationContext());
                System.out.println(eventManager.DeleteEvent(rowId));
                DeleteHand.sendEmptyMessage(0);
            } else if (tablename.equals(Constants.LANGUAGE_TABLE_NAME)) {
                LanguagesManager languagesManager = new LanguagesManager(getApplicationContext());
                System.out.println(languagesManager.DeleteLanguages(rowId));
                DeleteHand.sendEmptyMessage(0);
            } else if (tablename.equals(Constants.FOODITEM_LANGUAGE_TABLE_NAME)) {
                FoodItemLanguageManager foodItemLanguageManager = new FoodItemLanguageManager(getApplicationContext());
                System.out.println(foodItemLanguageManager.DeleteFoodItemLanguage(rowId));
                DeleteHand.sendEmptyMessage(0);
            } else if (tablename.equals(Constants.CATEGORY_LANGUAGE_TABLE_NAME)) {
                CategoryLanguageManager categoryLanguageManager = new CategoryLanguageManager(getApplicationContext());
                System.out.println(categoryLanguageManager.DeleteCategoryLanguage(rowId));
                DeleteHand.sendEmptyMessage(0);
            } else if (tablename.equals(Constants.EVENTS_LANGUAGE_TABLE_NAME)) {
                EventLanguageManager eventLanguageManager = new EventLanguageManager(getApplicationContext());
                System.out.println(eventLanguageManager.DeleteEventLanguage(rowId));
                DeleteHand.sendEmptyMessage(0);
            } else if (tablename.equals(Constants.MODIFIERGROUP_LANGUAGE_TABLE_NAME)) {
                ModifierGroupLanguageManager modifierGroupLanguageManager = new ModifierGroupLanguageManager(getApplicationContext());
                System.out.println(modifierGroupLanguageManager.DeleteModifierGroupLanguage(rowId));
                DeleteHand.sendEmptyMessage(0);
            } else if (tablename.equals(Constants.MODIFIERMASTER_LANGUAGE_TABLE_NAME)) {
                ModifierMasterLanguageManager modifierMasterLanguageManager = new ModifierMasterLanguageManager(getApplicationContext());
                System.out.println(modifierMasterLanguageManager.DeleteModifierMasterLanguage(rowId));
                DeleteHand.sendEmptyMessage(0);
            } else if (tablename.equals(Constants.THEME_TABLE_NAME)) {
                ThemeManager themeManager = new ThemeManager(getApplicationContext());
                System.out.println(themeManager.DeleteTheme(rowId));
                DeleteHand.sendEmptyMessage(0);
            } else if (tablename.equals(Constants.REGIONS_TABLE_NAME)) {
                RegionsManager regionsManager = new RegionsManager(getApplicationContext());
                System.out.println(regionsManager.DeleteRegion(rowId));
                DeleteHand.sendEmptyMessage(0);
            } else if (tablename.equals(Constants.TYPES_TABLE_NAME)) {
                TypesManager typesManager = new TypesManager(getApplicationContext());
                System.out.println(typesManager.DeleteTypes(rowId));
                DeleteHand.sendEmptyMessage(0);
            } else if (tablename.equals(Constants.CONFIGURATIONS_TABLE_NAME)) {
                RestaurantManager restaurantManager = new RestaurantManager(getApplicationContext());
                System.out.println(restaurantManager.DeleteRestaurant(rowId));
                DeleteHand.sendEmptyMessage(0);
            } else if (tablename.equals(Constants.FOODITEM_IMAGE_TABLE_NAME)) {
                FoodItemImagesManager foodItemImagesManager = new FoodItemImagesManager(getApplicationContext());
                System.out.println(foodItemImagesManager.DeleteFoodItemImages(rowId));
                DeleteHand.sendEmptyMessage(0);
            } else if (tablename.equals(Constants.FEEDBACK_TABLE_NAME)) {
                FeedbacksManager feedbacksManager = new FeedbacksManager(getApplicationContext());
                System.out.println(feedbacksManager.DeleteFeedback(rowId));
                DeleteHand.sendEmptyMessage(0);
            } else if (tablename.equals(Constants.FEEDBACK_LANGUAGES_TABLE_NAME)) {
                FeedbackLanguagesManager feedbackLanguagesManager = new FeedbackLanguagesManager(getApplicationContext());
                System.out.println(feedbackLanguagesManager.DeleteFeedbackLanguages(rowId));
                DeleteHand.sendEmptyMessage(0);
            } else if (tablename.equals(Constants.LOCATIONS_TABLE_NAME)) {
                LocationsManager locationsManager = new LocationsManager(getApplicationContext());
                System.out.println(locationsManager.DeleteLocations(rowId));
                DeleteHand.sendEmptyMessage(0);
            } else {
                increment = increment + 1;
                loop(increment);
            }
        } else {
            // A fresh queue for each fetch keeps the files queued for the previous entry from
            // being downloaded again by this entry's DownloadImages.
            downloadQueue = new ArrayList<ImagesDownloadModel>();
            if (isNetworkAvailable()) {
                // The Handler named in each request decides how the entry ends. Handlers with
                // files to fetch (categories, food items, events, configurations, item images,
                // locations) end by starting DownloadImages. The rest raise increment and call
                // loop themselves once the rows are written.
                if (tablename.equals(Constants.FOODITEM_TABLE_NAME)) {
                    System.out.println("Food_item Exceute");
                    categoriesService = new RestService(foodItemhandler, getApplicationContext(), url, 1);
                    categoriesService.addParam("tableName", tablename);
                    categoriesService.addParam("rowID", rowId);
                    categoriesService.addHeader("Content-Type", "application/json");
                    categoriesService.execute();
                } else if (tablename.equals(Constants.FOODITEMSIZE_TABLE_NAME)) {
                    System.out.println("Food_size Exceute");
                    categoriesService = new RestService(foodItemSizehandler, getApplicationContext(), url, 1);
                    categoriesService.addParam("tableName", tablename);
                    categoriesService.addParam("rowID", rowId);
                    categoriesService.addHeader("Content-Type", "application/json");
                    categoriesService.execute();

                } else if (tablename.equals(Constants.CATEGORY_TABLE_NAME)) {
                    // The category and location requests pass the service itself as context, while
                    // the others pass the application context.
                    categoriesService = new RestService(categoriesHandler, this, url, 1);
                    categoriesService.addParam("tableName", tablename);
                    categoriesService.addParam("rowID", rowId);
                    categoriesService.addHeader("Content-Type", "application/json");
                    categoriesService.execute();

                } else if (tablename.equals(Constants.EVENTS_TABLE_NAME)) {
                    System.out.println("events Exceute");
                    categoriesService = new RestService(eventhandler, getApplicationContext(), url, 1);
                    categoriesService.addParam("tableName", tablename);
                    categoriesService.addParam("rowID", rowId);
                    categoriesService.addHeader("Content-Type", "application/json");
                    categoriesService.execute();

                } else if (tablename.equals(Constants.LANGUAGE_TABLE_NAME)) {
                    System.out.println("language Exceute");
                    categoriesService = new RestService(languageHandler, getApplicationContext(), url, 1);
                    categoriesService.addParam("tableName", tablename);
                    categoriesService.addParam("rowID", rowId);
                    categoriesService.addHeader("Content-Type", "application/json");
                    categoriesService.execute();

                } else if (tablename.equals(Constants.FOODITEM_LANGUAGE_TABLE_NAME)) {
                    System.out.println("language Exceute");
                    categoriesService = new RestService(fooditemLanguagesHandler, getApplicationContext(), url, 1);
                    categoriesService.addParam("tableName", tablename);
                    categoriesService.addParam("rowID", rowId);
                    categoriesService.addHeader("Content-Type", "application/json");
                    categoriesService.execute();

                } else if (tablename.equals(Constants.CATEGORY_LANGUAGE_TABLE_NAME)) {
                    System.out.println("language Exceute");
                    categoriesService = new RestService(categoryLanguagesHandler, getApplicationContext(), url, 1);
                    categoriesService.addParam("tableName", tablename);
                    categoriesService.addParam("rowID", rowId);
                    categoriesService.addHeader("Content-Type", "application/json");
                    categoriesService.execute();

                } else if (tablename.equals(Constants.EVENTS_LANGUAGE_TABLE_NAME)) {
                    System.out.println("language Exceute events");
                    categoriesService = new RestService(eventLanguagesHandler, getApplicationContext(), url, 1);
                    categoriesService.addParam("tableName", tablename);
                    categoriesService.addParam("rowID", rowId);
                    categoriesService.addHeader("Content-Type", "application/json");
                    categoriesService.execute();

                } else if (tablename.equals(Constants.MODIFIERGROUP_LANGUAGE_TABLE_NAME)) {
                    System.out.println("language Exceute");
                    categoriesService = new RestService(modifiergroupLanguagesHandler, getApplicationContext(), url, 1);
                    categoriesService.addParam("tableName", tablename);
                    categoriesService.addParam("rowID", rowId);
                    categoriesService.addHeader("Content-Type", "application/json");
                    categoriesService.execute();

                } else if (tablename.equals(Constants.MODIFIERMASTER_LANGUAGE_TABLE_NAME)) {
                    System.out.println("language Exceute");
                    categoriesService = new RestService(modifiermasterLanguagesHandler, getApplicationContext(), url, 1);
                    categoriesService.addParam("tableName", tablename);
                    categoriesService.addParam("rowID", rowId);
                    categoriesService.addHeader("Content-Type", "application/json");
                    categoriesService.execute();

                } else if (tablename.equals(Constants.THEME_TABLE_NAME)) {
                    // themeHandler also sets the "theme_changed" preference, whatever the option
                    // of this entry.
                    System.out.println("Theme Exceute");
                    categoriesService = new RestService(themeHandler, getApplicationContext(), url, 1);
                    categoriesService.addParam("tableName", tablename);
                    categoriesService.addParam("rowID", rowId);
                    categoriesService.addHeader("Content-Type", "application/json");
                    categoriesService.execute();

                } else if (tablename.equals(Constants.REGIONS_TABLE_NAME)) {
                    categoriesService = new RestService(regionsHandler, getApplicationContext(), url, 1);
                    categoriesService.addParam("tableName", tablename);
                    categoriesService.addParam("rowID", rowId);
                    categoriesService.addHeader("Content-Type", "application/json");
                    categoriesService.execute();

                } else if (tablename.equals(Constants.TYPES_TABLE_NAME)) {
                    categoriesService = new RestService(typesHandler, getApplicationContext(), url, 1);
                    categoriesService.addParam("tableName", tablename);
                    categoriesService.addParam("rowID", rowId);
                    categoriesService.addHeader("Content-Type", "application/json");
                    categoriesService.execute();

                } else if (tablename.equals(Constants.CONFIGURATIONS_TABLE_NAME)) {
                    categoriesService = new RestService(restaurantHandler, getApplicationContext(), url, 1);
                    categoriesService.addParam("tableName", tablename);
                    categoriesService.addParam("rowID", rowId);
                    categoriesService.addHeader("Content-Type", "application/json");
                    categoriesService.execute();

                } else if (tablename.equals(Constants.FOODITEM_IMAGE_TABLE_NAME)) {
                    categoriesService = new RestService(foodItemImageshandler, getApplicationContext(), url, 1);
                    categoriesService.addParam("tableName", tablename);
                    categoriesService.addParam("rowID", rowId);
                    categoriesService.addHeader("Content-Type", "application/json");
                    categoriesService.execute();

                } else if (tablename.equals(Constants.FEEDBACK_TABLE_NAME)) {
                    categoriesService = new RestService(feedbackHandler, getApplicationContext(), url, 1);
                    categoriesService.addParam("tableName", tablename);
                    categoriesService.addParam("rowID", rowId);
                    categoriesService.addHeader("Content-Type", "application/json");
                    categoriesService.execute();

                } else if (tablename.equals(Constants.FEEDBACK_LANGUAGES_TABLE_NAME)) {
                    categoriesService = new RestService(feedbackLanguageHandler, getApplicationContext(), url, 1);
                    categoriesService.addParam("tableName", tablename);
                    categoriesService.addParam("rowID", rowId);
                    categoriesService.addHeader("Content-Type", "application/json");
                    categoriesService.execute();

                } else if (tablename.equals(Constants.LOCATIONS_TABLE_NAME)) {
                    categoriesService = new RestService(locationHandler, this, url, 1);
                    categoriesService.addParam("tableName", tablename);
                    categoriesService.addParam("rowID", rowId);
                    categoriesService.addHeader("Content-Type", "application/json");
                    categoriesService.execute();
                } else {
                    increment = increment + 1;
                    loop(increment);
                }
            } else {
                // Without a network the alert is shown and increment is not raised, so the
                // remaining entries of this intent are not processed and the walk ends.
                UtilityMethods.showNetworkAlert(this);
                // walking is cleared here directly, so the MainActivity refresh in loop's end
                // branch does not run for this walk. The next intent starts a new walk at 0 of its
                // own lists.
                walking = false;
            }
        }
    }

    /**
     * True only when an active network exists and reports itself connected. No active network
     * gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The Handlers below are field initializers built with the no-argument constructor, so each
     * one is bound to the looper of the thread that constructs the service, and its handleMessage
     * runs there. This one receives the category fetch. Each row's category image and background
     * picture are queued for download, and the row's paths are rewritten to the local files before
     * the row is written, so the stored row points at the files DownloadImages is about to save.
     */
    private final Handler categoriesHandler = new Handler() {

        @Override
        public void handleMessage(Message cMessage) {
            GsonBuilder builder = new GsonBuilder();
            // Date fields in the rows must match this pattern: numeric month and day, a two-digit
            // year, and a 12-hour time with an AM/PM marker. Every handler below builds its Gson
            // the same way.
            builder.setDateFormat("M/d/yy hh:mm a");
            gson = builder.create();
            List<CategoryModel> categoryModels = new ArrayList();
            System.out.println(cMessage);
            System.out.println("OptionValues:" + option);
            Log.d("cMessage", "" + cMessage.toString());
            // For "ordering" entries this receives the second request sent by syncEntry.
            // It only broadcasts "check_ordering" and leaves raising increment to orderingHandler.
            if (option.equals("ordering")) {
                DataSyncIntentservice.this.sendBroadcast(new Intent().setAction("check_ordering"));
            } else {
                // getParsedJson pulls the rowsData array out of the message text, and Gson turns
                // each element into one CategoryModel.
                categoryModels = Arrays.asList(gson.fromJson(getParsedJson(cMessage.toString()), CategoryModel[].class));

                for (int i = 0; i < categoryModels.size(); i++) {
                    CategoryModel CurrentCategoryModel = categoryModels.get(i);
                    Log.e("Category URL = ", CurrentCategoryModel.getCategoryUrl());
                    String CategoryURLString = CurrentCategoryModel.getCategoryUrl();
                    // The download URL drops every "../", while the file name is only the text
                    // after the last slash. For example, "../uploads/cat/a.png" is fetched from
                    // BASE_URL + "uploads/cat/a.png" and stored as BASELOCALPATH +
                    // "categories/a.png". A URL with no slash is used whole as the file name,
                    // since lastIndexOf gives -1 and the substring starts at 0.
                    String substr = CurrentCategoryModel.getCategoryUrl();
                    if (substr.contains("../")) {
                        substr = substr.replace("../", "");
                    }
                    String fileName = CategoryURLString.substring(CategoryURLString.lastIndexOf('/') + 1);
                    CurrentCategoryModel.setCategoryLocalPath(Constants.BASELOCALPATH + "categories/" + fileName);

                    ImagesDownloadModel imageDownload = new ImagesDownloadModel();
                    imageDownload.setDirName("categories");
                    imageDownload.setImageName(fileName);
                    imageDownload.setImageUrl(Constants.BASE_URL + substr);
                    imageDownload.setImageLocalPath(Constants.BASELOCALPATH + "categories");

                    downloadQueue.add(imageDownload);
                    // The background picture goes through the same steps into the same folder. A
                    // background and a category image with the same file name therefore end up as
                    // one local file.
                    String CategoryBGString = CurrentCategoryModel.getBg_picture();
                    String substr1 = CurrentCategoryModel.getBg_picture();
                    Log.e("bgPicture URL = ", CurrentCategoryModel.getBg_picture());
                    if (substr1.contains("../")) {
                        substr1 = substr1.replace("../", "");
                    }
                    String bgFileName = CategoryBGString.substring(CategoryBGString.lastIndexOf('/') + 1);
                    CurrentCategoryModel.setBg_picture(Constants.BASELOCALPATH + "categories/" + bgFileName);

                    ImagesDownloadModel bgDownload = new ImagesDownloadModel();
                    bgDownload.setDirName("categories");
                    bgDownload.setImageName(bgFileName);
                    bgDownload.setImageUrl(Constants.BASE_URL + substr1);
                    bgDownload.setImageLocalPath(Constants.BASELOCALPATH + "categories");

                    downloadQueue.add(bgDownload);

                    CategoryManager categories = new CategoryManager(DataSyncIntentservice.this.getApplicationContext());
                    // Only "update" and "insert" write the row. Any other option still queues the
                    // files but stores nothing.
                    if (option.equals("update")) {
                        System.out.println("Call update");
                        System.out.println(categories.updateCategory(CurrentCategoryModel));
                    }
                    if (option.equals("insert")) {
                        System.out.println("Call inset");
                        System.out.println(categories.insertCategory(CurrentCategoryModel));
                    }
                }

                // DownloadImages.onPostExecute makes the advance, so the next entry starts only
                // after every queued file has been tried.
                new DownloadImages().execute();
            }
        }
    };

    /**
     * Downloads the queued files of the current entry on the AsyncTask background thread, then
     * advances the walk from onPostExecute, which AsyncTask runs on the main thread. For each
     * queued entry it reads the URL, the local folder, the file name and the item id; it does not
     * read dirName.
     */
    private class DownloadImages extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPostExecute(Void result) {
            // The single advance point for every handler that queues files. The task never starts
            // before its handler has finished appending to the queue, because each handler calls
            // execute only after its row loop.
            DataSyncIntentservice.this.increment = DataSyncIntentservice.this.increment + 1;
            DataSyncIntentservice.this.loop(DataSyncIntentservice.this.increment);
        }

        @Override
        protected Void doInBackground(Void... params) {
            for (int i = 0; i < downloadQueue.size(); i++) {
                // A failure on one file is logged by the catch, and the loop goes on with the next
                // file. A bad URL therefore does not stop the walk.
                try {
                    ImagesDownloadModel imagesDownloadModelLocal = downloadQueue.get(i);
                    String imageUrl = imagesDownloadModelLocal.getImageUrl();
                    URL url = new URL(imageUrl);
                    // This first connection is used only to read the content length. The file
                    // itself is read through a second connection that url.openStream opens below.
                    URLConnection connection = url.openConnection();
                    connection.connect();

                    File folder = new File(imagesDownloadModelLocal.getImageLocalPath());

                    // mkdirs creates the folder and any missing parent folders before the file is
                    // written.
                    if (!folder.exists()) {
                        folder.mkdirs();
                        Log.e("File Created", "File Created");
                    }

                    // getContentLength gives -1 when the server sends no length. Such a file does
                    // not match the skipped length and is saved.
                    int fileLength = connection.getContentLength();

                    Log.d("ANDRO_ASYNC", "Lenght of file: " + fileLength);

                    // Responses of exactly 321 bytes are not saved
                    if (fileLength == 321) {
                        continue;
                    } else {
                        InputStream input = new BufferedInputStream(url.openStream());
                        // FileOutputStream replaces an existing file with the same name, so a
                        // re-synced file overwrites the older copy at the same path.
                        OutputStream output = new FileOutputStream(imagesDownloadModelLocal.getImageLocalPath() + "/" + imagesDownloadModelLocal.getImageName());

                        // Copies in 1024-byte chunks until read returns -1 at the end of the
                        // stream, writing only the number of bytes actually read each time.
                        byte data[] = new byte[1024];

                        int count = 0;
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                        }

                        output.flush();
                        output.close();
                        input.close();

                        // While videoTag is "1", this runs after each saved file of any kind. It
                        // passes that queue entry's item id to updateFoodItemVideo and sends
                        // "check_video".
                        if ("1".equals(videoTag)) {
                            FoodItemManager foodItemManager = new FoodItemManager(getApplicationContext());
                            foodItemManager.updateFoodItemVideo(imagesDownloadModelLocal.getItemId());

                            sendBroadcast(new Intent().setAction("check_video"));
                        }
                        // Example: with a queue of 3 and countDownload at 0, the first saved file
                        // raises it to 1 and logs 2 remaining and 1 downloaded.
                        if (countDownload < downloadQueue.size()) {
                            countDownload = countDownload + 1;
                            System.out.println("Remaing Download Image:" + (downloadQueue.size() - (countDownload)));
                            int remainingImages = (downloadQueue.size() - (countDownload));
                            System.out.println("Download Image:" + (downloadQueue.size() - remainingImages));

                        }

                    }
                } catch (Exception e) {
                    Log.e("Error ", "" + e);
                }
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
        }


    }

    /**
     * Receives a food item fetch. Each item's picture is always queued, but its video is queued
     * only while videoTag is "1". On "update", an item already stored clears Fresco's caches and
     * is updated. An item not yet stored is inserted, its video is queued, and its images are
     * requested from GET_ITEM_IMAGES, whose handler then starts the download.
     */
    private final Handler foodItemhandler = new Handler() {

        @Override
        public void handleMessage(Message cMessage) {
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat("M/d/yy hh:mm a");
            gson = builder.create();
            List<FoodItemsModel> foodItemsModels = new ArrayList();
            // Set when an update brings an item not stored yet: getItemImages then downloads the
            // whole queue and moves on.
            boolean fetchImages = false;

            System.out.println("OptionValues:" + option);
            System.out.println("Message:" + cMessage);
            foodItemsModels = Arrays.asList(gson.fromJson(getParsedJson(cMessage.toString()), FoodItemsModel[].class));

            for (int i = 0; i < foodItemsModels.size(); i++) {
                FoodItemsModel foodItemsModel = foodItemsModels.get(i);
                Log.e("Food Item URL = ", foodItemsModel.getFoodItemURL());
                String FoodItemURLString = foodItemsModel.getFoodItemURL();
                String substr = foodItemsModel.getFoodItemURL();
                if (substr.contains("../")) {
                    substr = substr.replace("../", "");
                }
                String fileName = FoodItemURLString.substring(FoodItemURLString.lastIndexOf('/') + 1);
                foodItemsModel.setFoodItemLocalPath(Constants.BASELOCALPATH + "fooditems/" + fileName);

                ImagesDownloadModel imageDownload = new ImagesDownloadModel();
                imageDownload.setDirName("fooditems");
                imageDownload.setImageName(fileName);
                imageDownload.setImageUrl(Constants.BASE_URL + substr);
                imageDownload.setImageLocalPath(Constants.BASELOCALPATH + "fooditems");

                downloadQueue.add(imageDownload);

                String videoURLString = foodItemsModel.getVideoUrl();
                String substr1 = foodItemsModel.getVideoUrl();

                Log.e("Video URL = ", foodItemsModel.getVideoUrl());
                if (substr1.contains("../")) {
                    substr1 = substr1.replace("../", "");
                }
                String videoFileName = videoURLString.substring(videoURLString.lastIndexOf('/') + 1);
                // The local paths of the picture and video are set on the model before it is
                // written, so the stored row names the files the queue will save.
                foodItemsModel.setVideoVideoLocalPath(Constants.BASELOCALPATH + "videos/" + videoFileName);
                // 1 is the stored value when the video is not queued. Each path that queues the
                // video sets it back to 0 before the row is written.
                foodItemsModel.setVideo_downloaded(1);
                ImagesDownloadModel videoDownload = new ImagesDownloadModel();
                videoDownload.setDirName("videos");
                videoDownload.setImageName(videoFileName);
                videoDownload.setImageUrl(Constants.BASE_URL + substr1);
                videoDownload.setImageLocalPath(Constants.BASELOCALPATH + "videos");
                Log.d("videotag", "" + videoTag + " tagg");
                if ("1".equals(videoTag)) {
                    foodItemsModel.setVideo_downloaded(0);
                    videoDownload.setItemId(String.valueOf(foodItemsModel.getFoodItemId()));
                    downloadQueue.add(videoDownload);
                }

                FoodItemManager foodItems = new FoodItemManager(DataSyncIntentservice.this.getApplicationContext());
                if (option.equals("update")) {
                    System.out.println("Call update");
                    boolean foodItemState = foodItems.getFoodItem(foodItemsModel.getFoodItemId());
                    if (foodItemState) {

                        // Fresco's memory and disk caches are cleared only if Fresco has been
                        // initialized and returns a pipeline.
                        if (Fresco.hasBeenInitialized()) {
                            ImagePipeline imagePipeline = Fresco.getImagePipeline();
                            if (imagePipeline != null) {
                                imagePipeline.clearMemoryCaches();
                                imagePipeline.clearDiskCaches();
                                imagePipeline.clearCaches();
                            }
                        }

                        System.out.println(foodItems.updateFoodItem(foodItemsModel, foodItemsModel.getFoodItemId()));
                    } else {
                        System.out.println(foodItems.insertFoodItem(foodItemsModel));
                        // Setting videoTag to "1" lasts beyond this entry. Later food items in the
                        // walk queue their videos, and DownloadImages marks a video after each
                        // saved file, until an intent brings a new "video" extra.
                        videoTag = "1";
                        foodItemsModel.setVideo_downloaded(0);
                        videoDownload.setItemId(String.valueOf(foodItemsModel.getFoodItemId()));
                        downloadQueue.add(videoDownload);
                        fetchImages = true;
                        categoriesService = new RestService(getItemImages, getApplicationContext(), Constants.GET_ITEM_IMAGES, 1);
                        // The image request sends rowId, the entry's row id, as food_item_id, not
                        // the id from the parsed row.
                        categoriesService.addParam("food_item_id", rowId);
                        categoriesService.addHeader("Content-Type", "application/json");
                        categoriesService.execute();

                    }
                    // On "update" only, a food item size of 0 removes the sizes stored under this
                    // food item id.
                    if (foodItemsModel.getFoodItemSize() == 0) {
                        FoodItemSizesManager foodItemSizesManager = new FoodItemSizesManager(getApplicationContext());
                        foodItemSizesManager.DeleteItemSizes(String.valueOf(foodItemsModel.getFoodItemId()));
                    }
                }
                // "insert" writes the row without the exists check that "update" makes.
                if (option.equals("insert")) {
                    System.out.println("Call inset");
                    System.out.println(foodItems.insertFoodItem(foodItemsModel));
                }


            }

            // When images were requested, getItemImages starts the download instead. This entry's
            // files are then downloaded once and the walk advances once.
            if (!fetchImages)
                new DownloadImages().execute();

        }
    };
    /**
     * Writes each size row for "update" or "insert" and advances at once; sizes have no files to
     * download.
     */
    private final Handler foodItemSizehandler = new Handler() {

        @Override
        public void handleMessage(Message cMessage) {
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat("M/d/yy hh:mm a");
            System.out.println("OptionValues:" + option);
            System.out.println("Message:" + cMessage);
            gson = builder.create();
            List<FoodItemSizesModel> foodItemSizes = new ArrayList();

            foodItemSizes = Arrays.asList(gson.fromJson(getParsedJson(cMessage.toString()), FoodItemSizesModel[].class));

            for (int i = 0; i < foodItemSizes.size(); i++) {
                FoodItemSizesModel foodItemSizesModel = foodItemSizes.get(i);
                FoodItemSizesManager foodItemSizesManager = new FoodItemSizesManager(DataSyncIntentservice.this.getApplicationContext());
                if (option.equals("update")) {
                    System.out.println("Call update");
                    System.out.println(foodItemSizesManager.updateFoodItemSizes(foodItemSizesModel));
                }
                if (option.equals("insert")) {
                    System.out.println("Call inset");
                    System.out.println(foodItemSizesManager.insertFoodItemSizes(foodItemSizesModel));
                }
            }
            increment = increment + 1;
            loop(increment);


        }
    };
    /**
     * Sets the "theme_changed" preference before parsing, whatever the option. It then writes each
     * theme by option and advances without downloading anything.
     */
    private final Handler themeHandler = new Handler() {

        @Override
        public void handleMessage(Message cMessage) {
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat("M/d/yy hh:mm a");
            System.out.println("OptionValues:" + option);
            System.out.println("Message:" + cMessage);
            UtilityMethods.SavePreferences("theme_changed", true, DataSyncIntentservice.this.getApplicationContext());
            gson = builder.create();
            List<ThemeModel> themes = new ArrayList();
            themes = Arrays.asList(gson.fromJson(getParsedJson(cMessage.toString()), ThemeModel[].class));
            for (int i = 0; i < themes.size(); i++) {
                // These locals hide the themeModel and themeManager fields. The theme that loop
                // passes to ListAdapter is therefore the one loaded in onHandleIntent, not the one
                // written here.
                ThemeModel themeModel = themes.get(i);
                ThemeManager themeManager = new ThemeManager(DataSyncIntentservice.this.getApplicationContext());
                if (option.equals("update")) {
                    System.out.println("Call theme update:" + Constants.THEME_TABLE_NAME);
                    // A default theme is first passed to updateThemeDefault with is_default at 0,
                    // then set back to 1 and passed to updateTheme, so the last write for this row
                    // carries 1.
                    if (themeModel.getIs_default() == 1) {
                        themeModel.setIs_default(0);
                        themeManager.updateThemeDefault(themeModel);
                        themeModel.setIs_default(1);
                        themeManager.updateTheme(themeModel);
                    } else {
                        System.out.println(themeManager.updateTheme(themeModel));
                    }
                }
                if (option.equals("insert")) {
                    System.out.println("Call insert theme");
                    System.out.println(themeManager.insertTheme(themeModel));
                }

            }
            increment = increment + 1;
            loop(increment);

        }
    };
    /**
     * Writes each region row through RegionsManager by option and advances right away. For an
     * "ordering" entry of this table, neither write runs and the walk still advances.
     */
    private final Handler regionsHandler = new Handler() {
        @Override
        public void handleMessage(Message cMessage) {
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat("M/d/yy hh:mm a");
            gson = builder.create();
            List<RegionsModel> regions = new ArrayList();
            regions = Arrays.asList(gson.fromJson(getParsedJson(cMessage.toString()), RegionsModel[].class));
            for (int i = 0; i < regions.size(); i++) {
                RegionsModel regionsModel = regions.get(i);
                RegionsManager regionsManager = new RegionsManager(DataSyncIntentservice.this.getApplicationContext());
                if (option.equals("update")) {
                    System.out.println("Call update");
                    System.out.println(regionsManager.updateRegionManager(regionsModel));
                }
                if (option.equals("insert")) {
                    System.out.println("Call inset");
                    System.out.println(regionsManager.insertRegions(regionsModel));
                }
            }
            increment = increment + 1;
            loop(increment);

        }
    };
    /**
     * Writes each language row through LanguagesManager for "update" or "insert", then advances;
     * no files are queued.
     */
    private final Handler languageHandler = new Handler() {

        @Override
        public void handleMessage(Message cMessage) {
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat("M/d/yy hh:mm a");
            gson = builder.create();
            List<LanguagesModel> language = new ArrayList();

            language = Arrays.asList(gson.fromJson(getParsedJson(cMessage.toString()), LanguagesModel[].class));
            for (int i = 0; i < language.size(); i++) {
                LanguagesModel languagesModel = language.get(i);
                LanguagesManager languagesManager = new LanguagesManager(DataSyncIntentservice.this.getApplicationContext());

                if (option.equals("update")) {
                    System.out.println("Call update");
                    System.out.println(languagesManager.updateLanguages(languagesModel));
                }
                if (option.equals("insert")) {
                    System.out.println("Call inset");
                    System.out.println(languagesManager.insertLanguages(languagesModel));
                }
            }
            increment = increment + 1;
            loop(increment);


        }
    };
    /**
     * Food item translations: each row is updated or inserted through FoodItemLanguageManager,
     * then the walk moves to the next entry.
     */
    private final Handler fooditemLanguagesHandler = new Handler() {

        @Override
        public void handleMessage(Message cMessage) {
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat("M/d/yy hh:mm a");
            gson = builder.create();
            List<FoodItemsLanguageModel> foodItemsLanguageModel = new ArrayList();

            foodItemsLanguageModel = Arrays.asList(gson.fromJson(getParsedJson(cMessage.toString()), FoodItemsLanguageModel[].class));
            for (int i = 0; i < foodItemsLanguageModel.size(); i++) {
                FoodItemsLanguageModel foodItemsLanguageModel1 = foodItemsLanguageModel.get(i);

                FoodItemLanguageManager foodItemLanguageManager = new FoodItemLanguageManager(DataSyncIntentservice.this.getApplicationContext());
                if (option.equals("update")) {
                    System.out.println("Call update");
                    System.out.println(foodItemLanguageManager.updateFoodItemLanguage(foodItemsLanguageModel1));
                }
                if (option.equals("insert")) {
                    System.out.println("Call inset");
                    System.out.println(foodItemLanguageManager.insertFoodItemLanguage(foodItemsLanguageModel1));
                }

            }


            increment = increment + 1;
            loop(increment);

        }
    };
    /**
     * Category translations: each row is written through CategoryLanguageManager by option, and
     * the walk advances once all rows are written.
     */
    private final Handler categoryLanguagesHandler = new Handler() {

        @Override
        public void handleMessage(Message cMessage) {
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat("M/d/yy hh:mm a");
            gson = builder.create();
            List<CategoryLanguageModel> categoryLanguageModel = new ArrayList();
            categoryLanguageModel = Arrays.asList(gson.fromJson(getParsedJson(cMessage.toString()), CategoryLanguageModel[].class));
            for (int i = 0; i < categoryLanguageModel.size(); i++) {
                CategoryLanguageModel categoryLanguage = categoryLanguageModel.get(i);

                CategoryLanguageManager categoryLanguageManager = new CategoryLanguageManager(DataSyncIntentservice.this.getApplicationContext());
                if (option.equals("update")) {
                    System.out.println("Call update");
                    System.out.println(categoryLanguageManager.updateCategoryLanguage(categoryLanguage));
                }
                if (option.equals("insert")) {
                    System.out.println("Call inset");
                    System.out.println(categoryLanguageManager.insertCategoryLanguage(categoryLanguage));
                }
            }

            increment = increment + 1;
            loop(increment);

        }
    };
    /**
     * Event translations: each row is written through EventLanguageManager by option, and the walk
     * advances with nothing to download.
     */
    private final Handler eventLanguagesHandler = new Handler() {

        @Override
        public void handleMessage(Message cMessage) {
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat("M/d/yy hh:mm a");
            gson = builder.create();
            List<EventLanguagesModel> eventLanguagesModel = new ArrayList();
            eventLanguagesModel = Arrays.asList(gson.fromJson(getParsedJson(cMessage.toString()), EventLanguagesModel[].class));
            Log.d("event lang", "09" + eventLanguagesModel.size() + option);
            for (int i = 0; i < eventLanguagesModel.size(); i++) {
                EventLanguagesModel eventLanguagesModel1 = eventLanguagesModel.get(i);

                EventLanguageManager eventLanguageManager = new EventLanguageManager(DataSyncIntentservice.this.getApplicationContext());
                if (option.equals("update")) {
                    System.out.println("Call update");
                    System.out.println(eventLanguageManager.updateEventLanguage(eventLanguagesModel1));
                }
                if (option.equals("insert")) {
                    System.out.println("Call inset");
                    System.out.println(eventLanguageManager.insertEventLanguage(eventLanguagesModel1));
                }
            }

            increment = increment + 1;
            loop(increment);

        }
    };
    /**
     * Modifier group translations: each row is updated or inserted through
     * ModifierGroupLanguageManager, then the walk advances.
     */
    private final Handler modifiergroupLanguagesHandler = new Handler() {

        @Override
        public void handleMessage(Message cMessage) {
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat("M/d/yy hh:mm a");
            gson = builder.create();
            List<ModifierGroupLanguageModel> modifiergroupLanguagesModel = new ArrayList();

            modifiergroupLanguagesModel = Arrays.asList(gson.fromJson(getParsedJson(cMessage.toString()), ModifierGroupLanguageModel[].class));
            for (int i = 0; i < modifiergroupLanguagesModel.size(); i++) {
                ModifierGroupLanguageModel modifiergroupLanguagesModel1 = modifiergroupLanguagesModel.get(i);

                ModifierGroupLanguageManager modifierGroupLanguageManager = new ModifierGroupLanguageManager(DataSyncIntentservice.this.getApplicationContext());
                if (option.equals("update")) {
                    System.out.println("Call update");
                    System.out.println(modifierGroupLanguageManager.updateModifierGroupLanguage(modifiergroupLanguagesModel1));
                }
                if (option.equals("insert")) {
                    System.out.println("Call inset");
                    System.out.println(modifierGroupLanguageManager.insertModifierGroupLanguage(modifiergroupLanguagesModel1));
                }

            }

            increment = increment + 1;
            loop(increment);

        }
    };
    /**
     * Modifier master translations: each row is updated or inserted through
     * ModifierMasterLanguageManager, then the walk advances.
     */
    private final Handler modifiermasterLanguagesHandler = new Handler() {

        @Override
        public void handleMessage(Message cMessage) {
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat("M/d/yy hh:mm a");
            gson = builder.create();
            List<ModifierMasterLanguageModel> modifiermasterLanguageModel = new ArrayList();
            modifiermasterLanguageModel = Arrays.asList(gson.fromJson(getParsedJson(cMessage.toString()), ModifierMasterLanguageModel[].class));
            for (int i = 0; i < modifiermasterLanguageModel.size(); i++) {
                ModifierMasterLanguageModel modifiermasterLanguagesModel = modifiermasterLanguageModel.get(i);

                ModifierMasterLanguageManager modifierMasterLanguageManager = new ModifierMasterLanguageManager(DataSyncIntentservice.this.getApplicationContext());
                if (option.equals("update")) {
                    System.out.println("Call update");
                    System.out.println(modifierMasterLanguageManager.updateModifierMasterLanguage(modifiermasterLanguagesModel));
                }
                if (option.equals("insert")) {
                    System.out.println("Call inset");
                    System.out.println(modifierMasterLanguageManager.insertModifierMasterLanguage(modifiermasterLanguagesModel));
                }

            }
            increment = increment + 1;
            loop(increment);

        }
    };
    /**
     * Writes each type row through TypesManager by option and advances at once.
     */
    private final Handler typesHandler = new Handler() {

        @Override
        public void handleMessage(Message cMessage) {
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat("M/d/yy hh:mm a");
            gson = builder.create();
            List<TypeModel> types = new ArrayList();

            types = Arrays.asList(gson.fromJson(getParsedJson(cMessage.toString()), TypeModel[].class));

            for (int i = 0; i < types.size(); i++) {
                TypeModel typeModel = types.get(i);
                TypesManager typesManager = new TypesManager(DataSyncIntentservice.this.getApplicationContext());
                if (option.equals("update")) {
                    System.out.println("Call update");
                    System.out.println(typesManager.updateTypesManager(typeModel));
                }
                if (option.equals("insert")) {
                    System.out.println("Call inset");
                    System.out.println(typesManager.insertTypes(typeModel));
                }
            }
            increment = increment + 1;
            loop(increment);

        }
    };
    /**
     * Queues each event's image for the "events" folder, and rewrites event_image to that local
     * path before updating or inserting the row. DownloadImages then makes the advance.
     */
    private final Handler eventhandler = new Handler() {
        @Override
        public void handleMessage(Message cMessage) {
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat("M/d/yy hh:mm a");
            gson = builder.create();
            List<EventModel> eventModels = new ArrayList();
            System.out.println("OptionValues:" + option);
            System.out.println("Message:" + cMessage);
            eventModels = Arrays.asList(gson.fromJson(getParsedJson(cMessage.toString()), EventModel[].class));
            for (int i = 0; i < eventModels.size(); i++) {
                EventModel eventsModel = eventModels.get(i);
                String EventURLString = eventsModel.getEvent_image();

                String substr = eventsModel.getEvent_image();
                if (substr.contains("../")) {
                    substr = substr.replace("../", "");
                }
                String fileName = EventURLString.substring(EventURLString.lastIndexOf('/') + 1);
                eventsModel.setEvent_image(Constants.BASELOCALPATH + "events/" + fileName);

                ImagesDownloadModel imageDownload = new ImagesDownloadModel();
                // The file goes to the folder given by the local path below; DownloadImages does
                // not read this name.
                imageDownload.setDirName("EventItem");
                imageDownload.setImageName(fileName);
                imageDownload.setImageUrl(Constants.BASE_URL + substr);
                imageDownload.setImageLocalPath(Constants.BASELOCALPATH + "events");

                downloadQueue.add(imageDownload);
                EventManager eventManager = new EventManager(DataSyncIntentservice.this.getApplicationContext());
                if (option.equals("update")) {
                    System.out.println("Call update");
                    System.out.println(eventManager.updateEvent(eventsModel));
                }
                if (option.equals("insert")) {
                    System.out.println("Call inset");
                    System.out.println(eventManager.insertEvent(eventsModel));
                }
            }
            new DownloadImages().execute();
        }
    };
    /**
     * Applies the category ordering reply: each row is passed to updateCategoryOrdering, then the
     * walk advances. For a category "ordering" entry, both this reply and categoriesHandler's
     * arrive, and this one makes the advance.
     */
    private final Handler orderingHandler = new Handler() {
        @Override
        public void handleMessage(Message cMessage) {
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat("M/d/yy hh:mm a");
            gson = builder.create();
            List<CategoryModel> categoryModels = new ArrayList();

            Log.d("mmmeee", "" + cMessage.toString());

                categoryModels = Arrays.asList(gson.fromJson(getParsedJson(cMessage.toString()), CategoryModel[].class));

                for (int i = 0; i < categoryModels.size(); i++) {
                    CategoryModel CurrentCategoryModel = categoryModels.get(i);
                    CategoryManager categories = new CategoryManager(DataSyncIntentservice.this.getApplicationContext());

                    categories.updateCategoryOrdering(CurrentCategoryModel);
                }

            increment = increment + 1;
            loop(increment);

        }
    };
    /**
     * For each food item in the ordering reply, a stored item gets only its ordering updated,
     * while an item not yet stored is inserted whole. The walk then advances; no files are queued
     * for inserted items.
     */
    private final Handler foodOrderHandler = new Handler() {
        @Override
        public void handleMessage(Message cMessage) {
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat("M/d/yy hh:mm a");
            gson = builder.create();
            List<FoodItemsModel> foodItemModels = new ArrayList<>();
            foodItemModels = Arrays.asList(gson.fromJson(getParsedJson(cMessage.toString()), FoodItemsModel[].class));
            for (int i = 0; i < foodItemModels.size(); i++) {
                FoodItemsModel CurrentFoodModel = foodItemModels.get(i);
                FoodItemManager foodItems = new FoodItemManager(DataSyncIntentservice.this.getApplicationContext());
                boolean foodItemState = foodItems.getFoodItem(CurrentFoodModel.getFoodItemId());
                if (foodItemState) {
                    foodItems.updateFoodItemOrdering(CurrentFoodModel);
                } else {
                    foodItems.insertFoodItem(CurrentFoodModel);
                }
            }

            increment = increment + 1;
            loop(increment);

        }
    };
    /**
     * Queues the screen saver and restaurant logo into BASELOCALPATH itself, with no subfolder and
     * no dirName. The model is pointed at BASELOCALPATH + "/" + file name before it is written,
     * and DownloadImages makes the advance.
     */
    private final Handler restaurantHandler = new Handler() {
        @Override
        public void handleMessage(Message cMessage) {
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat("M/d/yy hh:mm a");
            gson = builder.create();
            List<RestaurantModel> restaurantModels = new ArrayList();
            restaurantModels = Arrays.asList(gson.fromJson(getParsedJson(cMessage.toString()), RestaurantModel[].class));
            for (int i = 0; i < restaurantModels.size(); i++) {
                RestaurantModel resturantModel = restaurantModels.get(i);
                String ScreenSaverURLString = resturantModel.getScreen_saver();
                String substr = resturantModel.getScreen_saver();
                if (substr.contains("../")) {
                    substr = substr.replace("../", "");
                }
                String screenSaverFileName = ScreenSaverURLString.substring(ScreenSaverURLString.lastIndexOf('/') + 1);
                // Example: "../media/saver.jpg" is fetched from BASE_URL + "media/saver.jpg", and
                // the stored path becomes BASELOCALPATH + "/saver.jpg".
                resturantModel.setScreen_saver(Constants.BASELOCALPATH + "/" + screenSaverFileName);

                ImagesDownloadModel screenSaverDownload = new ImagesDownloadModel();
                screenSaverDownload.setImageName(screenSaverFileName);
                screenSaverDownload.setImageUrl(Constants.BASE_URL + substr);
                screenSaverDownload.setImageLocalPath(Constants.BASELOCALPATH);

                downloadQueue.add(screenSaverDownload);

                String ResturantLogoURLString = resturantModel.getResturant_logo();
                String substr1 = resturantModel.getResturant_logo();
                if (substr1.contains("../")) {
                    substr1 = substr1.replace("../", "");
                }

                String logoFileName = ResturantLogoURLString.substring(ResturantLogoURLString.lastIndexOf('/') + 1);
                resturantModel.setResturant_logo(Constants.BASELOCALPATH + "/" + logoFileName);

                ImagesDownloadModel logoDownload = new ImagesDownloadModel();
                logoDownload.setImageName(logoFileName);
                logoDownload.setImageUrl(Constants.BASE_URL + substr1);
                logoDownload.setImageLocalPath(Constants.BASELOCALPATH);

                downloadQueue.add(logoDownload);


                RestaurantManager restaurant = new RestaurantManager(DataSyncIntentservice.this.getApplicationContext());
                if (option.equals("update")) {
                    System.out.println("Call update:" + resturantModel.getResturant_eventsVisibility());
                    System.out.println(restaurant.updateRestaurant(resturantModel));

                }
                if (option.equals("insert")) {
                    System.out.println("Call inset");
                    restaurant.insertRestaurant(resturantModel);
                }
            }

            new DownloadImages().execute();

        }


    };
    /**
     * Queues each item image for the fooditems folder and writes the row. On "update", the image
     * is looked up by its id: a stored image clears the Fresco caches and is updated, and a new
     * one is inserted. On both update and insert, a default image (isdefault 1) is first passed to
     * updateDefaultImage with the flag at 0, then written with the flag back at 1.
     */
    private final Handler foodItemImageshandler = new Handler() {
        @Override
        public void handleMessage(Message cMessage) {
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat("M/d/yy hh:mm a");
            gson = builder.create();
            List<FoodItemImagesModel> foodItemImages = new ArrayList();
            System.out.println("OptionValues:" + option);
            System.out.println("Message:" + cMessage);
            foodItemImages = Arrays.asList(gson.fromJson(getParsedJson(cMessage.toString()), FoodItemImagesModel[].class));

            for (int i = 0; i < foodItemImages.size(); i++) {
                FoodItemImagesModel foodItemModelsCurrent = foodItemImages.get(i);
                Log.e("Food Item URL = ", foodItemModelsCurrent.getPicture());
                String ImagesURLString = foodItemModelsCurrent.getPicture();
                String substr = foodItemModelsCurrent.getPicture();
                if (substr.contains("../")) {
                    substr = substr.replace("../", "");
                }
                String fileName = ImagesURLString.substring(ImagesURLString.lastIndexOf('/') + 1);
                foodItemModelsCurrent.setLocal_path(Constants.BASELOCALPATH + "fooditems/" + fileName);

                ImagesDownloadModel imageDownload = new ImagesDownloadModel();
                imageDownload.setDirName("fooditems");
                imageDownload.setImageName(fileName);
                imageDownload.setImageUrl(Constants.BASE_URL + substr);
                imageDownload.setImageLocalPath(Constants.BASELOCALPATH + "fooditems");

                downloadQueue.add(imageDownload);

                FoodItemImagesManager foodItemImagesManager = new FoodItemImagesManager(DataSyncIntentservice.this.getApplicationContext());
                if (option.equals("update")) {
                    System.out.println("Call update");
                    // This check is FoodItemImagesManager's, keyed by the image row id rather than
                    // the food item id.
                    boolean foodItemState = foodItemImagesManager.getFoodItem(foodItemModelsCurrent.getId());
                    if (foodItemState) {

                        if (Fresco.hasBeenInitialized()) {
                            ImagePipeline imagePipeline = Fresco.getImagePipeline();
                            if (imagePipeline != null) {
                                imagePipeline.clearMemoryCaches();
                                imagePipeline.clearDiskCaches();
                                imagePipeline.clearCaches();
                            }
                        }

                        if (foodItemModelsCurrent.getIsdefault() == 1) {
                            foodItemModelsCurrent.setIsdefault(0);
                            foodItemImagesManager.updateDefaultImage(foodItemModelsCurrent);
                            foodItemModelsCurrent.setIsdefault(1);
                            foodItemImagesManager.updateFoodItemImages(foodItemModelsCurrent, foodItemModelsCurrent.getId());
                        } else {
                            System.out.println(foodItemImagesManager.updateFoodItemImages(foodItemModelsCurrent, foodItemModelsCurrent.getId()));
                        }
                    } else {
                        System.out.println(foodItemImagesManager.insertFoodItemImages(foodItemModelsCurrent));
                    }
                }
                if (option.equals("insert")) {
                    System.out.println("Call inset");
                    if (foodItemModelsCurrent.getIsdefault() == 1) {
                        foodItemModelsCurrent.setIsdefault(0);
                        foodItemImagesManager.updateDefaultImage(foodItemModelsCurrent);
                        foodItemModelsCurrent.setIsdefault(1);
                        foodItemImagesManager.insertFoodItemImages(foodItemModelsCurrent);
                    } else {

                        System.out.println(foodItemImagesManager.insertFoodItemImages(foodItemModelsCurrent));
                    }
                }
            }
            new DownloadImages().execute();


        }
    };
    private final Handler feedbackHandler = new Handler() {
        @Override
        public void handleMessage(Message cMessage) {
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat("M/d/yy hh:mm a");
            gson = builder.create();
            List<FeedbacksModel> feedbacksModels = new ArrayList();


            feedbacksModels = Arrays.asList(gson.fromJson(getParsedJson(cMessage.toString()), FeedbacksModel[].class));

            for (int i = 0; i < feedbacksModels.size(); i++) {
                FeedbacksModel feedbacksModel = feedbacksModels.get(i);


                FeedbacksManager feedbackManager = new FeedbacksManager(DataSyncIntentservice.this.getApplicationContext());
                if (option.equals("update")) {
                    System.out.println("Call update");
                    System.out.println(feedbackManager.updateFeedback(feedbacksModel));
                }
                if (option.equals("insert")) {
                    System.out.println("Call inset");
                    System.out.println(feedbackManager.insertFeedback(feedbacksModel));
                }
            }
            increment = increment + 1;
            loop(increment);


        }
    };
    private final Handler feedbackLanguageHandler = new Handler() {
        @Override
        public void handleMessage(Message cMessage) {
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat("M/d/yy hh:mm a");
            gson = builder.create();
            List<FeedbackLanguagesModel> feedbacksLanguageModels = new ArrayList();


            feedbacksLanguageModels = Arrays.asList(gson.fromJson(getParsedJson(cMessage.toString()), FeedbackLanguagesModel[].class));

            for (int i = 0; i < feedbacksLanguageModels.size(); i++) {
                FeedbackLanguagesModel feedbackLangugaeModel = feedbacksLanguageModels.get(i);


                FeedbackLanguagesManager feedbackLanguagesManager = new FeedbackLanguagesManager(DataSyncIntentservice.this.getApplicationContext());
                if (option.equals("update")) {
                    System.out.println("Call update");
                    System.out.println(feedbackLanguagesManager.updateFeedbackLanguages(feedbackLangugaeModel));
                }
                if (option.equals("insert")) {
                    System.out.println("Call inset");
                    System.out.println(feedbackLanguagesManager.insertFeedbackLanguages(feedbackLangugaeModel));
                }
            }
            increment = increment + 1;
            loop(increment);

        }
    };
    /**
     * Treats the breakfast, lunch and dinner logos the same way. For each one it strips "../" for
     * the URL, takes the name after the last slash, stores either a local path or an empty string,
     * and queues a download into BASELOCALPATH.
     */
    private final Handler locationHandler = new Handler() {
        @Override
        public void handleMessage(Message cMessage) {
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat("M/d/yy hh:mm a");
            gson = builder.create();
            List<LocationsModel> locationsModels = new ArrayList();


            locationsModels = Arrays.asList(gson.fromJson(getParsedJson(cMessage.toString()), LocationsModel[].class));

            for (int i = 0; i < locationsModels.size(); i++) {
                LocationsModel locationsModel = locationsModels.get(i);
                String BreakFastURLString = locationsModel.getBreakfast_logo();
                String substr = locationsModel.getBreakfast_logo();
                if (substr.contains("../")) {
                    substr = substr.replace("../", "");
                }
                String breakfastFileName = BreakFastURLString.substring(BreakFastURLString.lastIndexOf('/') + 1);

                // A logo URL that is empty or ends in a slash gives an empty file name. For
                // example, "" gives lastIndexOf -1 and substring(0), which is "". The model then
                // stores "" rather than a path to the bare folder, but the download entry is still
                // queued with that empty name.
                if(breakfastFileName.equals("")){
                    locationsModel.setBreakfast_logo("");
                }else {
                    locationsModel.setBreakfast_logo(Constants.BASELOCALPATH + "/" + breakfastFileName);
                }


                ImagesDownloadModel breakfastLogoDownload = new ImagesDownloadModel();
                breakfastLogoDownload.setImageName(breakfastFileName);
                breakfastLogoDownload.setImageUrl(Constants.BASE_URL + substr);
                breakfastLogoDownload.setImageLocalPath(Constants.BASELOCALPATH);

                downloadQueue.add(breakfastLogoDownload);

                String LunchURLString = locationsModel.getLunch_logo();
                String substr1 = locationsModel.getLunch_logo();
                if (substr1.contains("../")) {
                    substr1 = substr1.replace("../", "");
                }
                String lunchFileName = LunchURLString.substring(LunchURLString.lastIndexOf('/') + 1);

                if(lunchFileName.equals("")){
                    locationsModel.setLunch_logo("");
                }else {
                    locationsModel.setLunch_logo(Constants.BASELOCALPATH + "/" + lunchFileName);
                }

                ImagesDownloadModel lunchLogoDownload = new ImagesDownloadModel();
                lunchLogoDownload.setImageName(lunchFileName);
                lunchLogoDownload.setImageUrl(Constants.BASE_URL + substr1);
                lunchLogoDownload.setImageLocalPath(Constants.BASELOCALPATH);

                downloadQueue.add(lunchLogoDownload);

                String DinnerURLString = locationsModel.getDinner_logo();
                String substr2 = locationsModel.getDinner_logo();
                if (substr2.contains("../")) {
                    substr2 = substr2.replace("../", "");
                }

                String dinnerFileName = DinnerURLString.substring(DinnerURLString.lastIndexOf('/') + 1);

                if(dinnerFileName.equals("")){
                    locationsModel.setDinner_logo("");
                }else {
                    locationsModel.setDinner_logo(Constants.BASELOCALPATH + "/" + dinnerFileName);
                }

                ImagesDownloadModel dinnerLogoDownload = new ImagesDownloadModel();
                dinnerLogoDownload.setImageName(dinnerFileName);
                dinnerLogoDownload.setImageUrl(Constants.BASE_URL + substr2);
                dinnerLogoDownload.setImageLocalPath(Constants.BASELOCALPATH);

                downloadQueue.add(dinnerLogoDownload);

                LocationsManager locations = new LocationsManager(DataSyncIntentservice.this.getApplicationContext());
                if (option.equals("update")) {
                    System.out.println("Call update");
                    System.out.println(locations.updateLocations(locationsModel));
                }
                if (option.equals("insert")) {
                    System.out.println("Call inset");
                    locations.insertLocations(locationsModel);
                }
            }
            // DownloadImages makes the advance once the three logos of every row have been tried.
            new DownloadImages().execute();
        }
    };

    // The response text carries the JSON after "obj="
    private JsonArray getParsedJson(String dataString) {
        // split keeps the text after the first "obj=", up to any second one. Text without "obj="
        // makes this index throw ArrayIndexOutOfBoundsException.
        String finalData = dataString.split("obj=")[1];
        Log.d("string", finalData);
        JsonParser parser = new JsonParser();
        // The text may go on past the JSON object. Parsing from a JsonReader reads one value and
        // leaves the rest unread, and setLenient lets that reader accept loose JSON. The cast
        // throws ClassCastException if the first value is not an object.
        JsonReader reader = new JsonReader(new StringReader(finalData.trim()));
        reader.setLenient(true);
        JsonObject o = (JsonObject) parser.parse(reader);
        // Example: text starting with {"rowsData":[{...},{...}]} returns the two-element array.
        // getAsJsonArray gives null when rowsData is absent.
        JsonArray rows = o.getAsJsonArray("rowsData");
        return rows;
    }

    /**
     * Receives the image list for a food item that foodItemhandler has just inserted. Every image
     * is inserted without an exists check and is queued for the fooditems folder, with its stored
     * local_path set to that file.
     */
    final private Handler getItemImages = new Handler() {
        @Override
        public void handleMessage(Message cMessage) {
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat("M/d/yy hh:mm a");
            gson = builder.create();


            List<FoodItemImagesModel> foodItemImages = new ArrayList();
            foodItemImages = Arrays.asList(gson.fromJson(getImagesJson(cMessage.toString()), FoodItemImagesModel[].class));
            FoodItemImagesManager foodItemImagesManager = new FoodItemImagesManager(DataSyncIntentservice.this.getApplicationContext());
            for (int i = 0; i < foodItemImages.size(); i++) {
                FoodItemImagesModel foodItemModelsCurrent = foodItemImages.get(i);
                Log.e("Food Item URL = ", foodItemModelsCurrent.getPicture());
                String ImagesURLString = foodItemModelsCurrent.getPicture();

                String substr = foodItemModelsCurrent.getPicture();
                if (substr.contains("../")) {
                    substr = substr.replace("../", "");
                }
                String fileName = ImagesURLString.substring(ImagesURLString.lastIndexOf('/') + 1);
                foodItemModelsCurrent.setLocal_path(Constants.BASELOCALPATH + "fooditems/" + fileName);
                ImagesDownloadModel imageDownload = new ImagesDownloadModel();
                imageDownload.setDirName("fooditems");
                imageDownload.setImageName(fileName);
                imageDownload.setImageUrl(Constants.BASE_URL + substr);
                imageDownload.setImageLocalPath(Constants.BASELOCALPATH + "fooditems");

                downloadQueue.add(imageDownload);

                foodItemImagesManager.insertFoodItemImages(foodItemModelsCurrent);

            }
            // Its DownloadImages fetches the item's files queued by foodItemhandler too, then moves on.
            new DownloadImages().execute();


        }
    };

    /**
     * Same extraction as getParsedJson, except that the array is read from the food_item_images
     * key of the reply object.
     */
    private JsonArray getImagesJson(String dataString) {
        String finalData = dataString.split("obj=")[1];
        Log.d("string", finalData);
        JsonParser parser = new JsonParser();
        JsonReader reader = new JsonReader(new StringReader(finalData.trim()));
        reader.setLenient(true);
        JsonObject o = (JsonObject) parser.parse(reader);
        JsonArray rows = o.getAsJsonArray("food_item_images");
        return rows;
    }

    /**
     * Advance point for deletes; the message content is ignored. Because the call arrives through
     * the message queue, loop for the next entry runs on this Handler's thread.
     */
    final private Handler DeleteHand = new Handler() {
        @Override
        public void handleMessage(Message cMessage) {
            increment = increment + 1;
            loop(increment);
        }

    };

}
