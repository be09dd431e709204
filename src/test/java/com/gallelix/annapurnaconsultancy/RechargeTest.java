/*
 * Tests MobileRechargeActivity, DthRechargeActivity and AddFundActivity, most of them opened on a
 * session for 9876543210 set by loggedInAs. A recharge goes from the form to a confirmation
 * dialog, checked by its details text and confirmed with btnConfirm, then to an overlay while the
 * request runs. It ends either in a success dialog, after which the screen finishes within a 3000
 * ms pass, or with the overlay showing the failure and a close button. Mobile offers and DTH plans
 * share one bottom sheet, driven by pickFirstOffer. Validation cases check that sent stays empty.
 */
package com.gallelix.annapurnaconsultancy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

/** Mobile recharge, DTH recharge and the fund request. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest extends ApiTestBase {

    /**
     * Defines two offers. The first has every field, while the second has no data key, so its data
     * line is hidden. Amount 299.0 shows as ₹299.00 on the card and as 299 in the amount field.
     */
    private static final String OFFERS = "{\"ok\":true,\"data\":[{\"amount\":299.0,\"plan_name\":\"Unlimited\","
            + "\"validity\":\"28 days\",\"data\":\"2GB/day\",\"details\":\"Unlimited calls\"},"
            + "{\"amount\":19.5,\"plan_name\":\"Top-up\",\"validity\":\"1 day\",\"details\":\"1GB\"}]}";

    private <T extends Activity> T open(Class<T> screen) {
        // The session is stored before the build, and the requests below carry that stored mobile.
        loggedInAs("9876543210");
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Waits for the offers sheet, checks its first card and picks it. */
    private void pickFirstOffer() throws Exception {
        // The sheet appears once the offers reply arrives, and its rows are bound later still, so
        // both are waited for.
        waitUntil(() -> latestDialog() instanceof BottomSheetDialog);
        BottomSheetDialog sheet = (BottomSheetDialog) latestDialog();
        RecyclerView offers = sheet.findViewById(R.id.rvOffers);
        waitUntil(() -> offers.getChildCount() == 2);
        View first = offers.getChildAt(0);
        assertEquals("₹299.00", text(first, R.id.tvAmount));
        assertEquals("Validity: 28 days", text(first, R.id.tvValidity));
        assertEquals("Data: 2GB/day", text(first, R.id.tvData));
        // The second offer has no data, so its tvData view is GONE rather than empty.
        assertEquals(View.GONE, offers.getChildAt(1).findViewById(R.id.tvData).getVisibility());
        // Selecting a card closes the sheet at once and puts the amount, without decimals, into
        // the activity's etAmount.
        first.findViewById(R.id.btnSelectOffer).performClick();
        assertFalse(sheet.isShowing());
    }

    private static String text(View view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * details is the whole message, with its lines joined by \n; the confirmation is taken as the
     * latest dialog.
     */
    private void confirm(String details) {
        assertEquals(details, dialogText(R.id.tvConfirmDetails));
        latestDialog().findViewById(R.id.btnConfirm).performClick();
    }

    @Test
    public void mobileOffersSheetFillsTheAmount() throws Exception {
        route("get_offers.php", OFFERS);
        MobileRechargeActivity activity = open(MobileRechargeActivity.class);
        type(activity, R.id.actOperator, "Vi");
        click(activity, R.id.btnRoffer);

        pickFirstOffer();
        // Mobile offers use service=prepaid, and the operator is lower-cased: Vi becomes vi.
        assertEquals("/api/user/offers/get_offers.php?service=prepaid&operator=vi", sentTo("get_offers.php"));
        assertEquals("299", text(activity, R.id.etAmount));
    }

    @Test
    public void confirmedMobileRechargeSucceedsAndCloses() throws Exception {
        route("mobile.php", "{\"ok\":true,\"msg\":\"Recharge of 299 done\"}");
        MobileRechargeActivity activity = open(MobileRechargeActivity.class);
        type(activity, R.id.actOperator, "Airtel");
        type(activity, R.id.etMobileNumber, "9123456789");
        type(activity, R.id.etAmount, "299");
        click(activity, R.id.btnRecharge);
        // The confirmation lists Operator, Mobile and Amount, with the amount after a rupee sign
        // and no decimals.
        confirm("Operator: Airtel\nMobile: 9123456789\nAmount: ₹299");
        // Confirming shows the overlay with "Processing…" while the request runs, and it is hidden
        // again by the time the success dialog shows.
        assertTrue(visible(activity, R.id.layoutOverlay));
        assertEquals("Processing…", text(activity, R.id.tvOverlayMessage));

        waitUntil(() -> dialogShowing(R.id.successTextView));
        assertEquals("Recharge of 299 done", dialogText(R.id.successTextView));
        // mobile is the stored session number and number is the one typed, with the operator
        // lower-cased.
        assertEquals("/api/user/recharge/mobile.php?mobile=9876543210&operator=airtel&number=9123456789&amount=299",
                sentTo("mobile.php"));
        assertFalse(visible(activity, R.id.layoutOverlay));
        // The 3000 ms pass covers the delay after the success dialog, and then the activity
        // finishes.
        pass(3000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mobileRechargeEndingAfterLeavingTheScreenShowsNoDialog() throws Exception {
        // The reply's headers are delayed 300 ms, so the screen is destroyed while the call is
        // still running.
        route("mobile.php", new MockResponse().setBody("{\"ok\":true,\"msg\":\"Done\"}").setHeadersDelay(300, TimeUnit.MILLISECONDS));
        loggedInAs("9876543210");
        ActivityController<MobileRechargeActivity> screen = Robolectric.buildActivity(MobileRechargeActivity.class).setup();
        type(screen.get(), R.id.actOperator, "Airtel");
        type(screen.get(), R.id.etMobileNumber, "9123456789");
        type(screen.get(), R.id.etAmount, "299");
        click(screen.get(), R.id.btnRecharge);
        confirm("Operator: Airtel\nMobile: 9123456789\nAmount: ₹299");
        Dialog confirmation = latestDialog();
        // finish, followed by pause, stop and destroy, takes the activity through the end of its
        // lifecycle before the reply lands.
        screen.get().finish();
        screen.pause().stop().destroy();
        // The gold coin going invisible marks the reply as handled. The confirmation is still the
        // latest dialog, so no result dialog opened on the destroyed screen.
        waitUntil(() -> !visible(screen.get(), R.id.imgGoldCoin));
        assertSame(confirmation, latestDialog());
    }

    @Test
    public void refusedMobileRechargeShowsTheMessageOnTheOverlay() throws Exception {
        route("mobile.php", "{\"ok\":false,\"msg\":\"Insufficient balance\"}");
        MobileRechargeActivity activity = open(MobileRechargeActivity.class);
        type(activity, R.id.actOperator, "Jio");
        type(activity, R.id.etMobileNumber, "9123456789");
        type(activity, R.id.etAmount, "199");
        click(activity, R.id.btnRecharge);
        confirm("Operator: Jio\nMobile: 9123456789\nAmount: ₹199");

        // A refusal keeps the overlay, replaces "Processing…" with the server msg, hides the coin
        // and shows a close button that finishes the activity.
        waitUntil(() -> visible(activity, R.id.btnCloseOverlay));
        assertEquals("Insufficient balance", text(activity, R.id.tvOverlayMessage));
        assertFalse(visible(activity, R.id.imgGoldCoin));
        click(activity, R.id.btnCloseOverlay);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void incompleteMobileFormSendsNothing() throws Exception {
        MobileRechargeActivity activity = open(MobileRechargeActivity.class);
        // Offers need an operator first. Recharge needs operator, number and amount, so with the
        // amount missing it only toasts.
        click(activity, R.id.btnRoffer);
        assertEquals("Please select an operator", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.actOperator, "Airtel");
        type(activity, R.id.etMobileNumber, "9123456789");
        click(activity, R.id.btnRecharge);
        assertEquals("Please fill all fields", ShadowToast.getTextOfLatestToast());
        // The pause gives any stray request time to arrive before sent is checked empty.
        Thread.sleep(200);
        assertTrue(sent.isEmpty());
    }

    @Test
    public void dthInfoShowsOneLinePerInformativeKey() throws Exception {
        // customer_name, balance and plan each become a line, while msg, ok and status do not. The
        // nested plan object is printed as its JSON.
        route("dthinfo.php", "{\"ok\":true,\"msg\":\"found\",\"customer_name\":\"Ravi\",\"balance\":120.5,"
                + "\"status\":\"Active\",\"plan\":{\"name\":\"Gold\"}}");
        DthRechargeActivity activity = open(DthRechargeActivity.class);
        type(activity, R.id.actOperator, "Tata Sky");
        type(activity, R.id.etCustomerId, "3012345678");
        click(activity, R.id.btnDthInfo);
        // While the lookup runs, the overlay reads "Fetching customer info…", and it is hidden
        // once the AlertDialog shows.
        assertEquals("Fetching customer info…", text(activity, R.id.tvOverlayMessage));

        waitUntil(() -> latestDialog() instanceof AlertDialog);
        // Every line ends in \n, the last one included, and customer_name is labelled "Customer
        // name".
        assertEquals("Customer name: Ravi\nBalance: 120.5\nPlan: {\"name\":\"Gold\"}\n",
                shadowOf((AlertDialog) latestDialog()).getMessage().toString());
        // The operator "Tata Sky" is lower-cased and its space encoded as %20.
        assertEquals("/api/user/offers/dthinfo.php?number=3012345678&operator=tata%20sky", sentTo("dthinfo.php"));
        assertFalse(visible(activity, R.id.layoutOverlay));
    }

    @Test
    public void dthPlansFillTheAmount() throws Exception {
        route("get_offers.php", OFFERS);
        DthRechargeActivity activity = open(DthRechargeActivity.class);
        type(activity, R.id.actOperator, "DishTV");
        click(activity, R.id.btnDthPlan);

        pickFirstOffer();
        // DTH plans use the same endpoint and sheet with service=dth, and DishTV becomes dishtv.
        assertEquals("/api/user/offers/get_offers.php?service=dth&operator=dishtv", sentTo("get_offers.php"));
        assertEquals("299", text(activity, R.id.etAmount));
    }

    /**
     * Routes dth.php with the given reply, fills operator Airtel DTH, customer 3012345678 and
     * amount 350, and confirms. The confirmation labels the number "Customer ID".
     */
    private DthRechargeActivity rechargeDth(String reply) {
        route("dth.php", reply);
        DthRechargeActivity activity = open(DthRechargeActivity.class);
        type(activity, R.id.actOperator, "Airtel DTH");
        type(activity, R.id.etCustomerId, "3012345678");
        type(activity, R.id.etAmount, "350");
        click(activity, R.id.btnRecharge);
        confirm("Operator: Airtel DTH\nCustomer ID: 3012345678\nAmount: ₹350");
        return activity;
    }

    @Test
    public void dthRechargeWithStatusSuccessSucceeds() throws Exception {
        // DTH success is read from status SUCCESS, with message as the dialog text, rather than
        // from ok and msg.
        DthRechargeActivity activity = rechargeDth("{\"status\":\"SUCCESS\",\"message\":\"DTH recharged\"}");
        waitUntil(() -> dialogShowing(R.id.successTextView));
        assertEquals("DTH recharged", dialogText(R.id.successTextView));
        assertEquals("/api/user/recharge/dth.php?mobile=9876543210&operator=airtel%20dth&number=3012345678&amount=350",
                sentTo("dth.php"));
        pass(3000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dthRechargeOtherwiseFailsOnTheOverlay() throws Exception {
        // Status pending with ok false counts as a failure. With no message in the reply, the
        // overlay shows "Recharge Failed" and the animation is hidden.
        DthRechargeActivity activity = rechargeDth("{\"status\":\"pending\",\"ok\":false}");
        waitUntil(() -> visible(activity, R.id.btnCloseOverlay));
        assertEquals("Recharge Failed", text(activity, R.id.tvOverlayMessage));
        assertFalse(visible(activity, R.id.lottieAnimation));
    }

    @Test
    public void fundRequestIsSentForTheStoredMobile() throws Exception {
        route("add_fund_request.php", "{\"ok\":true,\"msg\":\"Fund request submitted\"}");
        AddFundActivity activity = open(AddFundActivity.class);
        // The amount is trimmed, so " 500 " goes out as amount=500.
        type(activity, R.id.etAmount, " 500 ");
        type(activity, R.id.etUtr, "UTR123456");
        click(activity, R.id.btnSubmit);

        waitUntil(() -> dialogShowing(R.id.successTextView));
        assertEquals("Fund request submitted", dialogText(R.id.successTextView));
        // The fund request carries the stored session mobile, since this screen has no mobile
        // field in the test.
        assertEquals("/api/user/wallet/add_fund_request.php?mobile=9876543210&amount=500&utr=UTR123456",
                sentTo("add_fund_request.php"));
        pass(3000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedFundRequestShowsTheMessage() throws Exception {
        route("add_fund_request.php", "{\"ok\":false,\"msg\":\"Duplicate UTR\"}");
        AddFundActivity activity = open(AddFundActivity.class);
        type(activity, R.id.etAmount, "500");
        type(activity, R.id.etUtr, "UTR123456");
        click(activity, R.id.btnSubmit);

        // A refused request shows the msg in the error dialog, and the screen stays open.
        waitUntil(() -> dialogShowing(R.id.errorMessageTextView));
        assertEquals("Duplicate UTR", dialogText(R.id.errorMessageTextView));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fundRequestChecksAmountThenUtrThenSession() throws Exception {
        // Built without loggedInAs, so no session is stored. Checks run in order: amount, then UTR
        // (where blank counts as missing), then the session, and each failure stops the submit.
        AddFundActivity activity = Robolectric.buildActivity(AddFundActivity.class).setup().get();
        type(activity, R.id.etUtr, "UTR123456");
        click(activity, R.id.btnSubmit);
        assertEquals("Enter amount", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.etAmount, "500");
        type(activity, R.id.etUtr, "  ");
        click(activity, R.id.btnSubmit);
        assertEquals("Enter UTR", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.etUtr, "UTR123456");
        click(activity, R.id.btnSubmit);
        // With both fields valid, the missing session shows "Session expired!" in the error dialog
        // instead of sending.
        assertEquals("Session expired!", dialogText(R.id.errorMessageTextView));
        Thread.sleep(200);
        assertTrue(sent.isEmpty());
    }
}
