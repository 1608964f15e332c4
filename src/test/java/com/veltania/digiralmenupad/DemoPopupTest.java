/*
 * Drives the demo sign-in panel by advancing the main looper's clock. A MainActivity is started
 * with the configuration row and the Starters category name changed through withTable. The panel
 * must appear only at 35 s and again 65 s after each dismissal, and the floating star button is
 * hidden while the panel shows. Sign up and sign in start their activities; logging in from the
 * panel must leave demo mode and clear the demo data, after which the menu shows the vendor's own
 * names. The second test checks that no panel appears for vendor content or once the demo menu is
 * left with back.
 */
package com.veltania.digiralmenupad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.resto.menu.R;
import com.veltania.AppTestSupport;
import com.veltania.adapters.FloatingActionButton;
import com.veltania.database.CategoryManager;
import com.veltania.database.DataBaseHelper;
import com.veltania.utility.Constants;
import com.veltania.utility.UtilityMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

/** J18: in demo content a panel offers sign in and sign up after 35 s, then every 65 s. */
@RunWith(RobolectricTestRunner.class)
public class DemoPopupTest extends AppTestSupport {

    /**
     * Moves the paused main looper's clock forward and runs every message that falls due, which is
     * how the panel's delays are reached without waiting.
     */
    private static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * The star is the first FloatingActionButton under the content view, found with
     * ShortlistTest.first.
     */
    private static int star(MainActivity main) {
        return ShortlistTest.first(main.findViewById(android.R.id.content), FloatingActionButton.class).getVisibility();
    }

    private static int panel(MainActivity main) {
        return main.findViewById(R.id.popup_layout).getVisibility();
    }

    @Test
    public void popupSignInSwitchesToVendor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Two nested edits: the configuration's demo flag goes from 0 to 1, and the Starters
        // category gets a demo name. The controller is kept so the activity can be stopped later.
        ActivityController<MainActivity> demo = withTable("configurations", "\"demo\": 0", "\"demo\": 1", // demo content, with its own names
                () -> withTable("food_category_language", "\"Starters\"", "\"Demo Starters\"", AppTestSupport::startMenu));
        MainActivity main = demo.get();
        // The renamed category shows that the demo content is what got loaded.
        assertEquals("Demo Starters", MenuTestSupport.shown(main.findViewById(R.id.list_main), R.id.textView1).get(0));
        UtilityMethods.SavePreferences("demo", true, app);
        // At 34 s the panel is still invisible, and one more second reaches 35 s, when it appears.
        idleFor(34);
        assertEquals(View.INVISIBLE, panel(main));
        idleFor(1);
        assertEquals(View.VISIBLE, panel(main));
        // The star is hidden while the panel is up and comes back once the panel's cross is
        // clicked.
        assertEquals(View.GONE, star(main));
        main.findViewById(R.id.likeAppCross).performClick();
        assertEquals(View.VISIBLE, star(main));
        // 65 s after the panel is dismissed it shows again, and the star is hidden again.
        idleFor(65);
        assertEquals(View.GONE, star(main));
        main.findViewById(R.id.dialogSingUp).performClick();
        assertEquals(SignupActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Another 65 s brings the panel back after sign up, so its sign in button can be clicked.
        idleFor(65);
        main.findViewById(R.id.dialogSignIn).performClick();
        Intent signIn = shadowOf(app).getNextStartedActivity();
        assertTrue(signIn.getBooleanExtra("from_popup", false));
        demo.pause().stop().destroy(); // out of sight (a device stops it and lays it out no more)

        // Built from the panel's intent, so the login screen sees from_popup set to true.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, signIn).setup().get();
        ((EditText) login.findViewById(R.id.editText_Username)).setText("owner@restaurant.example");
        ((EditText) login.findViewById(R.id.editText_passsword)).setText("vine2024");
        login.findViewById(R.id.button_login).performClick();
        // The login completes asynchronously, so the test idles until the screen finishes.
        idleUntil(login::isFinishing);
        // After login the vendor name is saved, demo mode is off, the user is authorized and data
        // is marked not downloaded, so the next screen is LocationScreen.
        assertEquals("http://restaurant.example/", UtilityMethods.GetVendorName("VendorName", app));
        assertFalse(UtilityMethods.GetPreferences("demo", app));
        assertTrue(UtilityMethods.GetPreferences("isUserAuthorized", app));
        assertFalse(UtilityMethods.GetPreferences("isDataDownloaded", app));
        assertEquals(LocationScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // No dinner categories remain and the local media directory is gone, so the demo content
        // was cleared.
        assertEquals(0, new CategoryManager(app).getDinnerCategory(2, 1).size());
        assertFalse(new File(Constants.BASELOCALPATH).exists());
        // Reopening the menu shows the vendor's own category name instead of the demo one.
        assertEquals("Starters", MenuTestSupport.shown(openMenu().findViewById(R.id.list_main), R.id.textView1).get(0));
    }

    /** No panel outside demo content; in demo content, leaving the menu with back stops it. */
    @Test
    public void noPopupOutsideDemoOrAfterBack() {
        // The default configuration has demo set to 0, so even after 35 s the panel stays
        // invisible and no static handler is set.
        MainActivity vendor = openMenu();
        idleFor(35);
        assertEquals(View.INVISIBLE, panel(vendor));
        assertNull(MainActivity.LikeAppPopUpHandler);

        DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication());
        // The demo flag is set directly in the database with a bound argument; closing the helper
        // before the new activity reads it.
        helper.getWritableDatabase().execSQL("UPDATE " + Constants.CONFIGURATIONS_TABLE_NAME + " SET demo = ?", new Object[]{1});
        helper.close();
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back is pressed before the 35 s delay, so when the clock passes it the panel is still
        // invisible.
        demo.onBackPressed();
        idleFor(35);
        assertEquals(View.INVISIBLE, panel(demo));
    }
}
