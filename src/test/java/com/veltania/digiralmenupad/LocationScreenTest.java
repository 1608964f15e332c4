/*
 * Exercises LocationScreen, which lists the vendor's locations once Constants has been built from
 * a base address, and LocationListAdapter, which renders a list of location maps. Each screen test
 * sets the default time zone and restores it in finally. With two locations, a tap stores loc_id,
 * starts LoadingScreenActivity with the same id and finishes the screen. With a single location in
 * a zone other than the device's, the id is stored without a tap and a dialog leads to the date
 * settings.
 */
package com.veltania.digiralmenupad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.resto.menu.R;
import com.veltania.AppTestSupport;
import com.veltania.adapters.LocationListAdapter;
import com.veltania.utility.Constants;
import com.veltania.utility.UtilityMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/** J5: the vendor's locations are listed; the chosen one is stored before the menu download. */
@RunWith(RobolectricTestRunner.class)
public class LocationScreenTest extends AppTestSupport {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the screen as LoginActivity leaves it (vendor URLs set) in the given device zone. */
    private LocationScreen open(String zone) {
        TimeZone.setDefault(TimeZone.getTimeZone(zone));
        // Building Constants with the base address sets the static service addresses that the
        // screen reads, as a login would.
        new Constants("http://restaurant.example/");
        return Robolectric.buildActivity(LocationScreen.class).setup().get();
    }

    @Test
    public void tappedLocationIsStoredAndLoadingOpens() throws Exception {
        Path table = data.resolve("locations.json");
        String sample = Files.readString(table), rows = sample.trim();
        TimeZone zone = TimeZone.getDefault();
        try {
            // Turns the one-row JSON array into two rows. It keeps the text up to the closing
            // bracket, adds a comma, then the same row with id 1 changed to 2 and the original
            // closing bracket, so [A] becomes [A, A'].
            Files.writeString(table, rows.substring(0, rows.length() - 1) + ", "
                    + rows.substring(1).replace("\"id\": 1,", "\"id\": 2,"));
            LocationScreen activity = open("America/New_York");
            ListView list = activity.findViewById(R.id.resultlist);
            idleUntil(() -> list.getChildCount() == 2);
            assertTrue(serverGot("GET restaurant.example/webservices/getLocations.php"));
            // With two locations to choose from, nothing starts until a row is tapped.
            assertNull(shadowOf(app).peekNextStartedActivity());
            list.getChildAt(1).findViewById(R.id.layout).performClick();
            assertEquals("2", UtilityMethods.GetStringPref("loc_id", app));
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(LoadingScreenActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("2", next.getStringExtra("loc_id"));
            assertTrue(activity.isFinishing());
        } finally {
            // Restoring the file keeps later tests on the one-row sample.
            Files.writeString(table, sample);
            TimeZone.setDefault(zone);
        }
    }

    /** A list attached while empty shows, in order, the locations added to it later. */
    @Test
    public void listAttachedEmptyShowsLocationsAddedLater() {
        // A bare Activity hosts the adapter, so the test depends only on LocationListAdapter.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView view = new ListView(activity);
        activity.setContentView(view);
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        LocationListAdapter adapter = new LocationListAdapter(activity, rows, activity);
        view.setAdapter(adapter);
        // Rows are appended two at a time to the same list the adapter holds. Each round needs
        // notifyDataSetChanged and a wait until the ListView shows that many children: 2, then 4.
        while (rows.size() < 4) {
            for (int i = 0; i < 2; i++)
                rows.add(new HashMap<>(Map.of("id", "" + rows.size(), "address", "Street " + rows.size(),
                        "city", "Springfield", "state", "OR", "zipcode", "97477", "time", "UTC")));
            adapter.notifyDataSetChanged();
            idleUntil(() -> view.getChildCount() == rows.size());
        }
        for (int i = 0; i < rows.size(); i++)
            assertEquals("Street " + i, ((TextView) view.getChildAt(i).findViewById(R.id.location_name)).getText().toString());
    }

    @Test
    public void onlyLocationInOtherZoneAsksToSetTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        try {
            open("UTC");
            idleUntil(() -> ShadowDialog.getLatestDialog() != null);
            // With only one location, its id 1 is stored without any tap.
            assertEquals("1", UtilityMethods.GetStringPref("loc_id", app));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The dialog hides its no button, which leaves next as the only way on; next opens the
            // date settings and closes the dialog.
            assertEquals(View.GONE, dialog.findViewById(R.id.no).getVisibility());
            dialog.findViewById(R.id.next).performClick();
            assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
            assertFalse(dialog.isShowing());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
