/*
 * Loads the inherited sample menu and reads the "By the Glass" wines of a category through
 * FoodItemManager in two languages. Ids and names are compared as sets, so the readers' ordering
 * does not matter.
 */
package com.veltania.database;

import static org.junit.Assert.assertEquals;

import com.veltania.AppTestSupport;
import com.veltania.models.FoodItemsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** The "By the Glass" section of a category (the wines, which have sizes) in the chosen language. */
@RunWith(RobolectricTestRunner.class)
public class FoodItemManagerTest extends AppTestSupport {

    /**
     * Builds "id name" strings in a TreeSet, so list order is ignored and duplicates merge; a
     * duplicated row would go unnoticed.
     */
    private static Set<String> names(List<FoodItemsModel> items) {
        Set<String> names = new TreeSet<>();
        for (FoodItemsModel item : items) names.add(item.getFoodItemId() + " " + item.getFoodItemName());
        return names;
    }

    @Test
    public void byTheGlassNamesItemsInTheCurrentLanguage() {
        loadSampleMenu();
        FoodItemManager items = new FoodItemManager(RuntimeEnvironment.getApplication());
        // With language 1 the three wines carry their English names; with 2, the other reader
        // returns the same ids with their language-2 names.
        assertEquals(Set.of("301 Cabernet Sauvignon", "302 Chianti Classico", "303 Chardonnay"), names(items.getFoodItemsByGlass(3, 1)));
        assertEquals(Set.of("301 كابرنيه ساوفيجنون", "302 كيانتي كلاسيكو", "303 شاردونيه"), names(items.getFoodItemsByGlassHigh(3, 2)));
    }
}
