package com.veltania.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.veltania.AppTestSupport;
import com.veltania.database.DataSyncManager;
import com.veltania.database.FoodItemManager;
import com.veltania.digiralmenupad.MainActivity;
import com.veltania.models.DataSyncModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.nio.file.Files;
import java.nio.file.Path;

/** J20: the menu's repeating alarm asks checkUpdates.php for changes and syncs the rows named. */
@RunWith(RobolectricTestRunner.class)
public class ScheduledSyncTest extends AppTestSupport {

    @Test
    public void alarmStoresAnnouncedChangesAndSyncsTheirRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        loadSampleMenu();
        shadowOf(app).clearStartedServices();
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarm.getIntervalMs());

        Path sync = data.resolve("data_sync.json"), items = data.resolve("food_item.json");
        String syncJson = Files.readString(sync), itemsJson = Files.readString(items);
        FoodItemManager foodItems = new FoodItemManager(app);
        DataSyncModel stored = new DataSyncModel();
        stored.setId(1);
        new DataSyncManager(app).insertSyncItem(stored);
        try {
            Files.writeString(sync, "[{\"id\": 7, \"table_name\": \"food_item\", \"row_id\": 101, \"op\": \"update\", \"image\": 0, \"sync_time\": \"2024-05-01 10:00:00\"},"
                    + "{\"id\": 8, \"table_name\": \"food_item\", \"row_id\": 102, \"op\": \"delete\", \"image\": 0, \"sync_time\": \"2024-05-01 10:01:00\"},"
                    // an entry stored before comes back last: its insert fails
                    + "{\"id\": 1, \"table_name\": \"food_item\", \"row_id\": 101, \"op\": \"update\", \"image\": 0, \"sync_time\": \"2024-05-01 09:00:00\"}]");
            Files.writeString(items, itemsJson.replace("\"price\": 8.5", "\"price\": 9.5"));

            alarm.operation.send();
            shadowOf(Looper.getMainLooper()).idle();
            Intent checker = shadowOf(app).getNextStartedService();
            assertEquals(DataSyncingService.class.getName(), checker.getComponent().getClassName());
            System.setProperty("menu.sync.ping", "sleep 3"); // a slow network
            long start = System.nanoTime();
            Robolectric.buildService(DataSyncingService.class, checker).create().startCommand(0, 1);
            assertTrue(System.nanoTime() - start < 2_000_000_000L); // the online check is not awaited here
            System.setProperty("menu.sync.ping", "ping -c 1 127.0.0.1");
            idleUntil(() -> shadowOf(app).peekNextStartedService() != null);
            Intent walk = shadowOf(app).getNextStartedService();
            assertEquals(DataSyncIntentservice.class.getName(), walk.getComponent().getClassName());
            Robolectric.buildService(DataSyncIntentservice.class, walk).create().startCommand(0, 1);
            idleUntil(() -> foodItems.getFoodItemsFromId(101, 1).getFoodItemPrice() == 9.5f);
        } finally {
            System.setProperty("menu.sync.ping", "ping -c 1 127.0.0.1");
            Files.writeString(sync, syncJson);
            Files.writeString(items, itemsJson);
        }
        assertTrue(serverGot("restaurant.example/webservices/checkUpdates.php", "id=0"));
        assertEquals(8, new DataSyncManager(app).getMaxSyncId());
        assertNotNull(new DataSyncManager(app).getSyncItemsFromId(7));
        idleUntil(() -> foodItems.getFoodItemsFromId(102, 1) == null);

        menu.stopDataSync(); // what clearing the app data ends with
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
