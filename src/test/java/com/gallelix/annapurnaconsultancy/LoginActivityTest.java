package com.gallelix.annapurnaconsultancy;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ApiTestBase {

    @Test
    public void refusedLoginShowsServerMessage() throws Exception {
        reply("{\"ok\":false,\"msg\":\"Wrong PIN\"}");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.mobileEditText)).setText("9876543210");
        ((EditText) activity.findViewById(R.id.pinEditText)).setText("1234");
        activity.findViewById(R.id.loginButton).performClick();

        waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertEquals("Wrong PIN", dialogText(R.id.errorMessageTextView));
        assertEquals("/api/user/profile/login.php?mobile=9876543210&pin=1234", takeRequest().getPath());
    }
}
