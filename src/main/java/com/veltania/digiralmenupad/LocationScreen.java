/*
 * Downloads a list of locations with a Volley GET to Constants.LOCATION_URL and shows them in a
 * ListView through LocationListAdapter. onCreate first asks DataBaseHelper to create the database
 * and then starts the request. When the response arrives, showJSONlocation parses its "locations"
 * array into maps of string fields and fills the list. Request errors are ignored, and the text
 * view stays hidden unless a response with a "locations" array is parsed.
 */
package com.veltania.digiralmenupad;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.veltania.adapters.LocationListAdapter;
import com.veltania.database.DataBaseHelper;
import com.veltania.utility.Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationScreen extends Activity{
	
	 ListView listItem;
	 TextView txtShown;
	 /**
	  * Rows shown by the adapter; each map holds the keys id, address, city, time, state and
	  * zipcode.
	  */
	 ArrayList<HashMap<String, String>> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_scree);
		
		listItem = findViewById(R.id.resultlist);  
		txtShown = findViewById(R.id.textView1);
		txtShown.setVisibility(View.GONE);
		list = new ArrayList<HashMap<String,String>>();

		 DataBaseHelper dataBaseHelper = new DataBaseHelper(this);
		try {
			// An IOException from createDataBase is only printed; the location request still runs
			// afterwards.
			dataBaseHelper.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		RetrieveLocation();
		
	}
   private void RetrieveLocation() {
		
		StringRequest postRequest = new StringRequest(Request.Method.GET, Constants.LOCATION_URL,
		    new Response.Listener<String>()
		    {
		        @Override
		        public void onResponse(String response) {
		        	Log.d("res", response.toLowerCase());
		        	showJSONlocation(response);   // JSON
		        	
		        }
		    },
		    new Response.ErrorListener()
		    {
		        @Override
		        public void onErrorResponse(VolleyError error) {
		        }
		    }
		) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				HashMap<String, String> params = new HashMap<String, String>();
				
				
				
				return params;
			}
		  
		};
		// A new RequestQueue is created on every call.
		RequestQueue queue = Volley.newRequestQueue(this);
		queue.add(postRequest);
}
   
   
   private void showJSONlocation(String response) {
		try {

			JSONObject jObj = new JSONObject(response);
			JSONArray jArray = jObj.getJSONArray("locations");
			
			Log.d("Response  : ", String.valueOf(jArray));

			// The text view becomes visible as soon as the "locations" array is found, even when
			// that array is empty.
			txtShown.setVisibility(View.VISIBLE);
		    
			for(int j = 0; j< jArray.length(); j++){
			JSONObject jresult = jArray.getJSONObject(j);

			HashMap<String, String> map=new HashMap<String, String>();

			// The numeric id is stored as a string, and the JSON field "time_zone" is stored under
			// the key "time".
			map.put("id",  ""+jresult.getInt("id"));

			map.put("address",  (jresult.getString("address")));

			map.put("city",  (jresult.getString("city")));
		
			map.put("time",  (jresult.getString("time_zone")));

			map.put("state",  (jresult.getString("state")));
			map.put("zipcode",  (jresult.getString("zipcode")));
			
			
			list.add(map);
			
			// After each item, a new adapter over the growing list replaces the previous one, so
			// the list view ends up showing every row parsed.
			LocationListAdapter adapter = new LocationListAdapter(getApplicationContext(),list, LocationScreen.this);

			listItem.setAdapter(adapter);
			
			}

		} catch (JSONException e) {
			// A JSONException, such as a missing field, stops the loop; rows already added stay in
			// the list view.
			e.printStackTrace();
		}
	}

}
