/*
 * Tests the sign-up screen against a stubbed register endpoint: a success closes the screen with
 * the server's message, a refusal shows that message in an error dialog, and blank required fields
 * set field errors without sending anything. fill types the three varying fields plus a fixed
 * email and referral code.
 */
package com.gallelix.annapurnaconsultancy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest extends ApiTestBase {

    private SignUpActivity fill(String name, String mobile, String pin) {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(activity, R.id.nameEditText, name);
        type(activity, R.id.mobileEditText, mobile);
        type(activity, R.id.pinEditText, pin);
        type(activity, R.id.emailEditText, "asha@example.com");
        type(activity, R.id.referralEditText, "REF123");
        return activity;
    }

    @Test
    public void registersAndReturnsToLogin() throws Exception {
        // route stubs the reply for register.php before the click, so the first request already
        // gets it.
        route("register.php", "{\"ok\":true,\"msg\":\"Registered successfully\"}");
        SignUpActivity activity = fill(" Asha ", "9876543210", "1234");
        click(activity, R.id.registerButton);

        // Waits on isFinishing instead of asserting at once, since the request is not finished
        // when the click returns.
        waitUntil(activity::isFinishing);
        // The expected body shows the padded name sent trimmed, the @ in the email
        // percent-encoded, and the referral sent as referral_code.
        assertEquals("/api/user/profile/register.php name=Asha&mobile=9876543210&pin=1234"
                + "&email=asha%40example.com&referral_code=REF123", sentTo("register.php"));
        assertEquals("Registered successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedRegistrationShowsServerMessage() throws Exception {
        route("register.php", "{\"ok\":false,\"msg\":\"Mobile already registered\"}");
        SignUpActivity activity = fill("Asha", "9876543210", "1234");
        click(activity, R.id.registerButton);

        // The server's msg goes into errorMessageTextView, and the screen stays open.
        waitUntil(() -> dialogShowing(R.id.errorMessageTextView));
        assertEquals("Mobile already registered", dialogText(R.id.errorMessageTextView));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void requiredFieldsGiveErrorsAndSendNothing() throws Exception {
        // A name of only spaces counts as empty, so it gets "Enter Name".
        SignUpActivity activity = fill("  ", "9876543210", "1234");
        click(activity, R.id.registerButton);
        assertEquals("Enter Name", ((EditText) activity.findViewById(R.id.nameEditText)).getError());

        type(activity, R.id.nameEditText, "Asha");
        type(activity, R.id.mobileEditText, "");
        // Each rerun fixes the previous field and blanks the next one, which shows the checks run
        // in order: name, then mobile, then pin.
        click(activity, R.id.registerButton);
        assertEquals("Enter Mobile Number", ((EditText) activity.findViewById(R.id.mobileEditText)).getError());

        type(activity, R.id.mobileEditText, "9876543210");
        type(activity, R.id.pinEditText, " ");
        click(activity, R.id.registerButton);
        assertEquals("Enter Pin", ((EditText) activity.findViewById(R.id.pinEditText)).getError());
        // Gives any stray request time to reach the stub before asserting that nothing was sent.
        Thread.sleep(200);
        assertTrue(sent.isEmpty());
    }
}
