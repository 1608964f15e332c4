/*
 * Shows the detail screen for one menu item and fills it from the local database managers. The
 * item comes from the "itemId" extra or, failing that, the last id saved in preferences. The
 * screen shows name, description, tasting/production/history texts, a price row per size, feature
 * icons, theme colours and fonts, an image pager with dots and an optional looping video. Swiping
 * the item image restarts this activity on the previous or next item of the same type or category.
 * The heart button adds or removes the item from the shortlist stored locally and posts each
 * change to a save or delete URL, first asking for a phone number through a keypad dialog if none
 * has been entered. A "check_video" receiver, registered in onCreate and unregistered in
 * onDestroy, reloads the item and retries playback.
 */
package com.veltania.digiralmenupad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.veltania.adapters.OnSwipeTouchListener;
import com.veltania.adapters.UsPhoneNumberFormatter;
import com.veltania.adapters.ViewPagerAdapter;
import com.veltania.database.CategoryManager;
import com.veltania.database.ConfigurationManager;
import com.veltania.database.FoodItemImagesManager;
import com.veltania.database.FoodItemManager;
import com.veltania.database.FoodItemSizesManager;
import com.veltania.database.ShortListManager;
import com.veltania.database.ThemeManager;
import com.veltania.database.TypesManager;
import com.veltania.models.CategoryModel;
import com.veltania.models.ConfigurationModel;
import com.veltania.models.FoodItemImagesModel;
import com.veltania.models.FoodItemSizesModel;
import com.veltania.models.FoodItemsModel;
import com.veltania.models.ShortListModel;
import com.veltania.models.ThemeModel;
import com.veltania.utility.Constants;
import com.veltania.utility.UtilityMethods;

