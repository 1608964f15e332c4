/*
 * Runs the menu pad's main screen, where a category list drives either a RecyclerView of item-type
 * rows or a filtered item grid, with spinners for price, type, region and food/drink, plus a
 * search box, an events page and an about page. onCreate reads configuration, theme and location
 * records from the local database managers, wires every view listener, registers the broadcast
 * receivers that reload categories or events or show the screen saver, and schedules the repeating
 * sync alarm. The current selection lives in shared fields such as categoryId, pos, itemPosition,
 * idType, txtSort and priceSort, which the listeners read and overwrite in turn. A five-minute
 * countdown is restarted on every user interaction and cancelled while the activity is paused. The
 * shortlist button leads through a keypad phone-number dialog to ShortList_Grid, and the version
 * text offers a full reset that wipes local files and tables, stops syncing and returns to
 * LoadingScreenActivity.
 */
package com.veltania.digiralmenupad;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.widget.ImageViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.firebase.messaging.FirebaseMessaging;
import com.veltania.adapters.EventCustomListAdapter;
import com.veltania.adapters.FloatingActionButton;
import com.veltania.adapters.GridAdapter;
import com.veltania.adapters.LanguageListAdapter;
import com.veltania.adapters.ListAdapter;
import com.veltania.adapters.RecyclerAdapter;
import com.veltania.adapters.RegionAdapter;
import com.veltania.adapters.SpinnerAdapter;
import com.veltania.adapters.SpinnerAdapterFoodDrink;
import com.veltania.adapters.TypeAdapter;
import com.veltania.adapters.UsPhoneNumberFormatter;
import com.veltania.database.CategoryManager;
import com.veltania.database.ConfigurationManager;
import com.veltania.database.DataBaseHelper;
import com.veltania.database.EventManager;
import com.veltania.database.FoodItemManager;
import com.veltania.database.LanguagesManager;
import com.veltania.database.LocationsManager;
import com.veltania.database.RegionsManager;
import com.veltania.database.RestaurantManager;
import com.veltania.database.ThemeManager;
import com.veltania.database.TypesManager;
import com.veltania.feedback.WelcomeActivity;
import com.veltania.models.CategoryModel;
import com.veltania.models.ConfigurationModel;
import com.veltania.models.EventModel;
import com.veltania.models.FoodItemsModel;
import com.veltania.models.LanguagesModel;
import com.veltania.models.LocationsModel;
import com.veltania.models.RegionsModel;
import com.veltania.models.RestaurantModel;
import com.veltania.models.ThemeModel;
import com.veltania.models.TypeModel;
import com.veltania.services.DataSyncIntentservice;
import com.veltania.services.DataSyncingScheduledReceiver;
import com.veltania.services.DataSyncingService;
import com.veltania.utility.Constants;
import com.veltania.utility.MyCountDownTimer;
import com.veltania.utility.UtilityMethods;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener only through the empty onClick near the end; every view gets its own
 * anonymous listener instead.
 */
public class MainActivity extends Activity implements OnClickListener {

