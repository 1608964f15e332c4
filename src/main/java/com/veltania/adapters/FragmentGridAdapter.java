/*
 * Binds food items to grid cells that show an image, a name, a description and a price line
 * prefixed with the restaurant's currency symbol. The image comes from the item's local file when
 * a path is set; otherwise it is a rounded letter tile. Items with a nonzero size value list one
 * price per size, read through FoodItemSizesManager. Other items show their single price. Each
 * cell keeps its child views in a ViewHolder stored as the view's tag, so recycled cells skip the
 * lookups.
 */
package com.veltania.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltania.database.ConfigurationManager;
import com.veltania.database.FoodItemSizesManager;
import com.veltania.models.ConfigurationModel;
import com.veltania.models.FoodItemSizesModel;
import com.veltania.models.FoodItemsModel;
import com.veltania.utility.TextDrawable;
import com.resto.menu.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

public class FragmentGridAdapter extends BaseAdapter
{
	Context context;
	List<FoodItemsModel> foodItemModel;
	LayoutInflater inflater;
	Typeface myTypeface;

	public FragmentGridAdapter(Context context, List<FoodItemsModel> foodItemModel) 
	{
		this.context = context;
		this.foodItemModel = foodItemModel;
		inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() 
	{
		return foodItemModel.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return foodItemModel.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Child views of one grid cell, found once when the cell is inflated and reused for every
	 * later position bound to it.
	 */
	public static class ViewHolder 
	{
		public ImageView image;
		public TextView name, description, price;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		final ViewHolder holder;
		if (convertView == null)
		{

			convertView = inflater.inflate(R.layout.fragment_grid_adapter, parent, false);

			holder = new ViewHolder();

			holder.image = convertView.findViewById(R.id.grid_item_image);
			holder.name = convertView.findViewById(R.id.grid_item_name);
			holder.description = convertView.findViewById(R.id.grid_item_text);
			holder.price = convertView.findViewById(R.id.price_tv);
			convertView.setTag(holder);
		}
		else
		{
			// A recycled cell already carries its holder, so every field below is overwritten to
			// avoid showing the previous item's data.
			holder = (ViewHolder) convertView.getTag();
		}
		if(foodItemModel != null)
		{

			if(foodItemModel.get(position).getFoodItemLocalPath() != null)
			{
				holder.image.setImageURI(Uri.fromFile(new File(foodItemModel.get(position).getFoodItemLocalPath())));
			}
			else
			{
				// No local image: show the first letter of the name on a random colour
				Random rnd = new Random();
				// Each channel is drawn from 0 to 254, and the colour is drawn again on every
				// bind, so a tile's colour changes when its cell is rebound.
				int color = Color.rgb(rnd.nextInt(255), rnd.nextInt(255), rnd.nextInt(255));
				// The tile text is the first character of the name, so the name must be non-empty
				// here; 10 is the corner radius passed to the builder.
				TextDrawable drawable = TextDrawable.builder().buildRoundRect( foodItemModel.get(position).getFoodItemName().substring(0, 1), color, 10);
				holder.image.setImageDrawable(drawable);
			}

			holder.name.setText(foodItemModel.get(position).getFoodItemName());
			// Keeps the item id on the name view so code holding the view can read back which item
			// it shows.
			holder.name.setTag(foodItemModel.get(position).getFoodItemId());

			holder.description.setText(foodItemModel.get(position).getFoodItemDescription());
				ConfigurationManager configurationManager = new ConfigurationManager(context);
				ConfigurationModel model = configurationManager.getRestaurantModel();

				// A null currency in the configuration leaves the symbol empty, so prices print
				// bare, e.g. "4.50".
				String currency_symb = "";
				if(model.getCurrency()!= null){
					currency_symb = model.getCurrency();
				}

			if(foodItemModel.get(position).getFoodItemSize() != 0)
			{
				FoodItemSizesManager foodItemSizesManager = new FoodItemSizesManager(context);

				// Sizes are looked up by the item id, and an empty list leaves the price text
				// empty.
				List<FoodItemSizesModel> foodItemSizesModelList = foodItemSizesManager.getFoodItemSizes(foodItemModel.get(position).getFoodItemId());

				String priceText = "";

					for(int j = 0 ; j < foodItemSizesModelList.size();j++){

						if(j==0) {
							// The first size gets no separator; later sizes are preceded by "  |
							// ", so prices 4.5 and 6 with symbol "$" give "$4.50  |  $6.00".
							priceText = priceText + currency_symb + String.format("%.02f",foodItemSizesModelList.get(j).getPrice());
						}else{
							priceText = priceText + "  |  " + currency_symb + String.format("%.02f",foodItemSizesModelList.get(j).getPrice());
						}
					}

				try
				{
					holder.price.setText(priceText);

				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				}

			}
			else {
				// The pattern "#0.00" keeps at least one integer digit and exactly two decimals,
				// so 0.5 prints as "0.50" and 12 as "12.00".
				DecimalFormat decimalFormat = new DecimalFormat("#0.00");
				String pr = decimalFormat.format(foodItemModel.get(position).getFoodItemPrice());

				holder.price.setText(currency_symb + pr);
			}


		}
		return convertView;
	}
}
