/*
 * Tests MainActivity, the dashboard, opened on a session seeded into user preferences: mobile
 * 9876543210, name Asha and a wallet of 100. On opening, the screen fetches the wallet and the
 * referral code for the stored mobile. The tests cover the refreshed values and the fallback to
 * the stored balance when the wallet call fails. They also cover where each button leads, logout,
 * and the profile dialog's update and refusal paths. Replies are routed per endpoint, and
 * waitUntil polls for the asynchronous results.
 */
package com.gallelix.annapurnaconsultancy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ApiTestBase {

    /**
     * commit writes synchronously, so the session is in place before the activity reads it during
     * setup.
     */
    private MainActivity openDashboard() {
        userPrefs().edit().putString("mobile_number", "9876543210").putString("name", "Asha")
                .putFloat("wallet_balance", 100f).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void showsNameRefreshedWalletAndReferralCode() throws Exception {
        // The wallet arrives as the string "250.75". It is shown as ₹250.75 and stored back as the
        // float 250.75.
        route("get_wallet.php", "{\"ok\":true,\"data\":{\"wallet\":\"250.75\"}}");
        route("myrefferalcode.php", "{\"ok\":true,\"referral_code\":\"ASHA10\"}");
        MainActivity activity = openDashboard();
        // The name comes straight from preferences, while the wallet and referral code wait for
        // their replies.
        assertEquals("Asha", text(activity, R.id.userName));

        waitUntil(() -> text(activity, R.id.walletBalance).equals("₹250.75"));
        waitUntil(() -> text(activity, R.id.tvReferralCode).equals("ASHA10"));
        assertEquals("/api/user/wallet/get_wallet.php?mobile=9876543210", sentTo("get_wallet.php"));
        assertEquals("/api/user/profile/myrefferalcode.php?mobile=9876543210", sentTo("myrefferalcode.php"));
        assertEquals(250.75f, userPrefs().getFloat("wallet_balance", 0f), 0.001f);
    }

    @Test
    public void storedBalanceStaysWhenTheWalletCallFails() throws Exception {
        // With get_wallet.php cut off, the call is still made. After it and a 300 ms pass, the
        // label keeps the stored 100, formatted as ₹100.00.
        cutOff("get_wallet.php");
        MainActivity activity = openDashboard();
        sentTo("get_wallet.php");
        pass(300);
        assertEquals("₹100.00", text(activity, R.id.walletBalance));
    }

    @Test
    public void everyButtonOpensItsScreen() {
        // LinkedHashMap keeps the click order fixed. Each getNextStartedActivity call removes the
        // intent it returns, so every button's check sees only its own launch.
        Map<Integer, Class<?>> screens = new LinkedHashMap<>();
        screens.put(R.id.btnMobileRecharge, MobileRechargeActivity.class);
        screens.put(R.id.btnDthRecharge, DthRechargeActivity.class);
        screens.put(R.id.btnFund, AddFundActivity.class);
        screens.put(R.id.btnLedger, LedgerHistoryActivity.class);
        screens.put(R.id.btnOption, OptionActivity.class);
        screens.put(R.id.btnMusic, MusicActivity.class);
        // The service buttons and their screens come from ServiceScreensTest.DASHBOARD_BUTTONS, so
        // both tests check the same list.
        screens.putAll(ServiceScreensTest.DASHBOARD_BUTTONS);
        // These four buttons and the balance label all open HistoryActivity, told apart only by
        // the EXTRA_HISTORY_TYPE string.
        Map<Integer, String> histories = new LinkedHashMap<>();
        histories.put(R.id.walletBalance, HistoryActivity.TYPE_WALLET);
        histories.put(R.id.btnRechargeHistory, HistoryActivity.TYPE_RECHARGE);
        histories.put(R.id.btnFundRequestHistory, HistoryActivity.TYPE_FUND_REQUEST);
        histories.put(R.id.btnBalanceSheet, HistoryActivity.TYPE_DEBIT_CREDIT);
        histories.put(R.id.btnAutoRefillHistory, HistoryActivity.TYPE_AUTO_REFILL);

        MainActivity activity = openDashboard();
        for (Map.Entry<Integer, Class<?>> screen : screens.entrySet()) {
            click(activity, screen.getKey());
            assertEquals(screen.getValue().getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        for (Map.Entry<Integer, String> history : histories.entrySet()) {
            click(activity, history.getKey());
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(HistoryActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(history.getValue(), intent.getStringExtra(HistoryActivity.EXTRA_HISTORY_TYPE));
        }
        // Support opens WebViewActivity on the API base URL itself.
        click(activity, R.id.btnSupport);
        Intent support = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), support.getComponent().getClassName());
        assertEquals(RetrofitClient.getBaseUrl(), support.getStringExtra(WebViewActivity.EXTRA_URL));
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        // Logout calls logout.php for the stored mobile, clears mobile_number, starts
        // LoginActivity and finishes; the test waits on the finishing.
        route("logout.php", "{\"ok\":true,\"msg\":\"Logged out\"}");
        MainActivity activity = openDashboard();
        click(activity, R.id.btnLogout);

        waitUntil(activity::isFinishing);
        assertEquals("/api/user/profile/logout.php?mobile=9876543210", sentTo("logout.php"));
        assertFalse(userPrefs().contains("mobile_number"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileUpdateChangesStoredNameAndMobile() throws Exception {
        // get_profile fills the dialog's name and email fields. The name is polled because it
        // arrives after the dialog is already showing.
        route("get_profile.php", "{\"ok\":true,\"data\":{\"name\":\"Asha\",\"email\":\"asha@example.com\"}}");
        route("update_profile.php", "{\"ok\":true,\"msg\":\"Profile updated\"}");
        MainActivity activity = openDashboard();
        click(activity, R.id.profileIcon);
        Dialog dialog = latestDialog();
        EditText name = dialog.findViewById(R.id.etName);
        waitUntil(() -> name.getText().toString().equals("Asha"));
        assertEquals("asha@example.com", ((EditText) dialog.findViewById(R.id.etEmail)).getText().toString());

        name.setText("Asha Devi");
        ((EditText) dialog.findViewById(R.id.etNewMobile)).setText("9000000001");
        dialog.findViewById(R.id.btnUpdate).performClick();

        waitUntil(() -> !dialog.isShowing());
        // update_profile sends the stored mobile as mobile and the typed one as new_mobile. Name
        // and email are URL-encoded: the space becomes %20 and @ becomes %40.
        assertEquals("/api/user/profile/update_profile.php?mobile=9876543210&name=Asha%20Devi"
                + "&new_mobile=9000000001&email=asha%40example.com", sentTo("update_profile.php"));
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
        // Success updates the header name as well as the stored name and mobile.
        assertEquals("Asha Devi", text(activity, R.id.userName));
        assertEquals("Asha Devi", userPrefs().getString("name", null));
        assertEquals("9000000001", userPrefs().getString("mobile_number", null));
    }

    @Test
    public void refusedProfileUpdateKeepsTheSession() throws Exception {
        route("update_profile.php", "{\"ok\":false,\"msg\":\"Mobile already in use\"}");
        MainActivity activity = openDashboard();
        click(activity, R.id.profileIcon);
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.etName)).setText("Other");
        ((EditText) dialog.findViewById(R.id.etNewMobile)).setText("9000000001");
        dialog.findViewById(R.id.btnUpdate).performClick();

        // A refusal toasts the server msg and keeps the dialog open. The stored mobile and the
        // header stay as before.
        waitUntil(() -> "Mobile already in use".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(dialog.isShowing());
        assertEquals("9876543210", userPrefs().getString("mobile_number", null));
        assertEquals("Asha", text(activity, R.id.userName));
    }
}
