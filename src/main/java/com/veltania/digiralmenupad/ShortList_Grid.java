/*
 * Shows the menu items shortlisted for one phone number as a themed grid, and lets the user switch
 * to another number through an on-screen keypad dialog. onCreate picks the server endpoint, takes
 * the phone number from the intent extra or a stored preference, and starts RetrieveShortlistData.
 * That request replaces the local shortlist table with the server's rows and then calls Refresh.
 * Refresh joins those rows with food items in the stored language and installs a new adapter, kept
 * in a static field so onResume can rebuild the grid. The keypad handler and the OK button share
 * txt, inputData and phone_length_limit.
 */
package com.veltania.digiralmenupad;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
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
import com.veltania.adapters.ShortList_GridAdapter;
import com.veltania.adapters.UsPhoneNumberFormatter;
import com.veltania.database.ConfigurationManager;
import com.veltania.database.FoodItemManager;
import com.veltania.database.ShortListManager;
import com.veltania.database.ThemeManager;
import com.veltania.models.ConfigurationModel;
import com.veltania.models.FoodItemsModel;
import com.veltania.models.ShortListModel;
import com.veltania.models.ThemeModel;
import com.veltania.utility.Constants;
import com.veltania.utility.UtilityMethods;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance shows one phone number's shortlist; leaving it through Log Out or the back button
 * hands the saved menu position back to MainActivity.
 */
public class ShortList_Grid extends Activity {
ThemeManager themeManager;
ThemeModel themeModel;
    String PhoneNumber;
    FoodItemsModel foodItemModel;
    List<ShortListModel> shortList;
    ShortListModel shortModel;
    ShortListManager shortListManager;
     FoodItemManager foodItemManager;
    int pos;
    String categoryType;
    int category_id;
    Button cross;
    ProgressDialog progressDialog;
    GridView gridView;
    EditText txt;
    Button Switch_user, LogOut;
    Typeface myTypeface;
    int phone_length_limit;

    /**
     * Set in onCreate from the isUserAuthorized preference: Constants.SHORTLIST_GET when it is
     * true, Constants.SHORTLIST_GET_DEMO otherwise. It is static, so the last onCreate decides the
     * endpoint for every instance.
     */
    private static String SHORTLIST_RETRIEVE;