    public EditText txt;
    /**
     * Static, and replaced by DisplayItemsGrid each time the type rows are rebuilt; the price
     * spinner only notifies it while the RecyclerView is the visible view.
     */
    public static RecyclerAdapter mAdapter;
    public static ListView listView, listView_Event;
    /**
     * pos is the tapped row of the category list and itemPosition mirrors it. The events button
     * sets both to 100, and every category reload resets itemPosition to 0. eventReloadReceiver
     * acts only while itemPosition is 100.
     */
    public static int pos, itemPosition;
    /**
     * Adapter for the item grid, shared by search results and type/region filtering;
     * GetDataPriceSort only replaces it when themeModel is non-null, so without a theme the
     * previous adapter is reused.
     */
    public static GridAdapter gridAdapter;
    /**
     * Category list adapter, rebuilt whenever the food/drink filter changes or a reload broadcast
     * arrives, always from the stored food_drink and language preferences.
     */
    public static ListAdapter adapter;
    public static EventCustomListAdapter eventListAdapter;
    public static Spinner sortByPrice, sortByType, sortByFoodDrink;
    public static Spinner sortByRegion;
    /**
     * True selects the high-to-low queries in GetDataPriceSort (price spinner id 2); false selects
     * the type or low/default queries.
     */
    public static boolean priceSort;
    /**
     * Type rows for the current category, built by DisplayItemsGrid and handed to RecyclerAdapter.
     */
    public static ArrayList<TypeModel> categoryTypes = new ArrayList<>();
    public static TextView AboutUs;
    public static RelativeLayout About_Version;
    public static SpinnerAdapterFoodDrink sortByFoodDrinkAdapter;
    public static TypeAdapter sortByTypeAdapter;
    public static SpinnerAdapter sortByPriceAdapter;
    public static LanguageListAdapter LanguageAdapter;
    /**
     * categoryId starts at 51 and keeps that value until a category row is loaded or tapped;
     * item_sort_by is read from the LocationsModel and passed to the low/default item query.
     */
    public static int categoryId = 51, item_sort_by = 0;
    /**
     * Created only when demo is 1, which is why every caller checks demo before touching it.
     */
    public static Handler LikeAppPopUpHandler;
    /**
     * Set to true the first time the sign-in popup is shown.
     */
    public static boolean dialogHandler;
    Button btnLanguage, eventShow, hideKeyBoard, ss_language;
    ToggleButton language_switch;
    /**
     * inputData is the keypad text as typed; PhoneNumber is the digits saved once the OK button
     * strips formatting.
     */
    String inputData = "", PhoneNumber;
    MyCountDownTimer countDownTimer;
    RelativeLayout main_lay, nav, rounded_layout, screenSaver_layout;
    List<FoodItemsModel> foodItemModel;
    CategoryManager categoryManager;
    CategoryModel categoryModel;
    Dialog dialog;
    FoodItemManager foodItemManager;
    List<EventModel> eventList;
    EventManager eventManager;
    /**
     * Type filter for GetDataPriceSort; 0 means no type filter. showSortingContainer resets it to
     * 0 whenever the spinners are rebuilt.
     */
    int idType = 0;
    /**
     * Region filter, held as the region spinner row's tag turned into a string; null means no
     * region filter.
     */
    String txtSort = null;
    /**
     * Category queried when the search box is cleared; nothing in the shown code changes it from
     * 51.
     */
    int saveCategoryId = 51;
    /**
     * Category id passed in the launching intent; 0 means none was paired.
     */
    int pairedCategoryId;
    /**
     * True while the sign-in popup is on screen, so the repeating runnable does not build it
     * again; each popup button sets it back to false.
     */
    boolean popup_genrated = false;
    /**
     * Copied from the configuration's demo value when that is non-zero; 1 enables the timed
     * sign-in popup.
     */
    int demo = 0;
    Typeface myTypeface;
    /**
     * Minimum text length the OK button accepts, set by the most recent keypad press.
     */
    int phone_length_limit;
    AlertDialog alertDialog1;
    CharSequence[] values;
    FrameLayout search_frame;
    ImageButton cross;
    LinearLayout fl;
    ImageButton home;
    ImageView feedback;
    GridView Main_grid;
    String sync_topic;
    EditText search_et;
    /**
     * Handles every keypad button of the phone dialog. The length filter is rebuilt on each press.
     * With a configured format of 10 the limit is 14 characters, or 16 once the text contains "1
     * ". Any other configured value is used as the limit directly, and 0 sets no limit.
     * phone_length_limit is what the OK button later checks against.
     */
    View.OnClickListener pinButtonHandlerd = new View.OnClickListener() {

        public void onClick(View v) {
            Button b = (Button) v;
            ConfigurationManager configurationManager = new ConfigurationManager(getApplicationContext());
            ConfigurationModel configurationModel = configurationManager.getRestaurantModel();
            // The conditional yields getPhoneFormat in both cases, so phone_length is the
            // configured format and 0 means no format is configured.
            int phone_length = configurationModel.getPhoneFormat()!=0? configurationModel.getPhoneFormat():0;
            // With format 10 the OK button later strips parentheses, dashes and spaces, so these
            // limits count the whole displayed text, formatting included.
            if (phone_length == 10) {
                if (txt.getText().toString().contains("1 ")) {
                    InputFilter.LengthFilter filter = new InputFilter.LengthFilter(16);
                    txt.setFilters(new InputFilter[]{filter});
                    phone_length_limit = 16;
                } else {
                    InputFilter.LengthFilter filter = new InputFilter.LengthFilter(14);
                    txt.setFilters(new InputFilter[]{filter});
                    phone_length_limit = 14;
                }
            } else {
                // A LengthFilter of Integer.MAX_VALUE lets any length through; phone_length_limit
                // 0 then lets OK accept any non-empty number.
                InputFilter.LengthFilter filter = new InputFilter.LengthFilter(phone_length != 0 ? phone_length : Integer.MAX_VALUE);
                txt.setFilters(new InputFilter[]{filter});
                phone_length_limit = phone_length;
            }
            // A "+" press does nothing when the text already holds a "+", so the number carries at
            // most one plus sign.
            if (txt.getText().toString().contains("+") && b.getText().equals("+")){}
            else
            if (v.getId() == R.id.buttonDeleteBack) {
                int length = txt.getText().length();
                // With format 10 the length comes from the static
                // UsPhoneNumberFormatter.formattedValue rather than the field; when that is null
                // the length is 0 and nothing is deleted.
                if (phone_length == 10){
                    if (UsPhoneNumberFormatter.formattedValue != null)
                    {
                        length = UsPhoneNumberFormatter.formattedValue.length();
                    }else
                        length = 0;
                }else {
                    length = txt.getText().length();
                }
                // The guard keeps delete from being called with a negative start when the text is
                // empty.
                if (length > 0) {
                    txt.getText().delete(length - 1, length);
                    // inputData is re-read after the delete, so the next digit is appended to what
                    // the field shows rather than to the old text.
                    inputData = txt.getText().toString();
                }
            } else {
                // When inputData reaches 10 characters it is replaced by the field text, so later
                // presses append to whatever the field currently displays.
                if (inputData.length() == 10){
                    inputData = txt.getText().toString();
                }
                // The first press sets the text and later presses append; setText rewrites the
                // whole field each time, which runs any attached text watcher.
                if (inputData.equals("")) {
                    inputData = b.getText().toString();
                    txt.setText(inputData);
                } else {
                    inputData = inputData + b.getText().toString();
                    txt.setText(inputData);
                }
                // Keeps the cursor at the end so the delete key and further digits act on the last
                // character.
                txt.setSelection(txt.getText().length());

            }
        }
    };
    /**
     * Five minutes, 300000 ms, of inactivity for MyCountDownTimer, ticking once per second (1000
     * ms).
     */
    private long startTime = 5 * 60 * 1000;
    private final long interval = 1 * 1000;
    RecyclerView  mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    FlexboxLayoutManager manager;
    /**
     * Registered with LocalBroadcastManager in onResume and unregistered in onPause, so it only
     * hears app-local broadcasts while the screen is in front.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    // Reloads the category list and shows the first category's items
    BroadcastReceiver categoryReloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("pickbrod", "nin");
            adapter = new ListAdapter(getApplicationContext(), categoryManager.getDinnerCategory(UtilityMethods.GetFoodDrinkInteger("food_drink", getApplicationContext()), UtilityMethods.GetPreferencesLanguage("language", getApplicationContext())), themeModel);
            listView.setAdapter(adapter);
            // When there are no categories, position 0 is the footer row, whose item is null, so
            // categoryId keeps its previous value.
            categoryModel = (CategoryModel) listView.getItemAtPosition(0);
            itemPosition = 0;
            if (categoryModel != null)
                categoryId = categoryModel.getCategoryId();
            adapter.notifyDataSetChanged();
            DisplayItemsGrid();
        }
    };

    // Refreshes the event list while the events page is shown
    BroadcastReceiver eventReloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("pickbrod", "nin");
            if (itemPosition == 100) {
                EventManager eventsManager = new EventManager(getApplicationContext());
                // Queried in the current language; the new adapter replaces the old one rather
                // than updating it.
                eventListAdapter = new EventCustomListAdapter(MainActivity.this, eventsManager.getEvent(UtilityMethods.GetPreferencesLanguage("language", getApplicationContext())));
                listView_Event.setAdapter(eventListAdapter);
                eventListAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Shows the screen saver overlay when a "check_screenTime" broadcast arrives; registered in
     * onCreate alongside the two reload receivers.
     */
    BroadcastReceiver screenSaverReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("pickbrod", "nin");
            showScreenSaver();
        }
    };
    TextView textUpdateTheme, aboutVersionText;
    ImageView screen_image;
    ThemeManager themeManager;
    ThemeModel themeModel;
    FloatingActionButton floatingActionButton;
    LocationsManager locationsManager;
    LocationsModel locationsModel;
    RegionAdapter regionAdapter;
    Button open_menu;

    /**
     * In demo mode any pending popup runnables are removed first, so the popup cannot fire after
     * the activity has been left.
     */
    @Override
    public void onBackPressed() {
        if (demo == 1) {
            if (dialogHandler) {
                LikeAppPopUpHandler.removeCallbacksAndMessages(null);
            } else {
                LikeAppPopUpHandler.removeCallbacksAndMessages(null);
            }
        }
        super.onBackPressed();
    }

    /**
     * Runs the command in the "menu.ping" system property, or by default a single ping to a public
     * address, and waits for it to exit. Exit code 0 means reachable and returns true; a non-zero
     * code, an IOException or an interruption all return false. The call blocks its thread until
     * the process ends.
     */
    public static boolean isOnline() {
        Runtime runtime = Runtime.getRuntime();
        try {
            Process ipProcess = runtime.exec(System.getProperty("menu.ping", "/system/bin/ping -c 1 8.8.8.8"));
            int exitValue = ipProcess.waitFor();
            Log.d("checking", exitValue + " = internet");
            return (exitValue == 0);
        } catch (IOException e) {
        } catch (InterruptedException e) {
        }

        return false;
    }

    /**
     * Each touch or key press cancels the countdown and starts it again from the full five
     * minutes.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        countDownTimer.cancel();
        countDownTimer.start();
    }

    /**
     * Setup order matters: Fresco, the location and theme records and the views are loaded first,
     * because the listeners, theming and category list set up below all read them.
     */
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The second setSoftInputMode call replaces the first, leaving the soft keyboard always
        // hidden when the window opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Must run before any Fresco view or pipeline is used. The category click handler checks
        // hasBeenInitialized before clearing caches. Buffer (Java heap) memory chunks need no
        // native library.
        Fresco.initialize(MainActivity.this, ImagePipelineConfig.newBuilder(MainActivity.this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
        // item_sort_by must be read before the first item query, since GetDataPriceSort passes it
        // to the low/default query.
        locationsManager = new LocationsManager(getApplicationContext());
        locationsModel = locationsManager.getLocationsModel();
        item_sort_by = locationsModel.getItem_sort_by();
        // Built here but first started in onResume, which always follows onCreate.
        countDownTimer = new MyCountDownTimer(startTime, interval, getApplicationContext());

        textUpdateTheme = findViewById(R.id.theme);
        themeManager = new ThemeManager(getApplicationContext());
        themeModel = new ThemeModel();
        themeModel = themeManager.getThemeModel();
        main_lay = findViewById(R.id.rootlayout);
        nav = findViewById(R.id.nav);
        sortByType = findViewById(R.id.sort_type_spinner);
        sortByRegion = findViewById(R.id.sort_by_region);
        sortByPrice = findViewById(R.id.sort_by_price);
        mRecyclerView = findViewById(R.id.recycl);
        sortByPrice.setVisibility(View.INVISIBLE);
        listView_Event = findViewById(R.id.listEvent);
        sortByType.setVisibility(View.INVISIBLE);
        hideKeyBoard = findViewById(R.id.btn_go);
        foodItemManager = new FoodItemManager(getApplicationContext());
        sortByRegion.setVisibility(View.INVISIBLE);
        eventShow = findViewById(R.id.btnEvent);
        eventShow.setVisibility(View.INVISIBLE);
        sortByFoodDrink = findViewById(R.id.food_drink);
        AboutUs = findViewById(R.id.textAboutUs);
        About_Version = findViewById(R.id.aboutversion_layout);
        search_et = findViewById(R.id.et_search);
        cross = findViewById(R.id.search_cross_button);
        language_switch = findViewById(R.id.language_switch);
        btnLanguage = findViewById(R.id.language_button);
        aboutVersionText = findViewById(R.id.about_version);
        search_frame = findViewById(R.id.search_frame);
        feedback = findViewById(R.id.feedback);
        screenSaver_layout = findViewById(R.id.popup_screen);
        open_menu = findViewById(R.id.open_menu);
        screen_image = findViewById(R.id.screen_image);
        ss_language = findViewById(R.id.ss_language);
        aboutVersionText.setText("Version: 1.7");

        // Registered on the activity context under plain action names, so any broadcast with
        // "check_ordering", "check_event" or "check_screenTime" reaches these receivers.
        registerReceiver(categoryReloadReceiver,
                new IntentFilter("check_ordering"));
        registerReceiver(eventReloadReceiver,
                new IntentFilter("check_event"));
        registerReceiver(screenSaverReceiver,
                new IntentFilter("check_screenTime"));
        // Read once here; the events button listener below keeps using this same snapshot for its
        // language-button check.
        ConfigurationModel configurationModel = new ConfigurationManager(getApplicationContext()).getRestaurantModel();
        if (configurationModel.getDemo() != 0) {
            Log.d("demooo", "" + configurationModel.getDemo());
            demo = configurationModel.getDemo();
        }
        // The feedback icon stays at its layout visibility unless the configuration enables it;
        // the tint is applied only when the theme supplies a colour.
        if (configurationModel.getFeedback_button() != 0) {
            feedback.setVisibility(View.VISIBLE);
            if (themeModel != null && themeModel.getFeedback_btn_color() != null)
                ImageViewCompat.setImageTintList(feedback, ColorStateList.valueOf(Color.parseColor(themeModel.getFeedback_btn_color())));
        }

        // When the configured topic is empty, sync_topic stays null and no topic is subscribed.
        if (!configurationModel.getSync_topic().equals("")) {
            sync_topic = configurationModel.getSync_topic();
            Log.d("Sync", sync_topic);
        }


        // The language button shows only when the configuration marks the menu as multilingual;
        // the same check recurs on the events and about pages.
        if (configurationModel.getMultilingual() == 0) {
            btnLanguage.setVisibility(View.GONE);
        } else {
            btnLanguage.setVisibility(View.VISIBLE);
        }

        // The food/drink spinner is shown only when the configuration enables it; category taps
        // repeat this check.
        if (configurationModel.getShow_food_drink() == 1) {
            sortByFoodDrink.setVisibility(View.VISIBLE);
        } else {
            sortByFoodDrink.setVisibility(View.GONE);
        }

        // Clearing the text runs the search TextWatcher with an empty string, which returns the
        // screen to the type rows. Language 1 gets the English hint, any other language the Arabic
        // one.
        cross.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                search_et.setText("");
                if (UtilityMethods.GetPreferencesLanguage("language", getApplicationContext()) == 1) {
                    search_et.setHint("Search food and drink");
                } else {
                    search_et.setHint("ابحث عن الطعام والشراب");
                }
            }
        });

        listView = findViewById(R.id.list_main);
        listView.setDividerHeight(0);
        Main_grid = findViewById(R.id.main_grid);
        // The footer is inflated without a parent and added to the list, so listView.getCount
        // includes one extra row after the categories.
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footerView = inflater.inflate(R.layout.footer_home, null);
        fl = footerView.findViewById(R.id.fl);
        home = footerView.findViewById(R.id.home);
        rounded_layout = footerView.findViewById(R.id.rounded_layout);
        // Rounded corners of radius 50 px with the theme's unselected-button colour; without a
        // theme the footer keeps its layout background.
        if (themeModel != null) {
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(50);
            if (themeModel.getList_unselected_btnColor() != null) {
                gd.setColor(Color.parseColor(themeModel.getList_unselected_btnColor()));
                rounded_layout.setBackground(gd);
            }
            if (themeModel.getHome_btn_color() != null)
                ImageViewCompat.setImageTintList(home, ColorStateList.valueOf(Color.parseColor(themeModel.getHome_btn_color())));
        }

        // The footer button is a manual way into the screen saver; the countdown is cancelled
        // first so it does not run behind the overlay.
        rounded_layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                countDownTimer.cancel();
                showScreenSaver();
            }
        });

        listView.addFooterView(fl);
        // Built before the category list so the spinner is ready when the category adapter is set
        // below.
        genrateFoodDrinkSpinner();

        // Language id 1 selects the English texts throughout this screen; any other id gets the
        // Arabic ones.
        if (UtilityMethods.GetPreferencesLanguage("language", getApplicationContext()) == 1) {
            language_switch.setChecked(true);
        } else {
            language_switch.setChecked(false);
        }

        // Builds a fresh language dialog on each tap. Choosing a row saves that language and
        // restarts the activity with its own intent, so every list and label is rebuilt in the new
        // language and any categoryId extra is kept.
        btnLanguage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog = new Dialog(MainActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.language_dialog);

                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                wmlp.gravity = Gravity.CENTER;
                wmlp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                wmlp.width = LinearLayout.LayoutParams.WRAP_CONTENT;

                ListView listView = dialog.findViewById(R.id.language_list);
                List<LanguagesModel> languagesModels = new ArrayList<>();
                LanguagesManager languagesManager = new LanguagesManager(getApplicationContext());
                languagesModels = languagesManager.getLanguagesList();
                LanguageAdapter = new LanguageListAdapter(getApplicationContext(), languagesModels);
                listView.setAdapter(LanguageAdapter);
                listView.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view1, int i, long l) {
                        TextView textView = (TextView) (view1.findViewById(R.id.textView1));
                        // The language id is read from the tag on the row's text view, set by
                        // LanguageListAdapter.
                        int languageId = (Integer) textView.getTag();
                        UtilityMethods.SavePreferencesLanguage("language", languageId, getApplicationContext());
                        Intent intent = getIntent();
                        startActivity(intent);
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                        finish();

                    }
                });

                MainActivity.this.dialog.show();
            }
        });

        categoryManager = new CategoryManager(getApplicationContext());
        categoryModel = new CategoryModel();
        // Categories are filtered by the stored food_drink value and language; the first row
        // becomes the initial category.
        adapter = new ListAdapter(getApplicationContext(), categoryManager.getDinnerCategory(UtilityMethods.GetFoodDrinkInteger("food_drink", getApplicationContext()), UtilityMethods.GetPreferencesLanguage("language", getApplicationContext())), themeModel);
        listView.setAdapter(adapter);
        Log.d("llll", "" + categoryManager.getDinnerCategory(UtilityMethods.GetFoodDrinkInteger("food_drink", getApplicationContext()), UtilityMethods.GetPreferencesLanguage("language", getApplicationContext())).size());
        categoryModel = (CategoryModel) listView.getItemAtPosition(0);
        itemPosition = 0;
        if (categoryModel != null)
            categoryId = categoryModel.getCategoryId();
        // A paired category (item details, compare, shortlist) opens the menu on that category.
        pairedCategoryId = getIntent().getIntExtra("categoryId", 0);
        // Runs after the first row was chosen, so a paired category overrides it when the list
        // contains it.
        selectPairedCategory();
        UtilityMethods.SavePreferencesString("CategoryType", "0", this);
        cross.setVisibility(View.INVISIBLE);
        // When BASE_URL is still unset, a Constants is built from the demo host if the "demo"
        // preference is true, otherwise from the saved vendor name.
        if (Constants.BASE_URL == null) {
            if (UtilityMethods.GetPreferences("demo", getApplicationContext())){
                new Constants("http://demo-menu.example/");
            }else {
                String vendor_name = UtilityMethods.GetVendorName("VendorName", getApplicationContext());
                new Constants(vendor_name);
            }

        }

            // Runs on every creation, including the restarts after a language or theme change;
            // startDataSync reuses one PendingIntent, so the alarm is replaced rather than added
            // again.
            startDataSync();
            SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", 0);
            String regId = pref.getString("regId", null);
            Log.e("dataa", "Firebase reg id: " + FirebaseMessaging.getInstance().toString());

            // Subscribes only when a sync topic was configured; the registration receiver repeats
            // this once registration completes.
            if (FirebaseMessaging.getInstance() != null && sync_topic != null) {
                FirebaseMessaging.getInstance().subscribeToTopic(sync_topic);
            }

            Log.e("topic", String.valueOf(sync_topic));

        // One receiver serves both local actions: "registrationComplete" subscribes to the topic
        // and logs the stored id, "pushNotification" shows the message as a long toast.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // registration done, subscribe to the sync topic
                    if (sync_topic != null)
                        FirebaseMessaging.getInstance().subscribeToTopic(sync_topic);

                    SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", 0);
                    String regId = pref.getString("regId", null);
                    Log.e("dataa", "Firebase reg id: " + regId);

                } else if (intent.getAction().equals("pushNotification")) {

                    String message = intent.getStringExtra("message");
                    Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();
                }
            }
        };

        // Reloads only when the "theme_changed" preference is set; the flag is cleared before the
        // restart so the next tap reports no changes until another update sets it.
        textUpdateTheme.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilityMethods.GetPreferences("theme_changed", getApplicationContext())) {
                    UtilityMethods.SavePreferences("theme_changed", false, getApplicationContext());
                    Intent refresh = getIntent();
                    finish();
                    startActivity(refresh);
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                } else {
                    Toast.makeText(getApplicationContext(), "No changes", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Each theme colour is applied only when non-empty and goes through Color.parseColor, so
        // stored values must be in a form it accepts such as #RRGGBB.
        if (themeModel != null) {
            String top_nav_bg = themeModel.getTop_nav_bg();
            if (!top_nav_bg.isEmpty())
                nav.setBackgroundColor(Color.parseColor(top_nav_bg));
            String app_background = themeModel.getApp_background();
            if (!app_background.isEmpty()) {
                main_lay.setBackgroundColor(Color.parseColor(app_background));
                listView_Event.setBackgroundColor(Color.parseColor(app_background));
            }
            String top_btn_color = themeModel.getTop_btn_color();
            // A 200 by 50 px pill with corner radius 50, used as the events button background.
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(50);
            gd.setSize(200, 50);

            if (!top_btn_color.isEmpty()) {
                gd.setColor(Color.parseColor(top_btn_color));
                eventShow.setBackground(gd);
            }
            String top_nav_spiner_textColor = themeModel.getTop_nav_spiner_textColor();
            if (!top_nav_spiner_textColor.isEmpty()) {
                eventShow.setTextColor(Color.parseColor(top_nav_spiner_textColor));
            }
            if (!themeModel.getTop_nav_spiner_font().equals("")) {
                // The font is loaded from assets/fonts/ under the theme's font name with ".ttf"
                // appended.
                myTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/" + themeModel.getTop_nav_spiner_font() + ".ttf");
                eventShow.setTypeface(myTypeface);
            }

        }

        // The reset is offered only while a network is connected; otherwise showNetworkAlert is
        // shown. "Yes" is set as the negative button, so it is the one that clears data.
        aboutVersionText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    AlertDialog diaBox = new AlertDialog.Builder(MainActivity.this)
                            .setMessage("Do you really want to clear the app data?")
                            .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Steps run in order: local files under BASELOCALPATH, every
                                    // table, the "isDataDownloaded" flag, then
                                    // LoadingScreenActivity is opened, syncing is stopped and this
                                    // activity finishes.
                                    File fileOrDirectory = new File(Constants.BASELOCALPATH);

                                    deleteRecursive(fileOrDirectory);
                                    ClearDB();
                                    UtilityMethods.SavePreferences("isDataDownloaded", false, getApplicationContext());
                                    Intent intent = new Intent(getApplicationContext(), LoadingScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    stopDataSync();
                                    finish();
                                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                                }
                            })
                            .setPositiveButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    UtilityMethods.showNetworkAlert(MainActivity.this);
                }
            }
        });

        // Star button anchored bottom-right, 25 px from the right and 35 px from the bottom, with
        // a transparent fill so only the star shows.
        floatingActionButton = new FloatingActionButton.Builder(this)
                .withDrawable(getResources().getDrawable(R.drawable.star))
                .withButtonColor(Color.TRANSPARENT)
                .withGravity(Gravity.BOTTOM | Gravity.RIGHT)
                .withMargins(0, 0, 25, 35)
                .create();

        // pos is static and starts at 0, so a new instance may see a value left by an earlier one.
        // When it equals the footer position the about page shows: with no categories the count is
        // 1, the footer is row 0, pos 0 matches, and the about page opens instead of the type
        // rows.
        if (listView.getCount() - 1 == pos) {
            hideShowAboutUS(0);
        } else {
            DisplayItemsGrid();
        }


        // A "phone_number" preference of 0 means no number is stored yet, so an explanation leads
        // to the keypad dialog; otherwise the saved number opens the shortlist directly.
        floatingActionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilityMethods.GetPreferencesInteger("phone_number", getApplicationContext()) == 0) {
                    new AlertDialog.Builder(MainActivity.this)
                            .setMessage("Your shortlist let's you save and compare items that you like or might be considering ordering. Enter your phone number to begin.")
                            .setPositiveButton("" +
                                    "OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    showPhoneNumberDialog();
                                }
                            })
                            .show();
                } else {
                    // In demo mode pending popup runs are removed before leaving for the
                    // shortlist.
                    if (demo == 1) {
                        if (dialogHandler) {
                            LikeAppPopUpHandler.removeCallbacksAndMessages(null);
                        } else {
                            LikeAppPopUpHandler.removeCallbacksAndMessages(null);
                        }
                    }
                    String phoneNumber = UtilityMethods.GetPreferencesString("PhoneNumber", getApplicationContext());
                    Intent intent = new Intent(MainActivity.this, ShortList_Grid.class);
                    intent.putExtra("phoneNumber", phoneNumber);
                    startActivity(intent);
                }
            }
        });
        // In demo mode the sign-in popup first fires after 35 s and the runnable then reschedules
        // itself every 65 s. It only builds the popup while popup_genrated is false, so a popup
        // closed at 50 s reappears on the check at 100 s.
        if (demo == 1) {
            LikeAppPopUpHandler = new Handler();
            LikeAppPopUpHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!popup_genrated) {

                        dialogHandler = true;
                        final RelativeLayout popup_layout = findViewById(R.id.popup_layout);
                        Button signIn = findViewById(R.id.dialogSignIn);
                        Button signUp = findViewById(R.id.dialogSingUp);
                        Button cross = findViewById(R.id.likeAppCross);
                        // The floating button is hidden while the popup is up and shown again by
                        // each of the popup's buttons.
                        MainActivity.this.slideUp(popup_layout);
                        floatingActionButton.setVisibility(View.GONE);
                        cross.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popup_genrated = false;
                                MainActivity.this.slideDown(popup_layout);
                                floatingActionButton.setVisibility(View.VISIBLE);
                            }
                        });

                        // signIn is bound to dialogSignIn and opens LoginActivity; signUp opens
                        // SignupActivity.
                        signIn.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                intent.putExtra("from_popup", true);

                                startActivity(intent);
                                popup_genrated = false;
                                MainActivity.this.slideDown(popup_layout);
                                floatingActionButton.setVisibility(View.VISIBLE);
                            }
                        });

                        signUp.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MainActivity.this, SignupActivity.class);
                                startActivity(intent);
                                popup_genrated = false;
                                MainActivity.this.slideDown(popup_layout);
                                floatingActionButton.setVisibility(View.VISIBLE);
                            }
                        });


                        popup_genrated = true;
                    }
                    LikeAppPopUpHandler.postDelayed(this, 1000 * 65);
                }
            }, 1000 * 35);
        }

        List<RestaurantModel> restaurant = new ArrayList<>();
        RestaurantManager restaurantManager = new RestaurantManager(getApplicationContext());
        restaurant = restaurantManager.getRestaurant();

        // Every restaurant row overwrites the events button visibility, so the last row decides:
        // flags of 1 then 0 leave the button invisible.
        for (int k = 0; k < restaurant.size(); k++) {
            if (restaurant.get(k).getResturant_eventsVisibility() == 1) {
                eventShow.setVisibility(View.VISIBLE);
                if (UtilityMethods.GetPreferencesLanguage("language", getApplicationContext()) == 1) {
                    eventShow.setText("Upcoming Events");
                } else {
                    eventShow.setText("الأحداث القادمة");
                }
            } else {
                eventShow.setVisibility(View.INVISIBLE);
            }
        }

        eventManager = new EventManager(MainActivity.this);
        eventList = new ArrayList<>();
        // Loaded in the current language at start; the events button reloads it on each tap.
        eventList = eventManager.getEvent(UtilityMethods.GetPreferencesLanguage("language", getApplicationContext()));

        eventShow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 100 marks the events page; eventReloadReceiver only refreshes the event list
                // while this marker is set.
                itemPosition = 100;
                pos = 100;
                // hideTitle(1) hides the sort spinners and search. hideShowAboutUS(0) hides the
                // RecyclerView and grid and sets the language button; the about views it shows are
                // hidden again just below, leaving only the events list.
                hideTitle(1);
                hideShowAboutUS(0);
                // Notifying the category adapter lets its rows redraw for the changed
                // itemPosition.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                About_Version.setVisibility(View.GONE);
                AboutUs.setVisibility(View.GONE);
                if (configurationModel.getMultilingual() == 0) {
                    btnLanguage.setVisibility(View.GONE);
                } else {
                    btnLanguage.setVisibility(View.VISIBLE);
                }
                sortByFoodDrink.setVisibility(View.GONE);
                listView_Event.setVisibility(View.VISIBLE);
                eventManager = new EventManager(MainActivity.this);
                eventList = eventManager.getEvent(UtilityMethods.GetPreferencesLanguage("language", getApplicationContext()));
                eventListAdapter = new EventCustomListAdapter(MainActivity.this, eventList);
                listView_Event.setAdapter(eventListAdapter);

            }
        });

        hideKeyBoard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the window token of whichever view has focus at the time of the tap.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
            }
        });

        sortByPrice.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner ids: 0 is the "SORT BY PRICE" header, 1 low to high, 2 high to low.
                // Choosing 1 also resets item_sort_by to 0, so the low query runs with sort value
                // 0.
                if (id == 0) {
                    priceSort = false;
                } else if (id == 2) {
                    priceSort = true;
                } else {
                    item_sort_by = 0;
                    priceSort = false;
                }

                // While the type rows are shown only mAdapter is notified; in grid mode the items
                // are re-queried with the current type and region filters.
                if (mRecyclerView.getVisibility() == View.VISIBLE) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    GetDataPriceSort(idType, txtSort);
                    gridAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sortByFoodDrink.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The view can be null in onItemSelected, and such calls are ignored.
                if (view != null){
                    // Spinner row to stored food_drink value: row 0 (the header) stores 2, FOOD
                    // stores 0, DRINK stores 1. The category list is then rebuilt from that value
                    // and its first row becomes current.
                    if (id == 0) {
                        UtilityMethods.SaveFoodDrinkInteger("food_drink", 2, getApplicationContext());
                        adapter = new ListAdapter(getApplicationContext(), categoryManager.getDinnerCategory(UtilityMethods.GetFoodDrinkInteger("food_drink", getApplicationContext()), UtilityMethods.GetPreferencesLanguage("language", getApplicationContext())), themeModel);
                        listView.setAdapter(adapter);
                        categoryModel = (CategoryModel) listView.getItemAtPosition(0);
                        itemPosition = 0;
                        if (categoryModel != null)
                            categoryId = categoryModel.getCategoryId();
                        // The first selection comes after onCreate: the paired category holds once more.
                        selectPairedCategory();
                        // Cleared after this one use, so later header selections keep the first
                        // row instead.
                        pairedCategoryId = 0;
                        adapter.notifyDataSetChanged();
                        DisplayItemsGrid();
                        AboutUs.setVisibility(View.GONE);
                        About_Version.setVisibility(View.GONE);
                    } else if (id == 1) {
                        UtilityMethods.SaveFoodDrinkInteger("food_drink", 0, getApplicationContext());
                        adapter = new ListAdapter(getApplicationContext(), categoryManager.getDinnerCategory(UtilityMethods.GetFoodDrinkInteger("food_drink", getApplicationContext()), UtilityMethods.GetPreferencesLanguage("language", getApplicationContext())), themeModel);
                        listView.setAdapter(adapter);
                        categoryModel = (CategoryModel) listView.getItemAtPosition(0);
                        itemPosition = 0;
                        if (categoryModel != null)
                            categoryId = categoryModel.getCategoryId();
                        adapter.notifyDataSetChanged();
                        DisplayItemsGrid();
                    } else {
                        UtilityMethods.SaveFoodDrinkInteger("food_drink", 1, getApplicationContext());
                        adapter = new ListAdapter(getApplicationContext(), categoryManager.getDinnerCategory(UtilityMethods.GetFoodDrinkInteger("food_drink", getApplicationContext()), UtilityMethods.GetPreferencesLanguage("language", getApplicationContext())), themeModel);
                        listView.setAdapter(adapter);
                        categoryModel = (CategoryModel) listView.getItemAtPosition(0);
                        itemPosition = 0;
                        if (categoryModel != null)
                            categoryId = categoryModel.getCategoryId();
                        adapter.notifyDataSetChanged();
                        DisplayItemsGrid();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        sortByType.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Null views are ignored here too. The type row's tag carries the type id, and tag
                // 0 marks the header and "Show All" rows.
                if (view != null) {
                    TextView typeText = view.findViewById(R.id.spinner_tv);
                    // Resetting the region adapter drops the region filter whenever the type
                    // changes, but only once a region adapter exists.
                    if (regionAdapter != null) {
                        sortByRegion.setAdapter(regionAdapter);
                        regionAdapter.notifyDataSetChanged();
                        txtSort = null;
                    }


                    Log.d("bytype", typeText.getTag() + "'" + "  l");
                    // Tag 0 returns to the type rows; any other tag becomes idType and lists that
                    // type's items in the grid, combined with the current region filter.
                    if ((Integer) typeText.getTag() == 0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        Main_grid.setVisibility(View.GONE);
                    } else {
                        idType = (Integer) typeText.getTag();
                        GetDataPriceSort(idType, txtSort);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sortByRegion.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (view != null) {
                    TextView regionText = view.findViewById(R.id.spinner_tv);
                    // Tag 0 returns to the type rows; any other tag becomes txtSort, which
                    // GetDataPriceSort compares with each item's region printed as a string.
                    if ((Integer) regionText.getTag() == 0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        Main_grid.setVisibility(View.GONE);
                    } else {
                        txtSort = String.valueOf(regionText.getTag());
                        Log.d("tyyy", idType + " " + txtSort);
                        GetDataPriceSort(idType, txtSort);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        search_et.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false lets the Enter key still reach the EditText after the keyboard
                // is hidden.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                }
                return false;
            }
        });
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box hides the clear button and the keyboard, restores the hint and
                // shows the current category's type rows again.
                if (search_et.getText().toString().length() == 0) {
                    cross.setVisibility(View.INVISIBLE);
                    foodItemModel = foodItemManager.getFoodItemsByLow(saveCategoryId, UtilityMethods.GetPreferencesLanguage("language", getApplicationContext()), 0);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isAcceptingText()) {
                        imm.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
                    }
                    if (UtilityMethods.GetPreferencesLanguage("language", getApplicationContext()) == 1) {
                        search_et.setHint("Search food and drink");
                    } else {
                        search_et.setHint("ابحث عن الطعام والشراب");
                    }
                    DisplayItemsGrid();
                } else {
                    cross.setVisibility(View.VISIBLE);
                    // Any non-empty text searches all items in the current language, not just the
                    // current category, and shows the results in the grid.
                    foodItemModel = foodItemManager.getAllFoodItems(s.toString(), UtilityMethods.GetPreferencesLanguage("language", getApplicationContext()));

                    mRecyclerView.setVisibility(View.GONE);
                    gridAdapter = new GridAdapter(MainActivity.this, foodItemModel, themeModel);
                    Main_grid.setVisibility(View.VISIBLE);
                    Main_grid.setAdapter(gridAdapter);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Fresco's memory and disk caches are cleared before each category change, so
                // every category's images are loaded afresh.
                if (Fresco.hasBeenInitialized()) {
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    if (imagePipeline != null) {
                        imagePipeline.clearMemoryCaches();
                        imagePipeline.clearDiskCaches();
                        imagePipeline.clearCaches();
                    }
                }

                // item_sort_by is re-read from the location record on every tap, so a changed sort
                // setting applies without a restart.
                locationsManager = new LocationsManager(getApplicationContext());
                locationsModel = locationsManager.getLocationsModel();
                item_sort_by = locationsModel.getItem_sort_by();

                TextView categoryText = view.findViewById(R.id.textView1);
                // The category id is taken from the row's tag, so rows must carry an Integer tag.
                categoryId = (Integer) categoryText.getTag();
                pos = position;
                itemPosition = pos;
                adapter.notifyDataSetChanged();
                // getCount includes the footer, so getCount() - 2 is the last category row: with 5
                // categories the count is 6, and tapping row 4 opens the about page instead of
                // items.
                if (listView.getCount() - 2 == pos) {
                    listView_Event.setVisibility(View.GONE);
                    hideShowAboutUS(0);
                    hideTitle(1);
                    sortByFoodDrink.setVisibility(View.GONE);
                } else {
                    ConfigurationModel configurationModel1 = new ConfigurationManager(getApplicationContext()).getRestaurantModel();
                    Log.d("vvvsss2", "" + configurationModel1.getShow_food_drink());
                    if (configurationModel1.getShow_food_drink() == 1) {
                        sortByFoodDrink.setVisibility(View.VISIBLE);
                    } else {
                        sortByFoodDrink.setVisibility(View.GONE);
                    }
                    hideShowAboutUS(1);
                    // Category_Id and Pos are saved to preferences so the selection can be read
                    // back elsewhere.
                    UtilityMethods.SavePreferencesInteger("Category_Id", categoryId, MainActivity.this);
                    UtilityMethods.SavePreferencesInteger("Pos", pos, MainActivity.this);
                    view.setSelected(true);
                    DisplayItemsGrid();
                }
            }
        });

        feedback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, WelcomeActivity.class);
                startActivity(intent);
            }
        });

        // Set by the screen saver's language dialog just before its restart, so the new instance
        // opens straight into the screen saver; showScreenSaver clears the flag.
        if (UtilityMethods.GetPreferences("scrennSaver", getApplicationContext()))
        {
            showScreenSaver();
        }
    }

    /** Selects the paired category's row, if the list shows it, as a tap on that row would. */
    void selectPairedCategory() {
        // The pairedCategoryId > 0 test stops the loop at once when nothing is paired.
        // adapter.getCount excludes the footer. Pairing category 7 found at row 3 sets pos and
        // itemPosition to 3 and categoryId to 7, scrolls to row 3 and saves both preferences; the
        // items themselves are shown by the next DisplayItemsGrid.
        for (int i = 0; pairedCategoryId > 0 && i < adapter.getCount(); i++) {
            if (((CategoryModel) adapter.getItem(i)).getCategoryId() == pairedCategoryId) {
                pos = itemPosition = i;
                categoryId = pairedCategoryId;
                listView.setSelection(i);
                UtilityMethods.SavePreferencesInteger("Category_Id", categoryId, MainActivity.this);
                UtilityMethods.SavePreferencesInteger("Pos", pos, MainActivity.this);
            }
        }
    }

    /**
     * Three entries in a fixed order (header, food, drink); the food/drink listener maps these
     * positions 0, 1, 2 to stored values 2, 0, 1.
     */
    public void genrateFoodDrinkSpinner(){

        ArrayList<String> product = new ArrayList<String>();
        if (UtilityMethods.GetPreferencesLanguage("language", getApplicationContext()) == 1) {
            product.add(0, "SORT FOOD/DRINK");
            product.add(1, "FOOD");
            product.add(2, "DRINK");
        } else {
            product.add(0, "فرز شراب الطعام");
            product.add(1, "طعام");
            product.add(2, "يشرب");
        }
        sortByFoodDrinkAdapter = new SpinnerAdapterFoodDrink(this.getApplicationContext(), product, themeModel);
        sortByFoodDrink.setAdapter(sortByFoodDrinkAdapter);

    }

    /**
     * Shows the category's items as type rows in the RecyclerView and hides the grid and the
     * events list. The sort spinners are rebuilt for the current categoryId. categoryTypes is static, so
     * other classes see the type list built here.
     */
    public void DisplayItemsGrid() {
        hideTitle(0);
        foodItemManager.getFoodItemsByLow(51, UtilityMethods.GetPreferencesLanguage("language", getApplicationContext()), item_sort_by);
        listView_Event.setVisibility(View.GONE);
        Main_grid.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        Log.d("id", categoryId + " == " + pos);
        // The true flag here differs from the false flag showSortingContainer passes for the same
        // category.
        categoryTypes = new TypesManager(getApplicationContext()).getTypeByCategroyId(categoryId, true);

        // Rebuilds the type, region and price spinners for the new categoryId and resets idType to
        // 0; setting new adapters causes the spinners to report their first row again.
        showSortingContainer();
        mLayoutManager = new LinearLayoutManager(MainActivity.this.getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Item add and remove animations each last 1000 ms.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        mRecyclerView.setItemAnimator(itemAnimator);
        mRecyclerView.setHasFixedSize(true);

        // Up to 20 off-screen type rows are kept bound, so scrolling back does not rebind them.
        mRecyclerView.setItemViewCacheSize(20);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        mAdapter = new RecyclerAdapter(categoryTypes, MainActivity.this, themeModel);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void showPhoneNumberDialog() {
        // The dialog cannot be dismissed by the back key or an outside tap; only Cancel or a valid
        // OK closes it.
        final Dialog infoDialog = new Dialog(new ContextThemeWrapper(this, android.R.style.Theme_Dialog));
        infoDialog.setContentView(R.layout.starting_custom_dialog);
        infoDialog.setTitle("Enter your phone number");
        infoDialog.setCancelable(false);

        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/XpressiveBold.ttf");
        Button buttonDot = infoDialog.findViewById(R.id.button0);
        buttonDot.setTypeface(type);
        buttonDot.setOnClickListener(pinButtonHandlerd);
        Button button1 = infoDialog.findViewById(R.id.button1);
        button1.setTypeface(type);
        button1.setOnClickListener(pinButtonHandlerd);
        Button button2 = infoDialog.findViewById(R.id.button2);
        button2.setTypeface(type);
        button2.setOnClickListener(pinButtonHandlerd);
        Button button3 = infoDialog.findViewById(R.id.button3);
        button3.setTypeface(type);
        button3.setOnClickListener(pinButtonHandlerd);
        Button button4 = infoDialog.findViewById(R.id.button4);
        button4.setTypeface(type);
        button4.setOnClickListener(pinButtonHandlerd);
        Button button5 = infoDialog.findViewById(R.id.button5);
        button5.setTypeface(type);
        button5.setOnClickListener(pinButtonHandlerd);
        Button button6 = infoDialog.findViewById(R.id.button6);
        button6.setTypeface(type);
        button6.setOnClickListener(pinButtonHandlerd);
        Button button7 = infoDialog.findViewById(R.id.button7);
        button7.setTypeface(type);
        button7.setOnClickListener(pinButtonHandlerd);
        Button button8 = infoDialog.findViewById(R.id.button8);
        button8.setTypeface(type);
        button8.setOnClickListener(pinButtonHandlerd);
        Button button9 = infoDialog.findViewById(R.id.button9);
        button9.setTypeface(type);
        button9.setOnClickListener(pinButtonHandlerd);
        Button buttonCancel = infoDialog.findViewById(R.id.buttonCancel);
        buttonCancel.setTypeface(type);
        buttonCancel.setOnClickListener(pinButtonHandlerd);
        Button buttonDeleteBack = infoDialog.findViewById(R.id.buttonDeleteBack);
        buttonDeleteBack.setTypeface(type);
        buttonDeleteBack.setOnClickListener(pinButtonHandlerd);

        txt = infoDialog.findViewById(R.id.starting_bal);
        // Not focusable by touch, so the system keyboard never opens and digits come only from the
        // keypad buttons.
        txt.setFocusableInTouchMode(false);
        txt.setInputType(InputType.TYPE_CLASS_PHONE);
        // Cleared on each opening so digits from an earlier dialog are not appended.
        inputData = "";

        int phone_length = 0;
        ConfigurationManager configurationManager = new ConfigurationManager(getApplicationContext());
        ConfigurationModel configurationModel = configurationManager.getRestaurantModel();
        phone_length = configurationModel.getPhoneFormat()!=0? configurationModel.getPhoneFormat():0;

        // Only format 10 attaches UsPhoneNumberFormatter, held through a WeakReference to the
        // field.
        if (phone_length == 10) {
            UsPhoneNumberFormatter addLineNumberFormatter = new UsPhoneNumberFormatter(new WeakReference<EditText>(txt));
            txt.addTextChangedListener(addLineNumberFormatter);
        }

        Button btnOk = infoDialog.findViewById(R.id.ok);
        Button btnCancel = infoDialog.findViewById(R.id.cancle);
        btnCancel.setText("Cancel");

        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text asks for a number; text shorter than phone_length_limit is rejected.
                // With format 10 and no "1 " prefix the limit is 14, so 13 displayed characters
                // fail.
                if (txt.getText().toString().equals("") | txt.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(),
                            "Please enter phone number",
                            Toast.LENGTH_SHORT).show();
                } else if (txt.length() < phone_length_limit) {
                    Toast.makeText(getApplicationContext(),
                            "Phone number is invalid",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Formatting is stripped before saving: "(555) 123-4567" is stored as
                    // "5551234567".
                    PhoneNumber = txt.getText().toString();
                    PhoneNumber = PhoneNumber.replace("(", "");
                    PhoneNumber = PhoneNumber.replace(")", "");
                    PhoneNumber = PhoneNumber.replace("-", "");
                    PhoneNumber = PhoneNumber.replace(" ", "");
                    UtilityMethods.SavePreferencesString("PhoneNumber", PhoneNumber, getApplicationContext());
                    // Setting "phone_number" to 1 makes later floating-button taps skip this
                    // dialog and open the shortlist with the saved number.
                    UtilityMethods.SavePreferencesInteger("phone_number", 1, getApplicationContext());

                    Intent shortList = new Intent(MainActivity.this, ShortList_Grid.class);
                    shortList.putExtra("phoneNumber", PhoneNumber);
                    MainActivity.this.startActivity(shortList);
                    infoDialog.dismiss();
                }
            }
        });

        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialog.dismiss();
                // Clearing inputData means the next opening starts from an empty number.
                inputData = "";
            }
        });

        infoDialog.show();
    }

    /**
     * 1 hides the sort spinners, keyboard button and search; any other value shows them all.
     */
    public void hideTitle(int value) {
        if (value == 1) {
            sortByPrice.setVisibility(View.GONE);
            sortByType.setVisibility(View.GONE);
            sortByRegion.setVisibility(View.GONE);
            hideKeyBoard.setVisibility(View.GONE);
            search_et.setVisibility(View.GONE);
            search_frame.setVisibility(View.GONE);
        } else {
            sortByPrice.setVisibility(View.VISIBLE);
            sortByType.setVisibility(View.VISIBLE);
            sortByRegion.setVisibility(View.VISIBLE);
            hideKeyBoard.setVisibility(View.VISIBLE);
            search_et.setVisibility(View.VISIBLE);
            search_frame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 1 shows the item views and hides the about text; any other value shows the about page and
     * hides the RecyclerView and grid. In both cases the language button follows the multilingual
     * setting.
     */
    public void hideShowAboutUS(int value) {

        if (value == 1) {
            ConfigurationManager configurationManager = new ConfigurationManager(getApplicationContext());
            ConfigurationModel configurationModel = configurationManager.getRestaurantModel();
            if (configurationModel.getMultilingual() == 0) {
                btnLanguage.setVisibility(View.GONE);
            } else {
                btnLanguage.setVisibility(View.VISIBLE);
            }
            mRecyclerView.setVisibility(View.VISIBLE);
            Main_grid.setVisibility(View.VISIBLE);
            About_Version.setVisibility(View.GONE);
            AboutUs.setVisibility(View.GONE);
        } else {
            AboutUs.setVisibility(View.VISIBLE);
            About_Version.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            Main_grid.setVisibility(View.GONE);
            ConfigurationManager manager_configuration = new ConfigurationManager(this);
            ConfigurationModel configurModel = manager_configuration.getRestaurantModel();
            // The about text is filled only when the configuration has one.
            if (configurModel.getAboutUs() != null) {
                AboutUs.setVisibility(View.VISIBLE);
                About_Version.setVisibility(View.VISIBLE);
                aboutUs(configurModel);
            }
            if (configurModel.getMultilingual() == 0) {
                btnLanguage.setVisibility(View.GONE);
            } else {
                btnLanguage.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Static because it only touches the static AboutUs view; the configured text is rendered as
     * HTML.
     */
    public static void aboutUs(ConfigurationModel configurationModel) {
        AboutUs.setText(Html.fromHtml(configurationModel.getAboutUs()));
    }


    public void showSortingContainer() {
        sortByPrice.setVisibility(View.VISIBLE);
        sortByRegion.setVisibility(View.VISIBLE);
        // Price spinner entries
        ArrayList<String> product = new ArrayList<String>();
        // Price entries in a fixed order; the price listener treats position 0 as the header and 2
        // as high to low.
        if (UtilityMethods.GetPreferencesLanguage("language", getApplicationContext()) == 1) {
            product.add(0, "SORT BY PRICE");
            product.add(1, "Low to High");
            product.add(2, "High to Low");
        } else {
            product.add(0, "فرز حسب السعر");
            product.add(1, "من أسفل إلى أعلى");
            product.add(2, "من الاعلى الى الادنى");
        }

        ArrayList<TypeModel> typeList = new ArrayList<>();

        TypesManager typeManager = new TypesManager(getApplicationContext());
        ArrayList<TypeModel> itemTypes = typeManager.getTypeByCategroyId(categoryId, false);
        // The type spinner is shown only for more than one type. Its list is a header with id 0,
        // then each type with a non-zero id and at least one item in this category, then "Show
        // All" with id 0. Types A with 3 items and B with none give [SORT BY TYPE, A, Show All].
        if (itemTypes.size() > 1) {
            sortByType.setVisibility(View.VISIBLE);
            TypeModel typeModel = new TypeModel();
            typeModel.setId(0);
            typeModel.setName("SORT BY TYPE");
            typeList.add(typeModel);
            for (int k = 0; k < itemTypes.size(); k++) {
                int itemCount = foodItemManager.getFoodCountType(itemTypes.get(k).getId(), categoryId);
                if (itemCount > 0 && itemTypes.get(k).getId() != 0) {
                    TypeModel typeModel1 = new TypeModel();
                    typeModel1.setId(itemTypes.get(k).getId());
                    typeModel1.setName(itemTypes.get(k).getName());
                    typeList.add(typeModel1);
                }
            }
            TypeModel typeModel2 = new TypeModel();
            typeModel2.setId(0);
            typeModel2.setName("Show All");
            typeList.add(typeModel2);
        } else {
            sortByType.setVisibility(View.GONE);
        }
        idType = 0;
        // With one type or none the spinner is hidden and gets an empty list.
        sortByTypeAdapter = new TypeAdapter(getApplicationContext(), typeList, themeModel);
        sortByType.setAdapter(sortByTypeAdapter);

        ArrayList<RegionsModel> regionsModelList = new ArrayList<>();
        RegionsManager regionsManager = new RegionsManager(getApplicationContext());
        regionsModelList = regionsManager.getAllRegions(categoryId);
        // The region spinner is shown only for more than one region; otherwise it is hidden and
        // the previous regionAdapter stays in the field, which the type listener can put back.
        if (regionsModelList.size() > 1) {
            regionAdapter = new RegionAdapter(getApplicationContext(), regionsModelList, themeModel);
            sortByRegion.setAdapter(regionAdapter);
        } else {
            sortByRegion.setVisibility(View.GONE);
        }


        sortByPriceAdapter = new SpinnerAdapter(getApplicationContext(), product, themeModel);
        sortByPrice.setAdapter(sortByPriceAdapter);
    }

    /**
     * Shows the grid and picks one of four queries: a type filter when idType is non-zero,
     * high-to-low when priceSort is true, otherwise the low/default query with item_sort_by. A
     * non-null txtSort then keeps only items whose region, printed as a string, equals it: txtSort
     * "3" keeps items whose region prints as "3".
     */
    public void GetDataPriceSort(int idType, String txtSort) {
        Log.d("testSort", idType + "  and " + txtSort);
        mRecyclerView.setVisibility(View.GONE);
        Main_grid.setVisibility(View.VISIBLE);
        if (idType != 0) {
            if (priceSort) {
                foodItemModel = foodItemManager.getFoodItemsByTypeHigh(idType, categoryId, UtilityMethods.GetPreferencesLanguage("language", getApplicationContext()));
            } else {
                foodItemModel = foodItemManager.getFoodItemsByType(idType, categoryId, UtilityMethods.GetPreferencesLanguage("language", getApplicationContext()));
            }
        } else {
            if (priceSort) {
                foodItemModel = foodItemManager.getFoodItemsByHigh(categoryId, UtilityMethods.GetPreferencesLanguage("language", getApplicationContext()));
            } else {
                foodItemModel = foodItemManager.getFoodItemsByLow(categoryId, UtilityMethods.GetPreferencesLanguage("language", getApplicationContext()), item_sort_by);
            }
        }

        List<FoodItemsModel> sortedList = new ArrayList<>();
        if (txtSort != null) {
            for (int k = 0; k < foodItemModel.size(); k++) {
                String region = String.valueOf(foodItemModel.get(k).getRegion());
                if (region.equals(txtSort)) {
                    sortedList.add(foodItemModel.get(k));
                }
                Log.d("sorted", region + "    " + txtSort + "items" + sortedList.size());
            }
            if (themeModel != null)
                gridAdapter = new GridAdapter(this, sortedList, themeModel);
        } else if (themeModel != null) {
            Log.d("aaaggg", "aaafff");
            gridAdapter = new GridAdapter(this, foodItemModel, themeModel);
        }

        Main_grid.setAdapter(gridAdapter);
        gridAdapter.notifyDataSetChanged();
    }


    /**
     * Depth-first: children go before their directory, since File.delete only removes empty
     * directories.
     */
    public void deleteRecursive(File fileOrDirectory) {

        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

    public void stopDataSync() {
        Log.d("running", "caled");
        // Looks up a broadcast PendingIntent with request code 1023 and this action;
        // FLAG_NO_CREATE returns null when none exists, which is taken to mean no alarm is set.
        final int REQUEST_CODE = 1023;
        final String ACTION = "ACTION_DATASYNC_RECEIVER";
        boolean alarmRunning;
        Intent intent = new Intent(getBaseContext(), DataSyncingScheduledReceiver.class);
        intent.setAction(ACTION);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), REQUEST_CODE, intent, PendingIntent.FLAG_NO_CREATE);
        alarmRunning = (pendingIntent != null);
        if (alarmRunning) {
            Log.d("running", "dont run it again");
            Log.d("dataSync", "stop");
            // The alarm is cancelled with a PendingIntent matching the lookup, then both sync
            // services are stopped.
            pendingIntent = PendingIntent.getBroadcast(getBaseContext(), REQUEST_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarm.cancel(pendingIntent);
            //Stop data sync service
            Intent serviceIntent = new Intent(getApplicationContext(), DataSyncingService.class);
            stopService(serviceIntent);

            Intent serviceIntent1 = new Intent(getApplicationContext(), DataSyncIntentservice.class);
            stopService(serviceIntent1);
        }
    }

    /**
     * Empties each table with DELETE, leaving the schema in place; types are removed through
     * TypesManager.DeleteTypes rather than a direct statement.
     */
    public void ClearDB() {
        DataBaseHelper dataBaseHelper = new DataBaseHelper(this);
        SQLiteDatabase db = dataBaseHelper.getWritableDatabase();
        db.execSQL("DELETE FROM " + Constants.EVENTS_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.SHORT_LIST_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.CATEGORY_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.FOODITEM_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.FOODITEMSIZE_TABLE_NAME);
        TypesManager typesManager = new TypesManager(getApplicationContext());
        typesManager.DeleteTypes();
        db.execSQL("DELETE FROM " + Constants.REGIONS_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.PAIRING_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.THEME_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.CONFIGURATIONS_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.DATA_SYNC_TABLE_NAME);
        db.execSQL("DELETE FROM " + Constants.FOODITEM_IMAGE_TABLE_NAME);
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
        dataBaseHelper.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The countdown starts fresh each time the screen comes to the front.
        countDownTimer.start();
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));
    }

    private boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    protected void onPause() {

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        // The countdown is cancelled so it does not run while the screen is in the background.
        countDownTimer.cancel();
        super.onPause();
    }

    /**
     * The view is made visible and slides up from one view-height below into place; setFillAfter
     * keeps it where the animation ends.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(
                0,                 // fromXDelta
                0,                 // toXDelta
                view.getHeight(),  // fromYDelta
                0);                // toYDelta
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Slides the view down by its own height and holds it there; its visibility stays unchanged.
     */
    public void slideDown(View view) {
        TranslateAnimation animate = new TranslateAnimation(
                0,                 // fromXDelta
                0,                 // toXDelta
                0,                 // fromYDelta
                view.getHeight()); // toYDelta
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    @Override
    public void onClick(View v) {
        
    }

    /**
     * Clears the "scrennSaver" flag first, then fills the overlay: the configured image file when
     * a path is set, otherwise the bg1 drawable. The floating button is hidden while the overlay
     * shows, and open_menu hides the overlay and shows the button again. Listeners are set again
     * on each call.
     */
    public void showScreenSaver()
    {
        UtilityMethods.SavePreferences("scrennSaver", false, getApplicationContext());
        ConfigurationManager configurationManager = new ConfigurationManager(getApplicationContext());
        ConfigurationModel configurationModel = configurationManager.getRestaurantModel();
        if (!configurationModel.getScreen_saver().equals("")) {
            Bitmap myBitmap = BitmapFactory.decodeFile(configurationModel.getScreen_saver());
            screen_image.setImageBitmap(myBitmap);
        }else {
            screen_image.setBackground(getResources().getDrawable(R.drawable.bg1));
        }
        if (configurationModel.getMultilingual() == 0) {
            ss_language.setVisibility(View.GONE);
        } else {
            ss_language.setVisibility(View.VISIBLE);
        }

        screenSaver_layout.setVisibility(View.VISIBLE);
        if (floatingActionButton.isShown()) {
            floatingActionButton.setVisibility(View.GONE);
        }
        open_menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                screenSaver_layout.setVisibility(View.GONE);
                if (!floatingActionButton.isShown()){
                    floatingActionButton.setVisibility(View.VISIBLE);
                }
            }
        });

        // Works like the main language dialog but also sets "scrennSaver" to true, so the
        // restarted screen opens in the screen saver.
        ss_language.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog = new Dialog(MainActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.language_dialog);

                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                wmlp.gravity = Gravity.CENTER;
                wmlp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                wmlp.width = LinearLayout.LayoutParams.WRAP_CONTENT;

                ListView listView = dialog.findViewById(R.id.language_list);
                List<LanguagesModel> languagesModels = new ArrayList<>();
                LanguagesManager languagesManager = new LanguagesManager(getApplicationContext());
                languagesModels = languagesManager.getLanguagesList();
                LanguageAdapter = new LanguageListAdapter(getApplicationContext(), languagesModels);
                listView.setAdapter(LanguageAdapter);
                listView.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view1, int i, long l) {
                        TextView textView = (TextView) (view1.findViewById(R.id.textView1));
                        int languageId = (Integer) textView.getTag();
                        UtilityMethods.SavePreferencesLanguage("language", languageId, getApplicationContext());
                        UtilityMethods.SavePreferences("scrennSaver", true, getApplicationContext());
                        Intent intent = getIntent();
                        startActivity(intent);
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                        finish();

                    }
                });

                MainActivity.this.dialog.show();
            }
        });


        // setOnClickListener marks the view clickable even with a null listener, so taps on the
        // overlay are used up there instead of reaching the menu beneath.
        screenSaver_layout.setOnClickListener(null);
    }

    /**
     * Schedules the alarm that stopDataSync cancels: DataSyncingScheduledReceiver then starts
     * DataSyncingService, which asks the server for updates.
     */
    public void startDataSync() {
        Intent intent = new Intent(getBaseContext(), DataSyncingScheduledReceiver.class);
        intent.setAction(DataSyncingScheduledReceiver.ACTION_DATASYNC_RECEIVER);
        // Request code 1023 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each call
        // replaces the previous alarm rather than adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), 1023, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The first run is due at once and later runs repeat every fifteen minutes; RTC_WAKEUP
        // wakes the device for each run.
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent);
    }

}
