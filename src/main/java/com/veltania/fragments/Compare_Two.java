/*
 * Searches food items as the user types and, once one is tapped in the result grid, replaces the
 * search views with a detail panel for it: image, category background, name, description,
 * tasting/production/history text, prices and paired items. Each text change queries
 * FoodItemManager with the lowercased text and the stored language, then rebuilds the grid
 * adapter. A grid tap stores the item in foodItemsModel, which the tab button listeners and
 * pairedItems() read later. The foodItemManager field is assigned only in those listeners and is
 * reused by showItemsPairLayout(), so pairing rows can be built only after a search or a pick. The
 * compare-another button relaunches Compare_Activity with the host activity's itemId_one extra.
 */
package com.veltania.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltania.adapters.FragmentGridAdapter;
import com.veltania.database.CategoryManager;
import com.veltania.database.ConfigurationManager;
import com.veltania.database.FoodItemManager;
import com.veltania.database.FoodItemSizesManager;
import com.veltania.digiralmenupad.Compare_Activity;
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

public class Compare_Two extends Fragment{
	
	EditText search_et;
	GridView gridview;
	RelativeLayout rel_layout,tab_pair;
	LinearLayout linearLayout,pairLayout;
	List<FoodItemsModel>foodItemModel;
	Button hideKeyBoard,compare_another,tasting_btn, production_btn,history_btn;
	FragmentGridAdapter gridAdapter;
	/**
	 * Id read from the tag of the tapped grid cell's name view.
	 */
	int foodItemId;
	
	/**
	 * Item picked in the grid; replaced on each tap and read at click time by the tasting,
	 * production and history listeners and by pairedItems().
	 */
	private FoodItemsModel foodItemsModel;
	private FoodItemManager foodItemManager;
	private int categoryId;
	private LinearLayout priceLayout;
	private ImageView itemImage,relativeBG;
	private TextView itemName,historyTextView,ItemDetail,disclaimerTextView;
	/**
	 * Pairing ids copied from the picked item; only values above zero reach arrayListPair.
	 */
	private int pair1, pair2,pair3,pair4;
	private ArrayList<Integer> arrayListPair = new ArrayList<Integer>();
	private ArrayList<Integer> arrayListPairCategroy = new ArrayList<Integer>();
	

