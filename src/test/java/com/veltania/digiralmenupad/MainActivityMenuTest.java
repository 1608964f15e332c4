/*
 * Robolectric tests of browsing and searching the menu screen on the sample menu, read through the
 * shown and sections helpers. The browsing test walks the categories in order, checking headers,
 * type sections and prices, and it rebuilds views through the grid, shortlist and row adapters to
 * check what a reused view drops. Other tests open the menu with a blanked theme colour, and
 * search across categories with the live text field, the cross and the Go button. STARTERS is the
 * expected first category, reused as the sign that the screen has opened on it or returned to it.
 */
package com.veltania.digiralmenupad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.resto.menu.R;
import com.veltania.adapters.GridAdapter;
import com.veltania.adapters.MyGrid;
import com.veltania.adapters.RecyclerAdapter;
import com.veltania.adapters.ShortList_GridAdapter;
import com.veltania.models.FoodItemsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** J7 browsing the menu and J9 searching it, on the sample menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h1800dp")
public class MainActivityMenuTest extends MenuTestSupport {

    /**
     * Section title to item names, in display order, of the Starters category, which is the one
     * the menu opens on.
     */
    private static final Map<String, List<String>> STARTERS =
            Map.of("Appetizers", List.of("Bruschetta", "Fried Calamari"), "Salads", List.of("Caesar Salad"));

    /** Categories, a category's header and type sections, "By the Glass" for sized items, About Us. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // item pictures decode
    public void browsesCategoriesSectionsAndAboutUs() {
        MainActivity menu = openMenu();
        ListView categories = menu.findViewById(R.id.list_main);
        View rows = menu.findViewById(R.id.recycl);
        assertEquals(List.of("Starters", "Mains", "Wines", "Cocktails", "About Us"), shown(categories, R.id.textView1));
        // The header row of the category shows its capitalised title, its subtitle and a price in
        // the "$ 8.50" form.
        assertTrue(shown(rows, 0).containsAll(List.of("STARTERS", "Small plates to share", "$ 8.50")));
        assertEquals(STARTERS, sections(menu)); // no sizes: no "By the Glass"
        // Waiting until the hierarchy holds an image proves the tile's picture was downloaded and
        // decoded, which is why the test uses native graphics.
        SimpleDraweeView tile = (SimpleDraweeView) find(rows, v -> v.getId() == R.id.grid_item_image);
        idleUntil(() -> tile.getHierarchy().hasImage()); // the item's downloaded picture, not the placeholder

        tap(categories, "Wines");
        Map<String, List<String>> wines = sections(menu);
        // Only the sized wines appear under By the Glass, and their order is not checked, so they
        // are compared as a set.
        assertEquals(Set.of("Cabernet Sauvignon", "Chianti Classico", "Chardonnay"), new HashSet<>(wines.get("By the Glass")));
        assertEquals(List.of("Chianti Classico", "Cabernet Sauvignon"), wines.get("Red Wine"));
        assertEquals(List.of("Chardonnay"), wines.get("White Wine"));
        // A sized item's price shows both sizes joined by "  |  ", e.g. "$ 10.00  |  $ 38.00".
        assertTrue(shown(rows, 0).containsAll(List.of("WINES", "Selected by our sommelier", "$ 10.00  |  $ 38.00")));
        // Reused for another item, a wine tile (no spice, time or calories) drops its picture and shows the icons,
        // a shortlist tile drops its picture, and a one-item row's holder drops the one-item padding.
        MyGrid glasses = (MyGrid) find(rows, v -> v instanceof MyGrid && v.isShown());
        View wine = glasses.getChildAt(0);
        SimpleDraweeView picture = wine.findViewById(R.id.grid_item_image);
        idleUntil(() -> picture.getHierarchy().hasImage());
        // The dish sets spiciness, preparation time and calories, the three values whose icon and
        // line views the loop below expects to be visible once the wine tile is reused for it.
        FoodItemsModel dish = new FoodItemsModel();
        dish.setSpiciness(2);
        dish.setPreparation_time(20);
        dish.setCalories("560");
        new GridAdapter(menu, List.of(dish), null).getView(0, wine, glasses);
        assertFalse(picture.getHierarchy().hasImage());
        for (int id : new int[]{R.id.spicy, R.id.line, R.id.clock_img, R.id.clock_line, R.id.p_time, R.id.cal_img, R.id.cal})
            assertEquals(View.VISIBLE, wine.findViewById(id).getVisibility());
        // The shortlist adapter gets the grid's first wine and the dish. The first view is built
        // fresh and attached to the content so it lays out and loads the wine's picture, then it
        // is reused for the dish.
        ShortList_GridAdapter shortlist = new ShortList_GridAdapter(menu, List.of((FoodItemsModel) glasses.getAdapter().getItem(0), dish), null);
        View shortlisted = shortlist.getView(0, null, null);
        menu.addContentView(shortlisted, new ViewGroup.LayoutParams(300, 300));
        SimpleDraweeView shortlistPicture = shortlisted.findViewById(R.id.grid_item_image);
        idleUntil(() -> shortlistPicture.getHierarchy().hasImage());
        shortlist.getView(1, shortlisted, null);
        assertFalse(shortlistPicture.getHierarchy().hasImage());
        ((ViewGroup) shortlisted.getParent()).removeView(shortlisted);
        // The loop finds the bound holders of the White Wine and Red Wine rows among the laid-out
        // children, keeping the Red Wine row's adapter position.
        RecyclerView types = (RecyclerView) rows;
        RecyclerAdapter.ViewHolder white = null;
        int red = -1;
        for (int i = 0; i < types.getChildCount(); i++) {
            RecyclerAdapter.ViewHolder holder = (RecyclerAdapter.ViewHolder) types.getChildViewHolder(types.getChildAt(i));
            if (holder.txtHeader.getText().toString().equals("White Wine")) white = holder;
            if (holder.txtHeader.getText().toString().equals("Red Wine")) red = holder.getAdapterPosition();
        }
        // White Wine holds one item, Chardonnay, so its grid carries the one-item left padding of
        // 360. Rebinding the same holder to the two-item Red Wine position must reset it to 0.
        assertEquals(360, white.itemGrid.getPaddingLeft());
        ((RecyclerAdapter) types.getAdapter()).onBindViewHolder(white, red);
        assertEquals(0, white.itemGrid.getPaddingLeft());

        tap(categories, "Mains"); // header flag 0
        assertFalse(shown(rows, 0).contains("MAINS"));
        tap(categories, "Cocktails"); // a single type: one grid, no titles
        assertEquals(Map.of("", List.of("Negroni", "Old Fashioned")), sections(menu));

        // About Us shows its text view instead of the item rows and hides the search field.
        tap(categories, "About Us");
        assertTrue(shown(menu.findViewById(R.id.textAboutUs), 0).get(0).contains("Seasonal food and a small, friendly wine list"));
        assertFalse(rows.isShown());
        assertFalse(menu.findViewById(R.id.et_search).isShown());
    }

    /** A theme without a top text colour still opens the menu. */
    @Test
    public void opensWithoutTextColour() throws Exception {
        // withTable swaps the theme_app value "#FFFFFF" for an empty string before openMenu runs,
        // and the menu still shows the Starters sections.
        MainActivity menu = withTable("theme_app", "\"top_txt_color\": \"#FFFFFF\"", "\"top_txt_color\": \"\"", MenuTestSupport::openMenu);
        assertEquals(STARTERS, sections(menu));
    }

