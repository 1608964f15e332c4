/*
 * Drives the item detail screens under Robolectric on a tall, wide screen configuration. Most
 * tests open the menu, pick a category from the side list with showCategory, tap a grid cell with
 * tapItem, and then build the detail activity from the Intent that the tap started. The static
 * helpers find views by their exact shown text, climb to an ancestor by id, collect the texts of
 * rows, and read which drawable resource an ImageView was created from. withTable edits a sample
 * table to reach the full layout or an item with a video. Shared preferences supply the item and
 * the category when a detail screen is started without extras.
 */
package com.veltania.digiralmenupad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.resto.menu.R;
import com.veltania.AppTestSupport;
import com.veltania.adapters.OnSwipeTouchListener;
import com.veltania.models.CategoryModel;
import com.veltania.utility.UtilityMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** J13: a tapped grid item opens its detail screen (compact or full, by configurations.detail_style). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h2400dp")
public class ItemDetailsTest extends AppTestSupport {

    /** The first shown TextView below root whose text is exactly text. */
    static TextView text(View root, String text) {
        // Requires isShown, so a hidden view with the same text does not match. tapItem polls this
        // method against null until the named cell appears.
        return (TextView) find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown());
    }

    /**
     * Walks up one parent at a time, starting with the view itself, until the id matches. Nothing
     * stops the climb at the root, so the id must lie on the path from the view upward.
     */
    static View ancestor(View view, int id) {
        return view.getId() == id ? view : ancestor((View) view.getParent(), id);
    }

    /**
     * Looks for the id in each direct child and skips children that lack it, so headers or
     * separators add no entries. The output follows the child order.
     */
    static List<String> texts(ViewGroup rows, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /**
     * Uses performItemClick rather than the row's own click, so the list's item-click listener
     * receives the row's adapter position and id, as it would from a real tap.
     */
    static void showCategory(MainActivity main, String name) {
        ListView list = main.findViewById(R.id.list_main);
        View row = (View) text(list, name).getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Taps the item's cell in the grid and returns what it started. */
    static Intent tapItem(MainActivity main, String name) {
        // The grid fills asynchronously, so the test waits for the named text before climbing from
        // it to the clickable grid_click_layout container.
        idleUntil(() -> text(main.findViewById(R.id.recycl), name) != null);
        ancestor(text(main.findViewById(R.id.recycl), name), R.id.grid_click_layout).performClick();
        // Returns the next intent recorded on the application shadow. The caller builds the detail
        // activity from it, because the activity is not launched by itself.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Identifies an image by the drawable resource it was created from, so the dots and the spice
     * icon can be compared with R.drawable constants.
     */
    static int resId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * With the default configuration, the tap opens the compact ItemDetailsActivity. The test
     * checks one price row per size, three tabs that rewrite one shared notes view, which feature
     * icons show, and that paging to the second image moves the active dot from the first dot to
     * the second.
     */
    @Test
    public void compactDetailsShowSizesTabsFeaturesAndImagePager() {
        MainActivity main = openMenu();
        showCategory(main, "Wines");
        Intent open = tapItem(main, "Cabernet Sauvignon");
        assertEquals(ItemDetailsActivity.class.getName(), open.getComponent().getClassName());
        ItemDetailsActivity details = Robolectric.buildActivity(ItemDetailsActivity.class, open).setup().get();

        assertEquals("Cabernet Sauvignon", ((TextView) details.findViewById(R.id.item_name)).getText().toString());
        assertEquals("Full-bodied red from Napa Valley", ((TextView) details.findViewById(R.id.item_detail)).getText().toString());
        assertEquals(List.of("Glass $ 12.00", "Bottle $ 46.00"), texts(details.findViewById(R.id.price_layout), R.id.item_price));
        TextView notes = details.findViewById(R.id.bottle_desc);
        assertEquals("Blackcurrant, cedar and vanilla.", notes.getText().toString());
        details.findViewById(R.id.production).performClick();
        assertEquals("Aged 18 months in French oak.", notes.getText().toString());
        details.findViewById(R.id.history).performClick();
        assertEquals("Family estate since 1972.", notes.getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.tab_pairText).getVisibility()); // tasting notes replace pairings
        assertEquals(View.VISIBLE, details.findViewById(R.id.wine).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.leaves).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.spicy).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.video).getVisibility());

        ViewPager pager = details.findViewById(R.id.viewPager);
        LinearLayout dots = details.findViewById(R.id.SliderDots);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());
        // Switching without smooth scrolling selects the page at once, so the dots can be checked
        // on the next line.
        pager.setCurrentItem(1, false);
        assertEquals(R.drawable.non_active_dot, resId((ImageView) dots.getChildAt(0)));
        assertEquals(R.drawable.active_dot, resId((ImageView) dots.getChildAt(1)));

        // Close is found by its visible label; clicking it must finish the detail screen.
        text(details.getWindow().getDecorView(), "Close").performClick();
        assertTrue(details.isFinishing());
    }

    /**
     * Changing detail_style from 1 to 0 in the configurations table makes the tap open
     * Full_ItemDetailsActivity. That screen shows a single price, no tabs, preparation time and
     * calories, and a pairing list whose rows open either another item or a category.
     */
    @Test
    public void fullDetailsShowSinglePriceAndOpenPairedItemOrCategory() throws Exception {
        MainActivity main = withTable("configurations", "\"detail_style\": 1", "\"detail_style\": 0", AppTestSupport::openMenu);
        showCategory(main, "Mains");
        Intent open = tapItem(main, "Ribeye Steak");
        assertEquals(Full_ItemDetailsActivity.class.getName(), open.getComponent().getClassName());
        Full_ItemDetailsActivity details = Robolectric.buildActivity(Full_ItemDetailsActivity.class, open).setup().get();

        assertEquals("Ribeye Steak", ((TextView) details.findViewById(R.id.item_name)).getText().toString());
        assertEquals(List.of("$32.00"), texts(details.findViewById(R.id.price_layout), R.id.item_price));
        assertEquals(View.GONE, details.findViewById(R.id.tab_layout).getVisibility());
        assertEquals("25 Min", ((TextView) details.findViewById(R.id.p_time)).getText().toString());
        assertEquals("780", ((TextView) details.findViewById(R.id.cal)).getText().toString());
        // A single dot means the pager holds only one image for this item.
        assertEquals(1, ((LinearLayout) details.findViewById(R.id.SliderDots)).getChildCount());

        ViewGroup pairs = details.findViewById(R.id.pair_layout);
        assertEquals(View.VISIBLE, details.findViewById(R.id.tab_pairText).getVisibility());
        ((View) text(pairs, "Cabernet Sauvignon").getParent()).performClick();
        Intent item = shadowOf(details).getNextStartedActivity();
        assertEquals(Full_ItemDetailsActivity.class.getName(), item.getComponent().getClassName());
        // A paired item reopens the same full screen with that item's id, which is 301 for the
        // Cabernet row.
        assertEquals(301, item.getIntExtra("itemId", 0));
        ((View) text(pairs, "Wines").getParent()).performClick();
        Intent category = shadowOf(details).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(3, category.getIntExtra("categoryId", 0));
        MainActivity paired = MenuTestSupport.open(category); // held after the food/drink spinner's first selection
        // The static itemPosition must point at the Wines entry of the reopened menu's category
        // list, and its Red Wine section must list both red wines in this order.
        assertEquals("Wines", ((CategoryModel) ((ListView) paired.findViewById(R.id.list_main)).getItemAtPosition(MainActivity.itemPosition)).getCategoryName());
        assertEquals(List.of("Chianti Classico", "Cabernet Sauvignon"), MenuTestSupport.sections(paired).get("Red Wine"));
    }

    @Test
    public void featureIconsByNameAndDownloadedVideoReplaceThePager() throws Exception {
        // The regex captures everything in the row with id 202 up to its video key, and $1 puts
        // that text back, so only this item's empty video field is replaced with a path.
        withTable("food_item", "(\"id\": 202,[^\n]*\"video\": )\"\"", "$1\"../uploads/fooditems/penne.png\"", () -> {
            loadSampleMenu();
            return null;
        });
        ItemDetailsActivity details = Robolectric.buildActivity(ItemDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ItemDetailsActivity.class).putExtra("itemId", 202)).setup().get();

        // Item 202 shows the second spice icon and the leaves icon, and hides the wine icon. Its
        // video takes the pager's place until stop_video hides the video and shows the pager
        // again.
        assertEquals(R.drawable.wspicy_2, resId(details.findViewById(R.id.spicy)));
        assertEquals(View.VISIBLE, details.findViewById(R.id.leaves).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.wine).getVisibility());
        VideoView video = details.findViewById(R.id.video);
        // The stored local path keeps the uploaded file name but sits under a videos folder, and
        // that path is what the VideoView is given.
        assertTrue(shadowOf(video).getVideoPath().endsWith("videos/penne.png"));
        assertEquals(View.GONE, details.findViewById(R.id.viewPager).getVisibility());
        details.findViewById(R.id.stop_video).performClick();
        assertEquals(View.GONE, video.getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.viewPager).getVisibility());
    }

    /**
     * Each of the two detail screens, when started without an itemId extra, opens the item stored
     * in the itemIds preference. With an id that matches no row, each screen finishes during
     * setup.
     */
    @Test
    public void noExtrasReopenStoredItemAndUnknownItemClosesTheScreen() throws Exception {
        loadSampleMenu();
        Context app = RuntimeEnvironment.getApplication();
        for (Class<? extends Activity> screen : List.of(ItemDetailsActivity.class, Full_ItemDetailsActivity.class)) {
            // The preference is written again on every pass, so the second screen does not depend
            // on what the first one left behind.
            UtilityMethods.SavePreferencesInteger("itemIds", 202, app);
            ActivityController<? extends Activity> stored = Robolectric.buildActivity(screen, new Intent(app, screen)).setup();
            assertEquals("Penne Arrabbiata", ((TextView) stored.get().findViewById(R.id.item_name)).getText().toString());
            stored.destroy();
            ActivityController<? extends Activity> unknown = Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("itemId", 999)).setup();
            assertTrue(unknown.get().isFinishing());
            unknown.destroy();
        }
    }

    /**
     * Fetches the swipe listener attached to the item image, so tests can call its callbacks
     * directly instead of faking touch gestures.
     */
    static OnSwipeTouchListener swipe(Activity details) {
        return (OnSwipeTouchListener) shadowOf((View) details.findViewById(R.id.item_image)).getOnTouchListener();
    }

    /**
     * Category_Id selects the list that swipes walk through, with item 101 first and 102 last. A
     * right swipe on the first item and a left swipe on the last start nothing and keep the screen
     * open. A left swipe on the first item opens 102.
     */
    @Test
    public void swipesStopAtTheEndsOfTheList() {
        loadSampleMenu();
        Context app = RuntimeEnvironment.getApplication();
        UtilityMethods.SavePreferencesInteger("Category_Id", 1, app); // Starters' Appetizers: Bruschetta, Fried Calamari
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the menu that the download opened
        ItemDetailsActivity first = Robolectric.buildActivity(ItemDetailsActivity.class,
                new Intent(app, ItemDetailsActivity.class).putExtra("itemId", 101)).setup().get();
        swipe(first).onSwipeRight();
        assertFalse(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());
        swipe(first).onSwipeLeft();
        assertEquals(102, shadowOf(first).getNextStartedActivity().getIntExtra("itemId", 0));

        ItemDetailsActivity last = Robolectric.buildActivity(ItemDetailsActivity.class,
                new Intent(app, ItemDetailsActivity.class).putExtra("itemId", 102)).setup().get();
        swipe(last).onSwipeLeft();
        assertFalse(last.isFinishing());
        assertNull(shadowOf(last).getNextStartedActivity());
    }
}
