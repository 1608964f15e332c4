/*
 * Shows restaurant locations, each a map of string fields, and turns a choice into a saved
 * location id and a launch of LoadingScreenActivity. A row's "time" value is compared with the
 * device's default time-zone ID. On a match the loading screen starts at once; otherwise
 * showTimeZoneDialog asks the user to align the clock first. With exactly one location, the choice
 * is made while that row is built, without a tap. Each launch of the loading screen follows a save
 * of "loc_id" through UtilityMethods and finishes the hosting activity.
 */
package com.veltania.adapters;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltania.digiralmenupad.LoadingScreenActivity;
import com.veltania.utility.UtilityMethods;
import com.resto.menu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

public class LocationListAdapter extends BaseAdapter
{
	Context context;
	/**
	 * Each map is read by the keys "address", "city", "state", "zipcode", "id" and "time"; "time"
	 * must be present, since equals is called on it.
	 */
	ArrayList<HashMap<String, String>> list;
	LayoutInflater inflater;
	/**
	 * Used to finish the screen after a location is chosen and to theme and size the time-zone
	 * dialog.
	 */
	Activity activity;
	public LocationListAdapter(Context context, ArrayList<HashMap<String, String>> list,Activity activity)
	{
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		this.activity = activity;
	}

	@Override
	public int getCount() 
	{
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}



	/**
	 * Rows are filled only when first inflated, and a recycled view would be returned untouched.
	 * None is recycled: every row's view type is IGNORE_ITEM_VIEW_TYPE, so the list view hands
	 * no row's view to another position.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.location_list_item, parent, false);
			TextView  location_name = convertView.findViewById(R.id.location_name);
			TextView  location_city = convertView.findViewById(R.id.location_city);
			TextView  location_state = convertView.findViewById(R.id.location_state);
			TextView  location_zipcode = convertView.findViewById(R.id.location_zipcode);
			final RelativeLayout layout = convertView.findViewById(R.id.layout);

			location_name.setText(list.get(position).get("address"));
			location_name.setSelected(true);
			location_name.setTag(list.get(position).get("id"));
			location_state.setText(list.get(position).get("state"));
			// The comma is appended here, so "Springfield" shows as "Springfield,".
			location_city.setText(list.get(position).get("city") + ",");
			location_zipcode.setText(list.get(position).get("zipcode"));
			// The id is stored on the clickable layout so the click listener reads it back from
			// the tapped view through v.getTag().
			layout.setTag(list.get(position).get("id"));

			// A single location is chosen right away
			if(list.size() == 1)
			{
			// The comparison is an exact string match against the device's zone ID, such as
			// "Europe/Paris", so two IDs naming the same offset still count as different.
			if(list.get(position).get("time").equals(TimeZone.getDefault().getID())){
				Log.d("time","equal");
				UtilityMethods.SaveStringPref("loc_id",list.get(position).get("id"), context);
				// FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
				// activity.
				context.startActivity(new Intent(context, LoadingScreenActivity.class).putExtra("loc_id",list.get(position).get("id")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				activity.finish();
			} else {
				UtilityMethods.SaveStringPref("loc_id",list.get(position).get("id"), context);
				// The id is saved before the dialog opens, so it persists even if the user leaves
				// through the dialog's settings path.
				showTimeZoneDialog(activity,list.get(position).get("time"),list.get(position).get("id"));
			}
			}

			layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Log.d("LocationlistAdpter",v.getTag().toString() + "  and " + list.get(position).get("time"));
					if(list.get(position).get("time").equals(TimeZone.getDefault().getID())){
						Log.d("time","equal");
						UtilityMethods.SaveStringPref("loc_id",(String) v.getTag(), context);
						context.startActivity(new Intent(context, LoadingScreenActivity.class).putExtra("loc_id",(String) v.getTag()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
						activity.finish();
					} else {
						UtilityMethods.SaveStringPref("loc_id", (String)v.getTag(), context);
						showTimeZoneDialog(activity,list.get(position).get("time"),String.valueOf(v.getTag()));
					}
				}
			});
		}

		return convertView;
	}

	/**
	 * One view type, whatever the list's size; getItemViewType keeps every row out of recycling.
	 */
	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		return IGNORE_ITEM_VIEW_TYPE;
	}

	/**
	 * Builds a dialog that offers to bring the device's time zone in line with the location's,
	 * using timezone and loc_id captured from the chosen row.
	 */
	private void showTimeZoneDialog(Context this_context, final String timezone, final String loc_id) {

		final Dialog dialog = new Dialog(new ContextThemeWrapper(activity, android.R.style.Theme_Dialog));
		// set content view
		dialog.setContentView(R.layout.custom_time_zone);
		dialog.setTitle("Information");
		//Get the dimensions of the window
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		Display display = activity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;

		//set the position of Dialog (window)
		params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;


		final Button  btn_done = dialog.findViewById(R.id.next);
		Button  no = dialog.findViewById(R.id.no);
		TextView title = dialog.findViewById(R.id.title_add);
		Log.d("androidOS", Build.VERSION.SDK_INT + "   ");
		// On Android 8.0 (API 26) and above the "no" button is hidden, so the only choice is the
		// settings path.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			no.setVisibility(View.GONE);
		} else {
			no.setVisibility(View.VISIBLE);
		}

		btn_done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					// On API 26 and above the user is sent to the system date settings, and the
					// dialog closes without starting the loading screen or finishing the activity.
					context.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				} else {
					// Change Timezone
					((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setTimeZone(timezone);
					Log.d("timeZonef", TimeZone.getDefault().getID());

					context.startActivity(new Intent(context, LoadingScreenActivity.class).putExtra("loc_id",loc_id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					activity.finish();
				}
				dialog.dismiss();

			}
		});

		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Declining keeps the device's time zone and proceeds to the loading screen with
				// the chosen location anyway.
				context.startActivity(new Intent(context, LoadingScreenActivity.class).putExtra("loc_id",loc_id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				activity.finish();
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
