/*
 * Fills a grid with the food items of the category held in MainActivity.categoryId, queried once
 * when the view is created with type 0 and the stored language; when the query returns null the
 * grid is left without an adapter.
 */
package com.veltania.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.veltania.adapters.GridAdapter;
import com.veltania.database.FoodItemManager;
import com.veltania.digiralmenupad.MainActivity;
import com.veltania.models.FoodItemsModel;
import com.veltania.utility.UtilityMethods;
import com.resto.menu.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleList extends Fragment{
	
	GridView gridItems;
	

    @Override
	 public View onCreateView(LayoutInflater inflater,
		      ViewGroup container, Bundle savedInstanceState) {

	        View rootView = inflater.inflate(
                    R.layout.fragment_simple_list,
	        		container, false);
	        gridItems = rootView.findViewById(R.id.grid);

			FoodItemManager im = new FoodItemManager(getActivity());
			List<FoodItemsModel> list = new ArrayList<FoodItemsModel>();
			Log.d("test",MainActivity.categoryTypes.size()+"x"+MainActivity.categoryId);
			// The size check keeps the debug read of entry 22 within range.
			if(MainActivity.categoryTypes.size()>22){
				Log.d("test",MainActivity.categoryTypes.get(22).getId()+"x"+MainActivity.categoryId);
			}
			// The empty list made above is replaced by the query result, which may be null.
			list = im.getFoodItemsByType(0 , MainActivity.categoryId,UtilityMethods.GetPreferencesLanguage("language", getActivity()));

			if (list != null) {
				GridAdapter gridAdp = new GridAdapter(getActivity(), list);
				gridItems.setAdapter(gridAdp);
			}

	        return rootView;
	    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d("test","x");
	}
}
