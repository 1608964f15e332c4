/*
 * Runs the loading screen against the sample server after start() stores a vendor address, the
 * authorized flag and location 1. The server log is then scanned for getData.php requests by table
 * name. The first test waits for the isDataDownloaded preference, then checks the order of the
 * tables, the stored categories, the copied media bytes, the final progress texts and the hand-off
 * to MainActivity. The other tests either blank one size number, or begin with no active network
 * and restore it before a pause and resume. Each of them expects all 23 table requests to complete
 * and the menu to open.
 */
package com.veltania.digiralmenupad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.resto.menu.R;
import com.veltania.AppTestSupport;
import com.veltania.database.CategoryManager;
import com.veltania.database.FoodItemManager;
import com.veltania.models.CategoryModel;
import com.veltania.models.FoodItemsModel;
import com.veltania.utility.Constants;
import com.veltania.utility.UtilityMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** J6: the first download fills the database and the media folder, then opens the menu. */
@RunWith(RobolectricTestRunner.class)
public class LoadingScreenActivityTest extends AppTestSupport {

    /**
     * The application context is the one the screen's preferences use, so the values written here
     * are the ones the screen reads.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Logs in as loadSampleMenu does and starts the loading screen. */
    private ActivityController<LoadingScreenActivity> start() {
        // These three values let the screen start fetching: the vendor's base address, the
        // authorized flag, and the location id, which the food_category request carries as loc_id.
        UtilityMethods.SaveVendorName("VendorName", "http://restaurant.example/", app);
        UtilityMethods.SavePreferences("isUserAuthorized", true, app);
        UtilityMethods.SaveStringPref("loc_id", "1", app);
        return Robolectric.buildActivity(LoadingScreenActivity.class).setup();
    }

    /**
     * Scans only the log lines added at or after index from, so earlier requests are ignored. It
     * keeps the tableName of each getData.php POST in log order; a body holding
     * tableName=food_item adds food_item.
     */
    private static List<String> tablesAskedSince(int from) {
        List<String> tables = new ArrayList<>();
        Pattern p = Pattern.compile("POST restaurant\\.example/webservices/getData\\.php \\{.*tableName=(\\w+)");
        List<String> lines = serverLog();
        for (String line : lines.subList(from, lines.size())) {
            Matcher m = p.matcher(line);
            if (m.find()) tables.add(m.group(1));
        }
        return tables;
    }

    @Test
    public void firstDownloadStoresTablesAndMedia() throws Exception {
        // Taking the log size first limits every later check to this run's requests.
        int from = serverLog().size();
        LoadingScreenActivity activity = start().get();
        idleUntil(() -> UtilityMethods.GetPreferences("isDataDownloaded", app));

        // 23 requests, one after another, in the order of the class comment
        assertEquals(Arrays.asList("food_category", "locations", "food_item", "types", "regions",
                "food_item_sizes", "tables", "modifiers_groups", "modifiers_master", "food_modifiers",
                "modifier_sizes", "events", "theme_app", "configurations", "feedback_questions",
                "feedback_languages", "events_language", "food_category_language", "food_item_language",
                "modifiers_groups_language", "modifiers_master_language", "languages", "food_item_images"),
                tablesAskedSince(from));
        assertTrue(serverGot("getData.php", "tableName=food_category", "loc_id=1"));

        // Rows: the four sample categories in English, plus the About Us entry the reader appends
        List<String> names = new ArrayList<>();
        List<CategoryModel> categories = new CategoryManager(app).getDinnerCategory(2, 1);
        for (CategoryModel c : categories) names.add(c.getCategoryName());
        assertEquals(Arrays.asList("Starters", "Mains", "Wines", "Cocktails", "About Us"), names);

        // Media: stored local paths name the files that were downloaded from the stand-in
        String categoryImage = categories.get(0).getCategoryLocalPath();
        // Category images are stored under BASELOCALPATH, then categories/, then the uploaded file
        // name. The byte comparison shows the file itself was copied, not only named.
        assertEquals(Constants.BASELOCALPATH + "categories/starters.png", categoryImage);
        assertArrayEquals(Files.readAllBytes(data.resolve("uploads/categories/starters.png")),
                Files.readAllBytes(Paths.get(categoryImage)));
        FoodItemsModel bruschetta = new FoodItemManager(app).getFoodItemsByType(1, 1, 1).get(0);
        assertEquals("Bruschetta", bruschetta.getFoodItemName());
        assertArrayEquals(Files.readAllBytes(data.resolve("uploads/fooditems/bruschetta.png")),
                Files.readAllBytes(Paths.get(bruschetta.getFoodItemLocalPath())));

        // Progress texts: every queued file counted
        assertEquals("Images Data", ((TextView) activity.findViewById(R.id.table_name)).getText().toString());
        // The backreference requires the done count to equal the total, so Images: 40/40 passes
        // and 39/40 fails.
        assertTrue(((TextView) activity.findViewById(R.id.images)).getText().toString().matches("Images: (\\d+)/\\1"));
        assertEquals("100%", ((TextView) activity.findViewById(R.id.percent)).getText().toString());

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** A size record with a malformed number: the sizes are skipped and the download goes on. */
    @Test
    public void malformedSizeNumberIsSkipped() throws Exception {
        int from = serverLog().size();
        // Replacing the number with an empty string makes that size value unparsable. The test
        // still expects all 23 tables to be requested and the menu to open.
        LoadingScreenActivity activity = withTable("food_item_sizes", "\"unit_quantity\": 1", "\"unit_quantity\": \"\"", () -> {
            LoadingScreenActivity loading = start().get();
            idleUntil(() -> UtilityMethods.GetPreferences("isDataDownloaded", app));
            return loading;
        });
        assertEquals(23, tablesAskedSince(from).size());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noNetworkAlertsThenRetriesOnResume() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        // The connected NetworkInfo is kept so it can be restored later; setting null makes the
        // screen see no active network during setup.
        shadowOf(cm).setActiveNetworkInfo(null);
        int from = serverLog().size();
        ActivityController<LoadingScreenActivity> controller = start();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Network connection error", shadowOf(alert).getTitle().toString());
        // No table request may go out while the device is offline, and the screen must stay open
        // behind the alert.
        assertTrue(tablesAskedSince(from).isEmpty());
        assertFalse(controller.get().isFinishing());

        shadowOf(cm).setActiveNetworkInfo(connected);
        // The retry happens on resume, so the network is restored before pausing and resuming.
        controller.pause().resume();
        idleUntil(() -> UtilityMethods.GetPreferences("isDataDownloaded", app));
        assertEquals(23, tablesAskedSince(from).size()); // one chain: none was started without network
        assertEquals(MainActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
