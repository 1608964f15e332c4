/*
 * Shows the user's shortlisted food items as grid cells, each with image, name, description, price
 * and buttons to compare or remove. Styling comes from the theme's item settings, and the price
 * line comes from FoodItemSizesManager when the item has sizes. Removal runs in order: a
 * confirmation dialog, then DeleteShortlistData posting the item id and stored phone number to the
 * server, then Refresh deleting the local row, dropping the item from the list and redrawing. A
 * cell click opens one of two detail screens, chosen by the restaurant configuration.
 */
package com.veltania.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.drawee.view.SimpleDraweeView;
import com.veltania.database.ConfigurationManager;
import com.veltania.database.FoodItemSizesManager;
import com.veltania.database.ShortListManager;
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
import com.resto.menu.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortList_GridAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * The list reference given to the constructor; Refresh removes entries from it, so the
     * caller's list shrinks too.
     */
    public static List<FoodItemsModel> foodItemModel;
    ShortListManager shortListManager;
    ShortListModel shortListModel;
    ThemeModel themeModel = new ThemeModel();
    Button compare, short_list;
    int compare_one_id, compare_two_id;
    /**
     * itemId and PhoneNumber are set by the confirm handler just before DeleteShortlistData runs,
     * and getParams reads these fields when Volley builds the request body.
     */
    String PhoneNumber;
    Dialog dialog;
    EditText phone_num;
    /**
     * Delete endpoint, reassigned on every getView from the isUserAuthorized preference: the live
     * URL when it is set, the demo URL otherwise.
     */
    private static String SHORTLIST_DELETE;
    int itemId;
    Typeface myTypeface;

    public ShortList_GridAdapter(Context context, List<FoodItemsModel> foodItemModel, ThemeModel themeModel) {
        this.context = context;
        this.foodItemModel = foodItemModel;
        this.themeModel=themeModel;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Cell count follows the list, so a removal in Refresh shrinks the grid on the next
        // redraw.
        return foodItemModel.size();
    }

    @Override
    public Object getItem(int position) {
        return foodItemModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.kaifi_grid_adapter, parent, false);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.grid_item_image);
            holder.name = convertView.findViewById(R.id.grid_item_name);
            holder.description = convertView.findViewById(R.id.grid_item_text);
            holder.price = convertView.findViewById(R.id.price_tv);
            holder.compare = convertView.findViewById(R.id.compare);
            holder.shortlist = convertView.findViewById(R.id.short_list);
            // Every row here is shortlisted, so the filled favourite icon is set once, when the
            // view is inflated.
            holder.shortlist.setBackgroundResource(R.drawable.fav_selected);
            holder.grid_click = convertView.findViewById(R.id.grid_click_layout);
            holder.grid_bg = convertView.findViewById(R.id.sht_grid_item_bg);
            holder.grid_border = convertView.findViewById(R.id.sht_grid_border);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each theme color or font is applied only when its value is non-empty; fonts load from
        // assets as fonts/<name>.ttf on every bind.
        if (themeModel != null) {
            String name_color = themeModel.getItem_name_color();
            String desc_color = themeModel.getItem_desc_color();
            String price_color = themeModel.getItem_price_color();
            if (!name_color.isEmpty()) {
                holder.name.setTextColor(Color.parseColor(name_color));
            }
            if (!desc_color.isEmpty()) {
                holder.description.setTextColor(Color.parseColor(desc_color));
            }

            if (!price_color.isEmpty()) {
                holder.price.setTextColor(Color.parseColor(price_color));
            }
            if (!themeModel.getItem_name_font().equals("")) {
                 myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/"+themeModel.getItem_name_font()+".ttf");
                holder.name.setTypeface(myTypeface);
            }
            if (!themeModel.getItem_desc_font().equals("")) {
                 myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/"+themeModel.getItem_desc_font()+".ttf");
                holder.description.setTypeface(myTypeface);
            }
            if (!themeModel.getItem_price_font().equals("")) {
                myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/"+themeModel.getItem_price_font()+".ttf");
                holder.price.setTypeface(myTypeface);
            }
            String price_bg_color = themeModel.getItem_price_bg();
            if (!price_bg_color.isEmpty()) {
                holder.price.setBackgroundColor(Color.parseColor(price_bg_color));
            }
            String bg_color = themeModel.getItem_bg_color();
            if (!bg_color.isEmpty()) {
                holder.grid_bg.setBackgroundColor(Color.parseColor(bg_color));
            }

            String bdr_color = themeModel.getItem_bdr_color();

            // A rounded shape with corner radius 5, filled with the border color and set as the
            // background of the frame behind the card.
            GradientDrawable bgShape = new GradientDrawable();
            bgShape.setCornerRadius(5);
            if (!bdr_color.isEmpty()) {
                bgShape.setColor(Color.parseColor(bdr_color));
                holder.grid_border.setBackground(bgShape);

            }
        }


        Log.d("ShortListItem",foodItemModel.size()+"'   then "+foodItemModel.get(position).getFoodItemLocalPath()+"  and   "+foodItemModel.get(position).getFoodItemId());

        // The image is set only when a local path exists. Otherwise it is cleared, so a reused
        // row does not keep the previous item's picture.
        if(foodItemModel.get(position).getFoodItemLocalPath()!= null){
            holder.image.setImageURI(Uri.fromFile(new File(foodItemModel.get(position).getFoodItemLocalPath())));
        } else {
            holder.image.setImageURI((Uri) null);
        }
        holder.name.setText(foodItemModel.get(position).getFoodItemName());
        holder.name.setTag(foodItemModel.get(position).getFoodItemId());
        holder.description.setText(foodItemModel.get(position).getFoodItemDescription());
        // Created on each bind and kept in the field that Refresh uses later.
        shortListManager = new ShortListManager(context);
        shortListManager.isItemExist(foodItemModel.get(position).getFoodItemId(), UtilityMethods.GetPreferencesString("PhoneNumber", context));
        if (UtilityMethods.GetPreferences("isUserAuthorized", context)) {
            SHORTLIST_DELETE = Constants.SHORTLIST_DELETE;
            Log.d("URL",SHORTLIST_DELETE);

        } else {
            SHORTLIST_DELETE = Constants.SHORTLIST_DELETE_DEMO;
        }
        // The configuration supplies the currency prefix and the detail style read by the cell
        // click listener; a null currency becomes an empty prefix.
        final ConfigurationModel conModel = new ConfigurationManager(context).getRestaurantModel();


        String currency="";
        if(conModel.getCurrency()!=null){
            currency=conModel.getCurrency();
        }


        // Items with sizes list one price per size. Example: currency "$" with sizes priced 3.5
        // and 5 gives "$3.50  |  $5.00"; an item with no stored sizes gets an empty price.
        if (foodItemModel.get(position).getFoodItemSize() != 0) {
            FoodItemSizesManager foodItemSizesManager = new FoodItemSizesManager(context);
            List<FoodItemSizesModel> foodItemSizeModel = foodItemSizesManager.getFoodItemSizes(foodItemModel.get(position).getFoodItemId());

            String finalPrice = "";
            String price_result[] = new String[foodItemSizeModel.size()];

            for (int i = 0; i < foodItemSizeModel.size(); i++) {
                if (i == 0) {
                    price_result[i] = currency + String.format("%.02f", foodItemSizeModel.get(i).getPrice());
                    finalPrice = finalPrice + price_result[i];
                } else {
                    price_result[i] = currency + String.format("%.02f", foodItemSizeModel.get(i).getPrice());
                    finalPrice = finalPrice + "  |  " + price_result[i];
                }


            }

            try {
                holder.price.setText(finalPrice);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }


        } else {
            // A single price with at least one integer digit and two decimals after the currency:
            // 0.5 shows as 0.50 and 12 as 12.00.
            DecimalFormat toShow = new DecimalFormat("#0.00");

            holder.price.setText(currency + toShow.format(foodItemModel.get(position).getFoodItemPrice()));
        }

        // Opens the comparison screen with this item as the first of the pair and resets the
        // compare_click preference to 0; FLAG_ACTIVITY_NEW_TASK lets startActivity run from a
        // context that is not an Activity.
        holder.compare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compare_one_id = foodItemModel.get(position).getFoodItemId();
                Intent intent = new Intent(context, Compare_Activity.class);
                intent.putExtra("itemId_one", compare_one_id);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                UtilityMethods.SavePreferencesInteger("compare_click", 0, context);
            }
        });

        // Removal needs a connection. Offline, only an error dialog appears and nothing changes.
        // Online, the button labelled Yes stores the item id and phone number and starts the
        // delete request, while the other button just closes the dialog.
        holder.shortlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.isOnline()) {
                    short_list = v.findViewById(R.id.short_list);

                    shortListManager = new ShortListManager(context);
                    shortListModel = new ShortListModel();

                    final AlertDialog.Builder alert = new AlertDialog.Builder(context);

                    alert.setMessage("Are you sure you want to remove this item from your shortlist?")
                            .setPositiveButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })

                            .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    itemId = foodItemModel.get(position).getFoodItemId();
                                    PhoneNumber = UtilityMethods.GetPreferencesString("PhoneNumber", context);
                                    DeleteShortlistData(foodItemModel.get(position).getFoodItemId(), position);
                                }
                            }).show();

                }else{

                    final AlertDialog.Builder alert = new AlertDialog.Builder(context);

                    alert.setTitle("Network connection error");

                    alert.setMessage("An Internet connection is required for this feature and it seems we can't connect at this moment. Try again after connecting to the Internet.")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .setIcon(R.drawable.warning)
                            .show();

                }

            }
        });

        // Detail style 1 opens ItemDetailsActivity and any other value opens
        // Full_ItemDetailsActivity; both receive the item id as an int and the position as a
        // string.
        holder.grid_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(conModel.getDetailStyle()==1){
                    Intent intent = new Intent(context, ItemDetailsActivity.class);
                    intent.putExtra("itemId", foodItemModel.get(position).getFoodItemId());
                    intent.putExtra("pos",""+position);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent(context, Full_ItemDetailsActivity.class);
                    intent.putExtra("itemId", foodItemModel.get(position).getFoodItemId());
                    intent.putExtra("pos",""+position);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

            }
        });
        return convertView;

    }

    /**
     * Posts item_id and phone as form fields to the current delete endpoint. Only a successful
     * response calls Refresh, so the local shortlist changes only after the server answers; an
     * error response leaves the item shown.
     */
    private void DeleteShortlistData(final int id, final int pos) {
        StringRequest request=new StringRequest(Request.Method.POST, SHORTLIST_DELETE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                Refresh(id, pos);

            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }


        )
        {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                Log.d("pohonnnnn", PhoneNumber);
                params.put("item_id", String.valueOf(itemId));
                params.put("phone", PhoneNumber);
                return params;
            }

        };
        final RequestQueue requestQueue= Volley.newRequestQueue(context);
        // The queue serves this one request, so its worker threads stop once it is done.
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(request);

    }



    /**
     * Views of one shortlist cell, kept in the row's tag so recycled rows skip the lookups.
     */
    public static class ViewHolder {
        public SimpleDraweeView image;
        public TextView name;
        public TextView description;
        public TextView price;


        public Button compare;

        public Button shortlist;
        public LinearLayout grid_click;
        public RelativeLayout grid_bg;
        public FrameLayout grid_border;

    }

    /**
     * Deletes the item from the local store for the stored phone number, removes it from the list
     * by position, then redraws. Listeners capture positions when a cell is bound, and the redraw
     * rebinds the cells, so the remaining items get their new positions.
     */
    public void Refresh(int id, int position){

        shortListManager.DeleteItem(id, UtilityMethods.GetPreferencesString("PhoneNumber", context));
        foodItemModel.remove(position);
        notifyDataSetChanged();

    }
}
