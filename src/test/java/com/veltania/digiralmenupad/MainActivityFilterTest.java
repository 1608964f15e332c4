/*
 * Robolectric tests that change the menu screen's spinners on the sample menu and read back what
 * the category list, the item sections and the item grid show. Each test opens the menu with
 * openMenu and changes a spinner through select, which settles the main looper so the spinner's
 * selection has taken effect before anything is read. The food/drink spinner narrows the category
 * list. The price, type and region spinners work inside Wines: a chosen type swaps the section
 * rows for one filtered grid, and Show All swaps back.
 */
package com.veltania.digiralmenupad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.resto.menu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** J8: the spinners of the menu screen change what the category list and the items show. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h1800dp")
public class MainActivityFilterTest extends MenuTestSupport {

    /**
     * DRINK keeps only the drink categories and FOOD only the food ones, with About Us in both.
     * The sort entry brings back all five categories in their full order.
     */
    @Test
    public void foodDrinkSpinnerNarrowsTheCategories() {
        MainActivity menu = openMenu();
        Spinner foodDrink = menu.findViewById(R.id.food_drink);
        ListView categories = menu.findViewById(R.id.list_main);
        select(foodDrink, "DRINK");
        assertEquals(List.of("Wines", "Cocktails", "About Us"), shown(categories, R.id.textView1));
        assertTrue(sections(menu).containsKey("Red Wine")); // the first drink category opens
        select(foodDrink, "FOOD");
        assertEquals(List.of("Starters", "Mains", "About Us"), shown(categories, R.id.textView1));
        select(foodDrink, "SORT FOOD/DRINK");
        assertEquals(List.of("Starters", "Mains", "Wines", "Cocktails", "About Us"), shown(categories, R.id.textView1));
    }

    /** In Wines: price order in the sections and in the grid, a type, then a region within it, Show All. */
    @Test
    public void priceTypeAndRegionSpinnersFilterTheItems() {
        MainActivity menu = openMenu();
        tap(menu.findViewById(R.id.list_main), "Wines");
        Spinner price = menu.findViewById(R.id.sort_by_price);
        Spinner type = menu.findViewById(R.id.sort_type_spinner);
        View grid = menu.findViewById(R.id.main_grid);
        // The two red wines differ in price, so High to Low puts Cabernet Sauvignon first in the
        // section, and Low to High in the grid reverses that.
        select(price, "High to Low");
        assertEquals(List.of("Cabernet Sauvignon", "Chianti Classico"), sections(menu).get("Red Wine"));

        // A chosen type hides the section rows and lists only that type's items in main_grid.
        select(type, "Red Wine");
        assertFalse(menu.findViewById(R.id.recycl).isShown());
        assertEquals(List.of("Cabernet Sauvignon", "Chianti Classico"), shown(grid, R.id.grid_item_name));
        select(price, "Low to High");
        assertEquals(List.of("Chianti Classico", "Cabernet Sauvignon"), shown(grid, R.id.grid_item_name));
        // The region narrows the already chosen type: of the two reds, only the Napa Valley one
        // remains.
        select(menu.findViewById(R.id.sort_by_region), "Napa Valley");
        assertEquals(List.of("Cabernet Sauvignon"), shown(grid, R.id.grid_item_name));

        select(type, "Show All");
        assertTrue(menu.findViewById(R.id.recycl).isShown());
        assertFalse(grid.isShown());
    }
}