    /** Typing searches all categories live; the cross clears back to the category; Go hides the keyboard. */
    @Test
    public void searchShowsMatchesLiveAndCrossClears() {
        MainActivity menu = openMenu();
        EditText search = menu.findViewById(R.id.et_search);
        View grid = menu.findViewById(R.id.main_grid);
        View cross = menu.findViewById(R.id.search_cross_button);
        search.setText("wine"); // matches the type names Red Wine and White Wine
        settle();
        // Matches from every category go to main_grid in menu order while the section rows hide
        // and the cross appears.
        assertEquals(List.of("Cabernet Sauvignon", "Chianti Classico", "Chardonnay"), shown(grid, R.id.grid_item_name));
        assertFalse(menu.findViewById(R.id.recycl).isShown());
        assertTrue(cross.isShown());
        search.setText("calam"); // an item name
        settle();
        assertEquals(List.of("Fried Calamari"), shown(grid, R.id.grid_item_name));

        // The cross empties the field, hides itself and the grid, and shows the current category's
        // sections again.
        cross.performClick();
        settle();
        assertEquals("", search.getText().toString());
        assertFalse(cross.isShown());
        assertFalse(grid.isShown());
        assertEquals(STARTERS, sections(menu));

        InputMethodManager keyboard = menu.getSystemService(InputMethodManager.class);
        search.requestFocus();
        shadowOf(menu).setCurrentFocus(search); // Robolectric keeps the activity's focus apart
        keyboard.showSoftInput(search, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        // Go hides the soft keyboard that was shown on the focused search field.
        menu.findViewById(R.id.btn_go).performClick();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
