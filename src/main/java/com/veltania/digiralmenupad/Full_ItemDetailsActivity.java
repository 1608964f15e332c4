/*
 * Shows one menu item full screen, loaded by the id from the launching intent or, failing that,
 * from the id saved in preferences. It fills in the name, description, tasting, production and
 * history text, price rows, feature icons, category background and theme fonts, and either an
 * image pager or a looping local video. Swiping left or right on the item image finishes this
 * screen and starts a new one for the next or previous item in a list from the same category. The
 * shortlist button adds or removes the item in a local shortlist and copies each change to a
 * server through Volley posts; the first use asks for a phone number through a keypad dialog. A
 * "check_video" broadcast, received from onCreate until onDestroy, reloads the item and tries
 * playback again.
 */
package com.veltania.digiralmenupad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.text.InputType;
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

public class Full_ItemDetailsActivity extends Activity {
    /**
     * Both are read from preferences in onCreate; category_id limits the swipe list to the current
     * category.
     */
    String categoryType;
    int category_id;
    String PhoneNumber;
    LinearLayout linearLayout, pairLayout;
    RelativeLayout tab_pair;
    ImageView relativeBG;
    ThemeManager themeManager;
    ThemeModel themeModel;
    private ImageView[] dots;
    Typeface myTypeface;
    Button stop_video;
    VideoView vv;
    ImageView spicy, leaves, wine;
    TextView p_time, kcal;
    View line, lline, lline1, ll_line;
    LinearLayout ll;
    ViewPager viewPager;
    LinearLayout sliderDotspanel;
    private int dotscount;
    Button short_list;
    EditText txt;
    /**
     * Chosen in onCreate from Constants: the live pair when the "isUserAuthorized" preference is
     * true, the demo pair otherwise. They are static, so requests from every instance use
     * whichever pair was chosen last.
     */
    private static String SHORTLIST_SAVE;
    private static String SHORTLIST_DELETE;
    /**
     * Sent to the server as "id" with each save. It is one more than the local shortlist's max id;
     * when getMaxId returns a negative value it keeps its previous value, which starts at 0.
     */
    int Table_id = 0;
    /**
     * Minimum length the phone dialog's OK button accepts. The keypad handler sets it on every key
     * press, so it is 0 until the first press.
     */
    int phone_length_limit;

