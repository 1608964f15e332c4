/*
 * Shows a list of events in a ListView and lets the user sign up for updates on an event by email
 * or by phone. Rows for events dated now or later are filled in, and rows for past events are
 * collapsed to a hidden one-pixel row. A row's sign-up button saves its index in the shared pos
 * field. It then opens an email dialog, a phone keypad dialog, or a chooser between the two,
 * depending on the configured communication mode. Both dialogs build a JSON object with event_id,
 * email and phone, and pass it to EventSignup, which posts it to SIGNUP_URL. The keypad dialog and
 * its shared click handler pass state through txt, inputData and phone_length_limit.
 */
package com.veltania.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.veltania.database.ConfigurationManager;
import com.veltania.models.ConfigurationModel;
import com.veltania.models.EventModel;
import com.veltania.utility.Constants;
import com.veltania.utility.UtilityMethods;
import com.resto.menu.R;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter over the caller's event list; the constructor stores the list reference itself, so later
 * changes to it show after notifyDataSetChanged.
 */
public class EventCustomListAdapter extends BaseAdapter
{
    Context context;
    List<EventModel> eventList;
    LayoutInflater inflater;
    EditText txt;
    JSONObject finalobject;
    JSONArray jsonArray;
    /**
     * Recreated on every getView call, so the sign-up chooser shows through the builder from the
     * most recent row binding.
     */
    AlertDialog.Builder builder;
    /**
     * Last values taken from the email and phone dialogs; PhoneNumber holds the entered text with
     * brackets, dashes and spaces removed.
     */
    String PhoneNumber, Email_address;
    /**
     * Index of the event whose sign-up button was pressed last; both dialogs read it when they
     * submit, so it must be set before either dialog opens.
     */
    int pos;
    /**
     * Static, so it is shared by every instance of this adapter; getView sets it and EventSignup
     * reads whatever value it holds when the request is built.
     */
    private static String SIGNUP_URL;

    public EventCustomListAdapter(Context context, List<EventModel> eventList)
    {
        this.context = context;
        this.eventList = eventList;
        Log.v("Size:", "Size of Lsit:" + eventList.size());
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        return eventList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return eventList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is just the position, so ids do not follow an event if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder = null;
        // The endpoint is chosen again on every row binding from the isUserAuthorized preference,
        // so a change in that preference takes effect on the next scroll or refresh.
        if (UtilityMethods.GetPreferences("isUserAuthorized", context))
        {
            SIGNUP_URL = Constants.BASE_URL + "webservices/eventSignup.php";
        }
        else
        {
            SIGNUP_URL =  "http://restaurant.example/webservicesdemo/eventSignup.php";
        }
        builder=new AlertDialog.Builder(context);



        // Holder pattern: child views are looked up once per inflated row and cached in the tag,
        // so recycled rows skip findViewById.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.list_event_items, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.eventName = convertView.findViewById(R.id.eventName);
            viewHolder.eventDate = convertView.findViewById(R.id.eventDate);
            viewHolder.eventFee = convertView.findViewById(R.id.eventFee);
            viewHolder.eventDesc = convertView.findViewById(R.id.eventDisc);
            viewHolder.eventImage = convertView.findViewById(R.id.eventImage);
            viewHolder.sign_up = convertView.findViewById(R.id.event_signup);
            convertView.setTag(viewHolder);

        }
        else
        {
            viewHolder = (EventCustomListAdapter.ViewHolder) convertView.getTag();
        }

