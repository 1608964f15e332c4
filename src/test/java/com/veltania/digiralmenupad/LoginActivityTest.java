/*
 * Tests LoginActivity by typing into its two fields and pressing login, or by confirming the demo
 * button's dialog. A successful login is judged by assertOpenedLocationsFor: the static Constants
 * addresses and the stored vendor name must match one subdomain, the authorized flag must be set,
 * and LocationScreen must be started. Empty or one-letter fields must end in a toast with no
 * dialog. A rejected password must leave the screen open with no base address, no authorization
 * and no started activity.
 */
package com.veltania.digiralmenupad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.resto.menu.R;
import com.veltania.AppTestSupport;
import com.veltania.utility.Constants;
import com.veltania.utility.UtilityMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J2 vendor login, J3 demo content from the login screen, and the login's field checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestSupport {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Only the click is performed here; callers wait with idleUntil when the result depends on the
     * server's reply.
     */
    private LoginActivity login(String email, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editText_Username)).setText(email);
        ((EditText) activity.findViewById(R.id.editText_passsword)).setText(password);
        activity.findViewById(R.id.button_login).performClick();
        return activity;
    }

    private void assertOpenedLocationsFor(String subdomain) {
        // Both Constants fields come from one subdomain: for a subdomain S, LOCATION_URL is S
        // followed by webservices/getLocations.php.
        assertEquals(subdomain, Constants.BASE_URL);
        assertEquals(subdomain + "webservices/getLocations.php", Constants.LOCATION_URL);
        assertEquals(subdomain, UtilityMethods.GetVendorName("VendorName", app));
        assertTrue(UtilityMethods.GetPreferences("isUserAuthorized", app));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LocationScreen.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void vendorLoginOpensLocationScreen() {
        LoginActivity activity = login("owner@restaurant.example", "vine2024");
        // The screen finishing marks the end of the login request.
        idleUntil(activity::isFinishing);
        assertTrue(serverGot("POST menuapp.example/webservices/getUser.php", "email=owner@restaurant.example", "password=vine2024"));
        assertTrue(serverGot("CONNECT menuapp.example:443")); // over https
        assertOpenedLocationsFor("http://restaurant.example/");
    }

    @Test
    public void demoButtonConfirmsAndLogsInAsDemoVendor() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.button_demo).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The demo login request is sent only after the confirm dialog's positive button is
        // pressed.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(activity::isFinishing);
        assertTrue(serverGot("getUser.php", "email=demo@menuvendor.example"));
        assertOpenedLocationsFor("http://demo-menu.example/");
    }

    @Test
    public void emptyOrOneLetterFieldsOnlyToast() {
        // An empty password gives the fill-in toast; a one-letter password then gives the length
        // toast, and neither case opens a dialog.
        LoginActivity activity = login("owner@restaurant.example", "");
        assertEquals("Username or password must be filled", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.editText_passsword)).setText("v");
        activity.findViewById(R.id.button_login).performClick();
        assertEquals("Username or password length must be greater than one", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void wrongPasswordShowsLoginFailed() {
        LoginActivity activity = login("owner@restaurant.example", "wrong-pass");
        TextView status = activity.findViewById(R.id.textloginStatus);
        idleUntil(() -> status.getText().length() > 0);
        assertEquals("Login Failed! Invalid Email Or Password", status.getText().toString());
        assertFalse(activity.isFinishing());
        // After a failed login, BASE_URL stays null and the authorized flag stays false.
        assertNull(Constants.BASE_URL);
        assertFalse(UtilityMethods.GetPreferences("isUserAuthorized", app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
