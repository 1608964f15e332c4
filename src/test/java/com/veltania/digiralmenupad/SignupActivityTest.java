package com.veltania.digiralmenupad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.resto.menu.R;
import com.veltania.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;

/** J4: the sign-up request reaches the https sign-up page as one JSON form field; a failed one can be sent again. */
@RunWith(RobolectricTestRunner.class)
public class SignupActivityTest extends AppTestSupport {

    @Test
    public void signUpPostsFourFieldsAsJson() throws Exception {
        SignupActivity activity = Robolectric.buildActivity(SignupActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editText_name)).setText("Ann Lee");
        ((EditText) activity.findViewById(R.id.editText_email)).setText("ann@bistro.example");
        ((EditText) activity.findViewById(R.id.editText_number)).setText("5550100");
        ((EditText) activity.findViewById(R.id.editText_res_name)).setText("Ann Lee Bistro");

        // the sign-up host can't be reached: the guest is told, and the screen keeps the fields
        String proxyPort = System.getProperty("https.proxyPort");
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            activity.findViewById(R.id.button_signup).performClick();
            idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            System.setProperty("https.proxyPort", proxyPort);
        }
        assertEquals("Your request could not be sent, please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.button_signup).performClick();
        idleUntil(activity::isFinishing);
        assertEquals("Your request has been submitted", ShadowToast.getTextOfLatestToast());
        assertTrue(serverGot("POST menu-backend.example/webservices/signUp.php"));
        assertTrue(serverGot("CONNECT menu-backend.example:443"));
        assertTrue(serverGot("signUp.php", "signup={\"name\":\"Ann Lee\",\"phone_number\":\"5550100\","
                + "\"email\":\"ann@bistro.example\",\"restaurant_name\":\"Ann Lee Bistro\"}"));
    }
}
