/*
 * Copies the shipped database into place, then builds model rows from JSON with Gson and stores
 * them through the per-table managers. The menu's readers then read them back. The first test
 * covers translation choice, refusing an id that already exists, hidden items, default images,
 * item sizes and modifier prices per size. The second checks that a tax rate updated through
 * either the restaurant manager or the configuration manager is the one read back.
 */
package com.veltania.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.veltania.models.CategoryLanguageModel;
import com.veltania.models.CategoryModel;
import com.veltania.models.ConfigurationModel;
import com.veltania.models.FoodItemImagesModel;
import com.veltania.models.FoodItemSizesModel;
import com.veltania.models.FoodItemsLanguageModel;
import com.veltania.models.FoodItemsModel;
import com.veltania.models.FoodModifierSizesModel;
import com.veltania.models.FoodModifiers;
import com.veltania.models.RestaurantModel;
import com.veltania.models.TypeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The shipped database, filled through the managers as the first download does, read back by the menu's readers. */
@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    /**
     * Parses a JSON array into a typed model array; the tests write unquoted keys and
     * single-quoted strings, which Gson's reader accepts.
     */
    private static <T> T[] rows(String json, Class<T[]> type) {
        return new Gson().fromJson(json, type);
    }

    @Test
    public void rowsStoredThroughManagersAreReadBack() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // The database file must be in place before any manager opens it.
        new DataBaseHelper(c).createDataBase();

        CategoryModel dessert = rows("[{id:7,name:'Desserts',picture:'../up/d.png',ordering:1,dinner:1,food_drink:0,"
                + "bg_picture:'/m/d_bg.png',localImagePath:'/m/d.png'}]", CategoryModel[].class)[0];
        // True means a new id was stored; the second insert of the same category further down
        // returns false.
        assertTrue(new CategoryManager(c).insertCategory(dessert));
        // Two translations of category 7, for languages 1 and 2; only language 1 has a
        // description.
        for (CategoryLanguageModel m : rows("[{id:71,lang_id:1,name:'Sweets',description:'After dinner',cat_id:7},"
                + "{id:72,lang_id:2,name:'Sweets AR',cat_id:7}]", CategoryLanguageModel[].class))
            new CategoryLanguageManager(c).insertCategoryLanguage(m);
        new TypesManager(c).insertTypes(rows("[{id:9,name:'Cakes',ordering:1}]", TypeModel[].class)[0]);
        // Item 503 has hide set to 1, so none of the reads below should return it.
        for (FoodItemsModel m : rows("[{id:501,name:'Tiramisu',category_id:7,price:7.5,type:9,hide:0,ordering:1},"
                + "{id:502,name:'Cheesecake',category_id:7,price:6.0,type:9,hide:0,ordering:2},"
                + "{id:503,name:'Hidden',category_id:7,price:1.0,type:9,hide:1,ordering:3}]", FoodItemsModel[].class))
            new FoodItemManager(c).insertFoodItem(m);
        // Item 501 has two images; only id 62 is marked as its default.
        for (FoodItemImagesModel m : rows("[{id:61,item_id:501,picture:'../up/t2.png',isdefault:0,local_path:'/m/t2.png'},"
                + "{id:62,item_id:501,picture:'../up/t.png',isdefault:1,local_path:'/m/t.png'}]", FoodItemImagesModel[].class))
            new FoodItemImagesManager(c).insertFoodItemImages(m);
        for (FoodItemsLanguageModel m : rows("[{id:5011,lang_id:1,food_item_id:501,name:'Tiramisu EN'},"
                + "{id:5012,lang_id:2,food_item_id:501,name:'Tiramisu AR'},{id:5021,lang_id:1,food_item_id:502,name:'Cheesecake EN'}]",
                FoodItemsLanguageModel[].class))
            new FoodItemLanguageManager(c).insertFoodItemLanguage(m);
        // The sizes are stored Whole (id 82) before Slice (id 81), so the read-back order below is
        // the reader's own and not insertion order.
        for (FoodItemSizesModel m : rows("[{id:82,food_item_id:501,size:'Whole',price:40,unit_quantity:8},"
                + "{id:81,food_item_id:501,size:'Slice',price:7.5,unit_quantity:1}]", FoodItemSizesModel[].class))
            new FoodItemSizesManager(c).insertFoodItemSizes(m);

        // an id already stored is refused and leaves the row as it was
        dessert.setCategoryLocalPath("/other.png");
        // Refused, so the category keeps the local path it was first stored with, as the read-back
        // below shows.
        assertFalse(new CategoryManager(c).insertCategory(dessert));

        // Category 7 comes back with its language-2 name and its first local path, not the one set
        // before the refused insert.
        List<CategoryModel> food = new CategoryManager(c).getDinnerCategory(0, 2);
        assertEquals(2, food.size());
        assertEquals(7, food.get(0).getCategoryId());
        assertEquals("Sweets AR", food.get(0).getCategoryName());
        assertEquals("/m/d.png", food.get(0).getCategoryLocalPath());
        // Only the language-1 translation has a description, and this call returns it.
        assertEquals("After dinner", new CategoryManager(c).getDinnerCategory(2, 1).get(0).getCategoryDescription());
        assertTrue(new CategoryManager(c).getDinnerCategory(1, 1).isEmpty());

        // Type 9 in category 7 in language 1 gives the two visible items, with Cheesecake first;
        // the hidden item is left out.
        List<FoodItemsModel> items = new FoodItemManager(c).getFoodItemsByType(9, 7, 1);
        assertEquals(2, items.size());
        assertEquals(502, items.get(0).getFoodItemId());
        assertEquals("Cheesecake EN", items.get(0).getFoodItemName());
        assertEquals(501, items.get(1).getFoodItemId());
        assertEquals("Tiramisu EN", items.get(1).getFoodItemName());
        assertEquals(7.5f, items.get(1).getFoodItemPrice(), 0f);
        // The default image's local path (id 62) is returned, not that of id 61, which was stored
        // first.
        assertEquals("/m/t.png", items.get(1).getFoodItemLocalPath());
        assertEquals("Cakes", new TypesManager(c).getType(9).getName());

        List<FoodItemSizesModel> sizes = new FoodItemSizesManager(c).getFoodItemSizes(501);
        assertEquals(2, sizes.size());
        // Slice (id 81, price 7.5) comes before Whole (id 82, price 40), the reverse of the order
        // they were stored in.
        assertEquals("Slice", sizes.get(0).getSize());
        assertEquals(7.5f, sizes.get(0).getPrice(), 0f);
        assertEquals("Whole", sizes.get(1).getSize());
        assertEquals(40f, sizes.get(1).getPrice(), 0f);
        assertEquals(8, sizes.get(1).getUnit_quantity());

        // an item with no translation for the language keeps its own id and name
        List<FoodItemsModel> untranslated = new FoodItemManager(c).getFoodItems(7, 3);
        // Language 3 has no rows for item 501, so the base name "Tiramisu" is kept rather than any
        // translation.
        assertEquals(501, untranslated.get(0).getFoodItemId());
        assertEquals("Tiramisu", untranslated.get(0).getFoodItemName());

        // a modifier's price at each size of the item it belongs to
        new FoodModifiersManager(c).insertFoodModifier(rows("[{id:91,modifier_id:4,food_item_id:501,price:1}]", FoodModifiers[].class)[0]);
        // Modifier 91 belongs to item 501, and this row prices it at 3 for item size 82, the Whole
        // size.
        assertTrue(new FoodModifierSizeManager(c).insertFoodModifierSize(
                rows("[{id:95,food_modifier_id:91,food_item_size_id:82,price:3}]", FoodModifierSizesModel[].class)[0]));
        // Looked up by the item id, so the reader goes from item 501 through modifier 91 to its
        // size rows.
        List<FoodModifierSizesModel> modifierSizes = new FoodModifierSizeManager(c).getFoodModifierSizes(501);
        assertEquals(1, modifierSizes.size());
        assertEquals(82, modifierSizes.get(0).getFood_item_size_id());
        assertEquals(3f, modifierSizes.get(0).getPrice(), 0f);
        // Item 502 has no modifier, so it has no modifier sizes.
        assertTrue(new FoodModifierSizeManager(c).getFoodModifierSizes(502).isEmpty());
    }

    /** A changed tax rate from the server replaces the stored one, whichever manager writes it. */
    @Test
    public void configurationUpdateStoresTheNewTaxRate() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        new DataBaseHelper(c).createDataBase();
        // The tax value goes in as a string through %s, so the default locale cannot turn 8.5 into
        // 8,5.
        String row = "{id:1,name:'Bistro',logo:'/m/l.png',apply_tax:1,tax_percentage:%s,about_us:'About'}";

        assertTrue(new RestaurantManager(c).insertRestaurant(rows("[" + String.format(row, "8.5") + "]", RestaurantModel[].class)[0]));
        // The same id is stored with a new rate, and the update reports success.
        assertTrue(new RestaurantManager(c).updateRestaurant(rows("[" + String.format(row, "9.25") + "]", RestaurantModel[].class)[0]));
        assertEquals(9.25f, new RestaurantManager(c).getRestaurantModel().getResturant_taxPercentage(), 0f);

        // The configuration manager receives the same JSON as a ConfigurationModel and stores 10,
        // which its own reader returns.
        assertTrue(new ConfigurationManager(c).updateRestaurant(rows("[" + String.format(row, "10") + "]", ConfigurationModel[].class)[0]));
        assertEquals(10f, new ConfigurationManager(c).getRestaurantModel().getResturant_taxPercentage(), 0f);
    }
}
