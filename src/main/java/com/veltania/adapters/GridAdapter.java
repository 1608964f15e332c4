/*
 * Shows a list of food items as grid cells and runs the shortlist flow that starts from those
 * cells. getView builds or reuses each cell through a ViewHolder, applies the optional theme, and
 * fills the image, name, price and info icons from the item and the stored restaurant
 * configuration. It also sets click listeners for compare, shortlist and the detail screens. A
 * shortlist tap writes a row through ShortListManager and then posts it as JSON with Volley. If no
 * phone number has been stored yet, the tap first opens showPhoneNumberDialog, whose on-screen
 * keypad feeds pinButtonHandlerd. Fields such as itemId, PhoneNumber, short_list, txt, inputData
 * and phone_length_limit are set by one handler and read later by another, so a shortlist tap must
 * come before the dialog's OK.
 */
package com.veltania.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.veltania.database.ConfigurationManager;
import com.veltania.database.FoodItemSizesManager;
import com.veltania.database.ShortListManager;
import com.veltania.database.TypesManager;
import com.veltania.digiralmenupad.Compare_Activity;
import com.veltania.digiralmenupad.Full_ItemDetailsActivity;
import com.veltania.digiralmenupad.ItemDetailsActivity;
import com.veltania.digiralmenupad.MainActivity;
import com.veltania.models.ConfigurationModel;
import com.veltania.models.FoodItemSizesModel;
import com.veltania.models.FoodItemsModel;
import com.veltania.models.ShortListModel;
import com.veltania.models.ThemeModel;
import com.veltania.utility.Constants;
import com.veltania.utility.UtilityMethods;
import com.veltania.webservices.JsonParserLocal;
import com.resto.menu.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Backs a grid of FoodItemsModel entries, with one cell per list element in list order.
 */
public class GridAdapter extends BaseAdapter {


    Context context;
    /**
     * short_list holds the shortlist button that was tapped last; the phone dialog's OK handler
     * recolours it, so it is set before that dialog can open.
     */
    Button compare, short_list;
    List<FoodItemsModel> foodItemModel;
    LayoutInflater inflater;
    int pos;
    int category_id;
    int compare_one_id;
    int compare_two_id;
    /**
     * Item id of the last shortlist tap, read later by the phone dialog, the delete request and
     * the local delete.
     */
    int itemId;
    /**
     * Digits-only phone number used for local rows and server requests; it is loaded from
     * preferences on a tap or built from the dialog text.
     */
    String PhoneNumber;
    String categoryType;
    Typeface myTypeface;
    ThemeModel themeModel = new ThemeModel();
    Dialog dialog;
    /**
     * txt is the phone field of the dialog that is currently open, and it is reassigned each time
     * showPhoneNumberDialog runs.
     */
    EditText txt, phone_num;
    /**
     * Keypad buffer that each digit key appends to before the whole string is written back into
     * txt; the dialog's cancel button clears it.
     */
    String inputData = "";
    /**
     * Next shortlist row id sent to the server, computed as the local max id plus one. It keeps
     * its previous value, starting at 0, when the max id is negative.
     */
    int Table_id = 0;
    /**
     * Static, so every adapter instance shares the save and delete URLs, and each getView call
     * overwrites them from the login preference.
     */
    private static String SHORTLIST_SAVE;
    private static String SHORTLIST_DELETE;
    ConfigurationModel conModel;
    /**
     * Minimum length the OK button accepts; it is set only by pinButtonHandlerd, so it stays 0
     * until a key has been pressed.
     */
    int phone_length_limit;
    ConfigurationManager con;

    JsonParserLocal jsonParser = new JsonParserLocal();


