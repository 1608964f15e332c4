/*
 * Runs on a tall 1280x2400dp screen and drives Compare_Activity both from a menu tile and directly
 * from an intent. The sample data is edited through withTable so the searched item has no default
 * image. The first test follows the Compare button into the left pane, searches and picks an item
 * for the right pane, then checks "compare another" and Close. The second test picks an item and
 * checks its pairings and production tab.
 */
package com.veltania.digiralmenupad;

import static com.veltania.digiralmenupad.ItemDetailsTest.ancestor;
import static com.veltania.digiralmenupad.ItemDetailsTest.text;
import static com.veltania.digiralmenupad.ItemDetailsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.resto.menu.R;
import com.veltania.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/** J14: a grid item's Compare button opens it on the left; a searched item is picked on the right. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h2400dp")
public class CompareTest extends AppTestSupport {

    @Test
    public void compareItemWithSearchedItem() throws Exception {
        // The search grid shows a found item's default image with ImageView.setImageURI, which
        // Robolectric's ImageDecoder cannot decode from a file: the searched item gets none.
        MainActivity main = withTable("food_item_images", "cabernet.png\", \"isdefault\": 1", "cabernet.png\", \"isdefault\": 0",
                AppTestSupport::openMenu);
        // The menu's grid fills in after the activity starts, so the test idles until the
        // Bruschetta tile exists.
        idleUntil(() -> text(main.findViewById(R.id.recycl), "Bruschetta") != null);
        // Climbs from the tile's name to its grid_border container, then clicks that container's
        // own Compare button, not another tile's.
        ancestor(text(main.findViewById(R.id.recycl), "Bruschetta"), R.id.grid_border).findViewById(R.id.compare).performClick();
        // Under Robolectric a click only records the intent; the test builds the activity from it
        // itself.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Compare_Activity.class.getName(), open.getComponent().getClassName());
        // Built from the recorded intent, so Compare_Activity receives the extras the menu put on
        // it.
        Compare_Activity compare = Robolectric.buildActivity(Compare_Activity.class, open).setup().get();
        View left = compare.findViewById(R.id.compare_left);
        View right = compare.findViewById(R.id.compare_right);
        assertEquals("Bruschetta", ((TextView) left.findViewById(R.id.item_name)).getText().toString());
        assertEquals(List.of("Price: $8.50"), texts(left.findViewById(R.id.price_layout), R.id.item_price));
        assertNotNull(((ImageView) left.findViewById(R.id.bgImageView)).getDrawable()); // the category's background

        ((EditText) right.findViewById(R.id.fragment_search)).setText("CAB");
        GridView found = right.findViewById(R.id.fragment_grid);
        idleUntil(() -> text(found, "Cabernet Sauvignon") != null);
        // "CAB" finds "Cabernet Sauvignon", so the search ignores case, and exactly one item
        // matches.
        assertEquals(1, found.getAdapter().getCount());
        View pick = found.getChildAt(0);
        // Clicks the only result at position 0, as a tap on the grid would.
        found.performItemClick(pick, 0, found.getItemIdAtPosition(0));
        assertEquals("Cabernet Sauvignon", ((TextView) right.findViewById(R.id.item_name)).getText().toString());
        assertEquals(List.of("Glass $12.00", "Bottle $46.00"), texts(right.findViewById(R.id.price_layout), R.id.item_price));
        // Picking on the right leaves the left pane on Bruschetta.
        assertEquals("Bruschetta", ((TextView) left.findViewById(R.id.item_name)).getText().toString());
        // The results grid hides once an item is picked.
        assertEquals(View.GONE, found.getVisibility());
        assertNotNull(((ImageView) right.findViewById(R.id.bgImageView)).getDrawable());

        right.findViewById(R.id.compare_another).performClick();
        Intent again = shadowOf(compare).getNextStartedActivity();
        assertEquals(Compare_Activity.class.getName(), again.getComponent().getClassName());
        assertEquals(101, again.getIntExtra("itemId_one", 0));
        // CLEAR_TOP makes Android reuse a Compare_Activity already in the task and clear those
        // above it, rather than stack another comparison.
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // text finds the view showing "Close" inside the right pane.
        text(right, "Close").performClick();
        assertTrue(compare.isFinishing());
    }

    @Test
    public void pickedItemsTabsShowItsOwnTextsAfterItsPairings() throws Exception {
        // No default image for the searched item, as above
        withTable("food_item_images", "ribeye.png\", \"isdefault\": 1", "ribeye.png\", \"isdefault\": 0", () ->
                withTable("food_item_language", "(\"id\": 2011,[^\n]*\"production\": )\"\"", "$1\"Dry aged 28 days.\"", () -> {
                    // The sample menu is loaded while both edits are in force, so the stored data
                    // carries them.
                    loadSampleMenu();
                    return null;
                }));
        // Opened directly with itemId_one, without going through the menu.
        Compare_Activity compare = Robolectric.buildActivity(Compare_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Compare_Activity.class).putExtra("itemId_one", 101)).setup().get();
        View right = compare.findViewById(R.id.compare_right);
        ((EditText) right.findViewById(R.id.fragment_search)).setText("ribeye");
        GridView found = right.findViewById(R.id.fragment_grid);
        idleUntil(() -> text(found, "Ribeye Steak") != null);
        found.performItemClick(found.getChildAt(0), 0, found.getItemIdAtPosition(0));
        // Ribeye has no tasting notes, a production text, and pairs with an item and a category
        assertEquals(List.of("Cabernet Sauvignon", "Wines"), texts(right.findViewById(R.id.pair_layout), R.id.itemNameTV));
        right.findViewById(R.id.production).performClick();
        // The production tab shows the text the edit above put into row 2011.
        assertEquals("Dry aged 28 days.", ((TextView) right.findViewById(R.id.bottle_desc)).getText().toString());
    }
}