    /**
     * Holds the last "shortlist" array parsed from the server; it is only read inside the response
     * handler.
     */
    JSONArray shortlistRows = null;
    int food_drink_value;
    RelativeLayout top_nav;
    /**
     * Static, so it outlives this activity instance: once any instance has run Refresh, later
     * instances see it as non-null.
     */
    public static ShortList_GridAdapter gridAdapter;
    /**
     * Rebuilds the grid from the local table on every resume after the first Refresh. On a fresh
     * instance with no earlier adapter it stays null here, and the grid waits for the network
     * reply instead.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(gridAdapter != null){
            Refresh();
        }else{
            Log.d("null","yes");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.short_list_grid);

        //Check if user is authorize or not
        if (UtilityMethods.GetPreferences("isUserAuthorized",getApplicationContext())) {
            //Real Database
            SHORTLIST_RETRIEVE = Constants.SHORTLIST_GET;
        }else{

            //Demo Database
            SHORTLIST_RETRIEVE = Constants.SHORTLIST_GET_DEMO;
        }

        // Read once here and captured by the grid click listener, so a change to the detail style
        // setting takes effect only when the screen is created again.
        ConfigurationModel conModel = new ConfigurationManager(getApplicationContext()).getRestaurantModel();
        themeManager=new ThemeManager(getApplicationContext());
        themeModel=new ThemeModel();
        themeModel=themeManager.getThemeModel();
        gridView = findViewById(R.id.shortlist_grid);
        LogOut= findViewById(R.id.logout);
        Switch_user= findViewById(R.id.switch_user);
        cross= findViewById(R.id.fragment_back_button);
        top_nav= findViewById(R.id.top_nav);
        shortListManager=new ShortListManager(getApplicationContext());
        shortModel=new ShortListModel();
        foodItemManager=new FoodItemManager(getApplicationContext());
        // These three values are only carried back to MainActivity as extras, so the menu reopens
        // at the same position and category.
        pos= UtilityMethods.GetPreferencesInteger("Pos",ShortList_Grid.this);
        categoryType=UtilityMethods.GetPreferencesString("CategoryType",ShortList_Grid.this);
        category_id=UtilityMethods.GetPreferencesInteger("Category_Id",ShortList_Grid.this);
        Bundle extras = getIntent().getExtras();

        // A number passed in the intent wins and is stored under "num" for later launches; without
        // one, the number stored under "num" is reused, and it may be null.
        if (getIntent().getExtras().containsKey("phoneNumber")) {
            UtilityMethods.SavePreferencesString("num",extras.getString("phoneNumber"),getApplicationContext());
            PhoneNumber = extras.getString("phoneNumber");
        } else {
        PhoneNumber= UtilityMethods.GetPreferencesString("num",getApplicationContext());
        }
        //set theme
        if (themeModel!=null){
            // Each theme value is applied only when it is non-empty; Color.parseColor throws
            // IllegalArgumentException for a non-empty string that is not a valid color.
            String bg=themeModel.getTop_nav_bg();
            if (!bg.isEmpty()){
                top_nav.setBackgroundColor(Color.parseColor(bg));
            }
            String bg_btn = themeModel.getTop_btn_color();
            // One rounded drawable with radius 50 and size 200x45 is built and set on both
            // buttons, so they share its color.
            GradientDrawable shape =  new GradientDrawable();
            shape.setCornerRadius( 50 );
            shape.setSize(200,45);

            if (!bg_btn.isEmpty()){
                shape.setColor(Color.parseColor(bg_btn));
                LogOut.setBackground(shape);
                Switch_user.setBackground(shape);
            }
            String text_color=themeModel.getTop_nav_spiner_textColor();
            if (!text_color.isEmpty()){
                LogOut.setTextColor(Color.parseColor(text_color));
                Switch_user.setTextColor(Color.parseColor(text_color));
            }

            // The font name is read as a file under assets/fonts with ".ttf" added, for example
            // "Roboto" loads "fonts/Roboto.ttf".
            if (!themeModel.getTop_nav_spiner_font().equals("")){
                myTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/" + themeModel.getTop_nav_spiner_font() + ".ttf");
                LogOut.setTypeface(myTypeface);
                Switch_user.setTypeface(myTypeface);
            }


        }

        // Log Out sets the "phone_number" flag to 0 and the "PhoneNumber" string to null, the two
        // keys the dialog's OK button sets; the "num" key read at start is left as it is.
        LogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilityMethods.SavePreferencesInteger("phone_number", 0,ShortList_Grid.this);
                UtilityMethods.SavePreferencesString("PhoneNumber", null,ShortList_Grid.this);
                Intent main = new Intent(ShortList_Grid.this,MainActivity.class);
                main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                main.putExtra("pos",pos);
                main.putExtra("category_type",categoryType);
                main.putExtra("categoryId",category_id);
                startActivity(main);
                finish();
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });
        // Returns to the menu like Log Out but keeps all stored phone preferences.
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent main = new Intent(ShortList_Grid.this,MainActivity.class);
                main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                main.putExtra("pos",pos);
                main.putExtra("category_type",categoryType);
                main.putExtra("categoryId",category_id);
                startActivity(main);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });


        Switch_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhoneNumberDialog();
            }
        });


        // The spinner is shown only when a number is known; without one no request is sent and the
        // grid stays empty until a number is entered.
        if (PhoneNumber!=null){
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Shortlist items loading...");
            // Not cancelable, so the screen stays blocked until Refresh dismisses it on success,
            // parse failure or network error.
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();


            RetrieveShortlistData();
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The item id comes from the tag on the name view inside the tapped cell; the cast
                // unboxes it, so the tag must be an Integer.
                TextView textView = v.findViewById(R.id.grid_item_name);
                int itemId = (int) textView.getTag();
                // A detail style of 1 opens ItemDetailsActivity; any other value opens
                // Full_ItemDetailsActivity. Both receive the id as "itemId".
                if(conModel.getDetailStyle()==1) {
                    Intent in = new Intent(ShortList_Grid.this, ItemDetailsActivity.class);
                    in.putExtra("itemId", itemId);
                    startActivity(in);
                }else {
                    Intent in = new Intent(ShortList_Grid.this, Full_ItemDetailsActivity.class);
                    in.putExtra("itemId", itemId);
                    startActivity(in);
                }

            }
        });
    }

    /**
     * Posts the current number to SHORTLIST_RETRIEVE and expects JSON shaped
     * {"shortlist":[{"id":..,"item_id":..,"phone":..}]}. Every outcome ends in Refresh, so the
     * grid always reflects the local table and the spinner is dismissed.
     */
    private void RetrieveShortlistData() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                SHORTLIST_RETRIEVE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    // Getting JSON Array node
                    shortlistRows = jsonObj.getJSONArray("shortlist");
                    // Once the reply holds a shortlist, all local shortlist rows are cleared, so
                    // the table holds only what this response lists. A reply without one keeps them.
                    boolean del = shortListManager.DeleteAll();
                    Log.d("item", del + "'");
                    // If a row further on lacks a field, the rows inserted before it stay in the
                    // cleared table and the catch branch shows what was stored so far; for
                    // example, three rows with the second malformed leave one row.
                    for (int i = 0; i < shortlistRows.length(); i++) {
                        JSONObject c = shortlistRows.getJSONObject(i);
                        int id = c.getInt("id");
                        int item_id = c.getInt("item_id");
                        String phone = c.getString("phone");

                        // One model object is refilled with each row's values before each insert.
                        shortModel.setId(id);
                        shortModel.setItem_Id(item_id);
                        shortModel.setPhone(phone);
                        shortListManager.insertShortList(shortModel);
                    }
                    // Called from the Volley listener, which Volley delivers on the main thread,
                    // so Refresh may touch views here.
                    Refresh();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Shortlist could not be loaded", Toast.LENGTH_SHORT).show();
                    Refresh();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the local table is left untouched and shown as it
                // is.
                Toast.makeText(getApplicationContext(), "Shortlist could not be loaded", Toast.LENGTH_SHORT).show();
                Refresh();
            }
        }) {
            // Volley reads this when it sends the request, so the number used is PhoneNumber at
            // send time.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Posting parameters to shortlist url
                Map<String, String> params = new HashMap<String, String>();
                params.put("phone", PhoneNumber);
                return params;
            }
        };
        // Adding request to request queue

        RequestQueue queue = Volley.newRequestQueue(this);
        // A new queue is created on every call rather than shared across requests.
        queue.add(strReq);

    }

    /**
     * Builds a fresh keypad dialog each time. Digits, cancel and backspace all go to
     * pinButtonHandlerd, which edits txt; txt is reassigned here, so the handler always works on
     * the newest dialog's field.
     */
    private void showPhoneNumberDialog() {

        ContextThemeWrapper ctw = new ContextThemeWrapper(this, android.R.style.Theme_Dialog);
        final Dialog dialog = new Dialog(ctw);
        dialog.setContentView(R.layout.starting_custom_dialog);
        dialog.setTitle("Enter your phone number");
        dialog.setCancelable(false);
        // The keypad font is loaded from assets/fonts/XpressiveBold.ttf and shared by all twelve
        // keys.
        final Typeface myTypefaces = Typeface.createFromAsset(getAssets(), "fonts/XpressiveBold.ttf");
        final Button button0 = dialog.findViewById(R.id.button0);
        button0.setTypeface(myTypefaces);
        button0.setOnClickListener(pinButtonHandlerd);
        final Button button1 = dialog.findViewById(R.id.button1);
        button1.setTypeface(myTypefaces);
        button1.setOnClickListener(pinButtonHandlerd);
        final Button button2 = dialog.findViewById(R.id.button2);
        button2.setTypeface(myTypefaces);
        button2.setOnClickListener(pinButtonHandlerd);
        final Button button3 = dialog.findViewById(R.id.button3);
        button3.setTypeface(myTypefaces);
        button3.setOnClickListener(pinButtonHandlerd);
        final Button button4 = dialog.findViewById(R.id.button4);
        button4.setTypeface(myTypefaces);
        button4.setOnClickListener(pinButtonHandlerd);
        final Button button5 = dialog.findViewById(R.id.button5);
        button5.setTypeface(myTypefaces);
        button5.setOnClickListener(pinButtonHandlerd);
        final Button button6 = dialog.findViewById(R.id.button6);
        button6.setTypeface(myTypefaces);
        button6.setOnClickListener(pinButtonHandlerd);
        final Button button7 = dialog.findViewById(R.id.button7);
        button7.setTypeface(myTypefaces);
        button7.setOnClickListener(pinButtonHandlerd);
        final Button button8 = dialog.findViewById(R.id.button8);
        button8.setTypeface(myTypefaces);
        button8.setOnClickListener(pinButtonHandlerd);
        final Button button9 = dialog.findViewById(R.id.button9);
        button9.setTypeface(myTypefaces);
        button9.setOnClickListener(pinButtonHandlerd);
        final Button button_cancle = dialog.findViewById(R.id.buttonCancel);
        button_cancle.setTypeface(myTypefaces);
        button_cancle.setOnClickListener(pinButtonHandlerd);
        final Button button_back_space = dialog.findViewById(R.id.buttonDeleteBack);
        button_back_space.setTypeface(myTypefaces);
        button_back_space.setOnClickListener(pinButtonHandlerd);
        txt = dialog.findViewById(R.id.starting_bal);
        // Tapping the field does not give it focus, so text arrives only through the keypad
        // buttons.
        txt.setFocusableInTouchMode(false);
        txt.setInputType(InputType.TYPE_CLASS_PHONE);

        ConfigurationModel conModel = new ConfigurationManager(getApplicationContext()).getRestaurantModel();

        int phone_format = 0;

        if (conModel.getPhoneFormat() != 0) {
            phone_format = conModel.getPhoneFormat();
        }

        // A configured format of 10 attaches the US formatter, which watches txt and changes its
        // text as digits arrive; other values leave the text as typed.
        if (phone_format == 10) {
            UsPhoneNumberFormatter addLineNumberFormatter = new UsPhoneNumberFormatter(new WeakReference<>(txt));
            txt.addTextChangedListener(addLineNumberFormatter);
        }



        final Button button_ok = dialog.findViewById(R.id.ok);
        final Button button_cancel = dialog.findViewById(R.id.cancle);
        button_cancel.setText("Cancel");
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input is rejected first; then input shorter than phone_length_limit is
                // rejected. The limit is 0 until a keypad key has been pressed, and stays 0 for
                // format 0, so any non-empty text passes in those cases.
                if (txt.getText().toString().equals("") | txt.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter phone number", Toast.LENGTH_SHORT).show();
                }else if (txt.length() < phone_length_limit){
                    Toast.makeText(getApplicationContext(), "Phone number is invalid", Toast.LENGTH_SHORT).show();

                } else {

                    // Formatting characters are stripped before saving, so "(555) 123-4567" is
                    // stored and sent as "5551234567".
                    PhoneNumber=txt.getText().toString();
                    PhoneNumber = PhoneNumber.replace("(", "");
                    PhoneNumber = PhoneNumber.replace(")", "");
                    PhoneNumber = PhoneNumber.replace("-", "");
                    PhoneNumber = PhoneNumber.replace(" ", "");
                    UtilityMethods.SavePreferencesString("PhoneNumber",PhoneNumber,getApplicationContext());
                    UtilityMethods.SavePreferencesInteger("phone_number", 1,getApplicationContext());
                    // Starts this screen again with the new number as the "phoneNumber" extra; the
                    // new instance saves it under "num" and loads that number's shortlist from the
                    // server.
                    Intent in=new Intent(ShortList_Grid.this,ShortList_Grid.class);
                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    in.putExtra("phoneNumber", PhoneNumber);
                    startActivity(in);
                    // Shows the local rows for the new number right away, before the restarted
                    // screen loads.
                    Refresh();

                    dialog.dismiss();
                }
            }
        });
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Clears the typed buffer so the next dialog starts empty; the field belongs to
                // the dismissed dialog and is not cleared.
                inputData = "";
            }
        });
        dialog.show();
    }

    /**
     * Keypad input collected across presses; the handler writes it into txt after each key, and it
     * is reset only by Cancel, backspace or the 10-character resync.
     */
    String inputData = "";

    /**
     * Handles every keypad key. Each press reloads the configuration and resets the length filter
     * and phone_length_limit, then applies the key: a second "+" is ignored, backspace removes the
     * last character, and any other key is appended to inputData and written to the field.
     */
    View.OnClickListener pinButtonHandlerd = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Button clickedButton = (Button) v;
            Log.d("clicking", "click");
            ConfigurationModel conModel = new ConfigurationManager(getApplicationContext()).getRestaurantModel();

            int phone_format = 0;

            if (conModel.getPhoneFormat() != 0) {
                phone_format = conModel.getPhoneFormat();
            }
            if (phone_format == 10) {
                // In US format, text containing "1 " may be 16 characters; otherwise it may be 14.
                // In other formats the configured value itself is the maximum length; 0 sets none.
                if (txt.getText().toString().contains("1 ")) {
                    InputFilter[] FilterArray = new InputFilter[1];
                    FilterArray[0] = new InputFilter.LengthFilter(16);
                    txt.setFilters(FilterArray);
                    phone_length_limit = 16;
                } else {
                    InputFilter[] FilterArray = new InputFilter[1];
                    FilterArray[0] = new InputFilter.LengthFilter(14);
                    txt.setFilters(FilterArray);
                    phone_length_limit = 14;
                }
            } else {
                InputFilter[] FilterArray = new InputFilter[1];
                // With no format configured the filter allows any length; for example a format of
                // 8 caps the field at 8 characters and makes 8 the minimum length the OK button
                // accepts.
                FilterArray[0] = new InputFilter.LengthFilter(phone_format != 0 ? phone_format : Integer.MAX_VALUE);
                txt.setFilters(FilterArray);
                phone_length_limit = phone_format;
            }

            // Only one "+" may appear: pressing "+" when the field already holds one changes
            // nothing.
            if (txt.getText().toString().contains("+") && clickedButton.getText().equals("+")) {
                Log.d("already", "its happning");
            } else {
                // if delete button pressed
                if (v.getId() == R.id.buttonDeleteBack) {
                    final int length;
                    if (phone_format == 10) {
                        // In US format the length comes from the formatter's static
                        // formattedValue, and 0 when it has not produced one yet, so backspace
                        // does nothing until the formatter has run.
                        if (UsPhoneNumberFormatter.formattedValue != null) {
                            length = UsPhoneNumberFormatter.formattedValue.length();
                        } else {
                            length = 0;
                        }
                    } else {
                        length = txt.getText().length();
                    }


                    // On an empty field backspace does nothing; otherwise the last character is
                    // deleted and inputData is resynced to the remaining text.
                    if (length > 0) {
                        Log.d("s", "new");
                        txt.getText().delete(length - 1, length);
                        inputData = txt.getText().toString();
                    }

                } else {
                    // Once inputData holds 10 characters, it is resynced to the field text before
                    // the key is appended.
                    if (inputData.length() == 10) {
                        inputData = txt.getText().toString();
                    }
                    // An empty buffer starts with the pressed key's label; otherwise the label is
                    // appended, for example "55" and key "5" give "555", which replaces the field
                    // text.
                    if (inputData.equals("")) {
                        inputData = clickedButton.getText().toString();
                        txt.setText(inputData);
                    } else {
                        inputData = inputData + clickedButton.getText().toString();
                        txt.setText(inputData);
                    }

                    // Keeps the cursor after the last character, since setText places it at the
                    // start.
                    txt.setSelection(txt.getText().length());

                }

            }

        }
    };

    /**
     * Rebuilds the grid from local data only: each stored shortlist row for PhoneNumber is looked
     * up as a food item in the stored language, and rows without a matching item are skipped, so
     * three rows with one unknown item show two cells.
     */
    public void Refresh() {
        shortList=shortListManager.getShortList(PhoneNumber);
        List<FoodItemsModel>foodList=new ArrayList<>();
        for (int i = 0; i <shortList.size() ; i++) {
            foodItemModel=foodItemManager.getFoodItemsFromIdShortlist(shortList.get(i).getItem_Id(),UtilityMethods.GetPreferencesLanguage("language",getApplicationContext()));
            if (foodItemModel!=null){
                foodList.add(foodItemModel);
            }

        }
        Log.d("sizeO+ ",foodList.size()+" testing");
        // A new adapter is created each time and stored in the static field that onResume checks.
        gridAdapter = new ShortList_GridAdapter(this, foodList,themeModel);
        gridView.setAdapter(gridAdapter);
        gridAdapter.notifyDataSetChanged();

        // The progress dialog only exists when a phone number was known at start
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
