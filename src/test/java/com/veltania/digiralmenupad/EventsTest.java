package com.veltania.digiralmenupad;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.resto.menu.R;
import com.veltania.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

/** J11: the events page lists the upcoming events and sends a sign-up by email or by phone. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest extends AppTestSupport {

    private static ListView openEvents() {
        MainActivity main = openMenu();
        main.findViewById(R.id.btnEvent).performClick();
        ListView events = main.findViewById(R.id.listEvent);
        idleUntil(() -> events.getChildCount() == 2);
        return events;
    }

    /** Signs up for the event of the row by email ("Email me"); returns the email dialog. */
    private static AlertDialog email(View row, String address) {
        row.findViewById(R.id.event_signup).performClick();
        ShortlistTest.answer(DialogInterface.BUTTON_POSITIVE);
        AlertDialog email = ShadowAlertDialog.getLatestAlertDialog();
        ShortlistTest.first(email.getWindow().getDecorView(), EditText.class).setText(address);
        ShortlistTest.answer(DialogInterface.BUTTON_POSITIVE);
        return email;
    }

    /** Signs up for the event of the row by phone ("Text me") on the keypad. */
    private static void phone(View row, String digits) {
        row.findViewById(R.id.event_signup).performClick();
        ShortlistTest.answer(DialogInterface.BUTTON_NEGATIVE);
        Dialog keypad = ShadowDialog.getLatestDialog();
        ShortlistTest.keys(keypad, digits);
        keypad.findViewById(R.id.ok).performClick();
        assertEquals("Your request has been submitted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpByEmailAndByPhone() {
        ListView events = openEvents();
        assertEquals("Wine Tasting Night", ((TextView) events.getChildAt(0).findViewById(R.id.eventName)).getText().toString());
        email(events.getChildAt(0), "guest@mail.example");
        idleUntil(() -> serverGot("restaurant.example/webservices/eventSignup.php", "\"event_id\":1", "\"email\":\"guest@mail.example\""));

        phone(events.getChildAt(1), "5550001111");
        idleUntil(() -> serverGot("eventSignup.php", "\"event_id\":2", "\"phone\":\"5550001111\""));
        phone(events.getChildAt(0), "9715550147"); // a second keypad from the same list starts empty
        idleUntil(() -> serverGot("eventSignup.php", "\"event_id\":1", "\"phone\":\"9715550147\""));
    }

    /** Format 0 (unset) sets no limit on the sign-up keypad: all twelve digits are sent. */
    @Test
    public void phoneSignUpWithoutFormat() throws Exception {
        ListView events = withTable("configurations", "\"phone_number_format\": 10", "\"phone_number_format\": 0", EventsTest::openEvents);
        phone(events.getChildAt(0), "441234567890");
        idleUntil(() -> serverGot("eventSignup.php", "\"event_id\":1", "\"phone\":\"441234567890\""));
    }

    /** A past event's row is collapsed; an empty email address is only answered with a toast. */
    @Test
    public void pastEventsHiddenAndEmptyEmail() throws Exception {
        ListView events = withTable("events", "2099-07-04", "2020-07-04", EventsTest::openEvents);
        assertEquals(View.VISIBLE, events.getChildAt(0).getVisibility());
        assertEquals(View.GONE, events.getChildAt(1).getVisibility());
        email(events.getChildAt(0), "");
        assertEquals("Please enter your email address", ShadowToast.getTextOfLatestToast());
    }
}
