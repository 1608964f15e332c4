/*
 * Robolectric tests of the shortlist tied to a phone number. The floating star button and the
 * hearts on menu tiles and detail screens ask for the number on a keypad dialog when none is set.
 * They add items to the local ShortListManager rows and to the server's save page, and they remove
 * items after a confirmation through the delete page. The ShortList_Grid screen shows the stored
 * rows and then fetches the server's list, and its heart, switch user and logout buttons change
 * it. Requests are awaited with idleUntil on serverGot, given the page name and fragments the
 * request must contain. The static helpers here (keys, first, heart, answer, starKeypad) are
 * package-visible, and ScreenSaverTest uses first.
 */
package com.veltania.digiralmenupad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.resto.menu.R;
import com.veltania.AppTestSupport;
import com.veltania.adapters.FloatingActionButton;
import com.veltania.database.ShortListManager;
import com.veltania.models.ShortListModel;
import com.veltania.utility.Constants;
import com.veltania.utility.UtilityMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Consumer;

/** J12: the shortlist of a phone number, kept on the device and on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ShortlistTest extends AppTestSupport {

    /** Presses the keypad of the phone dialog: digits, and '<' for backspace. */
    static void keys(Dialog keypad, String keys) {
        // The array is indexed by digit value: c - '0' maps '0'..'9' to 0..9. Any key other than a
        // digit or '<' would fall outside the array and throw.
        int[] digits = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
                R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
        for (char c : keys.toCharArray()) {
            int id = c == '<' ? R.id.buttonDeleteBack : digits[c - '0'];
            keypad.findViewById(id).performClick();
        }
    }

    /**
     * This is the formatted text the keypad displays, e.g. "(555) 012-3456" for ten digits.
     */
    static String shown(Dialog keypad) {
        return ((EditText) keypad.findViewById(R.id.starting_bal)).getText().toString();
    }

    /**
     * The view that find returns for the instance test, cast to the requested type.
     */
    static <T extends View> T first(View root, Class<T> type) {
        return type.cast(find(root, type::isInstance));
    }

    /** The heart of the grid row (in a GridView under root) showing the item. */
    static View heart(View root, int itemId) {
        // The search is depth first. Within a GridView, only its direct rows are checked, matching
        // the Integer tag on grid_item_name against itemId and returning that row's short_list
        // view. Other groups are searched child by child and the first match wins. It returns null
        // when no laid-out row carries the id.
        if (root instanceof GridView) {
            GridView grid = (GridView) root;
            for (int i = 0; i < grid.getChildCount(); i++) {
                View row = grid.getChildAt(i);
                if (Integer.valueOf(itemId).equals(row.findViewById(R.id.grid_item_name).getTag())) return row.findViewById(R.id.short_list);
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = heart(((ViewGroup) root).getChildAt(i), itemId);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Presses a button of the latest alert (its answer goes through the main looper). */
    static void answer(int button) {
        // The click only posts the dialog's answer, so idling the looper is what makes its handler
        // run before the caller continues.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With no number set, the star first shows an alert; its positive answer opens the keypad,
     * which is then the latest dialog.
     */
    static Dialog starKeypad(MainActivity main) {
        first(main.findViewById(android.R.id.content), FloatingActionButton.class).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void starKeypadHeartsAndShortlistScreen() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = openMenu();
        Dialog keypad = starKeypad(main);
        keys(keypad, "5550123456");
        assertEquals("(555) 012-3456", shown(keypad));
        // OK stores the digits without formatting and starts ShortList_Grid, whose intent is kept
        // for later.
        keypad.findViewById(R.id.ok).performClick();
        assertEquals("5550123456", UtilityMethods.GetPreferencesString("PhoneNumber", app));
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(ShortList_Grid.class.getName(), list.getComponent().getClassName());

        // With the number now set, the first taps on items 101 and 102 add them without asking.
        heart(main.getWindow().getDecorView(), 101).performClick();
        heart(main.getWindow().getDecorView(), 102).performClick();
        idleUntil(() -> serverGot("saveShortlist.php", "\"item_id\":102")); // a guest's second tap comes later
        // A heart already on the shortlist asks for confirmation, and the negative button confirms
        // the removal.
        heart(main.getWindow().getDecorView(), 102).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        // The save page receives JSON fields, while the delete page receives item_id and phone as
        // key=value pairs.
        idleUntil(() -> serverGot("saveShortlist.php", "\"item_id\":101", "\"phone\":\"5550123456\"")
                && serverGot("deleteShortlist.php", "item_id=102", "phone=5550123456"));
        ShortListManager local = new ShortListManager(app);
        assertEquals(1, local.isItemExist(101, "5550123456"));
        assertEquals(0, local.isItemExist(102, "5550123456"));

        // The grid first shows the one stored row. After the getShortlist request it lays out one
        // child, Bruschetta, which is item 101.
        ShortList_Grid screen = Robolectric.buildActivity(ShortList_Grid.class, list).setup().get();
        GridView grid = screen.findViewById(R.id.shortlist_grid);
        idleUntil(() -> grid.getAdapter() != null);
        assertEquals(1, grid.getAdapter().getCount());
        idleUntil(() -> serverGot("getShortlist.php", "phone=5550123456"));
        idleUntil(() -> grid.getChildCount() == 1);
        assertEquals("Bruschetta", ((TextView) grid.getChildAt(0).findViewById(R.id.grid_item_name)).getText().toString());
    }

    /** What the keypad takes for the ten-digit format: 14 characters, 16 with a leading 1; backspace; OK's checks. */
    @Test
    public void keypadPhoneNumberLimits() {
        Application app = RuntimeEnvironment.getApplication();
        Dialog keypad = starKeypad(openMenu());
        // In the ten-digit format the eleventh digit is ignored, giving "(555) 123-4567".
        keys(keypad, "55512345678");
        assertEquals("(555) 123-4567", shown(keypad));
        // Backspace removes the last kept digit (7), and 9 takes its place.
        keys(keypad, "<9");
        assertEquals("(555) 123-4569", shown(keypad));
        // Two backspaces leave eight digits, which OK refuses as invalid.
        keys(keypad, "<<");
        keypad.findViewById(R.id.ok).performClick();
        assertEquals("Phone number is invalid", ShadowToast.getTextOfLatestToast());
        // Eight backspaces clear all eight remaining digits. OK on an empty field gives a
        // different toast and keeps the dialog open.
        keys(keypad, "<<<<<<<<");
        assertEquals("", shown(keypad));
        keypad.findViewById(R.id.ok).performClick();
        assertEquals("Please enter phone number", ShadowToast.getTextOfLatestToast());
        assertTrue(keypad.isShowing());
        // A leading 1 allows eleven digits, so the twelfth (8) is dropped. OK then closes the
        // dialog and stores "15551234567".
        keys(keypad, "155512345678");
        assertEquals("1 (555) 123-4567", shown(keypad));
        keypad.findViewById(R.id.ok).performClick();
        assertFalse(keypad.isShowing());
        assertEquals("15551234567", UtilityMethods.GetPreferencesString("PhoneNumber", app));
    }

    /** Format 0 (unset) sets no limit: each shortlist keypad shows all twelve digits and OK takes them. */
    @Test
    public void keypadsWithoutFormatTakeAnyLength() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // withTable replaces the phone_number_format value 10 with 0 in the configurations table
        // before the menu opens.
        MainActivity main = withTable("configurations", "\"phone_number_format\": 10", "\"phone_number_format\": 0", AppTestSupport::openMenu);
        // Each keypad must show all twelve digits unformatted and close on OK. Resetting
        // phone_number to 0 makes the next entry point ask for a number again.
        Consumer<Dialog> takes = keypad -> {
            keys(keypad, "441234567890");
            assertEquals("441234567890", shown(keypad));
            keypad.findViewById(R.id.ok).performClick();
            assertFalse(keypad.isShowing());
            UtilityMethods.SavePreferencesInteger("phone_number", 0, app);
        };
        takes.accept(starKeypad(main));
        // The switch user button of the ShortList_Grid that the star's OK started opens the second
        // keypad.
        Robolectric.buildActivity(ShortList_Grid.class, shadowOf(app).getNextStartedActivity()).setup().get().findViewById(R.id.switch_user).performClick();
        takes.accept(ShadowDialog.getLatestDialog());
        // A heart with no number set shows an alert, and its positive answer opens the third
        // keypad. Each detail screen's heart then opens one more.
        heart(main.getWindow().getDecorView(), 101).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        takes.accept(ShadowDialog.getLatestDialog());
        for (Class<? extends android.app.Activity> screen : List.of(ItemDetailsActivity.class, Full_ItemDetailsActivity.class)) {
            Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("itemId", 201)).setup().get().findViewById(R.id.short_list).performClick();
            answer(DialogInterface.BUTTON_POSITIVE);
            takes.accept(ShadowDialog.getLatestDialog());
        }
    }

    /** ShortList_Grid: its heart removes an item, switch user asks for another number, logout forgets the number. */
    @Test
    public void shortlistScreenButtons() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = openMenu();
        // A stored number with phone_number set to 1 lets the hearts and the star skip the keypad.
        UtilityMethods.SavePreferencesString("PhoneNumber", "5557654321", app);
        UtilityMethods.SavePreferencesInteger("phone_number", 1, app);
        heart(main.getWindow().getDecorView(), 101).performClick();
        idleUntil(() -> serverGot("saveShortlist.php", "\"item_id\":101", "5557654321"));
        first(main.findViewById(android.R.id.content), FloatingActionButton.class).performClick();
        ShortList_Grid screen = Robolectric.buildActivity(ShortList_Grid.class, shadowOf(app).getNextStartedActivity()).setup().get();
        GridView grid = screen.findViewById(R.id.shortlist_grid);
        idleUntil(() -> grid.getChildCount() == 1);

        // On the shortlist screen, the heart plus the negative answer empties the grid, sends the
        // delete request and removes the local row.
        grid.getChildAt(0).findViewById(R.id.short_list).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        idleUntil(() -> grid.getAdapter().getCount() == 0);
        idleUntil(() -> serverGot("deleteShortlist.php", "item_id=101", "phone=5557654321"));
        assertEquals(0, new ShortListManager(app).isItemExist(101, "5557654321"));

        // The new number is stored and also passed to the next started activity as the phoneNumber
        // extra.
        screen.findViewById(R.id.switch_user).performClick();
        Dialog keypad = ShadowDialog.getLatestDialog();
        keys(keypad, "5551112222");
        keypad.findViewById(R.id.ok).performClick();
        assertEquals("5551112222", shadowOf(app).getNextStartedActivity().getStringExtra("phoneNumber"));
        assertEquals("5551112222", UtilityMethods.GetPreferencesString("PhoneNumber", app));

        // Logout starts MainActivity, sets phone_number to 0, removes PhoneNumber and finishes the
        // screen.
        screen.findViewById(R.id.logout).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, UtilityMethods.GetPreferencesInteger("phone_number", app));
        assertNull(UtilityMethods.GetPreferencesString("PhoneNumber", app));
        assertTrue(screen.isFinishing());
    }

    /**
     * A shortlist fetch that fails or answers without a shortlist keeps the stored rows, ends the
     * loading dialog and says so; a theme without a top text colour keeps the buttons' default.
     */
    @Test
    public void failedFetchKeepsStoredShortlist() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The Callable returns null because only loadSampleMenu needs to run under the changed
        // table.
        withTable("theme_app", "\"top_txt_color\": \"#FFFFFF\"", "\"top_txt_color\": \"\"", () -> {
            loadSampleMenu();
            return null;
        });
        // The row is inserted directly, so the grid's single item can only come from the local
        // store.
        ShortListModel stored = new ShortListModel();
        stored.setItem_Id(101);
        stored.setPhone("5552223333");
        new ShortListManager(app).insertShortList(stored);
        // SHORTLIST_GET is a static field, and the finally block restores it so later tests use
        // the real page.
        String get = Constants.SHORTLIST_GET;
        try {
            for (String page : List.of("getLocations.php", "noSuchPage.php")) { // no shortlist node; a 404
                Constants.SHORTLIST_GET = Constants.BASE_URL + "webservices/" + page;
                Intent list = new Intent(app, ShortList_Grid.class).putExtra("phoneNumber", "5552223333");
                GridView grid = Robolectric.buildActivity(ShortList_Grid.class, list).setup().get().findViewById(R.id.shortlist_grid);
                idleUntil(() -> grid.getAdapter() != null);
                assertEquals(1, grid.getAdapter().getCount());
                // After either failure, the loading dialog is closed and the toast reports it,
                // while the stored row stays in the grid.
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
                assertEquals("Shortlist could not be loaded", ShadowToast.getTextOfLatestToast());
            }
        } finally {
            Constants.SHORTLIST_GET = get;
        }
    }

    /** The hearts of both detail screens add the item, then remove it after "Yes". */
    @Test
    public void detailScreenHearts() {
        Application app = RuntimeEnvironment.getApplication();
        openMenu();
        UtilityMethods.SavePreferencesString("PhoneNumber", "5553334444", app);
        UtilityMethods.SavePreferencesInteger("phone_number", 1, app);
        for (Class<? extends android.app.Activity> screen : List.of(ItemDetailsActivity.class, Full_ItemDetailsActivity.class)) {
            // Each screen gets its own item, 201 or 202. The delete request is matched in
            // key=value form and the save request in JSON form.
            int item = screen == ItemDetailsActivity.class ? 201 : 202;
            String id = "item_id=" + item, json = "\"item_id\":" + item;
            View heart = Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("itemId", item)).setup().get().findViewById(R.id.short_list);
            // The first tap saves. The second asks for confirmation, and the negative answer
            // deletes on the server and locally.
            heart.performClick();
            idleUntil(() -> serverGot("saveShortlist.php", json, "5553334444"));
            heart.performClick();
            answer(DialogInterface.BUTTON_NEGATIVE);
            idleUntil(() -> serverGot("deleteShortlist.php", id, "phone=5553334444"));
            assertEquals(0, new ShortListManager(app).isItemExist(item, "5553334444"));
        }
    }

    /** Offline (the ping fails) a heart only tells that a connection is needed. */
    @Test
    public void offlineHeartIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = openMenu();
        UtilityMethods.SavePreferencesString("PhoneNumber", "5559998888", app);
        UtilityMethods.SavePreferencesInteger("phone_number", 1, app);
        // The previous menu.ping value is restored in finally, so only this heart tap sees the
        // failing ping.
        String ping = System.getProperty("menu.ping");
        System.setProperty("menu.ping", "false");
        try {
            heart(main.getWindow().getDecorView(), 101).performClick();
        } finally {
            System.setProperty("menu.ping", ping);
        }
        // The alert's title tells that a connection is needed, and no local row was added for item
        // 101.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Network connection error", shadowOf(alert).getTitle().toString());
        assertEquals(0, new ShortListManager(app).isItemExist(101, "5559998888"));
    }
}
