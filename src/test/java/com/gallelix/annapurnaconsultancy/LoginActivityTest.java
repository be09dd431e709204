/*
 * Drives LoginActivity under Robolectric through sign-in, forgot PIN, change PIN and the sign-up
 * link. Each test routes a canned JSON reply per endpoint, fills fields with type, taps with
 * click, and then waits with waitUntil for the asynchronous reply. It then reads the result from
 * four places: the user preferences, the dialogs and toasts, the recorded requests in sentTo and
 * sent, and the next activity the screen started.
 */
package com.gallelix.annapurnaconsultancy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ApiTestBase {

    /**
     * setup runs the activity through create, start and resume, so its layout and click listeners
     * exist before any field is typed.
     */
    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Types both values exactly as given, untrimmed, and taps login; callers check the effects
     * afterwards.
     */
    private LoginActivity loginWith(String mobile, String pin) {
        LoginActivity activity = open();
        type(activity, R.id.mobileEditText, mobile);
        type(activity, R.id.pinEditText, pin);
        click(activity, R.id.loginButton);
        return activity;
    }

    @Test
    public void goodLoginStoresSessionAndEndsOnDashboard() throws Exception {
        // A successful reply nests token, user_id, name and wallet inside data, next to ok and
        // msg.
        route("login.php", "{\"ok\":true,\"msg\":\"Welcome\",\"data\":{\"token\":\"t1\",\"user_id\":7,"
                + "\"name\":\"Asha\",\"wallet\":150.5}}");
        // The padded mobile number shows the screen trims input: both the request and the stored
        // mobile_number hold 9876543210 with no spaces.
        LoginActivity activity = loginWith(" 9876543210 ", "1234");

        // Waits for the name key to appear before the other stored keys are read.
        waitUntil(() -> userPrefs().contains("name"));
        // Login's fields follow the path after a space rather than in a query string, unlike
        // forgot_pin.php further down.
        assertEquals("/api/user/profile/login.php mobile=9876543210&pin=1234", sentTo("login.php"));
        assertEquals("9876543210", userPrefs().getString("mobile_number", null));
        assertEquals("t1", userPrefs().getString("token", null));
        assertEquals(7, userPrefs().getInt("user_id", 0));
        // The JSON wallet of 150.5 is kept as a float, so it is compared within a small tolerance.
        assertEquals(150.5f, userPrefs().getFloat("wallet_balance", 0f), 0.001f);

        pass(4000); // rocket animation, then the success dialog
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Besides starting MainActivity, the login screen finishes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedLoginShowsServerMessageAndStoresNothing() throws Exception {
        route("login.php", "{\"ok\":false,\"msg\":\"Wrong PIN\"}");
        LoginActivity activity = loginWith("9876543210", "0000");

        // A refusal appears in a dialog holding errorMessageTextView, whose text is the server's
        // msg.
        waitUntil(() -> dialogShowing(R.id.errorMessageTextView));
        assertEquals("Wrong PIN", dialogText(R.id.errorMessageTextView));
        assertFalse(userPrefs().contains("mobile_number"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyFieldsGiveErrorsAndSendNothing() throws Exception {
        // Three spaces count as an empty mobile, so the field error is set and nothing is sent.
        LoginActivity activity = loginWith("   ", "1234");
        assertEquals("Enter Mobile Number", ((EditText) activity.findViewById(R.id.mobileEditText)).getError());

        type(activity, R.id.mobileEditText, "9876543210");
        type(activity, R.id.pinEditText, "");
        click(activity, R.id.loginButton);
        assertEquals("Enter Pin", ((EditText) activity.findViewById(R.id.pinEditText)).getError());

        // With the mobile filled and the PIN empty, forgot PIN still sends a request. With the
        // mobile cleared it sends nothing, so exactly one request is recorded.
        click(activity, R.id.forgotPinTextView); // needs only the mobile number
        type(activity, R.id.mobileEditText, "");
        click(activity, R.id.forgotPinTextView);
        // The pause gives any stray request time to arrive before the count is checked.
        Thread.sleep(200);
        assertEquals(1, sent.size());
    }

    @Test
    public void forgotPinThenChangePin() throws Exception {
        route("forgot_pin.php", "{\"ok\":true,\"msg\":\"OTP sent\"}");
        route("change_pin.php", "{\"ok\":false,\"msg\":\"Invalid OTP\"}");
        LoginActivity activity = open();
        type(activity, R.id.mobileEditText, "9876543210");
        click(activity, R.id.forgotPinTextView);

        // The forgot-PIN reply comes as an AlertDialog, and its positive button opens the
        // change-PIN dialog.
        waitUntil(() -> latestDialog() instanceof AlertDialog);
        AlertDialog otpSent = (AlertDialog) latestDialog();
        assertEquals("/api/user/profile/forgot_pin.php?mobile=9876543210", sentTo("forgot_pin.php"));
        otpSent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // pass(100) lets the new dialog show before latestDialog is read.
        pass(100);

        Dialog changePin = latestDialog();
        ((EditText) changePin.findViewById(R.id.otpEditText)).setText("4321");
        ((EditText) changePin.findViewById(R.id.newPinEditText)).setText("5555");
        changePin.findViewById(R.id.submitButton).performClick();
        waitUntil(() -> "Invalid OTP".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The refused OTP only toasts the message, so the same dialog can be submitted again.
        assertTrue("a refused OTP keeps the dialog open", changePin.isShowing());

        // Routing change_pin.php again replaces the refusal, so the second submit with the same
        // OTP and PIN succeeds and closes the dialog.
        route("change_pin.php", "{\"ok\":true,\"msg\":\"PIN changed\"}");
        changePin.findViewById(R.id.submitButton).performClick();
        waitUntil(() -> "PIN changed".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // change_pin sends mobile, otp and new_pin as fields, with the mobile taken from the login
        // screen's field.
        assertEquals("/api/user/profile/change_pin.php mobile=9876543210&otp=4321&new_pin=5555", sentTo("change_pin.php"));
        assertFalse(changePin.isShowing());
    }

    @Test
    public void refusedForgotPinDoesNotOpenChangePin() throws Exception {
        route("forgot_pin.php", "{\"ok\":false,\"msg\":\"Mobile not registered\"}");
        LoginActivity activity = open();
        type(activity, R.id.mobileEditText, "9000000000");
        click(activity, R.id.forgotPinTextView);

        waitUntil(() -> latestDialog() instanceof AlertDialog);
        AlertDialog reply = (AlertDialog) latestDialog();
        reply.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pass(100);
        // The reply dialog is still the latest, so a refused forgot PIN opened no change-PIN
        // dialog.
        assertTrue(latestDialog() == reply);
    }

    @Test
    public void signUpLinkOpensSignUp() {
        LoginActivity activity = open();
        click(activity, R.id.signUpTextView);
        assertEquals(SignUpActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Sign-up starts SignUpActivity directly, with no dialog shown first.
        assertNull(latestDialog());
    }
}