        try
        {
            // The event date and the current time are parsed with the same pattern, so they
            // compare at whole-second precision in the device's default time zone. A date string
            // that does not match throws ParseException, and then this row keeps whatever a
            // recycled view last showed.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss");
            Date eventDate = dateFormat.parse(eventList.get(position).getEvent_date());
            // getCurrentTime formats now and this line parses it back, dropping milliseconds, so
            // an event set for the current second counts as equal and is shown.
            Date now = dateFormat.parse(getCurrentTime());
            // Only current and upcoming events are shown; past ones are collapsed
            if (((eventDate.compareTo(now)) > 0) || (eventDate.equals(now)))
            {
                // Recycled views keep their collapsed state, so a view last used for a past event
                // is restored to full height here.
                if(convertView.getVisibility() == View.GONE)
                {
                    convertView.setVisibility(View.VISIBLE);
                    convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                }

                viewHolder.eventName.setText(eventList.get(position).getEvent_title());
                Log.d("eeevvv",eventList.get(position).getEvent_title());


                String str_date = eventList.get(position).getEvent_date();
                SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss");
                // K is the hour from 0 to 11, so 12:30 in the afternoon shows as 0:30 PM; the
                // literal newline puts the time on a second line under the date.
                SimpleDateFormat newFormat = new SimpleDateFormat("dd MMM, yyyy \nK:mm aa", Locale.US);
                try
                {
                    java.util.Date date = dates.parse(str_date);
                    viewHolder.eventDate.setText(newFormat.format(date));
                }
                catch (ParseException e)
                {
                    // On failure the date field keeps its previous text, which in a recycled row
                    // belongs to another event.
                    e.printStackTrace();
                }


               viewHolder.eventFee.setText(eventList.get(position).getEvent_fee());
                viewHolder.eventDesc.setText(eventList.get(position).getEvent_desc());
                // The image is decoded from a local file path on the UI thread; if the file cannot
                // be decoded, decodeFile returns null and the image is cleared.
                viewHolder.eventImage.setImageBitmap(BitmapFactory.decodeFile(eventList.get(position).getEvent_image()));

                // The listener is replaced on every binding, so a recycled button always captures
                // the position it is currently showing.
                viewHolder.sign_up.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        pos=position;

                        ConfigurationManager configurationManager = new ConfigurationManager(context);
                        ConfigurationModel configurationModel = configurationManager.getRestaurantModel();
                        // Mode 0 offers a choice between email and text, 1 goes straight to the
                        // phone keypad, and any other value goes straight to email.
                        int mode = configurationModel.getComMode();

                        if (mode == 0){
                            builder.setMessage("How would you like to receive updates of this event?")
                                    .setPositiveButton("Email me", new DialogInterface.OnClickListener() {
                                               public void onClick(DialogInterface dialog, int id) {
                                                            EmailDialog();
                                                            dialog.cancel();
                                               }
                                         }).setNegativeButton("Text me", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                            showPhoneNumberDialog();
                                                            dialog.cancel();
                                                           }
                                                                       }).show();

                        }
                        else if(mode == 1)
                        {
                            showPhoneNumberDialog();
                        }
                        else{
                            EmailDialog();
                        }
                    }
                });
            }
            else
            {

                // Past events still count in getCount and keep their position; only their row is
                // shrunk and hidden. The visible branch above undoes both changes when the view is
                // reused.
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
                convertView.setVisibility(View.GONE);
            }
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Caches one row's child views; it is stored as the row view's tag.
     */
    private static class ViewHolder
    {
        public TextView eventName;
        public TextView eventDate;
        public TextView eventFee;
        public TextView eventDesc;
        public ImageView eventImage;
        public Button sign_up;
    }

    /**
     * Asks for an email address in an AlertDialog. Its buttons close the dialog whether or not the
     * entry was accepted, so an empty entry means pressing the sign-up button again.
     */
    public void EmailDialog()
{final EditText edittext = new EditText(context);

    final AlertDialog ad = new AlertDialog.Builder(context)
            .setMessage("Enter your email address to receive updates of this event")
            .setView(edittext)
            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Email_address = edittext.getText().toString();
                    // Only emptiness is checked; any other text is sent as the email.
                    if (edittext.length() == 0){
                        Toast.makeText(context, "Please enter your email address", Toast.LENGTH_SHORT).show();
                    }
                    else {

                        JsonObject json = new JsonObject();
                        // Uses pos rather than a captured index, so it signs up for the event
                        // whose button was pressed last.
                        json.addProperty("event_id", eventList.get(pos).getEvent_id());
                        json.addProperty("email", Email_address);
                        json.addProperty("phone", "");



                        String resultjsonString = new Gson().toJson(json);
                        // The request is queued and runs asynchronously, so this toast appears
                        // before the server answers, whatever the result.
                        EventSignup(resultjsonString.toString());
                        Toast.makeText(context, "Your request has been submitted", Toast.LENGTH_LONG).show();
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the keyboard that the focus listener below forced open.
                        imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);

                    }
                }
            })
            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
                }
            })
            .create();


    // Once the field gets focus, the dialog window is told to keep the soft keyboard open.
    edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(hasFocus) {
                ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
    });

    ad.show();
}




    /**
     * The keypad's own copy of the typed text, built up one button press at a time. It is reset to
     * empty when the keypad opens and when it is cancelled.
     */
    String inputData = "";
    /**
     * The minimum length the OK button accepts. It is recalculated only on keypad presses, so it
     * starts at 0 and otherwise keeps the value from the last press, even from an earlier dialog.
     */
    int phone_length_limit;
    /**
     * Shared click handler for every keypad button. Each press first reapplies the length filter
     * from the phone format, then either deletes the last character for the back button or appends
     * the button's label.
     */
    View.OnClickListener pinButtonHandlerd = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            int selectedlength = 0;
            Button button = (Button) v;
            Log.d("clicking", "click");
            ConfigurationManager configurationManager = new ConfigurationManager(context);
            ConfigurationModel configurationModel = configurationManager.getRestaurantModel();
            int phone_limit = 0;
            // Any nonzero phone format is used as the maximum length, and 0 sets no limit.
            if (configurationModel.getPhoneFormat() != 0)
            {
                phone_limit = configurationModel.getPhoneFormat();
            }

            // The US format adds brackets, a space and a dash, so the text is longer than the digits
            if(phone_limit == 10) {
                if (txt.getText().toString().contains("1 ")) {
                    InputFilter[] FilterArray = new InputFilter[1];
                    // Fourteen characters fit ten digits plus two brackets, a space and a dash; a
                    // leading "1 " adds two more, giving sixteen.
                    FilterArray[0] = new InputFilter.LengthFilter(16);
                    txt.setFilters(FilterArray);
                    phone_length_limit = 16;
                } else {
                    InputFilter[] FilterArray = new InputFilter[1];
                    FilterArray[0] = new InputFilter.LengthFilter(14);
                    txt.setFilters(FilterArray);

                    phone_length_limit = 14;
                }
            }else {
                InputFilter[] FilterArray = new InputFilter[1];
                // With no configured format the filter allows any length, and phone_length_limit
                // becomes 0, so OK accepts any non-empty entry.
                FilterArray[0] = new InputFilter.LengthFilter(phone_limit != 0 ? phone_limit : Integer.MAX_VALUE);
                txt.setFilters(FilterArray);
                phone_length_limit = phone_limit;
            }

            // A press on a button labelled "+" is ignored once the text already contains a plus
            // sign.
            if (txt.getText().toString().contains("+") && button.getText().equals("+")) {
                Log.d("already", "its happning");


            } else {

                if (v.getId() == R.id.buttonDeleteBack) {
                    if (phone_limit == 10){
                        // For the US format the length to trim comes from
                        // UsPhoneNumberFormatter.formattedValue, a value held on that class rather
                        // than read from txt here; while it is null, selectedlength stays 0 and
                        // nothing is deleted.
                        if (UsPhoneNumberFormatter.formattedValue != null){
                            selectedlength = UsPhoneNumberFormatter.formattedValue.length();
                        }
                    }
                    else {
                        selectedlength = txt.getText().length();
                    }

                    if (selectedlength > 0) {
                        Log.d("s", "new");
                        // Removes the last character and copies the field back into inputData, so
                        // the next digit is appended to the shortened text.
                        txt.getText().delete(selectedlength - 1, selectedlength);
                        inputData = txt.getText().toString();
                    }
                } else {

                    // When inputData holds exactly 10 characters, it is reloaded from the field
                    // before the pressed digit is appended.
                    if (inputData.length() == 10) {
                        inputData = txt.getText().toString();
                    }


                    // With the US format a text watcher is attached to txt, so setText also runs
                    // it, and the field's text can then differ from inputData.
                    if (inputData.equals("")) {
                        inputData = button.getText().toString();
                        txt.setText(inputData);

                    } else {
                        inputData = inputData + button.getText().toString();
                        txt.setText(inputData);
                    }

                    // Moves the caret to the end so the field shows the newest character.
                    txt.setSelection(txt.getText().length());
                }
            }
        }
    };


    /**
     * Keypad dialog for the phone number. It is not cancelable, so only its Cancel button or a
     * valid OK closes it. The keypad starts empty each time it opens.
     */
    private void showPhoneNumberDialog() {

        // The dialog is built on a themed context so it uses the platform dialog style whatever
        // the host theme is.
        ContextThemeWrapper cw = new ContextThemeWrapper(context, android.R.style.Theme_Dialog);
        final Dialog dialog = new Dialog(cw);
        dialog.setContentView(R.layout.starting_custom_dialog);
        dialog.setTitle("Enter your phone to recieve updates");
        dialog.setCancelable(false);

        // The font is loaded from assets each time the dialog opens and applied to every keypad
        // button.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/XpressiveBold.ttf");
        Button button0 = dialog.findViewById(R.id.button0);
        button0.setTypeface(font);
        button0.setOnClickListener(pinButtonHandlerd);


        Button button1 = dialog.findViewById(R.id.button1);
        button1.setTypeface(font);
        button1.setOnClickListener(pinButtonHandlerd);

        Button button2 = dialog.findViewById(R.id.button2);
        button2.setTypeface(font);
        button2.setOnClickListener(pinButtonHandlerd);

        Button button3 = dialog.findViewById(R.id.button3);
        button3.setTypeface(font);
        button3.setOnClickListener(pinButtonHandlerd);

        Button button4 = dialog.findViewById(R.id.button4);
        button4.setTypeface(font);
        button4.setOnClickListener(pinButtonHandlerd);

        Button button5 = dialog.findViewById(R.id.button5);
        button5.setTypeface(font);
        button5.setOnClickListener(pinButtonHandlerd);

        Button button6 = dialog.findViewById(R.id.button6);
        button6.setTypeface(font);
        button6.setOnClickListener(pinButtonHandlerd);

        Button button7 = dialog.findViewById(R.id.button7);
        button7.setTypeface(font);
        button7.setOnClickListener(pinButtonHandlerd);

        Button button8 = dialog.findViewById(R.id.button8);
        button8.setTypeface(font);
        button8.setOnClickListener(pinButtonHandlerd);

        Button button9 = dialog.findViewById(R.id.button9);
        button9.setTypeface(font);
        button9.setOnClickListener(pinButtonHandlerd);


        Button button_cancel = dialog.findViewById(R.id.buttonCancel);
        button_cancel.setTypeface(font);
        button_cancel.setOnClickListener(pinButtonHandlerd);

        Button button_back = dialog.findViewById(R.id.buttonDeleteBack);
        button_back.setTypeface(font);
        button_back.setOnClickListener(pinButtonHandlerd);


        // txt is a field so the shared keypad handler edits the field of the dialog opened most
        // recently.
        txt = dialog.findViewById(R.id.starting_bal);
        txt.setFocusableInTouchMode(false); // input comes from the keypad buttons only
        txt.setInputType(InputType.TYPE_CLASS_PHONE);
        // Clears any text left over from a previous keypad session before new input starts.
        inputData = "";

        ConfigurationManager configurationManager = new ConfigurationManager(context);
        ConfigurationModel configurationModel = configurationManager.getRestaurantModel();
        int phone_limit = 0;
        if (configurationModel.getPhoneFormat() != 0)
        {
            phone_limit = configurationModel.getPhoneFormat();
        }

        // Format 10 adds a formatter that rewrites the field as digits are entered; a new one is
        // attached to each new dialog's field. It holds the field through a weak reference.
        if (phone_limit == 10) {
            UsPhoneNumberFormatter usPhoneNumberFormatter = new UsPhoneNumberFormatter(new WeakReference<EditText>(txt));
            txt.addTextChangedListener(usPhoneNumberFormatter);
        }


        final Button button = dialog.findViewById(R.id.ok);
        final Button button_cancle = dialog.findViewById(R.id.cancle);
        button_cancle.setText("Cancel");

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both sides of the non-short-circuit OR test for an empty string, so this branch
                // is taken only when nothing was entered.
                if(txt.getText().toString().equals("") | txt.getText().toString().isEmpty()){
                    Toast.makeText(context, "Please enter phone number", Toast.LENGTH_SHORT).show();
                }
                else if(txt.length() < phone_length_limit){
                    Toast.makeText(context, "Phone number is invalid", Toast.LENGTH_SHORT).show();
                }
                else {
                    PhoneNumber = txt.getText().toString();

                    // Formatting characters are removed before sending; digits and any plus sign
                    // remain.
                    PhoneNumber = PhoneNumber.replace("(", "");
                    PhoneNumber = PhoneNumber.replace(")", "");
                    PhoneNumber = PhoneNumber.replace("-", "");
                    PhoneNumber = PhoneNumber.replace(" ", "");


                    JsonObject json = new JsonObject();
                    json.addProperty("event_id", eventList.get(pos).getEvent_id());
                    json.addProperty("email", "");
                    json.addProperty("phone", PhoneNumber);

                    String resultjsonString = new Gson().toJson(json);
                    EventSignup(resultjsonString.toString());
                    Toast.makeText(context, "Your request has been submitted", Toast.LENGTH_LONG).show();
                    // The dialog closes only after a submission; the validation toasts above leave
                    // it open so the user can correct the number.
                    dialog.dismiss();
                }


            }
        });


        button_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismissing does not clear the field, but the dialog is not reused and the next
                // one starts with an empty inputData.
                inputData = "";
            }
        });


        dialog.show();

    }


    /**
     * Posts the JSON string as a single form field named event_signup; Volley calls getParams when
     * it builds the request body. Only the response body is logged, and the error listener does
     * nothing.
     */
    private void EventSignup(final String signup)
    {

        StringRequest sr = new StringRequest(Request.Method.POST,SIGNUP_URL, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                Log.d("Response",response);


            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {



            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("event_signup", signup);
                return params;
            }
        };


        // A new queue is created for each sign-up and uses the given context for its cache.
        final RequestQueue queue = Volley.newRequestQueue(context);
        // The queue serves this one request, so its worker threads stop once it is done.
        queue.addRequestFinishedListener(finished -> queue.stop());
        queue.add(sr);
    }


    /**
     * Formats the current time with the same pattern that getView parses, in the device's default
     * time zone, dropping milliseconds.
     */
    private String getCurrentTime()
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss");
        Date date = new Date();
        String currentDate = dateFormat.format(date);
        return currentDate;
    }


}