    /**
     * Handles every keypad button of the phone dialog. It re-applies the length filter for the
     * configured phone format, then either deletes the last character or appends the pressed
     * button's label.
     */
    View.OnClickListener pinButtonHandlerd = new View.OnClickListener() {
        public void onClick(View v) {


            Button pin = (Button) v;

            Log.d("clicking", "click");


            // The configuration is read again on each key press, so a changed phone format takes
            // effect on the next key.
            ConfigurationManager con = new ConfigurationManager(context);

            ConfigurationModel model = con.getRestaurantModel();

            int phoneFormat = 0;

            // A phone format of 0 leaves phoneFormat at 0, which the else branch below turns into
            // no length filter and a limit of 0.
            if (model.getPhoneFormat() != 0) {
                phoneFormat = model.getPhoneFormat();
            }
            // For format 10 the limit depends on the current text: 16 when it contains "1 ",
            // otherwise 14, so a leading "1 " gains exactly its two characters.
            if (phoneFormat == 10) {

                if (txt.getText().toString().contains("1 ")) {
                    InputFilter filter = new InputFilter.LengthFilter(16);
                    txt.setFilters(new InputFilter[]{filter});
                    phone_length_limit = 16;
                } else {
                    InputFilter filter = new InputFilter.LengthFilter(14);
                    txt.setFilters(new InputFilter[]{filter});
                    phone_length_limit = 14;
                }
            } else {
                InputFilter filter = new InputFilter.LengthFilter(phoneFormat != 0 ? phoneFormat : Integer.MAX_VALUE);
                txt.setFilters(new InputFilter[]{filter});
                phone_length_limit = phoneFormat;
            }
            // Pressing "+" when the field already holds a "+" does nothing, so at most one "+" is
            // entered through the keypad.
            if(txt.getText().toString().contains("+") && pin.getText().equals("+")){
                Log.d("already","its happning");
            }else {
                switch (v.getId()) {
                    case R.id.buttonDeleteBack:


                        int length = 0;

                        // For format 10 the length comes from the formatter's static
                        // formattedValue and stays 0 while that value is null; other formats use
                        // the field's own length.
                        if (phoneFormat == 10) {
                            if (UsPhoneNumberFormatter.formattedValue != null)
                                length = UsPhoneNumberFormatter.formattedValue.length();
                        } else
                            length = txt.getText().length();

                        if (length > 0) {

                            Log.d("s", "new");

                            // Removes only the last character, then copies the field back into
                            // inputData so the next digit appends to the shortened text.
                            txt.getText().delete(length - 1, length);
                            inputData = txt.getText().toString();

                        }

                        break;

                    // Any button whose id is not buttonDeleteBack lands here, and its label text
                    // is appended.
                    default:
                        // Once inputData holds exactly 10 characters, it is resynced from the
                        // field before the key is appended.
                        if (inputData.length() == 10) {
                            inputData = txt.getText().toString();
                        }
                        // An empty buffer takes the key label as its whole value; either branch
                        // then replaces the field's entire text with inputData.
                        if (inputData.equals("")) {
                            inputData = pin.getText().toString();
                            txt.setText(inputData);
                        } else {
                            inputData = inputData + pin.getText().toString();
                            txt.setText(inputData);
                        }
                        // setText puts the cursor at the start, so it is moved back to the end
                        // after each key.
                        txt.setSelection(txt.getText().length());
                }
            }
        }
    };



