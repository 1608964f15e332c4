/*
 * Builds a detail screen for one menu item whose id arrives in the host activity's intent extra
 * "itemId_one". It loads the item, its category and the restaurant configuration through the
 * database managers, then fills in the image, name, description, an optional category background
 * and one price row per size, or a single price row. Three buttons swap the item's tasting,
 * production and history notes into one shared text view. When the tasting note is empty, the
 * item's pairings are listed as tappable rows that open either another item's detail screen or a
 * category in the main activity.
 */
package com.veltania.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltania.database.CategoryManager;
import com.veltania.database.ConfigurationManager;
import com.veltania.database.FoodItemManager;
import com.veltania.database.FoodItemSizesManager;
import com.veltania.digiralmenupad.Full_ItemDetailsActivity;
import com.veltania.digiralmenupad.ItemDetailsActivity;
import com.veltania.digiralmenupad.MainActivity;
import com.veltania.models.CategoryModel;
import com.veltania.models.ConfigurationModel;
import com.veltania.models.FoodItemSizesModel;
import com.veltania.models.FoodItemsModel;
import com.veltania.utility.UtilityMethods;
import com.resto.menu.R;

import java.util.ArrayList;
import java.util.List;

public class Compare_One extends Fragment {
	LinearLayout linearLayout;
	private int categoryId;
	RelativeLayout tab_pair;
	Button tasting_btn, production_btn, history_btn, cross;
	private TextView itemName;
	private TextView ItemDetail;
	private LinearLayout priceLayout;
	private FoodItemsModel foodItemsModel;

	private TextView disclaimerTextView;
	private ImageView itemImage, relativeBG;
	private FoodItemManager foodItemManager;
	/**
	 * Static, so it holds the last item id any instance read, not one per fragment.
	 */
	static int itemId;

	/**
	 * Positive pairing ids collected by pairedItems(), in order pairing 1 to 4.
	 */
	private ArrayList<Integer> arrayListPair = new ArrayList<Integer>();
	private ArrayList<Integer> arrayListPairCategroy = new ArrayList<Integer>();