    @Override
	 public View onCreateView(LayoutInflater inflater,
		      ViewGroup container, Bundle savedInstanceState) {


	        View rootView = inflater.inflate(
                    R.layout.compare_two,
	        		container, false);
	        
	        search_et = rootView.findViewById(R.id.fragment_search);
	        gridview  = rootView.findViewById(R.id.fragment_grid);
	        rel_layout = rootView.findViewById(R.id.fragment_layout);
	        hideKeyBoard = rootView.findViewById(R.id.fragment_btnGo);
	        compare_another = rootView.findViewById(R.id.compare_another);
	        linearLayout = rootView.findViewById(R.id.tab_layout);
	        pairLayout = rootView.findViewById(R.id.pair_layout);
	        tab_pair = rootView.findViewById(R.id.tab_pairText);
	        relativeBG  = rootView.findViewById(R.id.bgImageView);
	        disclaimerTextView = rootView.findViewById(R.id.textDisclaimer);
	        tasting_btn = rootView.findViewById(R.id.tasting);
	        production_btn = rootView.findViewById(R.id.production);
	        history_btn = rootView.findViewById(R.id.history);
	        itemImage  = rootView.findViewById(R.id.item_image);
	        itemName  = rootView.findViewById(R.id.item_name);
	        ItemDetail  = rootView.findViewById(R.id.item_detail);
	        priceLayout  = rootView.findViewById(R.id.price_layout);

	        historyTextView = rootView.findViewById(R.id.bottle_desc);
	        
	        // The action is not checked, so both the down and up events of Enter hide the
	        // keyboard.
	        search_et.setOnKeyListener(new OnKeyListener() {
	            @Override
	            public boolean onKey(View v, int keyCode, KeyEvent event)
	            {
	                if (keyCode==KeyEvent.KEYCODE_ENTER)
	                {
	                	
	                	InputMethodManager inputManager = (InputMethodManager)
	                            getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 

	                	inputManager.hideSoftInputFromWindow(getView()
	                            .getWindowToken(),0);                
	                };

	                // Returning false leaves the key event unconsumed, so the EditText still gets
	                // its default handling.
	                return false;

	        }});
	        
	        search_et.addTextChangedListener(new TextWatcher() {
	            public void afterTextChanged(Editable s) {
	            	
	            }
	            public void beforeTextChanged(CharSequence s, int start, int count,
	                    int after) {

	            }
	            // Empty text clears the grid; any other change runs a fresh query, so typing
	            // "Wine" ends with a search for "wine" in the stored language.
	            public void onTextChanged(CharSequence s, int start, int before,
	                    int count) {
	            	if(search_et.getText().toString().length() == 0){
						gridview.setAdapter(null);
					}else{
	            	foodItemManager=new FoodItemManager(getActivity());
	            	foodItemModel=foodItemManager.getAllFoodItems(search_et.getText().toString().toLowerCase(),UtilityMethods.GetPreferencesLanguage("language", getActivity()));
	            	gridAdapter= new FragmentGridAdapter(getActivity(),foodItemModel);
	            	try{
	            		gridview.setAdapter(gridAdapter);
	            	}catch (Exception e) {
	            		e.printStackTrace();
					}
	            	
	            	}
	            }

	        });

	        hideKeyBoard.setOnClickListener(new OnClickListener() {				
				public void onClick(View v) {
					InputMethodManager inputManager = (InputMethodManager)
		                            getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 

		                	inputManager.hideSoftInputFromWindow(getView()
		                            .getWindowToken(),0);				
				}
			});
	        
	        // Passes the host activity's itemId_one on unchanged; CLEAR_TOP makes an existing
	        // Compare_Activity in the task receive the intent after the activities above it are
	        // finished.
	        compare_another.setOnClickListener(new OnClickListener() {				
				public void onClick(View v) {
					int itemId_one; 
					Bundle extras = getActivity().getIntent().getExtras();
					itemId_one = extras.getInt("itemId_one");
					Intent intent = new Intent(getActivity(), Compare_Activity.class);
					intent.putExtra("itemId_one", itemId_one);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					InputMethodManager inputMethodManager= (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			        // The keyboard is forced open for the relaunched screen, and the fade replaces
			        // the default transition.
			        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);		
			        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				}
			});
	        
	        gridview.setOnItemClickListener(new OnItemClickListener() {
	            @Override
	            public void onItemClick(AdapterView<?> adapterView, View v,
	                    int position, long id) {
	            	InputMethodManager inputManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 
                	inputManager.hideSoftInputFromWindow(getView().getWindowToken(),0);  
	            	
	            	TextView itemNameView = v.findViewById(R.id.grid_item_name);
					// The cast expects the adapter to have set an Integer item id as the tag of
					// the cell's name view.
					foodItemId=(Integer) itemNameView.getTag();				
					// Search views are hidden and the detail panel shown; nothing here shows them
					// again.
					gridview.setVisibility(View.GONE);
					search_et.setVisibility(View.GONE);
					hideKeyBoard.setVisibility(View.GONE);
					rel_layout.setVisibility(View.VISIBLE);
					compare_another.setVisibility(View.VISIBLE);
					
					
					foodItemManager=new FoodItemManager(getActivity());
					foodItemsModel=foodItemManager.getFoodItemsFromId(foodItemId,UtilityMethods.GetPreferencesLanguage("language", getActivity()));
				    itemImage.setImageBitmap(BitmapFactory.decodeFile(foodItemsModel.getFoodItemLocalPath()));
				    
				    
					CategoryManager cmanager = new CategoryManager(getActivity());
					CategoryModel cmodel = cmanager.getCategoryById(foodItemsModel.getCategoryId(),UtilityMethods.GetPreferencesLanguage("language", getActivity()));
					Log.v("", "catid="+foodItemsModel.getCategoryId());
					categoryId = foodItemsModel.getCategoryId();
					
					// The category background is drawn only for a positive category id whose
					// picture path is not empty.
					if(categoryId > 0){
						if(!cmodel.getBg_picture().equals("")){
							relativeBG.setImageBitmap(BitmapFactory.decodeFile(cmodel.getBg_picture()));
						}		
					}
					
					itemImage.getViewTreeObserver();
					itemName.setText(foodItemsModel.getFoodItemName());
					ItemDetail.setText(foodItemsModel.getFoodItemDescription());
					
					String tastingValue = foodItemsModel.getTasting();
					
					// The tab bar is hidden only when all three texts are empty; otherwise it is
					// shown with the pairing tab hidden until pairedItems() decides.
					if(tastingValue.equals("") && (foodItemsModel.getProduction().equals("")) && (foodItemsModel.getHistory().equals(""))){
					   linearLayout.setVisibility(View.GONE);
					}else{
					    linearLayout.setVisibility(View.VISIBLE);
					    tab_pair.setVisibility(View.GONE);
					    						
					}
					
					if(foodItemsModel.getTasting() != null){
						historyTextView.setVisibility(View.VISIBLE);
					    historyTextView.setText(foodItemsModel.getTasting());
					}else{
						historyTextView.setVisibility(View.GONE);
					}
					
					if(foodItemsModel.getTasting().equals("")){
						tasting_btn.setVisibility(View.GONE);
						historyTextView.setText(foodItemsModel.getProduction());
					}
					
					if(foodItemsModel.getProduction().equals("")){
						production_btn.setVisibility(View.GONE);
						historyTextView.setText(foodItemsModel.getHistory());
					}
					
					if(foodItemsModel.getHistory().equals("")){
						history_btn.setVisibility(View.GONE);
						historyTextView.setText(foodItemsModel.getTasting());
					}
					
					ConfigurationManager cm = new ConfigurationManager(getActivity());
		        	ConfigurationModel restaurantModel = cm.getRestaurantModel();
		        	// The currency prefix falls back to an empty string when none is configured.
		        	String Currency = "";
		        	if(restaurantModel.getCurrency() != null){
		        		Currency = restaurantModel.getCurrency();
		        	}
					// A non-zero size flag adds one row per size as size, currency and price to
					// two decimals, e.g. "Large", "$", "4.5" gives "Large $4.50"; otherwise one
					// "Price: $4.50" row is added.
					if(foodItemsModel.getFoodItemSize() != 0){	
						
						FoodItemSizesManager fm = new FoodItemSizesManager(getActivity());
				    	List<FoodItemSizesModel> list = fm.getFoodItemSizes(foodItemsModel.getFoodItemId());
				    	
				    	LayoutInflater inflater = null;
				    	inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				    	
				    	// Rows are appended to priceLayout without removing earlier ones.
				    	for(int i=0; i<list.size(); ++i){
				    		View view1 = inflater.inflate(R.layout.price_layout, null);
							TextView itemPrice = view1.findViewById(R.id.item_price);
								try
							    {
									itemPrice.setText(list.get(i).getSize()+" "+Currency+String.format("%.02f", Float.valueOf(list.get(i).getPrice())));
					            }catch(NumberFormatException  nfe){
					            	// an unparsable price leaves the row without text
					            }
							priceLayout.addView(view1);
						}	
						
					}else{
						LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						View view1 = inflater.inflate(R.layout.price_layout, null);
						TextView itemPrice = view1.findViewById(R.id.item_price);
						itemPrice.setText("Price: "+Currency+String.format("%.02f", Float.valueOf(foodItemsModel.getFoodItemPrice())));   
						priceLayout.addView(view1);
					}
					
					// Pairings are shown only for items without tasting text.
					if(tastingValue.equals("")){
						pairedItems();
					}
					
					// These listeners read foodItemsModel when clicked, so they show the texts of
					// the item picked last.
					tasting_btn.setOnClickListener(new OnClickListener() {				
						public void onClick(View v) {
							if(foodItemsModel.getTasting() != null){
							   historyTextView.setText(foodItemsModel.getTasting());
							}
						}
					});
					
					production_btn.setOnClickListener(new OnClickListener() {				
						public void onClick(View v) {
							if(foodItemsModel.getProduction() != null){
							   historyTextView.setText(foodItemsModel.getProduction());
							}
						}
					});
					
					history_btn.setOnClickListener(new OnClickListener() {				
						public void onClick(View v) {
							if(foodItemsModel.getHistory() != null){
								   historyTextView.setText(foodItemsModel.getHistory());
							}
						}
					});
					
	            }
	        });
	        
	        
	        return rootView;
	    }
	 