    /**
     * Reads the current item again from the database so that a changed download flag or local path
     * is seen, then leaves the play decision to playVideo.
     */
    BroadcastReceiver videoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("pickbrod","nin");
            foodItemsModel = foodItemManager.getFoodItemsFromId(itemId, UtilityMethods.GetPreferencesLanguage("language", getApplicationContext()));
            playVideo();
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; unregistering a receiver that was
        // never registered throws, so a setup that failed before it unregisters nothing.
        if (receiverRegistered)
            unregisterReceiver(videoReceiver);

    }

    /**
     * Writes the text as the whole content of DigiLogs/DigitalMenu.txt under the external storage
     * root. The old file is deleted first, so only the latest message is kept. Write failures are
     * logged and never thrown to the caller.
     */
    public static void writeTextFile(String text) {
        String filename = "DigitalMenu.txt";
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/DigiLogs");
        // The return value is ignored; if the folder cannot be made, the FileWriter below fails
        // and the catch logs it.
        myDir.mkdirs();
        File file = new File(myDir, filename);
        Log.d("loc",file+"lk");
        if (file.exists()) {
            file.delete();
        }
        try {
            FileWriter out = new FileWriter(file);
            out.append(text);
            out.flush();
            out.close();
        } catch (Exception e) {
            Log.d("exc",""+e);
        }
    }
    private TextView itemName, ItemDetail;
    int itemId,pos;
    private int categoryId;
    private ImageView itemImage;
    private TextView historyTextView;
    private FoodItemManager foodItemManager;
    private FoodItemsModel foodItemsModel;
    private LinearLayout priceLayout;
    private int pair1, pair2, pair3, pair4;
    TextView itemPrice;
    /**
     * Filled by pairedItems in the order pairing1 to pairing4, with ids of 0 or less left out.
     * Nothing clears it, and it is filled once per onCreate.
     */
    private ArrayList<Integer> arrayListPair = new ArrayList<Integer>();
    private ArrayList<Integer> arrayListPairCategroy = new ArrayList<Integer>();
    private TextView disclaimerTextView;
    /**
     * Loop counter for showItemsPairLayout. It has moved past the end by the time a row is tapped,
     * so the click handlers read the row position from the view tag instead.
     */
    int i = 0;
    LinearLayout video_downloading;
    boolean receiverRegistered;
    /**
     * Items the swipe handlers step through, in list order.
     */
    List<FoodItemsModel> foodItemsList;
    // On Create method
    @SuppressLint({"WrongViewCast", "ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these calls come first. The
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.full_activity_item_details);
        try {
            // Get passed in paramaters
            // No extras at all reads as an empty bundle, so the stored id is used
            Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : Bundle.EMPTY;
            Log.d("id",bundle.getInt("itemId")+"   now");
            if (bundle.getInt("itemId") != 0) {
                // Saving the id lets a later launch with no usable extra reopen the same item. For
                // example, opening item 42 stores 42 under "itemIds", and a later launch whose
                // "itemId" reads 0 shows item 42 again.
                UtilityMethods.SavePreferencesInteger("itemIds", bundle.getInt("itemId"), getApplicationContext());
                itemId = bundle.getInt("itemId");
            } else {
                itemId = UtilityMethods.GetPreferencesInteger("itemIds", getApplicationContext());
            }
            pos = UtilityMethods.GetPreferencesInteger("Pos", this);
            categoryType = UtilityMethods.GetPreferencesString("CategoryType", this);
            category_id = UtilityMethods.GetPreferencesInteger("Category_Id", this);
            linearLayout = findViewById(R.id.tab_layout);
            pairLayout = findViewById(R.id.pair_layout);
            tab_pair = findViewById(R.id.tab_pairText);
            relativeBG = findViewById(R.id.bgImageView);
            disclaimerTextView = findViewById(R.id.textDisclaimer);
            short_list=findViewById(R.id.short_list);
            itemImage = findViewById(R.id.item_image);
            itemName = findViewById(R.id.item_name);
            ItemDetail = findViewById(R.id.item_detail);
            priceLayout = findViewById(R.id.price_layout);
            historyTextView = findViewById(R.id.bottle_desc);
            foodItemManager = new FoodItemManager(this);

            // This first load feeds the views below. showItemsPairLayout later overwrites
            // foodItemsModel with pairing items, which is why the item is loaded again after the
            // try block.
            foodItemsModel = foodItemManager.getFoodItemsFromId(itemId, UtilityMethods.GetPreferencesLanguage("language", getApplicationContext()));
            vv = findViewById(R.id.video);
            stop_video = findViewById(R.id.stop_video);
            viewPager = findViewById(R.id.viewPager);
            sliderDotspanel = findViewById(R.id.SliderDots);
            spicy = findViewById(R.id.spicy);
            p_time = findViewById(R.id.p_time);
            kcal = findViewById(R.id.cal);
            leaves = findViewById(R.id.leaves);
            wine = findViewById(R.id.wine);
            line = findViewById(R.id.line);
            lline = findViewById(R.id.lline);
            lline1 = findViewById(R.id.lline1);
            ll_line = findViewById(R.id.v1);

            ll = findViewById(R.id.ll);

            video_downloading = findViewById(R.id.downloading_progress);
            // Registered before anything that can fail later in this block; a failure before
            // this line skips registration, and onDestroy then skips unregistering.
            registerReceiver(videoReceiver, new IntentFilter("check_video"));
            receiverRegistered = true;
            ShortListManager manager=new ShortListManager(getApplicationContext());
            // isItemExist gives 1 when this item and the stored phone number are already in the
            // local shortlist. That picks the selected or unselected button background at start.
            int itemStatus=manager.isItemExist(itemId,UtilityMethods.GetPreferencesString("PhoneNumber",getApplicationContext()));

            if(itemStatus==1)
            {
                short_list.setBackgroundResource(R.drawable.fav_selected);
            }
            else
            {
                short_list.setBackgroundResource(R.drawable.fav_unselected);
            }
            if (UtilityMethods.GetPreferences("isUserAuthorized", getApplicationContext())) {
                SHORTLIST_SAVE=Constants.SHORTLIST_SAVE;
                SHORTLIST_DELETE=Constants.SHORTLIST_DELETE;
                Log.d("URL",SHORTLIST_SAVE+"   aaa  "+SHORTLIST_DELETE);
            } else {
                SHORTLIST_SAVE=Constants.SHORTLIST_SAVE_DEMO;
                SHORTLIST_DELETE=Constants.SHORTLIST_DELETE_DEMO;
            }
            TypesManager typesManager = new TypesManager(getApplicationContext());
            // When the type lookup returns 0, the swipe list comes from getFoodItemsByLow for the
            // category. Otherwise it holds only items of the same type within the category. Each
            // swipe opens a neighbour in this list.
            int myFoodType =typesManager.getTypeByFoodItemIDId(itemId);
            if (myFoodType ==0){
                foodItemsList = foodItemManager.getFoodItemsByLow(category_id,UtilityMethods.GetPreferencesLanguage("language", getApplicationContext()),0);
            }else {
                foodItemsList = foodItemManager.getFoodItemsByType(myFoodType,category_id,UtilityMethods.GetPreferencesLanguage("language", getApplicationContext()));
            }
            // Only left and right swipes add behaviour here; the other gestures just defer to
            // OnSwipeTouchListener.
            itemImage.setOnTouchListener(new OnSwipeTouchListener (Full_ItemDetailsActivity.this) {
                public void onClick(){
                    super.onClick();
                }
                public void onDoubleClick(){
                    super.onDoubleClick();
                }
                public void onLongClick(){
                    super.onLongClick();
                }
                public void onSwipeUp(){
                    super.onSwipeUp();
                }
                public void onSwipeDown(){
                    super.onSwipeDown();
                }
                public void onSwipeLeft(){
                    super.onSwipeLeft();
                    // Linear search for the current item. index starts at the list size, so an
                    // item that is not found counts as past the end. Example: ids [7, 9, 12] with
                    // current id 9 give index 1, and a left swipe opens 12.
                    int index = foodItemsList.size();
                    for (int i =0 ; i<foodItemsList.size(); i++){
                        if (foodItemsList.get(i).getFoodItemId() == itemId){
                            index = i;
                            break;
                        }
                    }
                    Log.d("indexxxx", "" + index);
                    // Only move on when there is a next item
                    if (index + 1 < foodItemsList.size()) {
                        // Finishing this screen before starting the next keeps a single detail
                        // screen on the back stack. overridePendingTransition, called right after
                        // finish, sets the slide animation.
                        Full_ItemDetailsActivity.this.finish();
                        overridePendingTransition(R.anim.animation_leave_left, R.anim.animation_enter_left);
                        Intent intent = new Intent(Full_ItemDetailsActivity.this, Full_ItemDetailsActivity.class);
                        intent.putExtra("itemId", foodItemsList.get(index +1).getFoodItemId());
                        startActivity(intent);
                    }
                }
                public void onSwipeRight(){
                    super.onSwipeRight();
                    // Same search as the left swipe. With ids [7, 9, 12] and current id 9, index
                    // is 1 and a right swipe opens 7; with current id 7, index 0 stops the move.
                    int index = foodItemsList.size();
                    for (int i =0 ; i<foodItemsList.size(); i++){
                        if (foodItemsList.get(i).getFoodItemId() == itemId){
                            index = i;
                            break;
                        }
                    }
                    Log.d("indexxxx", "" + index);
                    // Only move back when there is a previous item
                    if (index > 0) {
                        Full_ItemDetailsActivity.this.finish();
                        overridePendingTransition(R.anim.animation_leave_right, R.anim.animation_enter_right);
                        Intent intent = new Intent(Full_ItemDetailsActivity.this, Full_ItemDetailsActivity.class);
                        intent.putExtra("itemId", foodItemsList.get(index -1).getFoodItemId());
                        startActivity(intent);
                    }
                }
            });

            short_list.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Each shortlist change is copied to the server with a Volley post, so offline
                    // taps only show the connection dialog.
                    if (MainActivity.isOnline())
                    {
                        // "phone_number" is a flag that the phone dialog sets to 1; the number
                        // itself is stored under "PhoneNumber". While the flag is 0, the tap shows
                        // an explanation and then the keypad dialog, which also adds the item.
                        int phone=UtilityMethods.GetPreferencesInteger("phone_number",getApplicationContext());
                        if(phone==0)
                        {
                            AlertDialog.Builder textEntryDialog = new AlertDialog.Builder(Full_ItemDetailsActivity.this)
                                    .setMessage("Your shortlist let's you save and compare items that you like or might be considering ordering. Enter your phone number to begin.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                            showPhoneNumberDialog();

                                        }
                                    });
                            textEntryDialog.show();
                        }
                        else
                        {
                            ShortListManager manager=new ShortListManager(getApplicationContext());
                            ShortListModel shortListModel=new ShortListModel();
                            // Table_id is computed from the max id read before the insert and is
                            // sent to the server as "id".
                            int  maxId=manager.getMaxId();
                            if(maxId>=0)
                            {
                                Table_id=maxId+1;
                            }
                            // The "Yes" handler and DeleteShortlistData also read the PhoneNumber
                            // field, so it must be set here, before the confirmation dialog can
                            // appear.
                            PhoneNumber=UtilityMethods.GetPreferencesString("PhoneNumber",getApplicationContext());
                            int itemStatus=manager.isItemExist(itemId,PhoneNumber);
                            if(itemStatus==0)
                            {
                                shortListModel.setItem_Id(itemId);
                                shortListModel.setPhone(UtilityMethods.GetPreferencesString("PhoneNumber",getApplicationContext()));
                                // The server post runs only after the local insert succeeds, so a
                                // failed insert sends nothing. The button still turns selected
                                // either way.
                                boolean insert=manager.insertShortList(shortListModel);
                                if (insert)
                                {
                                    // Example: Table_id 5 and itemId 12 produce
                                    // {"id":5,"item_id":12,"phone":...}, which is sent as the
                                    // single form field "short_list".
                                    JsonObject object=new JsonObject();
                                    object.addProperty("id",Table_id);
                                    object.addProperty("item_id",itemId);
                                    object.addProperty("phone",PhoneNumber);
                                    String json;
                                    Gson gson = new Gson();
                                    json=gson.toJson(object);
                                    SaveShortlistData(json);

                                }
                                short_list.setBackgroundResource(R.drawable.fav_selected);

                            }
                            else
                            {
                                // The positive slot is labelled "No" and only cancels. The
                                // negative slot is labelled "Yes" and removes the item, so
                                // deletion lives in the negative listener.
                                new AlertDialog.Builder(Full_ItemDetailsActivity.this)
                                        .setMessage("Are you sure you want to remove this item from your shortlist?")

                                        .setPositiveButton("No", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        })
                                        .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                ShortListManager manager=new ShortListManager(getApplicationContext());
                                                short_list.setBackgroundResource(R.drawable.fav_unselected);
                                                // The server delete is queued before the local row
                                                // is removed; both use the current itemId and
                                                // PhoneNumber.
                                                DeleteShortlistData();
                                                manager.DeleteItem(itemId,PhoneNumber);
                                            }
                                        })

                                        .show();
                            }

                            TypesManager typesManager = new TypesManager(getApplicationContext());
                            typesManager.getTypeByFoodItemIDId(itemId);
                        }
                    }
                    else
                    {
                        new AlertDialog.Builder(Full_ItemDetailsActivity.this)
                                .setTitle("Network connection error")
                                .setIcon(R.drawable.warning)
                                .setMessage("An Internet connection is required for this feature and it seems we can't connect at this moment. Try again after connecting to the Internet.")


                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();

                                    }
                                })

                                .show();
                    }


                }
            });

            // BitmapFactory.decodeFile returns null for a file it cannot read, which leaves the
            // image view empty.
            if (foodItemsModel.getFoodItemLocalPath() != null)
                itemImage.setImageBitmap(BitmapFactory.decodeFile(foodItemsModel.getFoodItemLocalPath()));

            itemImage.setVisibility(View.GONE);
            //get Background image of category
            CategoryModel categoryModel = new CategoryManager(Full_ItemDetailsActivity.this).getCategoryById(foodItemsModel.getCategoryId(), UtilityMethods.GetPreferencesLanguage("language", getApplicationContext()));
            Log.v("", "catid="+foodItemsModel.getCategoryId());
            // The background changes only for a real category (id above 0) that has a non-empty
            // picture path; otherwise the layout's default stays.
            if (foodItemsModel.getCategoryId() > 0 && !categoryModel.getBg_picture().equals("")){
                Bitmap cateBGBitmap = BitmapFactory.decodeFile(categoryModel.getBg_picture());
                relativeBG.setImageBitmap(cateBGBitmap);
            }
            // A null disclaimer gives blank text instead of whatever the layout held.
            if (categoryModel.getDisclaimer() != null)
                disclaimerTextView.setText(categoryModel.getDisclaimer());
            else
                disclaimerTextView.setText("");
            itemName.setText(foodItemsModel.getFoodItemName());
            ItemDetail.setText(foodItemsModel.getFoodItemDescription());

            String tasting = foodItemsModel.getTasting();
            // When tasting, production and history are all empty, the whole tab area is hidden.
            // Otherwise the tabs show and the pairing tab is hidden here; pairings are only built
            // when tasting is empty.
            if(tasting.equals("") && foodItemsModel.getProduction().equals("") && foodItemsModel.getHistory().equals("")){
                linearLayout.setVisibility(View.GONE);
            }else{
                linearLayout.setVisibility(View.VISIBLE);
                tab_pair.setVisibility(View.GONE);
            }
                if (foodItemsModel.getTasting() != null) {
                    historyTextView.setVisibility(View.VISIBLE);
                    historyTextView.setText(foodItemsModel.getTasting());
                } else
                    historyTextView.setVisibility(View.GONE);

                // These three checks run in order, so each one can overwrite the text set by the
                // one before. Tasting "", production "P", history "H" gives "P". Tasting "T",
                // production "", history "" first sets "" and then restores "T". Tasting "",
                // production "", history "H" gives "H".
                if(foodItemsModel.getTasting().equals("")){
                    findViewById(R.id.tasting).setVisibility(View.GONE);
                    historyTextView.setText(foodItemsModel.getProduction());
                }
                if(foodItemsModel.getProduction().equals("")){
                    findViewById(R.id.production).setVisibility(View.GONE);
                    historyTextView.setText(foodItemsModel.getHistory());
                }
                if(foodItemsModel.getHistory().equals("")){
                    findViewById(R.id.history).setVisibility(View.GONE);
                    historyTextView.setText(foodItemsModel.getTasting());
                }
            // The currency prefix comes from the restaurant configuration; a null value means no
            // prefix.
            ConfigurationManager configurationManager = new ConfigurationManager(getApplicationContext());
            ConfigurationModel configurationModel = configurationManager.getRestaurantModel();
            String currency = "";
            if (configurationModel.getCurrency() != null)
                currency = configurationModel.getCurrency();
            // A non-zero size value adds one price row per size record; otherwise one row shows
            // the base price.
            if (foodItemsModel.getFoodItemSize() != 0) {
                FoodItemSizesManager foodItemSizesManager = new FoodItemSizesManager(Full_ItemDetailsActivity.this);
               List<FoodItemSizesModel> foodItemSizes = foodItemSizesManager.getFoodItemSizes(foodItemsModel.getFoodItemId());
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                for (int i = 0; i < foodItemSizes.size(); i++) {
                    View view = inflater.inflate(R.layout.price_layout, null);
                    itemPrice = view.findViewById(R.id.item_price);
                    try {
                        // Example: size "Large", currency "$" and price "4.5" give "Large $4.50".
                        // Float.valueOf throws NumberFormatException for a non-numeric price; it
                        // is caught here, and the row is still added with the layout's default
                        // text.
                        itemPrice.setText(foodItemSizes.get(i).getSize() + " " + currency + String.format("%.02f", Float.valueOf(foodItemSizes.get(i).getPrice())));
                    } catch (NumberFormatException e) {

                    }
                    priceLayout.addView(view);
                    // itemPriceTheme styles the itemPrice field, which now points at the row just
                    // inflated, so it must run after each row is created.
                    itemPriceTheme();
                }


            } else {
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = inflater.inflate(R.layout.price_layout, null);
                    itemPrice = view.findViewById(R.id.item_price);
                    // There is no inner catch here: a base price that cannot be parsed jumps to
                    // the outer catch and skips the rest of the block, pairings included.
                    itemPrice.setText(currency + String.format("%.02f", Float.valueOf(foodItemsModel.getFoodItemPrice())));
                    priceLayout.addView(view);
                    itemPriceTheme();
            }
            // Pairings are built only when tasting is empty, and building them replaces
            // foodItemsModel.
            if (tasting.equals("")) {
                pairedItems();
            }

        }catch (Exception e){
            // Any exception from the block is written to the log file with a "Click Error" prefix.
            // Setup then carries on below with whatever views were already filled.
            writeTextFile("Click Error"+e.toString());
        }
        // Loading the item again restores foodItemsModel after showItemsPairLayout may have left
        // it holding the last pairing. It also covers the case where the block stopped before its
        // own load.
        foodItemManager = new FoodItemManager(this);
        foodItemsModel = foodItemManager.getFoodItemsFromId(itemId, UtilityMethods.GetPreferencesLanguage("language", getApplicationContext()));
        // An item that is not in the database (or hidden) leaves nothing to show.
        if (foodItemsModel == null) {
            finish();
            return;
        }
        Log.d("momo",foodItemsModel.getCalories()+"  "+foodItemsModel.getFoodItemName());
        // When all five feature values are zero or empty, ll and ll_line are hidden. Otherwise
        // each feature is handled on its own below.
        if(foodItemsModel.getSpiciness()==0 && foodItemsModel.getPreparation_time()==0 && foodItemsModel.getCalories().toString().equals("") && foodItemsModel.getVegetarian()==0 && foodItemsModel.getWine()==0){
            ll.setVisibility(View.GONE);
            ll_line.setVisibility(View.GONE);

        }else{
            if(foodItemsModel.getSpiciness()==0){
                spicy.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }else{
                // The icon is found by name: spiciness 3 looks up the drawable "wspicy_3".
                // getIdentifier returns 0 when no drawable has that name.
                int resID = getResources().getIdentifier("wspicy_" +foodItemsModel.getSpiciness(), "drawable", getPackageName());
                spicy.setImageResource(resID);
            }
            // A value of 15 shows "15 Min". This text is set even when the value is 0, as long as
            // some other feature is set.
            p_time.setText(foodItemsModel.getPreparation_time()+" Min");
            kcal.setText(foodItemsModel.getCalories().toString());
            // A vegetarian value of 0 hides the icon and both separators, lline and lline1.
            if(foodItemsModel.getVegetarian()==0){
                leaves.setVisibility(View.GONE);
                lline.setVisibility(View.GONE);
                lline1.setVisibility(View.GONE);
            }
            // This check runs after the vegetarian one, so a non-zero wine value makes lline
            // visible again even when the vegetarian check hid it.
            if(foodItemsModel.getWine()==0){
                wine.setVisibility(View.GONE);
                lline.setVisibility(View.GONE);
            }else {
                lline.setVisibility(View.VISIBLE);

            }

        }

        // An empty URL hides the video view and the stop button and keeps the pager. Any URL hides
        // the pager and its dots instead.
        if (foodItemsModel.getVideoUrl().equals("")){
            stop_video.setVisibility(View.GONE);
            vv.setVisibility(View.GONE);
        }
        else{
            viewPager.setVisibility(View.GONE);
            sliderDotspanel.setVisibility(View.GONE);
            Log.d("pppaaa",foodItemsModel.getVideoVideoLocalPath()+"");
                // Playback starts only when the local file exists and its downloaded flag is 1. An
                // existing file not yet flagged shows the progress view and waits for the
                // "check_video" broadcast. A missing file starts no video.
                if (new File(foodItemsModel.getVideoVideoLocalPath()).exists()) {
                    if(foodItemsModel.getVideo_downloaded()==1){
                        vv.setVideoPath(foodItemsModel.getVideoVideoLocalPath());
                        vv.requestFocus();
                        vv.start();
                    }else {
                        video_downloading.setVisibility(View.VISIBLE);
                    }
                }
        }
        vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true); //To repeat video
            }
        });
        // Switches back to the image pager and also hides any download progress.
        stop_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vv.setVisibility(View.GONE);
                stop_video.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                sliderDotspanel.setVisibility(View.VISIBLE);
                video_downloading.setVisibility(View.GONE);
            }
        });


        // Theme colours and fonts for the name and description are applied here; price styling is
        // applied per row in itemPriceTheme. Color.parseColor throws IllegalArgumentException for
        // a colour string it does not recognise, and this code sits outside the try block.
        themeManager = new ThemeManager(getApplicationContext());
        themeModel = new ThemeModel();
        themeModel = themeManager.getThemeModel();
        if(themeModel!=null)
        {
            String detail_lbl_color = themeModel.getDetail_lbl_color();
            String detail_price_color = themeModel.getDetail_price_color();
            String detail_desc_color = themeModel.getDetail_desc_color();
            String detail_feature_color = themeModel.getDetail_feature_color();
            if(!detail_lbl_color.isEmpty()){itemName.setTextColor( Color.parseColor(detail_lbl_color) ); }
            if(!detail_desc_color.isEmpty()){ItemDetail.setTextColor( Color.parseColor(detail_desc_color) ); }

            if(!themeModel.getDetail_lbl_font().equals("")){
                // Fonts are loaded from assets by name: a font name of "Title" loads
                // "fonts/Title.ttf".
                myTypeface = Typeface.createFromAsset(getAssets(),"fonts/" + themeModel.getDetail_lbl_font() +".ttf");
                itemName.setTypeface(myTypeface);
            }
            if(!themeModel.getDetail_price_font().equals("")){
                myTypeface = Typeface.createFromAsset(getAssets(),"fonts/" + themeModel.getDetail_price_font() +".ttf");
            }
            if(!themeModel.getDetail_desc_font().equals("")){
                myTypeface = Typeface.createFromAsset(getAssets(),"fonts/" + themeModel.getDetail_desc_font() +".ttf");
                ItemDetail.setTypeface(myTypeface);
            }
            if(!themeModel.getDetail_feature_font().equals("")){
                myTypeface = Typeface.createFromAsset(getAssets(),"fonts/" + themeModel.getDetail_feature_font() +".ttf");
            }
        }
        ArrayList<FoodItemImagesModel> arrayList = new ArrayList<FoodItemImagesModel>();
        FoodItemImagesManager foodItemImagesManager = new FoodItemImagesManager(getApplicationContext());
        // The item's images feed the pager, and the adapter's count decides how many dots are
        // made.
        List<FoodItemImagesModel> models = foodItemImagesManager.getFoodItemsImages(itemId);

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(Full_ItemDetailsActivity.this, models);
        viewPager.setAdapter(viewPagerAdapter);
        dotscount = viewPagerAdapter.getCount();
        dots = new ImageView[dotscount];

        for (int i = 0; i < dotscount; i++) {

            dots[i] = new ImageView(Full_ItemDetailsActivity.this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // LayoutParams margins are in pixels, so each dot gets 8 px on its left and right.
            params.setMargins(8, 0, 8, 0);
            sliderDotspanel.addView(dots[i], params);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("state1", "l");
                // Every dot is reset and then the one at position is marked active. In
                // onPageScrolled, position is the page at the left edge of the scroll, so the
                // highlight follows the drag.
                for (int i = 0; i < dotscount; i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));
                }
                dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("state2", "l");
                for (int i = 0; i < dotscount; i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));
                }
                dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("state3", "l");

            }
        });

    }
    /**
     * Called by the receiver. It hides the progress view first and then checks again, so a
     * finished download starts playing and an unfinished one shows the progress view again.
     */
    public void playVideo(){
        video_downloading.setVisibility(View.GONE);

        if (new File(foodItemsModel.getVideoVideoLocalPath()).exists()) {
            if (foodItemsModel.getVideo_downloaded() == 1) {
                vv.setVideoPath(foodItemsModel.getVideoVideoLocalPath());
                vv.requestFocus();
               vv.start();
            } else {
                video_downloading.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Reads the theme on each call and applies the price colour and font to the itemPrice field,
     * so callers must point itemPrice at the new row first.
     */
    public void itemPriceTheme(){
        themeManager = new ThemeManager(getApplicationContext());
        themeModel = new ThemeModel();
        themeModel = themeManager.getThemeModel();
        if (themeModel != null) {
            String detail_price_color = themeModel.getDetail_price_color();
            if (!detail_price_color.isEmpty()) {
                itemPrice.setTextColor(Color.parseColor(detail_price_color));
            }
            if (!themeModel.getDetail_price_font().equals("")) {
                myTypeface = Typeface.createFromAsset(getAssets(), "fonts/" + themeModel.getDetail_price_font() + ".ttf");
                itemPrice.setTypeface(myTypeface);
            }
        }
    }
    private int getfoodIndex(int getFoodItemId){
        int index = 0;
        index = foodItemsList.indexOf(getFoodItemId);
        return index;
    }
    /**
     * POSTs the JSON string as the form field "short_list" to SHORTLIST_SAVE. The response is only
     * logged and errors are ignored, so the local shortlist is never undone. Each call creates a
     * new RequestQueue.
     */
    private void SaveShortlistData(final String short_list){
        StringRequest stringRequest= new StringRequest(Request.Method.POST,SHORTLIST_SAVE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response",response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }){
            @Override
            protected Map<String,String> getParams()throws AuthFailureError {
                Map<String,String> params=new HashMap<String,String>();
                params.put("short_list",short_list);
                return params;
            }
        };
        RequestQueue requestQueue= Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }
    /**
     * POSTs item_id and phone to SHORTLIST_DELETE. Volley calls getParams when it builds the
     * request body, so both values are read from the fields at that moment.
     */
    private void DeleteShortlistData(){
        StringRequest stringRequest= new StringRequest(Request.Method.POST,SHORTLIST_DELETE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }){
            @Override
            protected Map<String,String> getParams()throws AuthFailureError {
                Map<String,String> params=new HashMap<String,String>();
                Log.d("pohonnnnn",PhoneNumber);
                params.put("item_id",String.valueOf(itemId));
                params.put("phone",PhoneNumber);
                return params;
            }
        };
        RequestQueue requestQueue= Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }
   /**
    * The dialog is not cancelable, so it closes only through OK or Cancel. All twelve keypad
    * buttons share pinButtonHandlerd.
    */
   private void showPhoneNumberDialog()
    {
        ContextThemeWrapper cw = new ContextThemeWrapper( this, android.R.style.Theme_Dialog );

        final Dialog dialog = new Dialog(cw);
        dialog.setContentView(R.layout.starting_custom_dialog);
        dialog.setTitle("Enter your phone number");
        dialog.setCancelable(false);
        Typeface mtypeface=Typeface.createFromAsset(getApplicationContext().getAssets(),"fonts/XpressiveBold.ttf");
        Button b0 = dialog.findViewById(R.id.button0);
        b0.setTypeface(mtypeface);
        b0.setOnClickListener(pinButtonHandlerd);
        Button b1 = dialog.findViewById(R.id.button1);
        b1.setTypeface(mtypeface);
        b1.setOnClickListener(pinButtonHandlerd);
        Button b2 = dialog.findViewById(R.id.button2);
        b2.setTypeface(mtypeface);
        b2.setOnClickListener(pinButtonHandlerd);
        Button b3 = dialog.findViewById(R.id.button3);
        b3.setTypeface(mtypeface);
        b3.setOnClickListener(pinButtonHandlerd);
        Button b4 = dialog.findViewById(R.id.button4);
        b4.setTypeface(mtypeface);
        b4.setOnClickListener(pinButtonHandlerd);
        Button b5 = dialog.findViewById(R.id.button5);
        b5.setTypeface(mtypeface);
        b5.setOnClickListener(pinButtonHandlerd);
        Button b6 = dialog.findViewById(R.id.button6);
        b6.setTypeface(mtypeface);
        b6.setOnClickListener(pinButtonHandlerd);
        Button b7 = dialog.findViewById(R.id.button7);
        b7.setTypeface(mtypeface);
        b7.setOnClickListener(pinButtonHandlerd);
        Button b8 = dialog.findViewById(R.id.button8);
        b8.setTypeface(mtypeface);
        b8.setOnClickListener(pinButtonHandlerd);
        Button b9 = dialog.findViewById(R.id.button9);
        b9.setTypeface(mtypeface);
        b9.setOnClickListener(pinButtonHandlerd);
        Button bclear =dialog.findViewById(R.id.buttonCancel);
        bclear.setTypeface(mtypeface);
        bclear.setOnClickListener(pinButtonHandlerd);
        Button bdelete = dialog.findViewById(R.id.buttonDeleteBack);
        bdelete.setTypeface(mtypeface);
        bdelete.setOnClickListener(pinButtonHandlerd);

        txt= dialog.findViewById(R.id.starting_bal);
        // With touch focus turned off, no soft keyboard types into the field; text arrives only
        // through the keypad handler.
        txt.setFocusableInTouchMode(false);
        txt.setInputType(InputType.TYPE_CLASS_PHONE);
        ConfigurationManager configurationManager = new ConfigurationManager(getApplicationContext());
        ConfigurationModel configurationModel = configurationManager.getRestaurantModel();
        int phoneLimit =0;
        if (configurationModel.getPhoneFormat() != 0)
            phoneLimit = configurationModel.getPhoneFormat();
        // A configured format of 10 attaches UsPhoneNumberFormatter, held by a weak reference,
        // which reformats the text as each key is entered.
        if (phoneLimit == 10) {
            UsPhoneNumberFormatter addLineNumberFormatter = new UsPhoneNumberFormatter(new WeakReference<EditText>(txt));
            txt.addTextChangedListener(addLineNumberFormatter);
        }
        Button ok_Btn = dialog.findViewById(R.id.ok);
        Button cancel_Btn = dialog.findViewById(R.id.cancle);
        cancel_Btn.setText("Cancel");
        ok_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // An empty field shows a prompt. A field shorter than phone_length_limit is
                // rejected: with the 10-digit format, "(555) 123-45" has 12 characters, fewer than
                // 14, so it is refused.
                if( txt.getText().toString().equals("") |  txt.getText().toString().isEmpty())
                {
                    Toast.makeText(getApplicationContext(),"Please enter phone number",Toast.LENGTH_SHORT).show();
                }
                else if(txt.length()<phone_length_limit)
                {
                    Toast.makeText(getApplicationContext(),"Phone number is invalid",Toast.LENGTH_SHORT).show();

                }


                else
                {
                    // The flag is set before the number is stored, and the button turns selected
                    // even when the item was already listed.
                    UtilityMethods.SavePreferencesInteger("phone_number",1,getApplicationContext());
                    short_list.setBackgroundResource(R.drawable.fav_selected);

                    // The formatter's characters are removed: "(555) 123-4567" becomes
                    // "5551234567". The stored number and the posts use this stripped form.
                    PhoneNumber =txt.getText().toString();
                    PhoneNumber=PhoneNumber.replace("(","");
                    PhoneNumber=PhoneNumber.replace(")","");
                    PhoneNumber=PhoneNumber.replace("-","");
                    PhoneNumber=PhoneNumber.replace(" ","");
                    ShortListManager manager=new ShortListManager(getApplicationContext());
                    ShortListModel shortListModel=new ShortListModel();
                    int  maxId=manager.getMaxId();
                    if(maxId>=0)
                    {
                        Table_id=maxId+1;
                    }
                    // The existence check uses the newly entered number, so an item already listed
                    // under a different number is added again.
                    int itemStatus=manager.isItemExist(itemId,PhoneNumber);
                    if(itemStatus==0)
                    {
                        shortListModel.setItem_Id(itemId);
                        shortListModel.setPhone(PhoneNumber);
                       boolean insert= manager.insertShortList(shortListModel);
                       if (insert){
                           JsonObject object=new JsonObject();
                           object.addProperty("id",Table_id);
                           object.addProperty("item_id",itemId);
                           object.addProperty("phone",PhoneNumber);
                           String json;
                           Gson gson = new Gson();
                           json=gson.toJson(object);
                           SaveShortlistData(json);
                       }
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"Item already added in your shortlist",Toast.LENGTH_SHORT).show();
                    }
                    // Saving the number lets later shortlist taps take the direct add or remove
                    // path.
                    UtilityMethods.SavePreferencesString("PhoneNumber",PhoneNumber,getApplicationContext());
                    dialog.dismiss();
                    TypesManager typesManager = new TypesManager(getApplicationContext());
                    typesManager.getTypeByFoodItemIDId(itemId);
                }
            }
        });
        cancel_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Clears the keypad buffer so the next dialog starts empty; that dialog assigns
                // its own field to txt.
                inputData = "";
            }
        });
        dialog.show();
    }
    /**
     * Mirrors the text typed through the keypad. It is read back from the field after each delete
     * and once it reaches 10 characters.
     */
    String inputData = "";
    View.OnClickListener pinButtonHandlerd = new View.OnClickListener() {

        public void onClick(View v) {

            Button button = (Button) v;

            Log.d("clicking", "click");
            // The length limit is recomputed from the configuration on every key press.
            ConfigurationManager configurationManager = new ConfigurationManager(getApplicationContext());
            ConfigurationModel configurationModel = configurationManager.getRestaurantModel();
            int phoneLimit =0;
            if (configurationModel.getPhoneFormat() != 0)
                phoneLimit = configurationModel.getPhoneFormat();
            if(phoneLimit==10)
            {
                // With the 10-digit format, the limit is 16 characters when the text contains "1 "
                // and 14 otherwise. Any other configured format uses its own value directly as the
                // length limit, and 0 sets no limit.
                if(txt.getText().toString().contains("1 "))
                {
                    InputFilter.LengthFilter lengthfilter = new InputFilter.LengthFilter(16);
                    txt.setFilters(new InputFilter[] { lengthfilter });
                    phone_length_limit =16;
                }
                else
                {
                    InputFilter.LengthFilter lengthfilter = new InputFilter.LengthFilter(14);
                    txt.setFilters(new InputFilter[] { lengthfilter });
                    phone_length_limit =14;
                }

            }
            else
            {
                // Any other non-zero format, for example 8, gives both the filter and the minimum
                // a value of 8. A format of 0 uses Integer.MAX_VALUE as the filter and 0 as the
                // minimum.
                InputFilter.LengthFilter lengthfilter = new InputFilter.LengthFilter(phoneLimit != 0 ? phoneLimit : Integer.MAX_VALUE);
                txt.setFilters(new InputFilter[] { lengthfilter });
                phone_length_limit = phoneLimit;
            }
            // A second "+" is ignored while the field already contains one.
            if (txt.getText().toString().contains("+") && button.getText().equals("+")) {
                Log.d("already", "its happning");
            } else {
                if (v.getId() == R.id.buttonDeleteBack) {
                    int strLength = 0;
                    // In 10-digit mode, the length used for deleting comes from the formatter's
                    // static formattedValue; when that is null the length stays 0 and nothing is
                    // deleted.
                    if(phoneLimit==10){
                        if (UsPhoneNumberFormatter.formattedValue != null)
                            strLength = UsPhoneNumberFormatter.formattedValue.length();
                    }else {
                        strLength = txt.getText().length();
                    }
                    if (strLength > 0) {
                        // delete(len - 1, len) removes the last character, and inputData is read
                        // back so it picks up the formatter's changes.
                        txt.getText().delete(strLength - 1, strLength);
                        inputData = txt.getText().toString();
                    }
                }else{
                    // Once inputData reaches 10 characters it is re-read from the field, picking up
                    // what the formatter changed, before the key is appended.
                    if(inputData.length()==10){
                        inputData = txt.getText().toString();

                    }
                    // The first key replaces the text and later keys are appended. Each setText
                    // call runs the attached formatter again.
                    if (inputData.equals("")) {
                            inputData = button.getText().toString();
                            txt.setText(inputData);
                    } else {
                        inputData += button.getText().toString();
                        txt.setText(inputData);
                    }
                    // Moves the cursor to the end so the next key appears after the current text.
                    txt.setSelection(txt.getText().length());
                }

            }

        }
    };

    /**
     * Has the View-parameter signature that a layout's android:onClick attribute needs.
     */
    public void crossButtonAction(View view) {
        Full_ItemDetailsActivity.this.finish();
    }

    /**
     * The three tab handlers swap the text of the shared historyTextView; a null value leaves the
     * previous text in place.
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
     * Example: pairings 5, 0, 8 and -1 give [5, 8], so the pairing tab shows with two rows. The
     * list is a field that nothing clears, so each call adds to it.
     */
    public void pairedItems() {
        pair1 = foodItemsModel.getPairing1();
        pair2 = foodItemsModel.getPairing2();
        pair3 = foodItemsModel.getPairing3();
        pair4 = foodItemsModel.getPairing4();
        if (pair1 > 0)
            arrayListPair.add(pair1);
        if (pair2 > 0)
            arrayListPair.add(pair2);
        if (pair3 > 0)
            arrayListPair.add(pair3);
        if (pair4 > 0)
            arrayListPair.add(pair4);

        if (arrayListPair.size() > 0) {
            tab_pair.setVisibility(View.VISIBLE);
            showItemsPairLayout(arrayListPair);
        } else
            tab_pair.setVisibility(View.GONE);
    }


    /**
     * Each id is tried first as a food item and then as a category id; an id that matches neither
     * adds no row.
     */
    private void showItemsPairLayout(final ArrayList<Integer> pairID) {
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (i = 0; i < pairID.size(); i++) {
            View pairView = inflater.inflate(R.layout.paireditem_layout, null);
            ImageView itemImageView = pairView.findViewById(R.id.itemImageView);
            // The tag stores the row position because the field i has moved past the end by click
            // time; the click handlers look up pairID at that position.
            pairView.setTag(i);
            TextView itemNameTV = pairView.findViewById(R.id.itemNameTV);
            // This overwrites foodItemsModel; onCreate loads the viewed item again afterwards.
            foodItemsModel = foodItemManager.getPairFoodItemsFromId(pairID.get(i), UtilityMethods.GetPreferencesLanguage("language", getApplicationContext()));
            if (foodItemsModel == null) {
                CategoryManager manager = new CategoryManager(this);
                final CategoryModel categoryModel = manager.getCategoryById(pairID.get(i), UtilityMethods.GetPreferencesLanguage("language", getApplicationContext()));
                if (categoryModel != null) {
                    if (categoryModel != null) {
                        itemNameTV.setText(categoryModel.getCategoryName());
                        itemImageView.setImageBitmap(BitmapFactory.decodeFile(categoryModel.getCategoryLocalPath()));
                        pairView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int catID = pairID.get((Integer) v.getTag());
                                Intent listIntent = new Intent(Full_ItemDetailsActivity.this, MainActivity.class);
                                // Opens MainActivity with the extras position 100, the category
                                // name and the category id.
                                listIntent.putExtra("position", 100);
                                listIntent.putExtra("categoryName", categoryModel.getCategoryName());
                                listIntent.putExtra("categoryId", catID);
                                startActivity(listIntent);
                            }
                        });
                    }

                    pairLayout.addView(pairView);
                }
            } else {
                itemNameTV.setText(foodItemsModel.getFoodItemName());
                itemImageView.setImageBitmap(BitmapFactory.decodeFile(foodItemsModel.getFoodItemLocalPath()));
                pairView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens another detail screen for the paired item without finishing this
                        // one, so Back returns here. The "categoryId" extra is 0.
                        int itemID = pairID.get((Integer) v.getTag());
                        Intent itemIntent = new Intent(Full_ItemDetailsActivity.this, Full_ItemDetailsActivity.class);
                        itemIntent.putExtra("itemId", itemID);
                        itemIntent.putExtra("categoryId",0);
                        startActivity(itemIntent);
                    }
                });
                pairLayout.addView(pairView);
            }
        }
    }
}