import java.io.File;
import java.io.FileWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemDetailsActivity extends Activity {

    private FoodItemManager foodItemManager;
    private ImageView itemImage;
    /**
     * The items that swipe gestures step through, in list order. onCreate fills it by the item's
     * type, or by category_id when the item has no type.
     */
    List<FoodItemsModel> foodItemsList;
    private int categoryId;
    private TextView itemName, ItemDetail, historyTextView;
    TextView itemPrice;
    private TextView disclaimerTextView;
    private LinearLayout priceLayout;
    int category_id;
    /**
     * Table_id is the "id" sent with a new shortlist row. It becomes the local max id + 1 whenever
     * getMaxId is non-negative; otherwise it keeps its last value, starting at 0.
     */
    int Table_id=0,pos;
    EditText txt;
    /**
     * Running text of the phone keypad. Digit keys append to it; backspace and the cancel button
     * resync or clear it.
     */
    String inputData="";
    String categoryType;
    /**
     * Minimum length the phone dialog's OK button accepts. It is set by the keypad handler on
     * every key press and stays 0 until the first press.
     */
    int phone_length_limit;
    private int pair1,pair2,pair3,pair4;
    /**
     * Positive pairing ids gathered by pairedItems, in pairing order.
     */
    private ArrayList<Integer> arrayListPair = new ArrayList<>();
    private ArrayList<Integer> arrayListPairCategroy= new ArrayList<>();
    /**
     * The item on screen. showItemsPairLayout reuses this field for each paired item it looks up,
     * which is why onCreate reloads it after the try block.
     */
    private FoodItemsModel foodItemsModel;
    int i=0;

    ImageView relativeBG;
    Button short_list;
    ImageView  spicy,wine;
    TextView p_time,kcal;
    ImageView leaves;int itemId;
    View ll_line;
    LinearLayout ll;
    Typeface myTypeface;
    ThemeManager themeManager;
    ThemeModel themeModel;
    /**
     * Static URLs for posting shortlist changes. onCreate sets them from Constants to the regular
     * or demo pair, depending on the "isUserAuthorized" preference.
     */
    private static String SHORTLIST_SAVE ,SHORTLIST_DELETE;
    /**
     * Phone number used for shortlist rows and the delete request. The heart button reads it from
     * the "PhoneNumber" preference; the dialog sets it from typed text with punctuation stripped.
     */
    String PhoneNumber;
    View line,lline,lline1;


    VideoView vv;
    Button stop_video;
    LinearLayout video_downloading;
    /**
     * Set only right after registerReceiver succeeds in onCreate, so onDestroy unregisters only
     * what was registered.
     */
    boolean receiverRegistered;

 LinearLayout linearLayout;
RelativeLayout tab_pair;
 LinearLayout pairLayout;

    /**
     * Must stay paired with the registerReceiver call in onCreate: a setup that failed before it
     * registered nothing, so nothing is unregistered.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        if (receiverRegistered)
            unregisterReceiver(videoReceiver);

    }

    /**
     * Pager for the item's images; it is hidden while a video is shown and restored by the stop
     * button.
     */
    ViewPager viewPager;
    //Array of ImageView Object to display dots
    private ImageView[] dots;
    //Count of images shown in the pager
    private int dotscount;
    //Layout holding the dots
    LinearLayout sliderDotspanel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The title bar is removed and fullscreen set before setContentView, because window
        // features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.new_item_details);


        WindowManager.LayoutParams lp = getWindow().getAttributes();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        lp.height = metrics.heightPixels / 1;
        lp.width = metrics.heightPixels / 1;

        // Any exception in this block is written to the log file through writeTextFile, and setup
        // then continues after the catch with the item reloaded.
        try {
            // getExtras returns null for an intent without extras, so an empty bundle stands in
            // and getInt simply yields 0.
            Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : Bundle.EMPTY;
            Log.d("id", extras.getInt("itemId") + "   now");
            // Bundle.getInt returns 0 for a missing key, so no extras, a missing itemId and a zero
            // itemId all fall back to the id stored under "itemIds". A nonzero id is stored first,
            // so a later launch without extras reopens the same item.
            if (extras.getInt("itemId") != 0) {
                UtilityMethods.SavePreferencesInteger("itemIds", extras.getInt("itemId"), getApplicationContext());
                itemId = extras.getInt("itemId");
            } else {
                itemId = UtilityMethods.GetPreferencesInteger("itemIds", getApplicationContext());
            }

            Log.d("id", itemId + "   now");
            // category_id decides which category's list the swipe gestures walk through when the
            // item has no type.
            pos = UtilityMethods.GetPreferencesInteger("Pos", this);
            categoryType = UtilityMethods.GetPreferencesString("CategoryType", this);
            category_id = UtilityMethods.GetPreferencesInteger("Category_Id", this);

            linearLayout = findViewById(R.id.tab_layout);


            ll = findViewById(R.id.ll);
            pairLayout = findViewById(R.id.pair_layout);
            tab_pair = findViewById(R.id.tab_pairText);

            relativeBG = findViewById(R.id.bgImageView);
            disclaimerTextView = findViewById(R.id.textDisclaimer);
            short_list = findViewById(R.id.short_list);

            itemImage = findViewById(R.id.item_image);

            itemName = findViewById(R.id.item_name);
            ItemDetail = findViewById(R.id.item_detail);
            priceLayout = findViewById(R.id.price_layout);
            historyTextView = findViewById(R.id.bottle_desc);
            spicy = findViewById(R.id.spicy);
            p_time = findViewById(R.id.p_time);
            kcal = findViewById(R.id.cal);
            leaves = findViewById(R.id.leaves);
            wine = findViewById(R.id.wine);
            line = findViewById(R.id.line);
            lline = findViewById(R.id.lline);
            lline1 = findViewById(R.id.lline1);
            vv = findViewById(R.id.video);
            stop_video = findViewById(R.id.stop_video);
            ll_line = findViewById(R.id.v1);
            video_downloading = findViewById(R.id.downloading_progress);
            // The receiver reacts to the "check_video" action by reloading the item and calling
            // playVideo, so a video that finishes downloading while the screen is open starts
            // playing.
            registerReceiver(videoReceiver, new IntentFilter("check_video"));
            receiverRegistered = true;


            viewPager = findViewById(R.id.viewPager);
            sliderDotspanel = findViewById(R.id.SliderDots);


            foodItemManager = new FoodItemManager(ItemDetailsActivity.this);
            // If no item comes back, the log line below throws inside the try. The catch records
            // it, and the second lookup after the catch then finishes the activity.
            foodItemsModel = foodItemManager.getFoodItemsFromId(itemId, UtilityMethods.GetPreferencesLanguage("language", getApplicationContext()));
            Log.e("rrrrrdrd", foodItemsModel.getFoodItemName() + foodItemsModel.getVegetarian());


            ShortListManager manager = new ShortListManager(getApplicationContext());

            // Only a count of exactly 1 marks the heart selected; 0, or several matching rows,
            // shows it unselected.
            int count = manager.isItemExist(itemId, UtilityMethods.GetPreferencesString("PhoneNumber", getApplicationContext()));

            if (count == 1) {
                short_list.setBackgroundResource(R.drawable.fav_selected);
            } else {
                short_list.setBackgroundResource(R.drawable.fav_unselected);
            }

            // The choice is made on every onCreate, and the static fields keep it for the request
            // methods below.
            if (UtilityMethods.GetPreferences("isUserAuthorized", getApplicationContext())) {

                SHORTLIST_SAVE = Constants.SHORTLIST_SAVE;
                SHORTLIST_DELETE = Constants.SHORTLIST_DELETE;
                Log.d("URL", SHORTLIST_SAVE + "   aaa  " + SHORTLIST_DELETE);

            } else {

                SHORTLIST_SAVE = Constants.SHORTLIST_SAVE_DEMO;
                SHORTLIST_DELETE = Constants.SHORTLIST_DELETE_DEMO;

            }

            TypesManager types = new TypesManager(getApplicationContext());


            // A type id of 0 means the item has no type. The swipe list then holds the items of
            // category_id, fetched with getFoodItemsByLow; otherwise it holds the items of that
            // type within the category.
            int typeId = types.getTypeByFoodItemIDId(itemId);

            if (typeId == 0) {
                foodItemsList = foodItemManager.getFoodItemsByLow(category_id, UtilityMethods.GetPreferencesLanguage("language", getApplicationContext()), 0);
            } else {
                foodItemsList = foodItemManager.getFoodItemsByType(typeId, category_id, UtilityMethods.GetPreferencesLanguage("language", getApplicationContext()));
            }

            // Each swipe finds the current item by a linear scan, finishes this screen and starts
            // a new instance with the neighbour's id. For example, with list ids [4, 7, 9] and
            // itemId 7 the index is 1: a right swipe opens 4 and a left swipe opens 9.
            itemImage.setOnTouchListener(new OnSwipeTouchListener(ItemDetailsActivity.this) {
                public void onSwipeRight() {

                    super.onSwipeRight();
                    int index=0;
                    while (index < foodItemsList.size() && foodItemsList.get(index).getFoodItemId() != itemId) {
                        index++;
                    }

                    Log.d("indexxxx", "" + index);
                    // Only move back when there is a previous item; an item not in the list
                    // leaves index at the size, so the last item opens.
                    if (index > 0) {
                        finish();
                        overridePendingTransition(R.anim.animation_leave_right, R.anim.animation_enter_right);
                        Intent intent = new Intent(ItemDetailsActivity.this, ItemDetailsActivity.class);
                        // index-1 is safe here because the guard above requires index > 0.
                        intent.putExtra("itemId", foodItemsList.get(index-1).getFoodItemId());
                        startActivity(intent);
                    }
                }

                public void onSwipeLeft() {
                    super.onSwipeLeft();
                    // An item missing from the list leaves index equal to the size, so the guard
                    // below stops a left swipe from opening anything.
                    int index=0;
                    while (index < foodItemsList.size() && foodItemsList.get(index).getFoodItemId() != itemId) {
                        index++;
                    }

                    Log.d("indexxxx", "" + index);
                    // Only move on when there is a next item
                    if (index + 1 < foodItemsList.size()) {
                        finish();
                        // Called right after finish, so the given animations play as this screen
                        // closes.
                        overridePendingTransition(R.anim.animation_leave_left, R.anim.animation_enter_left);

                        Intent intent = new Intent(ItemDetailsActivity.this, ItemDetailsActivity.class);
                        intent.putExtra("itemId", foodItemsList.get(index+1).getFoodItemId());
                        startActivity(intent);
                    }
                }

                public void onSwipeUp() {
                    super.onSwipeUp();

                }

                public void onSwipeDown() {
                    super.onSwipeDown();
                }

                public void onClick() {
                    super.onClick();

                }

                public void onLongClick() {
                    super.onLongClick();
                }

                public void onDoubleClick() {
                    super.onDoubleClick();
                }
            });

        // The shortlist needs the network, because every add or remove is also posted to the
        // server.
        short_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (MainActivity.isOnline()) {
                    // A "phone_number" preference of 0 means no number has been entered yet. The
                    // explanation dialog then leads into the keypad dialog, which also adds this
                    // item once the number is accepted.
                    if (UtilityMethods.GetPreferencesInteger("phone_number", getApplicationContext())==0){
                        new AlertDialog.Builder(ItemDetailsActivity.this)
                                .setMessage("Your shortlist let's you save and compare items that you like or might be considering ordering. Enter your phone number to begin.")
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int id) {
                                                dialog.cancel();
                                                showPhoneNumberDialog();

                                            }
                                        }).show();

                    }
                    else {
                        ShortListManager manager = new ShortListManager(getApplicationContext());
                        ShortListModel model = new ShortListModel();
                        // For example, a max id of 5 gives Table_id 6, the id sent in the JSON
                        // below.
                        int maxId = manager.getMaxId();
                        if (maxId >= 0) {
                            Table_id = maxId + 1;
                        }

                        PhoneNumber = UtilityMethods.GetPreferencesString("PhoneNumber", getApplicationContext());
                        // A row is inserted only when none exists for this item and phone. The
                        // JSON {"id", "item_id", "phone"} is posted only when the local insert
                        // reports success, while the heart turns selected in either case.
                        if (manager.isItemExist(itemId, PhoneNumber) == 0) {
                            model.setItem_Id(itemId);
                            model.setPhone(UtilityMethods.GetPreferencesString("PhoneNumber", getApplicationContext()));


                            if (manager.insertShortList(model)) {

                                JsonObject jsonObject = new JsonObject();

                                jsonObject.addProperty("id", Table_id);
                                jsonObject.addProperty("item_id", itemId);
                                jsonObject.addProperty("phone", PhoneNumber);
                                Gson gson = new Gson();
                                String json = gson.toJson(jsonObject);
                                SaveShortlistData(json);
                            }
                            short_list.setBackgroundResource(R.drawable.fav_selected);
                        } else {
                            // The buttons are swapped in role: the positive button reads "No" and
                            // only closes the dialog, and the negative "Yes" button performs the
                            // removal.
                            new AlertDialog.Builder(ItemDetailsActivity.this)
                                    .setMessage("Are you sure you want to remove this item from your shortlist?")
                                    .setPositiveButton("No",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog,
                                                                    int id) {
                                                    dialog.cancel();


                                                }
                                            }).setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    ShortListManager manager = new ShortListManager(getApplicationContext());
                                    short_list.setBackgroundResource(R.drawable.fav_unselected);
                                    // The delete request is queued before the local row is
                                    // removed. It sends itemId and the PhoneNumber read when the
                                    // button was tapped.
                                    DeleteShortlistData();
                                    manager.DeleteItem(itemId, PhoneNumber);
                                }
                            }).show();
                        }

                        TypesManager types = new TypesManager(getApplicationContext());
                        int typeId = types.getTypeByFoodItemIDId(itemId);
                    }
                }
                else{

                    // Offline taps change nothing, either locally or on the server.
                    new AlertDialog.Builder(ItemDetailsActivity.this)
                            .setTitle("Network connection error")
                            .setIcon(R.drawable.warning)
                            .setMessage("An Internet connection is required for this feature and it seems we can't connect at this moment. Try again after connecting to the Internet.")
                            .setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int id) {
                                            dialog.cancel();
                                        }
                                    }).show();
                }
            }
        });



            // The decoded bitmap goes to the single-image view, which is then hidden; the view
            // pager set up below shows the item's images.
            if (foodItemsModel.getFoodItemLocalPath() != null) {
                itemImage.setImageBitmap(BitmapFactory.decodeFile(foodItemsModel.getFoodItemLocalPath()));
            }
            itemImage.setVisibility(View.GONE);

            CategoryManager categoryManager = new CategoryManager(ItemDetailsActivity.this);

            CategoryModel model = categoryManager.getCategoryById( foodItemsModel.getCategoryId(),UtilityMethods.GetPreferencesLanguage("language",getApplicationContext()));
            Log.v("", "catid=" + foodItemsModel.getCategoryId());
            Log.e("rrrrrdrde3", foodItemsModel.getFoodItemName() + foodItemsModel.getVegetarian());

            // A category background is drawn only for a positive category id with a non-empty
            // picture path.
            if (foodItemsModel.getCategoryId() > 0 && !model.getBg_picture().equals("")) {
                Log.d("aaa",""+model.getBg_picture().toString());
                relativeBG.setImageBitmap(BitmapFactory.decodeFile(model.getBg_picture()));
            }

            // A null disclaimer clears the text, so no layout placeholder text remains.
            if (model.getDisclaimer()!=null){
                disclaimerTextView.setText(model.getDisclaimer());

            }
            else{
                disclaimerTextView.setText("");
            }


            Log.e("rrrrrdrsd", foodItemsModel.getFoodItemName() + foodItemsModel.getVegetarian());
            itemName.setText(foodItemsModel.getFoodItemName());
            ItemDetail.setText(foodItemsModel.getFoodItemDescription());

            String taste =foodItemsModel.getTasting();

            // The tab row for tasting, production and history is hidden when all three texts are
            // empty. When any of them has text, the row is shown and the pairing tab is hidden.
            if (taste.equals("")  && foodItemsModel.getProduction().equals("")  && foodItemsModel.getHistory().equals("") ){

                linearLayout.setVisibility(View.GONE);

            }
            else {
                linearLayout.setVisibility(View.VISIBLE);
                tab_pair.setVisibility(View.GONE);
            }

            if (foodItemsModel.getTasting() != null) {
                historyTextView.setVisibility(View.VISIBLE);
            historyTextView.setText(foodItemsModel.getTasting());
        }
            else {
                historyTextView.setVisibility(View.GONE);
            }
        // Each empty section hides its tab and hands the shared text view to the next one in turn.
        // For example, with tasting "", production "P" and history "H" the view ends with "P".
        // With tasting "T", production "" and history "", the history step sets "" and the last
        // step restores "T".
        if (foodItemsModel.getTasting().equals("") ){
            findViewById(R.id.tasting).setVisibility(View.GONE);
            historyTextView.setText(foodItemsModel.getProduction());
        }
        if (foodItemsModel.getProduction().equals("")) {
            findViewById(R.id.production).setVisibility(View.GONE);
            historyTextView.setText(foodItemsModel.getHistory());
        }
        if (foodItemsModel.getHistory().equals("")) {
            findViewById(R.id.history).setVisibility(View.GONE);
            historyTextView.setText(foodItemsModel.getTasting());
        }




        // Prices take the restaurant's currency text, or nothing when none is set.
        ConfigurationManager configurationManager = new ConfigurationManager(
                this.getApplicationContext());
        ConfigurationModel configurationModel = configurationManager.getRestaurantModel();
        String currencyChar = "";
        if (configurationModel.getCurrency() != null) {
            currencyChar = configurationModel.getCurrency();
        }

        // A nonzero size count means one price row per size from FoodItemSizesManager; otherwise a
        // single row shows the item's own price.
        if (foodItemsModel.getFoodItemSize() != 0) {

            FoodItemSizesManager foodItemSizesManager = new FoodItemSizesManager(
                    ItemDetailsActivity.this);
            List<FoodItemSizesModel> foodItemSizesList = foodItemSizesManager
                    .getFoodItemSizes(foodItemsModel.getFoodItemId());
            LayoutInflater vi = (LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            for (int i = 0; i < foodItemSizesList.size(); i++) {

                View v = vi.inflate(R.layout.price_layout, null);

                itemPrice = v.findViewById(R.id.item_price);


                try {
                    // For example, size "Large", currency "$" and price "12.5" give "Large $
                    // 12.50". String.format uses the default locale, so the decimal separator
                    // follows the device. A price that is not a number leaves the row's layout
                    // text, and the row is still added.
                    itemPrice.setText(foodItemSizesList.get(i).getSize() +
                            " " + currencyChar + " " +
                            String.format("%.02f", Float.valueOf(foodItemSizesList.get(i).getPrice())));
                } catch (NumberFormatException nfe) {


                }
                priceLayout.addView(v);
                // itemPriceTheme styles the itemPrice field, which now points at the row just
                // inflated, so it must run once per row and after the inflate.
                itemPriceTheme();
            }
        } else {
            LayoutInflater vi = (LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = vi.inflate(R.layout.price_layout, null);
            itemPrice = v.findViewById(R.id.item_price);

            // Here a non-numeric price is not caught locally. It reaches the outer catch, which
            // skips the pairing step below.
            itemPrice.setText(currencyChar + " " + String.format("%.02f", Float.valueOf(foodItemsModel.getFoodItemPrice())));


            priceLayout.addView(v);
            itemPriceTheme();
        }

            // Pairings are shown only for items without tasting text, so the pairing tab and the
            // text tabs do not both show.
            if (taste.equals("")) {
                pairedItems();

            }

        }catch (Exception e){

            writeTextFile("Click Error"+e.toString());
        }

        foodItemManager = new FoodItemManager(ItemDetailsActivity.this);
        // Reloaded because pairedItems may have left foodItemsModel pointing at a paired item, or
        // at null, by this point.
        foodItemsModel = foodItemManager.getFoodItemsFromId(itemId,UtilityMethods.GetPreferencesLanguage("language",getApplicationContext()));
        // An item that is not in the database (or hidden) leaves nothing to show.
        if (foodItemsModel == null) {
            finish();
            return;
        }

        // The whole feature row and its divider are hidden only when spiciness, preparation time,
        // vegetarian and wine are all 0 and calories are empty.
        if (foodItemsModel.getSpiciness() == 0 && foodItemsModel.getPreparation_time() == 0 && foodItemsModel.getCalories().toString().equals("")
                && foodItemsModel.getVegetarian() == 0 && foodItemsModel.getWine() == 0) {
        ll.setVisibility(View.GONE);
            ll_line.setVisibility(View.GONE);

        }
        else {

            if (foodItemsModel.getSpiciness() == 0) {
                spicy.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            } else {
                // The spiciness icon is looked up by name, e.g. level 2 gives the drawable
                // "wspicy_2". getIdentifier returns 0 when no drawable has that name.
                int resID = getResources().getIdentifier("wspicy_" + foodItemsModel.getSpiciness(), "drawable", getPackageName());

                spicy.setImageResource(resID);
            }
            // For example, a preparation time of 15 shows "15 Min"; a time of 0 still shows "0
            // Min" when another feature keeps the row visible.
            p_time.setText(foodItemsModel.getPreparation_time() + " Min");
            kcal.setText(foodItemsModel.getCalories().toString());

            // lline is hidden for a non-vegetarian item, but a nonzero wine value below makes it
            // visible again. Only lline1 stays hidden in that case.
            if (foodItemsModel.getVegetarian() == 0) {
                leaves.setVisibility(View.GONE);
                lline.setVisibility(View.GONE);
                lline1.setVisibility(View.GONE);
            }

            if (foodItemsModel.getWine() == 0) {
                wine.setVisibility(View.GONE);
                lline.setVisibility(View.GONE);
            } else {
                lline.setVisibility(View.VISIBLE);
            }
        }

        // With a video URL the pager and dots give way to the video. It plays only when the local
        // file exists and is flagged downloaded. An existing file without the flag shows the
        // downloading indicator, and a missing file shows neither until the receiver calls
        // playVideo.
        if (foodItemsModel.getVideoUrl().equals("")){
            stop_video.setVisibility(View.GONE);
            vv.setVisibility(View.GONE);
        }
        else {
            viewPager.setVisibility(View.GONE);
            sliderDotspanel.setVisibility(View.GONE);
            Log.d("pppaaa",""+foodItemsModel.getVideoVideoLocalPath());
            File videoFile = new File(foodItemsModel.getVideoVideoLocalPath());
              if (videoFile.exists()){
                  if (foodItemsModel.getVideo_downloaded()==1){
                      vv.setVideoPath(foodItemsModel.getVideoVideoLocalPath());
                      vv.requestFocus();
                      vv.start();
                  }
                  else {
                      video_downloading.setVisibility(View.VISIBLE);
                  }

              }
        }

        vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() { // Play the video in a loop
            @Override
            public void onPrepared(MediaPlayer mp) {

                // Looping is set on each prepare, so the video restarts by itself.
                mp.setLooping(true);
            }
        });

        // Stopping the video returns the screen to the image pager and also clears any downloading
        // indicator.
        stop_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vv.setVisibility(View.GONE);
                stop_video.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                sliderDotspanel.setVisibility(View.VISIBLE);
                video_downloading.setVisibility(View.GONE);
            }
        });



            // Each theme colour is applied only when non-empty. Color.parseColor accepts forms
            // such as "#RRGGBB" and throws IllegalArgumentException for text it cannot read.
            themeManager = new ThemeManager(getApplicationContext());
            themeModel = new ThemeModel();
            themeModel = themeManager.getThemeModel();

            if (themeModel != null) {

                String leftLabelColor = themeModel.getDetail_lbl_color();
                String RightPriceColor = themeModel.getDetail_price_color();
                String RightDescription = themeModel.getDetail_desc_color();
                String P_time_kcal = themeModel.getDetail_feature_color();

                if (!leftLabelColor.isEmpty()) {
                    itemName.setTextColor(Color.parseColor(leftLabelColor));
                }

                if (!RightDescription.isEmpty()) {
                    ItemDetail.setTextColor(Color.parseColor(RightDescription));
                }
                if (!P_time_kcal.isEmpty()) {
                    p_time.setTextColor(Color.parseColor(P_time_kcal));
                    kcal.setTextColor(Color.parseColor(P_time_kcal));
                }

                // Fonts are assets named "fonts/<name>.ttf", e.g. "Lato" loads "fonts/Lato.ttf".
                // The price font loaded here is not applied to a view; itemPriceTheme sets it on
                // each price row.
                if (!themeModel.getDetail_lbl_font().equals("")) {
                    myTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/" + themeModel.getDetail_lbl_font() + ".ttf");
                    itemName.setTypeface(myTypeface);
                }
                if (!themeModel.getDetail_price_font().equals("")) {
                    myTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/" + themeModel.getDetail_price_font() + ".ttf");
                }
                if (!themeModel.getDetail_desc_font().equals("")) {
                    myTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/" + themeModel.getDetail_desc_font() + ".ttf");
                    ItemDetail.setTypeface(myTypeface);
                }
                if (!themeModel.getDetail_feature_font().equals("")) {
                    myTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/" + themeModel.getDetail_feature_font() + ".ttf");
                    p_time.setTypeface(myTypeface);
                    kcal.setTypeface(myTypeface);
                }
            }





                //Array list of Images
        List<FoodItemImagesModel> imagesModels = new ArrayList<>();

          FoodItemImagesManager foodItemImagesManager = new FoodItemImagesManager(this.getApplicationContext());
          // One pager page and one dot are built per image returned for this item.
          imagesModels = foodItemImagesManager.getFoodItemsImages(itemId);



            //  Define ViewPagerAdapter
            ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter(this, imagesModels);
            viewPager.setAdapter(mViewPagerAdapter);


            dotscount = mViewPagerAdapter.getCount();
            dots = new ImageView[dotscount];

            for (int i = 0; i < dotscount; i++) {

                dots[i] = new ImageView(this);
                dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                // setMargins takes pixels, so dot spacing does not scale with screen density.
                params.setMargins(8, 0, 8, 0);

                sliderDotspanel.addView(dots[i], params);

            }


            // Both scroll and selection reset every dot and then highlight the one at the given
            // position. onPageScrolled reports the leftmost visible page, so the highlight follows
            // the drag.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    Log.d("state1","l");

                    for (int i = 0; i < dotscount; i++) {
                        dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));
                    }

                    dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));

                }

                @Override
                public void onPageSelected(int position) {
                    Log.d("state2","l");
                    for (int i = 0; i < dotscount; i++) {
                        dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));
                    }

                    dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                    Log.d("state3","l");
                }
            });






    }
    BroadcastReceiver videoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.d("pickbrod","nin");

            // The item is read again so the downloaded flag and local path reflect the finished
            // download.
            foodItemsModel = foodItemManager.getFoodItemsFromId(itemId, UtilityMethods.GetPreferencesLanguage("language", getApplicationContext()));
            playVideo();

        }
    };

    /**
     * Hides the downloading indicator and then shows it again only when the file exists but is not
     * yet flagged as downloaded. A missing file leaves both the indicator and playback off.
     */
    public void playVideo(){
    video_downloading.setVisibility(View.GONE);
    File videoFile = new File(foodItemsModel.getVideoVideoLocalPath());
    if (videoFile.exists()){
        if (foodItemsModel.getVideo_downloaded()==1){
            vv.setVideoPath(foodItemsModel.getVideoVideoLocalPath());
            vv.requestFocus();
            vv.start();
        }
        else {
            video_downloading.setVisibility(View.VISIBLE);
        }
    }
}
    /**
     * Loads the theme afresh on each call and styles only the price row currently held in
     * itemPrice, with its colour and font.
     */
    public void itemPriceTheme() {

        themeManager = new ThemeManager(getApplicationContext());
        themeModel = new ThemeModel();
        themeModel = themeManager.getThemeModel();

        if (themeModel != null) {
            String RightPriceColor = themeModel.getDetail_price_color();

            if (!RightPriceColor.isEmpty()) {
                itemPrice.setTextColor(Color.parseColor(RightPriceColor));
            }

            if (!themeModel.getDetail_price_font().equals("")) {
                myTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/" + themeModel.getDetail_price_font() + ".ttf");
                itemPrice.setTypeface(myTypeface);
            }
        }

    }



        private int getfoodIndex(int index) {
        return foodItemsList.indexOf(index);
    }

    /**
     * Posts the JSON text as the single form field "short_list", e.g.
     * {"id":6,"item_id":12,"phone":"5555550100"}. The response is only logged, and errors are
     * ignored, so the local row stays even if the post fails.
     */
    private void SaveShortlistData(final String short_list) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, SHORTLIST_SAVE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("Response", response);

                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("short_list", short_list);

                return params;
            }
        };
        // Volley.newRequestQueue builds and starts a new queue on every call.
        RequestQueue requestQueue = Volley.newRequestQueue(this.getApplicationContext());

        requestQueue.add(stringRequest);

    }

    /**
     * Posts "item_id" and "phone" as form fields to the delete URL. Volley calls getParams when it
     * builds the body, so the values are read then rather than when the request is queued.
     */
    private void DeleteShortlistData() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, SHORTLIST_DELETE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                Log.d("pohonnnnn", PhoneNumber);
                params.put("item_id", String.valueOf(itemId));
                params.put("phone", PhoneNumber);

                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this.getApplicationContext());

        requestQueue.add(stringRequest);

    }

        /**
         * Builds the keypad dialog for entering a phone number. All twelve keypad buttons share
         * pinButtonHandlerd, and OK validates the text, stores the number and adds the current
         * item to the shortlist.
         */
        private void showPhoneNumberDialog() {

        Context mContextThemeWrapper = new ContextThemeWrapper(this, android.R.style.Theme_Dialog);
        final Dialog dialog = new Dialog(mContextThemeWrapper);
        dialog.setContentView(R.layout.starting_custom_dialog);
        dialog.setTitle("Enter your phone number");
        // The dialog cannot be dismissed by back or an outside tap; only OK with a valid number or
        // Cancel closes it.
        dialog.setCancelable(false);

        final Typeface myTypeface = Typeface.createFromAsset(this.getApplicationContext().getAssets(), "fonts/XpressiveBold.ttf");


        Button button0 = dialog.findViewById(R.id.button0);
        button0.setTypeface(myTypeface);
        button0.setOnClickListener(pinButtonHandlerd);
        Button button1 = dialog.findViewById(R.id.button1);
        button1.setTypeface(myTypeface);
        button1.setOnClickListener(pinButtonHandlerd);

        Button button2 = dialog.findViewById(R.id.button2);
        button2.setTypeface(myTypeface);
        button2.setOnClickListener(pinButtonHandlerd);

        Button button3 = dialog.findViewById(R.id.button3);
        button3.setTypeface(myTypeface);
        button3.setOnClickListener(pinButtonHandlerd);

        Button button4 = dialog.findViewById(R.id.button4);
        button4.setTypeface(myTypeface);
        button4.setOnClickListener(pinButtonHandlerd);

        Button button5 = dialog.findViewById(R.id.button5);
        button5.setTypeface(myTypeface);
        button5.setOnClickListener(pinButtonHandlerd);

        Button button6 = dialog.findViewById(R.id.button6);
        button6.setTypeface(myTypeface);
        button6.setOnClickListener(pinButtonHandlerd);

        Button button7 = dialog.findViewById(R.id.button7);
        button7.setTypeface(myTypeface);
        button7.setOnClickListener(pinButtonHandlerd);

        Button button8 = dialog.findViewById(R.id.button8);
        button8.setTypeface(myTypeface);
        button8.setOnClickListener(pinButtonHandlerd);

        Button button9 = dialog.findViewById(R.id.button9);
        button9.setTypeface(myTypeface);
        button9.setOnClickListener(pinButtonHandlerd);

        Button buttonCancel = dialog.findViewById(R.id.buttonCancel);
        buttonCancel.setTypeface(myTypeface);
        buttonCancel.setOnClickListener(pinButtonHandlerd);

        Button buttonBackSpace = dialog.findViewById(R.id.buttonDeleteBack);
        buttonBackSpace.setTypeface(myTypeface);
        buttonBackSpace.setOnClickListener(pinButtonHandlerd);


        txt = dialog.findViewById(R.id.starting_bal);
        // Touch does not focus the field, so entry comes from the dialog's keypad buttons.
        txt.setFocusableInTouchMode(false);
        txt.setInputType(InputType.TYPE_CLASS_PHONE);

        ConfigurationManager configurationManager = new ConfigurationManager(
                getApplicationContext());
        ConfigurationModel configurationModel = configurationManager.getRestaurantModel();
        int length_limit = 0;
        if (configurationModel.getPhoneFormat() != 0)
            length_limit = configurationModel.getPhoneFormat();
        // A phone format of 10 attaches UsPhoneNumberFormatter, which formats the text as it
        // changes. The keypad handler's limits of 14 and 16 assume that formatting.
        if (length_limit == 10) {
            UsPhoneNumberFormatter addLineNumberFormatter = new UsPhoneNumberFormatter(new WeakReference<EditText>(txt));
            txt.addTextChangedListener(addLineNumberFormatter);
        }

        final Button okButton =  dialog.findViewById(R.id.ok);
        final Button cancelButton = dialog.findViewById(R.id.cancle);
        cancelButton.setText("Cancel");

            okButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // The first check catches an empty field. The second rejects text shorter than
                    // phone_length_limit, e.g. "(555) 555-01" is 12 characters, below the 14
                    // needed for the 10-digit format.
                    if(txt.getText().toString().equals("") | txt.getText().toString().isEmpty())
                    {
                       Toast.makeText(getApplicationContext(),"Please enter phone number",Toast.LENGTH_SHORT).show();
                    }else if (txt.length() <phone_length_limit){
                        Toast.makeText(getApplicationContext(),"Phone number is invalid",Toast.LENGTH_SHORT).show();

                    }else {
                        // Setting "phone_number" to 1 makes later heart taps skip this dialog and
                        // use the saved number.
                        UtilityMethods.SavePreferencesInteger("phone_number",1,getApplicationContext());
                        short_list.setBackgroundResource(R.drawable.fav_selected);

                        PhoneNumber = txt.getText().toString();
                        // Formatter punctuation is stripped before storing, e.g. "(555) 555-0100"
                        // becomes "5555550100" and "1 (555) 555-0100" becomes "15555550100".
                        PhoneNumber = PhoneNumber.replace("(", "");
                        PhoneNumber = PhoneNumber.replace(")", "");
                        PhoneNumber = PhoneNumber.replace("-", "");
                        PhoneNumber = PhoneNumber.replace(" ", "");

                        ShortListManager manager = new ShortListManager(getApplicationContext());
                        ShortListModel model = new ShortListModel();
                        int maxId = manager.getMaxId();
                        if (maxId >= 0) {
                            Table_id = maxId + 1;
                        }
                        // Same insert-then-post path as the heart button; an existing row only
                        // shows a toast.
                        if (manager.isItemExist(itemId, PhoneNumber) == 0) {

                            model.setItem_Id(itemId);
                            model.setPhone(PhoneNumber);

                            if (manager.insertShortList(model)) {

                                JsonObject jsonObject = new JsonObject();

                                jsonObject.addProperty("id", Table_id);
                                jsonObject.addProperty("item_id", itemId);
                                jsonObject.addProperty("phone", PhoneNumber);
                                Gson gson = new Gson();
                                String json = gson.toJson(jsonObject);
                                SaveShortlistData(json);
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Item already added in your shortlist", Toast.LENGTH_SHORT).show();

                        }
                        // The number is saved and the dialog closed whether or not a new row was
                        // added.
                        UtilityMethods.SavePreferencesString("PhoneNumber", PhoneNumber, getApplicationContext());
                        dialog.dismiss();

                        TypesManager types = new TypesManager(getApplicationContext());
                        int typeId = types.getTypeByFoodItemIDId(itemId);
                    }
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    // Clearing inputData makes the next dialog start its text from the first key
                    // pressed.
                    inputData = "";
                }
            });

        dialog.show();

    }

    /**
     * Handles every keypad key. It rebuilds the length rules from the configured phone format,
     * ignores a second "+", deletes on backspace and otherwise appends the key's text.
     */
    View.OnClickListener pinButtonHandlerd = new View.OnClickListener() {
        public void onClick(final View view) {
            Button b = (Button) view;
            Log.d("clicking", "click");
            ConfigurationManager configurationManager = new ConfigurationManager(
                    getApplicationContext());
            ConfigurationModel configurationModel = configurationManager.getRestaurantModel();
            int length_limit = 0;
            if (configurationModel.getPhoneFormat() != 0)
                length_limit = configurationModel.getPhoneFormat();


            // The keypad rebuilds the length filter on every press. For the 10-digit format the
            // limit counts the formatter's punctuation: "(555) 555-0100" is 14 characters, and
            // with a leading "1 " it becomes "1 (555) 555-0100", which is 16. Other formats use
            // the configured length directly, and 0 sets no limit. phone_length_limit takes the
            // same value and is the minimum the OK button accepts.
            if (length_limit == 10) {
                if (txt.getText().toString().contains("1 ")) {
                    InputFilter[] fArray = new InputFilter[1];
                    fArray[0] = new InputFilter.LengthFilter(16);
                    txt.setFilters(fArray);
                    phone_length_limit = 16;
                } else {
                    InputFilter[] fArray = new InputFilter[1];
                    fArray[0] = new InputFilter.LengthFilter(14);
                    txt.setFilters(fArray);
                    phone_length_limit = 14;
                }

            } else {
                InputFilter[] fArray = new InputFilter[1];
                fArray[0] = new InputFilter.LengthFilter(length_limit != 0 ? length_limit : Integer.MAX_VALUE);
                txt.setFilters(fArray);
                phone_length_limit = length_limit;

            }

            // Only one "+" is allowed; pressing it again when the text already holds one does
            // nothing.
            if (txt.getText().toString().contains("+") && b.getText().equals("+")) {
                Log.d("already", "its happning");
            } else {


                if (view.getId() == R.id.buttonDeleteBack) {

                    int index = 0;
                    if (length_limit == 10) {
                        // For the 10-digit format the delete position comes from
                        // UsPhoneNumberFormatter.formattedValue, and a null value leaves index 0
                        // so nothing is deleted.
                        if (UsPhoneNumberFormatter.formattedValue != null)
                            index = UsPhoneNumberFormatter.formattedValue.length();

                    } else {
                        index = txt.getText().length();
                    }
                    // Deleting at index-1 removes the last character, e.g. "(555) 5" loses the
                    // "5". inputData is then resynced to the field so the next key appends to the
                    // shortened text.
                    if (index > 0) {

                        Editable editable = txt.getText();
                        editable.delete(index - 1, index);
                        inputData = txt.getText().toString();

                    }
                } else {
                    // Once inputData reaches 10 characters it is resynced with the field's current
                    // text before the key is appended.
                    if (inputData.length() == 10) {
                        inputData = txt.getText().toString();
                    }
                    // The first key starts the text; later keys append, and setText feeds the
                    // formatter and length filter each time.
                    if (inputData.equals("")) {
                        inputData = b.getText().toString();
                        txt.setText(inputData);

                    } else {
                        inputData += b.getText().toString();
                        txt.setText(inputData);


                    }
                    // The cursor is moved to the end so the next key appears after the last
                    // character.
                    txt.setSelection(txt.getText().length());
                }
            }
        }
    };


    /**
     * Writes the text to DigiLogs/DigitalMenu.txt under external storage. Any existing file is
     * deleted first, so it holds only the latest message, and write failures are only logged.
     */
    public static void writeTextFile(String text) {

        String root = Environment.getExternalStorageDirectory().toString();
        File myFile = new File(root + "/DigiLogs");
        myFile.mkdirs();
        File file = new File(myFile, "DigitalMenu.txt");
        Log.d("loc", file + "lk");
        if (file.exists())
            file.delete();
        try {
            FileWriter writer = new FileWriter(file);
            writer.append(text);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            Log.d("exc", "" + e);
        }

    }

    public void crossButtonAction(View view) {
        finish();
    }
    /**
     * The tab buttons swap the text of the one shared view instead of showing separate views.
     */
    public void tastingNotesButtonAction(View view) {


        if (foodItemsModel.getTasting() != null) {
           historyTextView.setText(foodItemsModel.getTasting());

        }
    }

    public void productionAgingButtonAction(View view) {


        if (foodItemsModel.getProduction() != null) {
               historyTextView.setText(foodItemsModel.getProduction());

        }
    }



    public void wineryHistoryButtonAction(View view) {


        if (foodItemsModel.getHistory() != null) {

           historyTextView.setText(foodItemsModel.getHistory());
        }

    }
    /**
     * Keeps only positive pairing ids, in order; e.g. pairings 3, 0, 8, -1 give [3, 8]. The
     * pairing tab is shown only when at least one remains.
     */
    public void pairedItems(){
        pair1 = foodItemsModel.getPairing1();
        pair2 = foodItemsModel.getPairing2();
        pair3 = foodItemsModel.getPairing3();
        pair4 = foodItemsModel.getPairing4();

        if (pair1 > 0) {
            arrayListPair.add(pair1);
        }
        if (pair2> 0) {
            arrayListPair.add(pair2);
        }
        if (pair3 > 0) {
            arrayListPair.add(pair3);
        }
        if (pair4 > 0) {
            arrayListPair.add(pair4);
        }

        if (arrayListPair.size()>0){
            tab_pair.setVisibility(View.VISIBLE);
            showItemsPairLayout(arrayListPair);
        }
        else {
            tab_pair.setVisibility(View.GONE);
        }

    }
    /**
     * Each id is first looked up as a food item and, failing that, as a category. An id matching
     * neither adds no tile.
     */
    private void showItemsPairLayout(final ArrayList<Integer> pairID) { // for complementary items
        for (i = 0; i < pairID.size(); i++) {
            LayoutInflater vi = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = vi.inflate(R.layout.paireditem_layout, null);
            ImageView imageView = v.findViewById(R.id.itemImageView);
            // The tag stores the position because the loop counter i is a field, which equals
            // pairID.size() by the time a tile is clicked.
            v.setTag(i);
            TextView itemNametv = v.findViewById(R.id.itemNameTV);
            foodItemsModel = foodItemManager.getPairFoodItemsFromId(pairID.get(i),UtilityMethods.GetPreferencesLanguage("language",getApplicationContext()));
            if (foodItemsModel == null) {
                final CategoryModel categoryModel = new CategoryManager(ItemDetailsActivity.this).getCategoryById((pairID.get((i))),UtilityMethods.GetPreferencesLanguage("language",getApplicationContext()));

                // A pairing that is no food item may name a category instead
                if( categoryModel != null ) {
                    itemNametv.setText(categoryModel.getCategoryName());
                    imageView.setImageBitmap(BitmapFactory.decodeFile(categoryModel.getCategoryLocalPath()));

                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View mView) {
                            // A category tile opens MainActivity with position 100 and that
                            // category's name and id.
                            int pairedId = pairID.get((Integer) mView.getTag());
                            Intent intent = new Intent(ItemDetailsActivity.this, MainActivity.class);
                            intent.putExtra("position", 100);
                            intent.putExtra("categoryName",categoryModel.getCategoryName());
                            intent.putExtra("categoryId", pairedId);
                            startActivity(intent);
                        }
                    });

                    pairLayout.addView(v);
                }

            } else {

                itemNametv.setText(foodItemsModel.getFoodItemName());
                imageView.setImageBitmap(BitmapFactory.decodeFile(foodItemsModel.getFoodItemLocalPath()));

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View mView) {
                        // An item tile opens a new detail screen for the paired item, passing a
                        // categoryId extra of 0.
                        int pairedId = pairID.get((Integer) mView.getTag());
                        Intent intent = new Intent(ItemDetailsActivity.this, ItemDetailsActivity.class);
                        intent.putExtra("itemId", pairedId);
                        intent.putExtra("categoryId", 0);
                        startActivity(intent);
                    }
                });

                pairLayout.addView(v);
            }

        }


    }

}