	 /**
	  * Finishes the host activity.
	  */
	 public void crossButtonAction(View v){
	    	getActivity().finish();
	    }
	 
	/**
	 * Gathers pairing1 to pairing4 in that order, dropping zero and negative ids, so pairings 5,
	 * 0, 9, 0 give [5, 9]; the pairing tab is shown and rows are built only when at least one id
	 * remains.
	 */
	public void pairedItems(){
		pair1 = foodItemsModel.getPairing1();
		pair2 = foodItemsModel.getPairing2();
		pair3 = foodItemsModel.getPairing3();
		pair4 = foodItemsModel.getPairing4();
		
		if(pair1 > 0){
			arrayListPair.add(pair1);
		}
		if(pair2 > 0){
			arrayListPair.add(pair2);
		}	
		if(pair3 > 0){
			arrayListPair.add(pair3);
		}
		if(pair4 > 0){
			arrayListPair.add(pair4);
		}
		
		if(arrayListPair.size()> 0){
			tab_pair.setVisibility(View.VISIBLE);
			showItemsPairLayout(arrayListPair);
		}else{
			tab_pair.setVisibility(View.GONE);
		}   
	}
	
	/**
	 * The loop index is a field, so click handlers read the row's own tag, which holds its index,
	 * instead of i, which has moved on by click time.
	 */
	int i=0;	
	/**
	 * Each id is first looked up as a food item, then as a category; an id matching neither adds
	 * no row, so row positions in pairLayout can differ from indexes in pairID.
	 */
	private void showItemsPairLayout(final ArrayList<Integer> pairID) {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (i=0; i<pairID.size(); i++){
			View view = inflater.inflate(R.layout.paireditem_layout, null);
			ImageView imageView = view.findViewById(R.id.itemImageView);
			view.setTag(i); 
			final TextView textView = view.findViewById(R.id.itemNameTV);
			// The pairing's record, or null; foodItemsModel keeps the item picked in the grid for
			// the tab buttons.
			FoodItemsModel pairedModel = foodItemManager.getPairFoodItemsFromId(pairID.get(i),UtilityMethods.GetPreferencesLanguage("language", getActivity()));
			
			// a pairing id that is not a food item is looked up as a category
			if(pairedModel == null){
			
				// A category row opens MainActivity with position 100 and the category's name and
				// id.
				CategoryManager categoryManager = new CategoryManager(getActivity());
				final CategoryModel categroyModel = categoryManager.getCategoryById(pairID.get(i),UtilityMethods.GetPreferencesLanguage("language", getActivity()));
				
				if (categroyModel != null) {
					// Tapping maps the row's tag index back to its pairing id.
					if(categroyModel != null){
						textView.setText(categroyModel.getCategoryName());
						
					    imageView.setImageBitmap(BitmapFactory.decodeFile(categroyModel.getCategoryLocalPath()));
					    
					    view.setOnClickListener(new OnClickListener() {							
							public void onClick(View v) {								
								int valueId = pairID.get((int) v.getTag());
						
								Intent intent = new Intent(getActivity(), MainActivity.class);	
				        	    intent.putExtra("position", 100);
				        	    intent.putExtra("categoryName", categroyModel.getCategoryName());
				                intent.putExtra("categoryId", valueId);
						        startActivity(intent);
								
							}
						});
					}
					pairLayout.addView(view);
				}
				
			}else{
				textView.setText(pairedModel.getFoodItemName());
						
			    imageView.setImageBitmap(BitmapFactory.decodeFile(pairedModel.getFoodItemLocalPath()));
			    
			    view.setOnClickListener(new OnClickListener() {							
					public void onClick(View v) {						
						
						// Detail style is read at click time: 1 opens ItemDetailsActivity, any
						// other value Full_ItemDetailsActivity, both with categoryId 0.
						ConfigurationManager cm= new ConfigurationManager(getActivity());
						ConfigurationModel cmodel = cm.getRestaurantModel();
						int keyValue = pairID.get((int) v.getTag());
						if (cmodel.getDetailStyle()==1){
							Intent intent = new Intent(getActivity(), ItemDetailsActivity.class);	                
			                intent.putExtra("itemId",keyValue);
			                intent.putExtra("categoryId", 0);
					        startActivity(intent);
						}else{
							Intent intent = new Intent(getActivity(), Full_ItemDetailsActivity.class);	                
			                intent.putExtra("itemId",keyValue);
			                intent.putExtra("categoryId", 0);
					        startActivity(intent);					
		    			}
						
					}
				});
				pairLayout.addView(view);
			}
		}
	}
}
