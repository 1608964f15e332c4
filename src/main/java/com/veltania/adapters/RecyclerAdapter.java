/*
 * Binds a vertical list of menu sections for the category in MainActivity.categoryId, one row per
 * TypeModel in the dataset, each row holding a header, a description and a MyGrid filled by a
 * GridAdapter. The size of the dataset picks the mode. With more than four types, each row asks
 * FoodItemManager for its own type's items. With four or fewer, every row shows the whole
 * category's items in one grid. The first row also shows the category banner through
 * showCategoryTitle, and sorting follows the static MainActivity.priceSort and item_sort_by
 * values, read on each bind, so a rebind picks up changes to them.
 */
package com.veltania.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltania.database.CategoryManager;
import com.veltania.database.FoodItemManager;
import com.veltania.digiralmenupad.MainActivity;
import com.veltania.models.CategoryModel;
import com.veltania.models.FoodItemsModel;
import com.veltania.models.ThemeModel;
import com.veltania.models.TypeModel;
import com.veltania.utility.UtilityMethods;
import com.resto.menu.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {
    /**
     * Section rows in display order; row n shows element n, and getItemCount reports the list's
     * size.
     */
    private ArrayList<TypeModel> mDataset;
    /**
     * Last glass-item list fetched for the type with id 1000; overwritten on each such bind.
     */
    List<FoodItemsModel> foodItems;
    Context context;
    FoodItemManager foodItemManager;
    /**
     * Theme handed to every GridAdapter; the constructor replaces this default with its argument.
     */
    ThemeModel themeModel = new ThemeModel();

    int lastPosition = -1;
    /**
     * Last item list fetched for a regular type row or for the combined grid; reassigned on every
     * bind that queries items.
     */
    List<FoodItemsModel> foodItemModelSorted= new ArrayList<>();

    public RecyclerAdapter(ArrayList<TypeModel> myDataset,Context context,ThemeModel themeModel) {

        mDataset = myDataset;
        this.context=context;
        // One manager built here serves the item queries of every later bind.
        foodItemManager =  new FoodItemManager(this.context);
        this.themeModel=themeModel;

    }

    /**
     * Hides the category name, image and description; onBindViewHolder calls it first so a reused
     * row starts without a banner.
     */
    public void hideCategoryTitle(ViewHolder holder) {
        holder.categoty_name.setVisibility(View.GONE);
        holder.category_image.setVisibility(View.GONE);
        holder.categoty_des.setVisibility(View.GONE);

    }

    /**
     * Looks the category up in the preferred language. If the lookup returns null, nothing
     * changes. If the header flag is not 1, hideCategoryTitle runs, so in both cases the banner
     * stays hidden. With the flag at 1, the name is shown upper-cased with its description, and
     * the image is shown only when a local file path is stored, loaded from that file by Picasso.
     */
    public void showCategoryTitle(int catId, ViewHolder holder) {
        CategoryManager categoryManager = new CategoryManager(context);
        CategoryModel categoryModel=  categoryManager.getCategoryById(catId,UtilityMethods.GetPreferencesLanguage("language",context));
        if(categoryModel != null){
            if(categoryModel.getCategory_header() == 1){
                holder.categoty_name.setVisibility(View.VISIBLE);
                holder.categoty_des.setVisibility(View.VISIBLE);
                holder.categoty_name.setText(categoryModel.getCategoryName().toUpperCase());
                holder.categoty_des.setText(categoryModel.getCategoryDescription());
                if(categoryModel.getCategoryLocalPath() != null){
                    holder.category_image.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(new File(categoryModel.getCategoryLocalPath())).into(holder.category_image);
                }else{
                    holder.category_image.setVisibility(View.GONE);
                }
            }else{
                hideCategoryTitle(holder);
            }
        }

    }

    /**
     * Loads the R.anim.bi animation and sets it on the row's item view.
     */
    public void animate(RecyclerView.ViewHolder viewHolder){
        Animation slideIn = AnimationUtils.loadAnimation(context, R.anim.bi);
        viewHolder.itemView.setAnimation(slideIn);
    }

    /**
     * Caches the views of one R.layout.child row; the category fields serve only the banner shown
     * on row 0.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtHeader;
        public MyGrid itemGrid;
        public TextView txtDesc;
        TextView categoty_name;
        TextView categoty_des;
        ImageView category_image;

        public ViewHolder(View v) {
            super(v);
            txtHeader = v.findViewById(R.id.text_header);
            itemGrid = v.findViewById(R.id.testg);
            txtDesc = v.findViewById(R.id.type_description);
            categoty_name = v.findViewById(R.id.category_name);
            categoty_des = v.findViewById(R.id.category_description);
            category_image = v.findViewById(R.id.category_image);



        }
    }

    @Override
    public RecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.child, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Holders are recycled, so every bind first hides all optional views and clears the
        // one-item padding. Each branch below then shows only what applies to it, and a reused row
        // cannot keep views or padding from an earlier type.
        hideCategoryTitle(holder);
        holder.txtHeader.setVisibility(View.GONE);
        holder.itemGrid.setVisibility(View.GONE);
        holder.txtDesc.setVisibility(View.GONE);
        holder.itemGrid.setPadding(0, 0, 0, 0);

        final List<FoodItemsModel> foodItemModel = new ArrayList<>();

        // Id of this row's type; in per-type mode 1000 and 0 get their own branches below.
        int type_id = mDataset.get(position).getId();

        // Only the first row carries the category banner; other rows keep it hidden from the reset
        // above.
        if (position == 0) {
            showCategoryTitle(MainActivity.categoryId, holder);
        }

        // Example: five types select per-type rows here, while four or fewer fall to the else
        // branch, where the header and description stay hidden.
        if(mDataset.size() > 4){
            // Type 1000 gathers the category's glass items; when that list is empty the row stays
            // hidden, so the section disappears instead of showing a bare header.
            if(mDataset.get(position).getId()==1000){
                // Under priceSort the High query is used, otherwise the plain one; both filter by
                // category and preferred language.
                if(MainActivity.priceSort) {
                    foodItems = foodItemManager.getFoodItemsByGlassHigh(MainActivity.categoryId, UtilityMethods.GetPreferencesLanguage("language", context));
                }else {
                    foodItems = foodItemManager.getFoodItemsByGlass(MainActivity.categoryId, UtilityMethods.GetPreferencesLanguage("language", context));
                }

                if(foodItems.size()>0){
                    holder.txtHeader.setVisibility(View.VISIBLE);
                    holder.itemGrid.setVisibility(View.VISIBLE);
                    holder.txtHeader.setText(mDataset.get(position).getName());
                    // With exactly one item, large screens get a left padding of 350 and a right
                    // padding of -350; xlarge screens get 360 and -360. Other screen sizes get
                    // no padding.
                    if(foodItems.size() == 1){
                        // Masking screenLayout with SCREENLAYOUT_SIZE_MASK leaves only the size
                        // bucket; small and normal screens match no case and keep the zero padding
                        // set at the start of the bind.
                        int size = context.getResources().getConfiguration().screenLayout &
                                Configuration.SCREENLAYOUT_SIZE_MASK;

                        switch(size) {
                            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                                holder.itemGrid.setPadding(350,0,-350,0);
                                break;
                            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                                holder.itemGrid.setPadding(360,0,-360,0);
                                break;
                        }


                    }
                    holder.itemGrid.setAdapter(new GridAdapter(context, foodItems,themeModel));
                }else{
                    holder.itemGrid.setVisibility(View.GONE);
                    holder.txtHeader.setVisibility(View.GONE);
                }

            }else if(mDataset.get(position).getId()==0){
                holder.itemGrid.setVisibility(View.GONE);
                holder.txtHeader.setVisibility(View.GONE);
                holder.txtDesc.setVisibility(View.GONE);

            } else {
                if(MainActivity.priceSort) {
                    foodItemModelSorted = foodItemManager.getFoodItemsByTypeHigh(type_id,MainActivity.categoryId,UtilityMethods.GetPreferencesLanguage("language", context));
                }else{
                    foodItemModelSorted = foodItemManager.getFoodItemsByType(type_id,MainActivity.categoryId,UtilityMethods.GetPreferencesLanguage("language", context));
                }

                holder.txtHeader.setVisibility(View.VISIBLE);
                holder.itemGrid.setVisibility(View.VISIBLE);
                holder.txtDesc.setVisibility(View.VISIBLE);
                holder.txtHeader.setText(mDataset.get(position).getName());
                holder.txtDesc.setText(mDataset.get(position).getDescription());
                if(foodItemModelSorted.size() == 1){

                    int size = context.getResources().getConfiguration().screenLayout &
                            Configuration.SCREENLAYOUT_SIZE_MASK;

                    switch(size) {
                        case Configuration.SCREENLAYOUT_SIZE_LARGE:
                            holder.itemGrid.setPadding(350,0,-350,0);
                            break;
                        case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                            holder.itemGrid.setPadding(360,0,-360,0);
                            break;
                    }


                }

                holder.itemGrid.setAdapter(new GridAdapter(context, foodItemModelSorted,themeModel));
            }
        }else{
            holder.itemGrid.setVisibility(View.VISIBLE);
            Log.d("yaha","test");
            if(MainActivity.priceSort) {
                foodItemModelSorted = foodItemManager.getFoodItemsByHigh(MainActivity.categoryId, UtilityMethods.GetPreferencesLanguage("language", context));
            }else{
                foodItemModelSorted = foodItemManager.getFoodItemsByLow(MainActivity.categoryId, UtilityMethods.GetPreferencesLanguage("language", context), MainActivity.item_sort_by);
            }
            if(foodItemModelSorted.size() == 1){

                int size = context.getResources().getConfiguration().screenLayout &
                        Configuration.SCREENLAYOUT_SIZE_MASK;

                switch(size) {
                    case Configuration.SCREENLAYOUT_SIZE_LARGE:
                        holder.itemGrid.setPadding(350,0,-350,0);
                        break;
                    case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                        holder.itemGrid.setPadding(360,0,-360,0);
                        break;
                }


            }
            holder.itemGrid.setAdapter(new GridAdapter(context,foodItemModelSorted ,themeModel));
        }



    }

    /**
     * Ids are the row positions, so they change when rows move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