    /**
     * This constructor keeps the default ThemeModel from the field initializer, so the theming
     * block in getView still runs.
     */
    public GridAdapter(Context context, List<FoodItemsModel> foodItemModel) {
        this.context = context;

        this.foodItemModel = foodItemModel;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A null themeModel passed here makes getView skip all theme colours, fonts and borders.
     */
    public GridAdapter(Context context, List<FoodItemsModel> foodItemModel, ThemeModel themeModel) {
        this.context = context;
        this.foodItemModel = foodItemModel;
        this.themeModel = themeModel;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Log.d("themeGrid", themeModel == null ? "yes" : "no");
    }

    @Override
    public int getCount() {
        // One cell for each list element; the list is read live, so changes show after
        // notifyDataSetChanged.
        return foodItemModel.size();
    }

    @Override
    public Object getItem(int position) {
        return foodItemModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    /**
     * Caches the cell's child views so a reused cell needs no further findViewById calls.
     */
    public static class ViewHolder {

        public SimpleDraweeView image;   //product image
        public TextView name;            //product name
        public TextView price;           //product price
        public TextView description;     //product description
        public Button compare;
        public Button shortlist;
        public LinearLayout grid_click;
        public RelativeLayout grid_bg;
        public FrameLayout grid_border;
        public ImageView spicy;
        public ImageView clock_img;
        public ImageView cal_img;
        public LinearLayout icons;
        public TextView p_time;
        public TextView kcal;
        public View line;
        public View clock_line;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated only when the grid has no view to reuse; a reused cell gets its
        // holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.kaifi_grid_adapterwithoutcombtn,
                    parent, false);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.grid_item_image);
            holder.name = convertView.findViewById(R.id.grid_item_name);
            holder.description = convertView.findViewById(R.id.grid_item_text);
            holder.price = convertView.findViewById(R.id.price_tv);
            holder.compare = convertView.findViewById(R.id.compare);
            holder.shortlist = convertView.findViewById(R.id.short_list);
            holder.grid_click = convertView.findViewById(R.id.grid_click_layout);
            holder.grid_bg = convertView.findViewById(R.id.grid_item_bg);
            holder.grid_border = convertView.findViewById(R.id.grid_border);
            holder.spicy = convertView.findViewById(R.id.spicy);
            holder.clock_img = convertView.findViewById(R.id.clock_img);
            holder.cal_img = convertView.findViewById(R.id.cal_img);
            holder.p_time = convertView.findViewById(R.id.p_time);
            holder.kcal = convertView.findViewById(R.id.cal);
            holder.line = convertView.findViewById(R.id.line);
            holder.clock_line = convertView.findViewById(R.id.clock_line);
            holder.icons = convertView.findViewById(R.id.icons);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Theme values apply only when non-empty; Color.parseColor throws IllegalArgumentException
        // for a string it cannot parse, such as one without a leading "#".
        if (themeModel != null) {

            String name_color = themeModel.getItem_name_color();
            String desc_color = themeModel.getItem_desc_color();
            String price_color = themeModel.getItem_price_color();

            if (!name_color.isEmpty()) {
                Log.d("aaaa", name_color);
                holder.name.setTextColor(Color.parseColor(name_color));
            }
            if (!desc_color.isEmpty()) {
                holder.description.setTextColor(Color.parseColor(desc_color));
            }
            if (!price_color.isEmpty()) {
                holder.price.setTextColor(Color.parseColor(price_color));
            }
            // Fonts load from assets at "fonts/<name>.ttf", so a font named Lato resolves to
            // fonts/Lato.ttf.
            if (!themeModel.getItem_name_font().equals("")) {
                myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + themeModel.getItem_name_font() + ".ttf");
                holder.name.setTypeface(myTypeface);
            }
            if (!themeModel.getItem_desc_font().equals("")) {
                myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + themeModel.getItem_desc_font() + ".ttf");
                holder.description.setTypeface(myTypeface);
            }
            if (!themeModel.getItem_price_font().equals("")) {
                myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + themeModel.getItem_price_font() + ".ttf");
                holder.price.setTypeface(myTypeface);
            }
            String price_bg_color = themeModel.getItem_price_bg();
            if(!price_bg_color.isEmpty()){
                Log.d("vvv",price_bg_color);
                holder.price.setBackgroundColor(Color.parseColor(price_bg_color));
            }

            String bg_color = themeModel.getItem_bg_color();
            Log.d("ggg", bg_color+"abc");
            if(!bg_color.isEmpty()){
                holder.grid_bg.setBackgroundColor(Color.parseColor(bg_color));
            }

            // The border is a rounded rectangle with a 5-pixel corner radius filled with the
            // border colour, and it is set only when that colour is non-empty.
            String bdr_color = themeModel.getItem_bdr_color();
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(5);
            if(!bdr_color.isEmpty()){
                border.setColor(Color.parseColor(bdr_color));
                holder.grid_border.setBackground(border);


            }

        }
        // Configuration is loaded on every bind, so the logo, currency and display options follow
        // the stored values.
        con = new ConfigurationManager(context);
        conModel = con.getRestaurantModel();

        // createFromPath returns null when the logo path cannot be decoded, and the fallback below
        // then leaves the cell without a background.
        final Drawable logoDrawable = Drawable.createFromPath(conModel.getResturant_logo());

        // A local image file wins. Otherwise the image is cleared so a reused cell does not keep
        // another item's picture, and the logo is set as the background.
        if (foodItemModel.get(position).getFoodItemLocalPath() != null)
        {
            holder.image.setImageURI(Uri.fromFile(new File(foodItemModel.get(position).getFoodItemLocalPath())));
        }
        else
        {
            holder.image.setImageURI((Uri) null);
            if (logoDrawable != null)
            {
                holder.image.setBackground(logoDrawable);
            }
        }

        Log.d("ttttt",foodItemModel.get(position).getFoodItemLocalPath()+"  == "+foodItemModel.get(position).getFoodItemName());

        holder.name.setText(foodItemModel.get(position).getFoodItemName());

        Log.d("test", foodItemModel.get(position).getFoodItemPrice() + "  == ");
        // The item id is stored as the name view's tag.
        holder.name.setTag(foodItemModel.get(position).getFoodItemId());
        holder.description.setText(foodItemModel.get(position).getFoodItemDescription());

        ShortListManager shortManager = new ShortListManager(context);

        // A result of 1 from isItemExist for this item and the stored phone number marks the heart
        // as selected; any other value shows it unselected.
        int value = shortManager.isItemExist(foodItemModel.get(position).getFoodItemId(), UtilityMethods.GetPreferencesString("PhoneNumber",context));
        if (value == 1) {
            holder.shortlist.setBackgroundResource(R.drawable.fav_selected);
        } else {
            holder.shortlist.setBackgroundResource(R.drawable.fav_unselected);
        }
        // Logged-in users post to the live shortlist URLs and everyone else to the demo ones; the
        // choice is re-made on each bind.
        Boolean isLogin=UtilityMethods.GetPreferences("isUserAuthorized",context);
        if(isLogin==true) {
            SHORTLIST_SAVE = Constants.SHORTLIST_SAVE;
            SHORTLIST_DELETE = Constants.SHORTLIST_DELETE;
        }
        else
        {
            SHORTLIST_SAVE = Constants.SHORTLIST_SAVE_DEMO;
            SHORTLIST_DELETE = Constants.SHORTLIST_DELETE_DEMO;
        }


        String currency = "";
        // The click listeners below capture this model, not the con manager.
        ConfigurationModel restaurantModel = new ConfigurationManager(context).getRestaurantModel();

        if (restaurantModel.getCurrency() != null) {
            currency = restaurantModel.getCurrency();
        } else {
            currency = "";
        }

        // A non-zero size value means the prices come from the item's size rows instead of the
        // single item price.
        if (foodItemModel.get(position).getFoodItemSize() != 0) {

            List<FoodItemSizesModel> foodSizeList = new
                    FoodItemSizesManager(context).getFoodItemSizes(foodItemModel.get(position).getFoodItemId());

            String priceArrayStr = "";
            // Joins each size price with two decimals, so currency "$" with prices 5.5 and 7 gives
            // "$ 5.50  |  $ 7.00"; an empty size list leaves the price text empty.
            for (int i = 0; i < foodSizeList.size(); i++) {
                if (i == 0)
                    priceArrayStr = priceArrayStr + currency + " " + String.format("%.02f", foodSizeList.get(i).getPrice());
                else
                    priceArrayStr = priceArrayStr + "  |  " + currency + " " + String.format("%.02f", foodSizeList.get(i).getPrice());

            }

            try {
                holder.price.setText(priceArrayStr);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }


        } else {
            // "#0.00" always prints two decimals and at least one integer digit, so 3 becomes
            // "3.00" and 0.5 becomes "0.50"; an empty currency leaves a leading space.
            DecimalFormat priceFormat = new DecimalFormat("#0.00");
            holder.price.setText(currency + " " + priceFormat.format(foodItemModel.get(position).getFoodItemPrice()).toString());
        }


        //spicy
        if (foodItemModel.get(position).getSpiciness() == 0) {
            holder.spicy.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
        } else {
            // A spiciness of 2 looks up the drawable spicy_2 by name; getIdentifier returns 0 when
            // no drawable has that name.
            int imageResource = context.getResources().getIdentifier("spicy_" + foodItemModel.get(position).getSpiciness(), "drawable", context.getPackageName());

            holder.spicy.setImageResource(imageResource);
            holder.spicy.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
        }


        //Preparation Time
        if (foodItemModel.get(position).getPreparation_time() == 0) {
            holder.clock_line.setVisibility(View.GONE);
            holder.clock_img.setVisibility(View.GONE);
            holder.p_time.setVisibility(View.GONE);
        } else {
            // Preparation time is shown in minutes, so 15 displays as "15 Min".
            holder.p_time.setText(foodItemModel.get(position).getPreparation_time() + " Min");
            holder.clock_line.setVisibility(View.VISIBLE);
            holder.clock_img.setVisibility(View.VISIBLE);
            holder.p_time.setVisibility(View.VISIBLE);
        }

        //Calories
        if (foodItemModel.get(position).getCalories().toString().equals("")) {


            // An empty calories string hides the icon and value; unlike spiciness and time, no
            // separator line is toggled here.
            holder.cal_img.setVisibility(View.GONE);
            holder.kcal.setVisibility(View.GONE);


        } else {
            holder.kcal.setText(foodItemModel.get(position).getCalories().toString());
            holder.cal_img.setVisibility(View.VISIBLE);
            holder.kcal.setVisibility(View.VISIBLE);

        }
        Log.d("show", restaurantModel.getShow_description() + "");
        // A show_description value of 1 shows the description and hides the icon row; any other
        // value does the reverse.
        if (restaurantModel.getShow_description() == 1) {
            holder.icons.setVisibility(View.GONE);
            holder.description.setVisibility(View.VISIBLE);
        } else {

            holder.icons.setVisibility(View.VISIBLE);
            holder.description.setVisibility(View.GONE);
        }


        // Listeners are set again on every bind so a reused cell acts on its current position.
        holder.compare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                compare_one_id = foodItemModel.get(position).getFoodItemId();

                Intent i = new Intent(context, Compare_Activity.class);
                i.putExtra("itemId_one", compare_one_id);
                // FLAG_ACTIVITY_NEW_TASK lets the activity start from a Context that may not be an
                // Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);

                // Sets compare_click to 0 after the compare screen is requested.
                UtilityMethods.SavePreferencesInteger("compare_click", 0, context);

            }
        });

        holder.shortlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Shortlisting needs the network because each change is also posted to the server;
                // when offline only an error dialog is shown.
                if (MainActivity.isOnline())

                {


                    // v is the shortlist button itself, so this lookup matches v and stores it for
                    // the dialog handlers.
                    short_list = v.findViewById(R.id.short_list);

                    // The integer preference phone_number is a flag: 0 means no number has been
                    // entered yet, and the OK handler sets it to 1.
                    final int value = UtilityMethods.GetPreferencesInteger("phone_number", context);

                    if (value == 0) {
                        // itemId is set before the prompt so the phone dialog's OK handler can
                        // shortlist this item.
                        itemId = foodItemModel.get(position).getFoodItemId();
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("Your shortlist let's you save and compare items that you like or might be considering ordering. Enter your phone number to begin.");
                        builder.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        dialog.cancel();
                                        showPhoneNumberDialog();

                                    }
                                });

                        AlertDialog alert = builder.create();
                        alert.show();

                    } else {

                        final ShortListManager shortListmanager = new ShortListManager(context);

                        ShortListModel shortlist_model = new ShortListModel();


                        // The server row id is taken as the local max id plus one, so a max of 4
                        // sends id 5; this is read before the insert below.
                        int maxId = shortListmanager.getMaxId();
                        if (maxId >= 0) {
                            Table_id = maxId + 1;

                        }


                        PhoneNumber = UtilityMethods.GetPreferencesString("PhoneNumber",context);
                        itemId = foodItemModel.get(position).getFoodItemId();

                        // 0 means this phone number has not shortlisted the item yet, so the tap
                        // adds it; otherwise the tap asks to remove it.
                        int item_value = shortListmanager.isItemExist(itemId, PhoneNumber);

                        if (item_value == 0) {
                            shortlist_model.setItem_Id(foodItemModel.get(position).getFoodItemId());
                            shortlist_model.setPhone(UtilityMethods.GetPreferencesString("PhoneNumber",context));
                            // The server post only goes out if the local insert succeeds, but the
                            // heart turns selected either way.
                            if (shortListmanager.insertShortList(shortlist_model)) {
                                JsonObject jsShort = new JsonObject();
                                jsShort.addProperty("id", Table_id);
                                jsShort.addProperty("item_id", itemId);
                                jsShort.addProperty("phone", PhoneNumber);
                                Gson gson = new Gson();
                                String json = gson.toJson(jsShort);
                                SaveShortlistData(json.toString());
                            }

                            short_list.setBackgroundResource(R.drawable.fav_selected);
                        } else {
                            // A second tap on a shortlisted item asks for confirmation before
                            // removing it.
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setMessage("Are you sure you want to remove this item from your shortlist?");
                            // The positive button is labelled "No" and only closes the dialog;
                            // removal is on the negative button labelled "Yes".
                            builder.setPositiveButton("No",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int id) {
                                            dialog.cancel();

                                        }
                                    });
                            builder.setNegativeButton(
                                    "Yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Removal updates the icon, queues the server delete,
                                            // then deletes the local row for the current itemId
                                            // and PhoneNumber.
                                            ShortListManager shortListmanager1 = new ShortListManager(context);
                                            short_list.setBackgroundResource(R.drawable.fav_unselected);
                                            DeleteShortlistData();
                                            shortListmanager1.DeleteItem(itemId, PhoneNumber);
                                        }
                                    }
                            );

                            AlertDialog alert = builder.create();
                            alert.show();


                        }


                    }
                } else {

                    // Shown instead of any shortlist change when MainActivity reports no
                    // connection.
                    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                    alertDialog.setTitle("Network connection error");
                    alertDialog.setIcon(R.drawable.warning);
                    alertDialog.setMessage("An Internet connection is required for this feature and it seems we can't connect at this moment. Try again after connecting to the Internet.");
                    alertDialog.setButton(Dialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                        }
                    });

                    alertDialog.show();
                }

            }
        });

        // A detail style of 1 opens the compact detail screen; any other value opens the full one,
        // and both receive the item id as "itemId".
        holder.grid_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (restaurantModel.getDetailStyle()==1){
                    Intent intent = new Intent(context, ItemDetailsActivity.class);
                    intent.putExtra("itemId", foodItemModel.get(position).getFoodItemId());
                    intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent(context, Full_ItemDetailsActivity.class);
                    intent.putExtra("itemId", foodItemModel.get(position).getFoodItemId());
                    intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

            }
        });

        // Tapping the price opens the same detail screen as tapping the cell.
        holder.price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (restaurantModel.getDetailStyle()==1){
                    Intent intent = new Intent(context, ItemDetailsActivity.class);
                    intent.putExtra("itemId", foodItemModel.get(position).getFoodItemId());
                    intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent(context, Full_ItemDetailsActivity.class);
                    intent.putExtra("itemId", foodItemModel.get(position).getFoodItemId());
                    intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });



        return convertView;
    }

    /**
     * Shows an info popup under anchorView: pop 1 uses the spiciness layout, pop 2 the general
     * layout, and any other value the calories layout.
     */
    private void displayPopupWindow(View anchorView, int pop) {
        PopupWindow popup = new PopupWindow(context);
        View layout;
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (pop == 1) {
            layout = inflater.inflate(R.layout.popup_content_spicy, null);
        } else if (pop == 2) {
            layout = inflater.inflate(R.layout.popup_content, null);
        } else {
            layout = inflater.inflate(R.layout.popup_content_kcal, null);

        }
        popup.setContentView(layout);

        // Set content width and height
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // Closes the popup window when touch outside of it - when looses focus
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        // Show anchored to button
        popup.setBackgroundDrawable(new BitmapDrawable());
        // A non-null background drawable is what lets the outside-touch setting close the popup on
        // older platform versions.
        popup.showAsDropDown(anchorView);
    }

    /**
     * Posts the JSON text of one shortlist row as the form field short_list to the URL currently
     * in SHORTLIST_SAVE.
     */
    private void SaveShortlistData(final String short_list) {
        final StringRequest req = new StringRequest(Request.Method.POST, SHORTLIST_SAVE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The response is only logged, and an error has no effect, so the local
                        // row written before this call stays either way.
                        Log.d("Response", response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // getParams runs when Volley builds the request body, so it uses the short_list
                // argument captured at call time.
                Map<String, String> params = new HashMap<String, String>();

                params.put("short_list", short_list);
                return params;
            }
        };

        // Volley.newRequestQueue creates and starts a new queue for each call.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(req);
    }

    /**
     * Posts item_id and phone to SHORTLIST_DELETE to remove the row on the server.
     */
    private void DeleteShortlistData() {
        final StringRequest req = new StringRequest(Request.Method.POST, SHORTLIST_DELETE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // itemId and PhoneNumber are fields read when Volley calls getParams, not when
                // this method is called, so they hold whatever values are set at send time.
                Map<String, String> params = new HashMap<String, String>();
                Log.d("pohonnnnn", PhoneNumber);

                params.put("item_id", String.valueOf(itemId));
                params.put("phone", PhoneNumber);
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(req);
    }

    /**
     * Opens a non-cancellable phone-entry dialog whose keypad writes into txt through
     * pinButtonHandlerd. OK validates the number, stores it, shortlists itemId and refreshes the
     * grid.
     */
    private void showPhoneNumberDialog() {
        ContextThemeWrapper ctw = new ContextThemeWrapper(context,
                android.R.style.Theme_Dialog);
        // This local dialog shadows the field of the same name, and the OK and cancel handlers
        // close this instance.
        Dialog dialog = new Dialog(ctw);
        dialog.setContentView(R.layout.starting_custom_dialog);
        dialog.setTitle("Enter your phone number");
        dialog.setCancelable(false);

        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + "XpressiveBold" + ".ttf");

        Button pin0 = dialog.findViewById(R.id.button0);
        pin0.setTypeface(myTypeface);
        // All keypad buttons share one handler, which tells delete-back apart by its id and treats
        // every other button as text to append.
        pin0.setOnClickListener(pinButtonHandlerd);

        Button pin1 = dialog.findViewById(R.id.button1);
        pin1.setTypeface(myTypeface);
        pin1.setOnClickListener(pinButtonHandlerd);

        Button pin2 = dialog.findViewById(R.id.button2);
        pin2.setTypeface(myTypeface);
        pin2.setOnClickListener(pinButtonHandlerd);

        Button pin3 = dialog.findViewById(R.id.button3);
        pin3.setTypeface(myTypeface);
        pin3.setOnClickListener(pinButtonHandlerd);

        Button pin4 = dialog.findViewById(R.id.button4);
        pin4.setTypeface(myTypeface);
        pin4.setOnClickListener(pinButtonHandlerd);

        Button pin5 = dialog.findViewById(R.id.button5);
        pin5.setTypeface(myTypeface);
        pin5.setOnClickListener(pinButtonHandlerd);

        Button pin6 = dialog.findViewById(R.id.button6);
        pin6.setTypeface(myTypeface);
        pin6.setOnClickListener(pinButtonHandlerd);

        Button pin7 = dialog.findViewById(R.id.button7);
        pin7.setTypeface(myTypeface);
        pin7.setOnClickListener(pinButtonHandlerd);

        Button pin8 = dialog.findViewById(R.id.button8);
        pin8.setTypeface(myTypeface);
        pin8.setOnClickListener(pinButtonHandlerd);

        Button pin9 = dialog.findViewById(R.id.button9);
        pin9.setTypeface(myTypeface);
        pin9.setOnClickListener(pinButtonHandlerd);

        Button buttonCancel = dialog.findViewById(R.id.buttonCancel);
        buttonCancel.setTypeface(myTypeface);
        buttonCancel.setOnClickListener(pinButtonHandlerd);

        Button buttonDeleteBack = dialog.findViewById(R.id.buttonDeleteBack);
        buttonDeleteBack.setTypeface(myTypeface);
        buttonDeleteBack.setOnClickListener(pinButtonHandlerd);

        // txt is reassigned here, so the keypad handler always edits the most recently opened
        // dialog's field.
        txt = dialog.findViewById(R.id.starting_bal);

        // Touch does not focus the field, so input comes only from the keypad buttons.
        txt.setFocusableInTouchMode(false);
        txt.setInputType(InputType.TYPE_CLASS_PHONE);


        ConfigurationManager con = new ConfigurationManager(context);

        ConfigurationModel model = con.getRestaurantModel();

        int phoneFormat = 0;

        if (model.getPhoneFormat() != 0) {
            phoneFormat = model.getPhoneFormat();
        }
        // Only format 10 attaches the formatter, whose static formattedValue the delete-back key
        // reads.
        if (phoneFormat == 10) {
            UsPhoneNumberFormatter usPhoneNumberFormatter = new UsPhoneNumberFormatter(new WeakReference<EditText>(txt));
            txt.addTextChangedListener(usPhoneNumberFormatter);
        }

        Button ok = dialog.findViewById(R.id.ok);
        Button cancle = dialog.findViewById(R.id.cancle);
        cancle.setText("Cancel");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field asks for a number; a field shorter than phone_length_limit counts
                // as invalid, so with format 10 and no "1 " a 13-character entry is rejected.
                if (txt.getText().toString().equals("") | txt.getText().toString().isEmpty()) {
                    Toast.makeText(context, "Please enter phone number", Toast.LENGTH_SHORT).show();
                } else if (txt.length() < phone_length_limit ) {
                    Toast.makeText(context, "Phone number is invalid", Toast.LENGTH_SHORT).show();
                } else {


                            // Setting the flag to 1 means later shortlist taps skip this dialog
                            // and use the stored number.
                            UtilityMethods.SavePreferencesInteger("phone_number",1,context);
                            // short_list was set by the shortlist tap that opened this dialog.
                            short_list.setBackgroundResource(R.drawable.fav_selected);

                            // Strips brackets, dashes and spaces, so "(555) 123-4567" is stored as
                            // "5551234567".
                            PhoneNumber = txt.getText().toString();
                            PhoneNumber = PhoneNumber.replace("(", "");
                            PhoneNumber = PhoneNumber.replace(")", "");
                            PhoneNumber = PhoneNumber.replace("-", "");
                            PhoneNumber = PhoneNumber.replace(" ", "");

                            final ShortListManager shortListmanager = new ShortListManager(context);
                            ShortListModel shortlist_model = new ShortListModel();

                            // Same id rule as a direct shortlist tap: the local max id plus one
                            // when the max is not negative.
                            int maxId = shortListmanager.getMaxId();
                            if (maxId >= 0) {
                                Table_id = maxId + 1;
                            }
                            int item_value = shortListmanager.isItemExist(itemId, PhoneNumber);
                            if (item_value == 0) {
                                shortlist_model.setItem_Id(itemId);
                                shortlist_model.setPhone(PhoneNumber);
                                if (shortListmanager.insertShortList(shortlist_model)) {
                                    JsonObject jsShort = new JsonObject();
                                    jsShort.addProperty("id", Table_id);
                                    jsShort.addProperty("item_id", itemId);
                                    jsShort.addProperty("phone", PhoneNumber);
                                    Gson gson = new Gson();
                                    String json = gson.toJson(jsShort);
                                    SaveShortlistData(json.toString());
                                }

                            } else {
                                // If this number already shortlisted the item, nothing is inserted
                                // or posted, but the number is still saved and the dialog closes.
                                Toast.makeText(context, "Item already added in your shortlist", Toast.LENGTH_SHORT).show();

                            }

                            // The cleaned number is saved so later taps and the icon state in
                            // getView use it.
                            UtilityMethods.SavePreferencesString("PhoneNumber",PhoneNumber,context);
                            dialog.dismiss();
                            TypesManager manager1 = new TypesManager(context);
                            manager1.getTypeByFoodItemIDId(itemId);
                            // Re-binding all cells updates every heart for the newly stored phone
                            // number.
                            notifyDataSetChanged();

                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog and clears the keypad buffer, so the next dialog starts
                // empty; the phone_number flag stays 0.
                dialog.dismiss();
                inputData = "";
            }
        });

        dialog.show();
    }


}
