/*
 * Robolectric checks, on a 1280x800dp landscape screen, that the app's resources hold together.
 * The first test starts every activity the manifest lists and checks that each shows content. It
 * then inflates each row layout in ROWS and checks that every listed id resolves to a view of the
 * listed class, with layout and id names turned into ids by reflection on R. The two drawing tests
 * open the menu through the inherited helpers. One draws the decor view into a bitmap and checks
 * key views for contrasting pixels using firstShown and readable. The other checks that the
 * top-bar controls end inside the window.
 */
package com.veltania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.resto.menu.R;
import com.veltania.digiralmenupad.MainActivity;
import com.veltania.digiralmenupad.MenuTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/** The resources: every activity starts, every adapter row has its views, the menu screen draws. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class LayoutsTest extends MenuTestSupport {

    /** Each adapter's row layout, then the views its adapter looks up with the class it casts to. */
    private static final String[] ROWS = {
            "list_items TextView:textView1", "lang_list_items TextView:textView1", "spinner_items TextView:spinner_tv",
            "child ImageView:category_image TextView:category_name TextView:category_description TextView:text_header "
                    + "TextView:type_description com.veltania.adapters.MyGrid:testg",
            "kaifi_grid_adapterwithoutcombtn com.facebook.drawee.view.SimpleDraweeView:grid_item_image TextView:grid_item_name "
                    + "TextView:grid_item_text TextView:price_tv Button:compare Button:short_list LinearLayout:grid_click_layout "
                    + "RelativeLayout:grid_item_bg FrameLayout:grid_border ImageView:spicy ImageView:clock_img ImageView:cal_img "
                    + "TextView:p_time TextView:cal android.view.View:line android.view.View:clock_line LinearLayout:icons",
            "kaifi_grid_adapter com.facebook.drawee.view.SimpleDraweeView:grid_item_image TextView:grid_item_name "
                    + "TextView:grid_item_text TextView:price_tv Button:compare Button:short_list LinearLayout:grid_click_layout "
                    + "RelativeLayout:sht_grid_item_bg FrameLayout:sht_grid_border",
            "list_event_items ImageView:eventImage TextView:eventName TextView:eventDate TextView:eventDisc TextView:eventFee "
                    + "Button:event_signup",
            "location_list_item RelativeLayout:layout TextView:location_name TextView:location_city TextView:location_state "
                    + "TextView:location_zipcode",
            "fragment_grid_adapter ImageView:grid_item_image TextView:grid_item_name TextView:grid_item_text TextView:price_tv",
    };

    @Test
    public void everyActivityStartsAndEveryRowHasItsViews() throws Exception {
        // Fills the database with the sample menu first, so activities that read menu rows at
        // start have data to show.
        loadSampleMenu();
        Context app = RuntimeEnvironment.getApplication();
        // Every activity gets the same extras, so screens that read an item id or a phone number
        // from their intent find one; each launch copies this intent before setting its class.
        Intent extras = new Intent().putExtra("itemId", 101).putExtra("itemId_one", 101).putExtra("phoneNumber", "5550001111");
        // Asks the package manager for the manifest's activities, so every declared screen is
        // covered without a hand-kept list.
        ActivityInfo[] activities = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // The count is fixed, so adding or removing a manifest activity fails here until the
        // number is changed to match.
        assertEquals(11, activities.length);
        for (ActivityInfo activity : activities) {
            // asSubclass throws if a manifest entry is not an Activity, and setup() drives it
            // through create, start and resume, so a crash in any of those fails the test.
            Activity started = Robolectric.buildActivity(Class.forName(activity.name).asSubclass(Activity.class),
                    new Intent(extras).setClassName(app, activity.name)).setup().get();
            // A content frame with at least one child means the activity set its content view; the
            // activity's class name is the failure message.
            assertTrue(activity.name, ((ViewGroup) started.findViewById(android.R.id.content)).getChildCount() > 0);
        }
        for (String row : ROWS) {
            // Token 0 is the layout name and every later token is "Class:id"; for example
            // "spinner_items TextView:spinner_tv" yields one view to check.
            String[] views = row.split(" ");
            // The layout is inflated against a FrameLayout parent without attaching, so layout
            // params resolve as they would inside an adapter's parent.
            View inflated = LayoutInflater.from(app).inflate(R.layout.class.getField(views[0]).getInt(null), new FrameLayout(app), false);
            for (int i = 1; i < views.length; i++) {
                String[] view = views[i].split(":");
                // A bare class name gets the android.widget. prefix, so "Button" becomes
                // android.widget.Button, while a dotted name such as com.veltania.adapters.MyGrid
                // is used as written.
                Class<?> type = Class.forName(view[0].contains(".") ? view[0] : "android.widget." + view[0]);
                // isInstance is false for null, so this fails both when the id is absent from the
                // row and when the view has another class.
                assertTrue(views[0] + " " + views[i], type.isInstance(inflated.findViewById(R.id.class.getField(view[1]).getInt(null))));
            }
        }
    }

    /** The menu screen's first category, header, section and tile (picture, name, price) draw readably. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // not for the activities: decodeFile would need java.io opened
    public void menuScreenDrawsReadably() throws Exception {
        // The bitmap is sized from the decor view, so the menu must already be laid out with a
        // non-zero size, or createBitmap throws.
        MainActivity menu = openMenu();
        View screen = menu.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The PNG is written only when -Dmenu.screenshot names a file; the checks below use the
        // bitmap in memory either way.
        if (System.getProperty("menu.screenshot") != null) {
            try (FileOutputStream png = new FileOutputStream(System.getProperty("menu.screenshot"))) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
        // List rows repeat ids such as textView1 and price_tv, so each id is looked up with
        // firstShown, which takes the first visible match in tree order.
        for (int id : new int[]{R.id.theme, R.id.textView1, R.id.category_image, R.id.category_name, R.id.text_header,
                R.id.grid_item_image, R.id.grid_item_name, R.id.price_tv}) {
            // A view that is missing, hidden, zero-sized or drawn in a single flat tone fails, and
            // its resource entry name is the message.
            assertTrue(menu.getResources().getResourceEntryName(id), readable(shot, firstShown(screen, id)));
        }
    }

    /** With the region spinner shown too (Wines), search, Go, events, language and feedback stay inside the window. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths
    public void topBarKeepsItsControlsInTheWindow() {
        MainActivity menu = openMenu();
        // Opening Wines brings up the region spinner, which takes room in the top bar, so the
        // controls below are measured in the most crowded layout.
        tap(menu.findViewById(R.id.list_main), "Wines");
        assertTrue(menu.findViewById(R.id.sort_by_region).isShown());
        // The window's right edge in pixels; each control's right edge is compared against it.
        int width = menu.getWindow().getDecorView().getWidth();
        for (int id : new int[]{R.id.et_search, R.id.btn_go, R.id.btnEvent, R.id.language_button, R.id.feedback}) {
            View control = menu.findViewById(id);
            int[] at = new int[2];
            control.getLocationInWindow(at);
            // The control's right edge is its window x plus its width; a control at x 1200 that is
            // 100 wide ends at 1300 and fails in a 1280-wide window.
            assertTrue(menu.getResources().getResourceEntryName(id), control.isShown() && control.getWidth() > 0 && at[0] + control.getWidth() <= width);
        }
    }

    /**
     * Pre-order depth-first search: the root is checked before its children, and children are
     * checked in index order. isShown requires every ancestor to be visible too, so views in
     * hidden rows are passed over.
     */
    private static View firstShown(View root, int id) {
        if (root.getId() == id && root.isShown()) return root;
        // The instanceof test in the loop condition lets leaf views skip the loop and return null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = firstShown(((ViewGroup) root).getChildAt(i), id);
            if (found != null) return found;
        }
        // Null when no shown view has the id; readable treats null as not readable.
        return null;
    }

    /** Whether the view is shown with a size and something in it stands out from its commonest colour. */
    private static boolean readable(Bitmap shot, View view) {
        // A missing or zero-sized view has no pixels to judge, so it counts as unreadable instead
        // of failing later on an empty map.
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) return false;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Map<Integer, Integer> counts = new HashMap<>();
        // Counts each exact ARGB value inside the view's window rectangle; the decor view was
        // drawn at the bitmap's origin, so window coordinates index the bitmap directly.
        for (int x = at[0]; x < at[0] + view.getWidth(); x++)
            for (int y = at[1]; y < at[1] + view.getHeight(); y++) counts.merge(shot.getPixel(x, y), 1, Integer::sum);
        // The most frequent colour is taken as the background; get() cannot fail because the size
        // check guarantees at least one pixel.
        float background = Color.luminance(counts.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey());
        // Luminance runs from 0 to 1, so black text on white (0 against 1) passes, while a light
        // grey near 0.8 on white differs by only 0.2 and does not.
        return counts.keySet().stream().anyMatch(c -> Math.abs(Color.luminance(c) - background) > 0.4f);
    }
}
