package com.veltania.digiralmenupad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.resto.menu.R;
import com.veltania.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J4: the sign-up request reaches the https sign-up page as one JSON form field. */
@RunWith(RobolectricTestRunner.class)
public class SignupActivityTest extends AppTestSupport {

    @Test
    public void signUpPostsFourFieldsAsJson() {
        SignupActivity activity = Robolectric.buildActivity(SignupActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editText_name)).setText("Ann Lee");
        ((EditText) activity.findViewById(R.id.editText_email)).setText("ann@bistro.example");
        ((EditText) activity.findViewById(R.id.editText_number)).setText("5550100");
        ((EditText) activity.findViewById(R.id.editText_res_name)).setText("Ann Lee Bistro");
        activity.findViewById(R.id.button_signup).performClick();
        assertEquals("Your request has been submitted", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        idleUntil(() -> serverGot("POST menu-backend.example/webservices/signUp.php"));
        assertTrue(serverGot("CONNECT menu-backend.example:443"));
        assertTrue(serverGot("signUp.php", "signup={\"name\":\"Ann Lee\",\"phone_number\":\"5550100\","
                + "\"email\":\"ann@bistro.example\",\"restaurant_name\":\"Ann Lee Bistro\"}"));
    }
}