	private int pair1;
	private int pair2;
	private int pair3;
	private int pair4;
	LinearLayout pairLayout;
	private TextView historyTextView;
	/**
	 * Used as the loop counter in showItemsPairLayout(). Because it is a field, each row stores
	 * its own index as a view tag instead of reading this later.
	 */
	int i = 0;




	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.compare_one, container,
				false);

		itemId = getActivity().getIntent().getExtras().getInt("itemId_one");
		linearLayout = rootView.findViewById(R.id.tab_layout);
		pairLayout = rootView.findViewById(R.id.pair_layout);
		tab_pair = rootView.findViewById(R.id.tab_pairText);

		relativeBG = rootView.findViewById(R.id.bgImageView);
		disclaimerTextView = rootView.findViewById(R.id.textDisclaimer);
		tasting_btn = rootView.findViewById(R.id.tasting);
		production_btn = rootView.findViewById(R.id.production);
		history_btn = rootView.findViewById(R.id.history);
		cross = rootView.findViewById(R.id.fragment_cross_button);
		itemImage = rootView.findViewById(R.id.item_image);
		itemName = rootView.findViewById(R.id.item_name);
		ItemDetail = rootView.findViewById(R.id.item_detail);
		priceLayout = rootView.findViewById(R.id.price_layout);
		historyTextView = rootView.findViewById(R.id.bottle_desc);

		foodItemManager = new FoodItemManager(getActivity());

		// The language saved in preferences under "language" picks which translation of the item
		// is loaded. The same key is used for every category and pairing lookup below.
		foodItemsModel = foodItemManager.getFoodItemsFromId(itemId,UtilityMethods.GetPreferencesLanguage("language", getActivity()));

		itemImage.setImageBitmap(BitmapFactory
		.decodeFile(foodItemsModel.getFoodItemLocalPath()));


		CategoryManager categoryManager = new CategoryManager(getActivity());

		CategoryModel catModel = categoryManager.getCategoryById(foodItemsModel.getCategoryId(),UtilityMethods.GetPreferencesLanguage("language", getActivity()));
		Log.v("","catid="+foodItemsModel.getCategoryId());
		categoryId = foodItemsModel.getCategoryId();
		// The background is replaced only for a real category (id above zero) that has a
		// background picture path. Otherwise the layout's own background stays.
		if (categoryId > 0 && !catModel.getBg_picture().equals(""))
			relativeBG.setImageBitmap(BitmapFactory.decodeFile(catModel.getBg_picture()));


		itemImage.getViewTreeObserver();

		itemName.setText(foodItemsModel.getFoodItemName());
		ItemDetail.setText(foodItemsModel.getFoodItemDescription());

		String tastingNote = foodItemsModel.getTasting();
		// The notes panel is hidden only when all three notes are empty. When any note exists, the
		// pairing header starts hidden, and pairedItems() may show it again.
		if (tastingNote.equals("") && foodItemsModel.getProduction().equals("") && foodItemsModel.getHistory().equals(""))
			linearLayout.setVisibility(View.GONE);
		else {
			linearLayout.setVisibility(View.VISIBLE);
			tab_pair.setVisibility(View.GONE);
		}
		if (foodItemsModel.getTasting() != null) {
			historyTextView.setVisibility(View.VISIBLE);
			historyTextView.setText(foodItemsModel.getTasting());
		} else
			historyTextView.setVisibility(View.GONE);

		// These checks run in order, and a later one overwrites the text set by an earlier one.
		// Tasting "", production "P", history "H" shows P. Tasting "T", production "", history "H"
		// shows H, because the production check loads history after tasting was set.
		if (foodItemsModel.getTasting().equals("")) {
			rootView.findViewById(R.id.tasting).setVisibility(View.GONE);
			historyTextView.setText(foodItemsModel.getProduction());
		}

		if (foodItemsModel.getProduction().equals("")) {
			rootView.findViewById(R.id.production).setVisibility(View.GONE);
			historyTextView.setText(foodItemsModel.getHistory());
		}

		if (foodItemsModel.getHistory().equals("")) {
			rootView.findViewById(R.id.history).setVisibility(View.GONE);
			historyTextView.setText(foodItemsModel.getTasting());
		}

		ConfigurationManager configurationManager = new ConfigurationManager(getActivity());
		ConfigurationModel configurationModel = configurationManager.getRestaurantModel();

		// A null currency becomes an empty prefix, so prices still print.
		String currency = "";

		if (configurationModel.getCurrency() != null) {
			currency = configurationModel.getCurrency();
		}

		// A non-zero size flag means prices come from the sizes table, one inflated row per size.
		// Otherwise the item's single price is shown.
		if (foodItemsModel.getFoodItemSize() != 0) {

			FoodItemSizesManager foodItemSizesManager = new FoodItemSizesManager(getActivity());
			List<FoodItemSizesModel> sizesList = foodItemSizesManager.getFoodItemSizes(foodItemsModel.getFoodItemId());

			LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			for (int i = 0; i < sizesList.size(); i++) {

				View convertView = layoutInflater.inflate(R.layout.price_layout, null);

				TextView itemPriceTxt = convertView.findViewById(R.id.item_price);

				try {
					// The price string is parsed to a float and printed with two decimals. Size
					// "Large", currency "€" and price "3.5" give "Large €3.50".
					itemPriceTxt.setText(sizesList.get(i).getSize() + " " + currency + String.format("%.02f", Float.valueOf(sizesList.get(i).getPrice())));
				} catch (NumberFormatException e) {
					// an unparsable price leaves the row without text
				}
				// The row is added even when parsing failed, so it stays in the list with no text.
				priceLayout.addView(convertView);
			}
		} else {

			LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View convertView = layoutInflater.inflate(R.layout.price_layout, null);

			TextView itemPriceTxt = convertView.findViewById(R.id.item_price);

			// This path has no NumberFormatException catch, so an unparsable single price throws
			// here.
			itemPriceTxt.setText("Price: " + currency + String.format("%.02f", Float.valueOf(foodItemsModel.getFoodItemPrice())));
			priceLayout.addView(convertView);

		}


		// Pairings are built only when the tasting note is empty. With a tasting note, the pairing
		// header set to GONE above stays hidden.
		if (tastingNote.equals("")) {
			pairedItems();
		}




		// Each button shows its note only when the note is non-null. An empty string still
		// replaces the current text.
		tasting_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {


				if (foodItemsModel.getTasting() != null) {
					historyTextView.setText(foodItemsModel.getTasting());
				}
			}
		});
		production_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {


				if (foodItemsModel.getProduction() != null) {
					historyTextView.setText(foodItemsModel.getProduction());
				}
			}
		});
		history_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {


				if (foodItemsModel.getHistory() != null) {
					historyTextView.setText(foodItemsModel.getHistory());
				}
			}
		});

		cross.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The soft keyboard is hidden through this fragment's window token before the host
				// activity finishes. getView() is only non-null while the view exists.
				InputMethodManager inputManager = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);

				inputManager.hideSoftInputFromWindow(getView().getWindowToken(),
						0);
				getActivity().finish();
			}
		});

		return rootView;
	}


	/**
	 * Applies the same null-guarded update as the tasting button listener, for callers that pass a
	 * view.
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
	 * Ids of zero or less count as no pairing. Pairings 2, 0, 7, -1 add [2, 7], show the pairing
	 * header and build two rows. With none, the header is hidden.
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
	 * Each id is first looked up as a food item. If no item matches, it is looked up as a
	 * category. If neither matches, no row is added, so the row count can be lower than the id
	 * count.
	 */
	private void showItemsPairLayout(final ArrayList<Integer> pairID) {

		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		for (i = 0; i < pairID.size(); i++) {

			final View convertView = inflater.inflate(R.layout.paireditem_layout, null);


			ImageView itemImage = convertView.findViewById(R.id.itemImageView);
			// The loop index is stored as the tag. The click handlers read it back to find this
			// row's id in pairID, since the loop variable has moved on by the time a row is
			// tapped.
			convertView.setTag(i);

			TextView itemName = convertView.findViewById(R.id.itemNameTV);

			// a pairing id is either a food item or, failing that, a category
			FoodItemsModel pairedModel = foodItemManager.getPairFoodItemsFromId(pairID.get(i),UtilityMethods.GetPreferencesLanguage("language", getActivity()));

			if (pairedModel == null) {

				CategoryManager cManager = new CategoryManager(getActivity());


				final CategoryModel thisCategory = cManager.getCategoryById(pairID.get(i),UtilityMethods.GetPreferencesLanguage("language", getActivity()));

				if (thisCategory != null) {

					if (thisCategory != null) {
						itemName.setText(thisCategory.getCategoryName());
						itemImage.setImageBitmap(BitmapFactory.decodeFile(thisCategory.getCategoryLocalPath()));
						convertView.setOnClickListener(new View.OnClickListener() {
							public void onClick(View view) {
								int CategoryId = pairID.get((Integer) view.getTag());
								// The category row opens the main activity with position 100 and
								// the category's name and id as extras.
								Intent intent = new Intent(getActivity(), MainActivity.class);
								intent.putExtra("position", 100);
								intent.putExtra("categoryName", thisCategory.getCategoryName());
								intent.putExtra("categoryId", CategoryId);
								startActivity(intent);
							}
						});
					}
					pairLayout.addView(convertView);
				}

			} else {

				itemName.setText(pairedModel.getFoodItemName());
				itemImage.setImageBitmap(BitmapFactory.decodeFile(pairedModel.getFoodItemLocalPath()));
				convertView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {

						// The configuration is read at tap time, so the current detail style
						// decides the target screen.
						ConfigurationManager cManager = new ConfigurationManager(getActivity());
						ConfigurationModel cModel = cManager.getRestaurantModel();

						int itemId = pairID.get((Integer) view.getTag());

						// Style 1 opens ItemDetailsActivity, and any other value opens
						// Full_ItemDetailsActivity. Both get the paired item id and categoryId 0.
						if (cModel.getDetailStyle() == 1) {

							Intent intent = new Intent(getActivity(), ItemDetailsActivity.class);
							intent.putExtra("itemId", itemId);
							intent.putExtra("categoryId", 0);
							startActivity(intent);
						} else {
							Intent intent = new Intent(getActivity(), Full_ItemDetailsActivity.class);
							intent.putExtra("itemId", itemId);
							intent.putExtra("categoryId", 0);
							startActivity(intent);
						}
					}
				});
				pairLayout.addView(convertView);
			}
		}
	}

}
