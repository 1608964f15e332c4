/*
 * Robolectric test of two actions on the menu screen that end it: the theme button and the version
 * label. The single test runs in sequence. The theme button only toasts while theme_changed is
 * unset, and it restarts MainActivity once the flag is set. The version label then asks for
 * confirmation: refusing keeps everything, and accepting deletes the media directory, the category
 * rows and the downloaded flag, then moves to LoadingScreenActivity.
 */
package com.veltania.digiralmenupad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.resto.menu.R;
import com.veltania.AppTestSupport;
import com.veltania.database.CategoryManager;
import com.veltania.utility.Constants;
import com.veltania.utility.UtilityMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** J16: the theme button restarts the menu when a theme change is pending; the version label wipes the data. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityResetTest extends AppTestSupport {

    /**
     * The steps depend on each other: the restarted activity comes from the intent that the theme
     * button starts.
     */
    @Test
    public void themeRestartThenResetData() {
        Context app = RuntimeEnvironment.getApplication();
        loadSampleMenu();
        Intent menu = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // loadSampleMenu ends by starting MainActivity, and that intent is the one built here.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, menu).setup().get();

        activity.findViewById(R.id.theme).performClick();
        assertEquals("No changes", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // With the flag set, the button clears it, finishes the activity and starts a new
        // MainActivity.
        UtilityMethods.SavePreferences("theme_changed", true, app);
        activity.findViewById(R.id.theme).performClick();
        assertFalse(UtilityMethods.GetPreferences("theme_changed", app));
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        // The media directory at BASELOCALPATH exists after the download, so its absence later
        // shows that the wipe ran.
        File media = new File(Constants.BASELOCALPATH);
        assertTrue(media.exists());
        restarted.findViewById(R.id.about_version).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // "NO"
        shadowOf(Looper.getMainLooper()).idle(); // the dialog's buttons answer through a message
        assertTrue(media.exists());
        assertFalse(restarted.isFinishing());

        restarted.findViewById(R.id.about_version).performClick();
        confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button is labelled "NO" and the negative one "Yes", so the wipe is
        // confirmed through BUTTON_NEGATIVE.
        assertEquals("Do you really want to clear the app data?", shadowOf(confirm).getMessage().toString());
        assertEquals("Yes", confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After Yes, the media directory is gone, the category query returns nothing,
        // isDataDownloaded is false, and the finishing menu has started LoadingScreenActivity.
        assertFalse(media.exists());
        assertTrue(new CategoryManager(app).getDinnerCategory(2, 1).isEmpty());
        assertFalse(UtilityMethods.GetPreferences("isDataDownloaded", app));
        assertEquals(LoadingScreenActivity.class.getName(), shadowOf(restarted).getNextStartedActivity().getComponent().getClassName());
        assertTrue(restarted.isFinishing());
    }
}
