package com.veltania.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veltania.AppTestSupport;
import com.veltania.database.CategoryManager;
import com.veltania.database.FoodItemManager;
import com.veltania.digiralmenupad.MainActivity;
import com.veltania.models.CategoryModel;
import com.veltania.models.FoodItemsModel;
import com.veltania.utility.Constants;
import com.veltania.utility.UtilityMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/** J19: a push data message makes DataSyncIntentservice fetch, store, delete and reorder rows. */
@RunWith(RobolectricTestRunner.class)
public class PushSyncTest extends AppTestSupport {

    private final Context app = RuntimeEnvironment.getApplication();
    private final Map<Path, byte[]> saved = new HashMap<>();

    /** Changes a table of the stand-in's data copy; restore() puts it back. */
    private void edit(String table, Consumer<JsonArray> change) throws Exception {
        Path file = data.resolve(table + ".json");
        saved.putIfAbsent(file, Files.readAllBytes(file));
        JsonArray rows = JsonParser.parseString(Files.readString(file)).getAsJsonArray();
        change.accept(rows);
        Files.writeString(file, rows.toString());
    }

    private void restore() throws Exception {
        for (Map.Entry<Path, byte[]> e : saved.entrySet()) Files.write(e.getKey(), e.getValue());
    }

    private static JsonObject row(JsonArray rows, int id) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getAsJsonObject().get("id").getAsInt() == id) return rows.get(i).getAsJsonObject();
        }
        throw new AssertionError("no row " + id);
    }

    private static String entry(String table, String rowId, String op) {
        return "{\"tableName\":\"" + table + "\",\"rowID\":\"" + rowId + "\",\"op\":\"" + op + "\",\"image\":\"0\",\"video\":\"1\"}";
    }

    /** Hands a data message to the push service as Firebase does; returns the service it started. */
    private Intent push(String title, String... entries) {
        String json = "{\"title\":\"" + title + "\",\"payload\":{\"message\":[" + String.join(",", entries) + "]}}";
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("menu@fcm.example").addData("data", json).build());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    private static void runSync(Intent intent) {
        assertEquals(DataSyncIntentservice.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(DataSyncIntentservice.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void pushedChangesReachDatabaseMediaAndMenu() throws Exception {
        loadSampleMenu();
        Robolectric.buildActivity(MainActivity.class).setup();
        Path picture = data.resolve("uploads/fooditems/rose.png"), video = data.resolve("uploads/videos/rose.mp4");
        try {
            edit("food_item", rows -> {
                row(rows, 101).addProperty("price", 9.5);
                JsonObject added = row(rows, 101).deepCopy();
                added.addProperty("id", 501);
                added.addProperty("picture", "../uploads/fooditems/rose.png");
                added.addProperty("video", "../uploads/videos/rose.mp4");
                rows.add(added);
            });
            edit("food_category", rows -> row(rows, 3).addProperty("ordering", 0));
            Files.createDirectories(video.getParent());
            Files.write(picture, new byte[100]);
            Files.write(video, new byte[200]);

            runSync(push("2", entry("food_item", "101", "update"), entry("food_item", "501", "insert"),
                    entry("food_item", "102", "delete"), entry("food_category", "3", "ordering")));
            CategoryManager categories = new CategoryManager(app);
            idleUntil(() -> categories.getDinnerCategory(2, 1).get(0).getCategoryId() == 3);
        } finally {
            restore();
            Files.deleteIfExists(picture);
            Files.deleteIfExists(video);
        }
        FoodItemManager items = new FoodItemManager(app);
        assertEquals(9.5f, items.getFoodItemsFromId(101, 1).getFoodItemPrice(), 0f);
        FoodItemsModel added = items.getFoodItemsFromId(501, 1);
        assertEquals(1, added.getVideo_downloaded());
        assertTrue(new File(Constants.BASELOCALPATH + "fooditems/rose.png").exists());
        assertTrue(new File(Constants.BASELOCALPATH + "videos/rose.mp4").exists());
        assertNull(items.getFoodItemsFromId(102, 1));
        assertTrue(serverGot("restaurant.example/webservices/syncDataOrder.php", "tableName=food_category"));
        assertEquals(3, ((CategoryModel) MainActivity.listView.getItemAtPosition(0)).getCategoryId());
    }

    @Test
    public void demoWalkGoesPastMissingRowAndTitleOneIsIgnored() throws Exception {
        loadSampleMenu();
        UtilityMethods.SavePreferences("isUserAuthorized", false, app);
        UtilityMethods.SavePreferences("demo", true, app);
        Constants.BASE_URL = null;
        FoodItemManager items = new FoodItemManager(app);

        assertNull(push("1", entry("food_item", "101", "delete")));
        try {
            edit("food_item_language", rows -> row(rows, 1011).addProperty("name", "Bruschetta Classica"));
            runSync(push("2", entry("food_item", "999", "delete"), entry("food_item_language", "1011", "update")));
            idleUntil(() -> "Bruschetta Classica".equals(items.getFoodItemsFromId(101, 1).getFoodItemName()));
        } finally {
            restore();
        }
        assertTrue(serverGot("demo.menu.example/webservicesdemo/syncData.php", "tableName=food_item_language", "rowID=1011"));
    }

    @Test
    public void orderingEntryAndSecondIntentLeaveNoEntryBehind() throws Exception {
        loadSampleMenu();
        FoodItemManager items = new FoodItemManager(app);
        try {
            edit("food_item", rows -> row(rows, 102).addProperty("ordering", 0));
            edit("food_item_language", rows -> {
                row(rows, 1011).addProperty("name", "Bruschetta Classica");
                row(rows, 1021).addProperty("name", "Calamari Fritti");
            });
            ServiceController<DataSyncIntentservice> sync = Robolectric.buildService(DataSyncIntentservice.class,
                    push("2", entry("food_item", "102", "ordering"), entry("food_item_language", "1011", "update"))).create();
            sync.startCommand(0, 1);
            idleUntil(() -> items.getFoodItems(1, 1).get(0).getFoodItemId() == 102
                    && "Bruschetta Classica".equals(items.getFoodItemsFromId(101, 1).getFoodItemName()));
            // the ordering entry moves the walk on once: the item itself is not fetched
            assertFalse(serverGot("webservices/syncData.php", "tableName=food_item, rowID=102"));

            // a second push reaches the same service instance
            sync.withIntent(push("2", entry("food_item_language", "1021", "update"))).startCommand(0, 2);
            idleUntil(() -> "Calamari Fritti".equals(items.getFoodItemsFromId(102, 1).getFoodItemName()));
        } finally {
            restore();
        }
    }

    @Test
    public void updateOfNewItemDownloadsItsFilesOnce() throws Exception {
        loadSampleMenu();
        Path picture = data.resolve("uploads/fooditems/lily.png"), image = data.resolve("uploads/fooditems/lily_2.png");
        try {
            edit("food_item", rows -> {
                JsonObject added = row(rows, 101).deepCopy();
                added.addProperty("id", 502);
                added.addProperty("picture", "../uploads/fooditems/lily.png");
                rows.add(added);
            });
            edit("food_item_images", rows -> {
                JsonObject added = row(rows, 2).deepCopy();
                added.addProperty("id", 52);
                added.addProperty("item_id", 502);
                added.addProperty("picture", "../uploads/fooditems/lily_2.png");
                rows.add(added);
            });
            Files.write(picture, new byte[100]);
            Files.write(image, new byte[100]);

            runSync(push("2", entry("food_item", "502", "update")));
            // the item's images come after its own files in the one download queue
            idleUntil(() -> new File(Constants.BASELOCALPATH + "fooditems/lily_2.png").exists());
        } finally {
            restore();
            Files.deleteIfExists(picture);
            Files.deleteIfExists(image);
        }
        assertTrue(new FoodItemManager(app).getFoodItem(502));
        // one download task: a length check and a download
        assertEquals(2, serverLog().stream().filter(l -> l.contains("uploads/fooditems/lily.png")).count());
    }
}
