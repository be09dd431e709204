/*
 * Robolectric tests of HistoryActivity and LedgerHistoryActivity against ApiTestBase's mock
 * server. Each history test follows the same steps: route one endpoint's JSON, open the screen for
 * a type with a stored mobile, run the main looper until the list has children, then read every
 * row back as pipe-joined text. The tall screen qualifier lets every row lay out as a child at
 * once. Other tests cover empty, refused, unrouted and cut-off replies. The ledger tests cover
 * balances, colours, the missing-session dialog, HTTP error text and a reply that arrives after
 * the screen is destroyed.
 */
package com.gallelix.annapurnaconsultancy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

/** The five history kinds and the ledger, on a screen tall enough for every row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class HistoryTest extends ApiTestBase {

    private HistoryActivity openHistory(String type) {
        // Stored before the activity is built, so the request carries this number as its mobile
        // query.
        loggedInAs("9876543210");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class)
                .putExtra(HistoryActivity.EXTRA_HISTORY_TYPE, type);
        // setup runs create, start and resume, so the request is already queued when the activity
        // is returned.
        return Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
    }

    /** Each shown row as "title|amount|date|status|details". */
    private static List<String> rows(RecyclerView list, int... ids) {
        // Only rows laid out as children are read, which is why the screen is tall. The ids choose
        // the columns and their order; for example, views showing "Airtel" and "₹299.0" give
        // "Airtel|₹299.0".
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int id : ids) {
                // The separator goes before every column except the first.
                if (row.length() > 0) row.append('|');
                row.append(((TextView) list.getChildAt(i).findViewById(id)).getText());
            }
            rows.add(row.toString());
        }
        return rows;
    }

    private List<String> historyRows(String type, String endpoint, String reply, String title) throws Exception {
        route(endpoint, reply);
        HistoryActivity activity = openHistory(type);
        assertEquals(title, text(activity, R.id.tvHistoryTitle));
        RecyclerView list = activity.findViewById(R.id.rvHistory);
        // Waiting for children, not only for the request, means the reply has been parsed and
        // bound.
        waitUntil(() -> list.getChildCount() > 0);
        // Only the query is checked here; the ledger test pins the full path.
        assertTrue(sentTo(endpoint).endsWith("?mobile=9876543210"));
        // The progress bar must be hidden once rows show.
        assertFalse(visible(activity, R.id.progressBar));
        return rows(list, R.id.tvTitle, R.id.tvAmount, R.id.tvDate, R.id.tvStatus, R.id.tvDesc);
    }

    @Test
    public void walletHistoryListsItsRows() throws Exception {
        // The second entry has no type and is expected to read Transaction in both title and
        // details. Numeric amounts keep one decimal, so 500 shows as ₹500.0.
        assertEquals(List.of("Credit|₹500.0|2026-12-01|Success|Credit", "Transaction|₹20.0|2026-12-02|Success|Transaction"),
                historyRows(HistoryActivity.TYPE_WALLET, "wallet_history.php", "{\"ok\":true,\"data\":["
                        + "{\"type\":\"credit\",\"amount\":500,\"date\":\"2026-12-01\"},"
                        + "{\"amount\":20,\"date\":\"2026-12-02\"}]}", "Wallet History"));
    }

    @Test
    public void rechargeHistoryListsItsRows() throws Exception {
        // The lower-case operator is expected capitalised as the title, and the number as the
        // details.
        assertEquals(List.of("Airtel|₹299.0|2026-12-03|SUCCESS|9123456789"),
                historyRows(HistoryActivity.TYPE_RECHARGE, "recharge_history.php", "{\"ok\":true,\"data\":["
                        + "{\"operator\":\"airtel\",\"number\":\"9123456789\",\"amount\":299,\"status\":\"SUCCESS\","
                        + "\"date\":\"2026-12-03\"}]}", "Recharge History"));
    }

    @Test
    public void fundRequestHistoryListsItsRows() throws Exception {
        // The title is fixed as Fund Request, and the utr key shows in the details behind a "UTR:
        // " prefix.
        assertEquals(List.of("Fund Request|₹1000.0|2026-12-04|approved|UTR: UTR42"),
                historyRows(HistoryActivity.TYPE_FUND_REQUEST, "fund_request_history.php", "{\"ok\":true,\"data\":["
                        + "{\"amount\":1000,\"utr\":\"UTR42\",\"status\":\"approved\",\"date\":\"2026-12-04\"}]}",
                        "Fund Request History"));
    }

    @Test
    public void debitCreditHistoryListsItsRows() throws Exception {
        // String amounts show as given, so "299" becomes ₹299 and a missing amount becomes ₹0.
        // datetime serves as the date and remark as the details. With an empty status and
        // created_at, both columns stay empty and the details fall back to the raw type.
        assertEquals(List.of("Debit|₹299|2026-12-03 10:00|Success|Mobile recharge", "Credit|₹0|||credit"),
                historyRows(HistoryActivity.TYPE_DEBIT_CREDIT, "debit_credit_history.php", "{\"data\":["
                        + "{\"type\":\"debit\",\"amount\":\"299\",\"datetime\":\"2026-12-03 10:00\",\"remark\":\"Mobile recharge\"},"
                        + "{\"type\":\"credit\",\"status\":\"\",\"created_at\":\"\"}]}", "Debit / Credit History"));
    }

    @Test
    public void autoRefillHistoryListsItsRows() throws Exception {
        // This array sits under data.transactions, and created_at serves as the date.
        assertEquals(List.of("Vi|₹49|2026-12-05|done|9000000001"),
                historyRows(HistoryActivity.TYPE_AUTO_REFILL, "auto_refill_history.php", "{\"data\":{\"transactions\":["
                        + "{\"operator\":\"vi\",\"number\":\"9000000001\",\"amount\":49,\"status\":\"done\","
                        + "\"created_at\":\"2026-12-05\"}]}}", "Auto Refill History"));
    }

    @Test
    public void jsonKindsFindTheirArrayUnderHistoryOrTransactions() throws Exception {
        // When data holds no array, rows come from history or the top-level transactions. The
        // non-object element 5 is skipped. Missing fields give the kind's name in capitals as the
        // title, Success as the status, and empty date and details.
        assertEquals(List.of("AUTO REFILL|₹10||Success|"), historyRows(HistoryActivity.TYPE_AUTO_REFILL,
                "auto_refill_history.php", "{\"history\":[{\"amount\":10}]}", "Auto Refill History"));
        assertEquals(List.of("DEBIT CREDIT|₹30||Success|"), historyRows(HistoryActivity.TYPE_DEBIT_CREDIT,
                "debit_credit_history.php", "{\"data\":{},\"transactions\":[5,{\"amount\":30}]}", "Debit / Credit History"));
    }

    @Test
    public void emptyListShowsTheNoDataText() throws Exception {
        // An empty array must show the no-data text and hide the list, not show an empty list.
        route("recharge_history.php", "{\"ok\":true,\"data\":[]}");
        HistoryActivity activity = openHistory(HistoryActivity.TYPE_RECHARGE);
        waitUntil(() -> visible(activity, R.id.tvNoData));
        assertEquals("No records found", text(activity, R.id.tvNoData));
        assertFalse(visible(activity, R.id.rvHistory));
    }

    @Test
    public void failedCallsShowTheirMessage() throws Exception {
        // ok false shows a fixed text, not the server's msg.
        route("fund_request_history.php", "{\"ok\":false,\"msg\":\"Unknown user\"}");
        HistoryActivity refused = openHistory(HistoryActivity.TYPE_FUND_REQUEST);
        waitUntil(() -> visible(refused, R.id.tvNoData));
        assertEquals("Failed to load history", text(refused, R.id.tvNoData));

        // auto_refill_history.php has no route here, so the dispatcher's 404 must give the same
        // text.
        HistoryActivity notFound = openHistory(HistoryActivity.TYPE_AUTO_REFILL);
        waitUntil(() -> visible(notFound, R.id.tvNoData));
        assertEquals("Failed to load history", text(notFound, R.id.tvNoData));

        // A connection dropped at start reaches onFailure, whose text begins with "Network Error:
        // ".
        cutOff("wallet_history.php");
        HistoryActivity offline = openHistory(HistoryActivity.TYPE_WALLET);
        waitUntil(() -> visible(offline, R.id.tvNoData));
        assertTrue(text(offline, R.id.tvNoData).startsWith("Network Error: "));
    }

    private LedgerHistoryActivity openLedger() {
        // No extras are given; the ledger takes its mobile from UserPrefs.
        return Robolectric.buildActivity(LedgerHistoryActivity.class).setup().get();
    }

    @Test
    public void ledgerShowsBalancesAndColouredRows() throws Exception {
        // Expected output: the opening balance 1500 shows as ₹1500.0, while row amounts and
        // balances use two decimals, so 300.5 shows as ₹300.50.
        route("wallet_ledger_history.php", "{\"ok\":true,\"data\":{\"opening_balance\":1500,\"closing_balance\":1299.5,"
                + "\"transactions\":[{\"date\":\"2026-12-01\",\"type\":\"Credit\",\"reason\":\"Fund request\",\"amount\":100,"
                + "\"balance_after\":1600},{\"date\":\"2026-12-02\",\"type\":\"Debit\",\"reason\":\"Recharge\","
                + "\"amount\":300.5,\"balance_after\":1299.5}]}}");
        loggedInAs("9876543210");
        LedgerHistoryActivity activity = openLedger();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for exactly two children so that both rows are bound before they are read.
        waitUntil(() -> list.getChildCount() == 2);

        assertEquals("/api/wallet_ledger_history.php?mobile=9876543210", sentTo("wallet_ledger_history.php"));
        assertEquals("₹1500.0", text(activity, R.id.tvOpeningBalance));
        assertEquals("₹1299.5", text(activity, R.id.tvClosingBalance));
        assertEquals(List.of("2026-12-01|Credit|Fund request|₹100.00|₹1600.00", "2026-12-02|Debit|Recharge|₹300.50|₹1299.50"),
                rows(list, R.id.tvDate, R.id.tvType, R.id.tvReason, R.id.tvAmount, R.id.tvBalanceAfter));
        View credit = list.getChildAt(0);
        View debit = list.getChildAt(1);
        // A credit amount must be green and a debit red.
        assertEquals(Color.GREEN, ((TextView) credit.findViewById(R.id.tvAmount)).getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) debit.findViewById(R.id.tvAmount)).getCurrentTextColor());
        assertFalse(visible(activity, R.id.progressBar));
    }

    @Test
    public void ledgerWithoutSessionShowsFailedDialogAndSendsNothing() throws Exception {
        // No loggedInAs call, so mobile_number is absent from UserPrefs.
        openLedger();
        // The dialog is read straight after setup without waiting, so it must come up before any
        // network reply.
        assertEquals("History", dialogText(R.id.errorTitleTextView));
        assertEquals("Login Failed: please log in again", dialogText(R.id.errorMessageTextView));
        // The sleep gives a stray request time to reach the server before the check that nothing
        // was sent.
        Thread.sleep(200);
        assertTrue(sent.isEmpty());
    }

    @Test
    public void ledgerHttpErrorShowsCodeAndBody() throws Exception {
        route("wallet_ledger_history.php", new MockResponse().setResponseCode(500).setBody("database down"));
        loggedInAs("9876543210");
        openLedger();
        waitUntil(() -> dialogShowing(R.id.errorMessageTextView));
        // The message joins a fixed text, the status code and the raw body on separate lines.
        assertEquals("Failed to load history\nCode: 500\ndatabase down", dialogText(R.id.errorMessageTextView));
    }

    @Test
    public void ledgerErrorAfterLeavingTheScreenShowsNoDialog() throws Exception {
        // The 300 ms header delay makes the reply arrive after the activity has been torn down.
        route("wallet_ledger_history.php", new MockResponse().setResponseCode(500).setHeadersDelay(300, TimeUnit.MILLISECONDS));
        loggedInAs("9876543210");
        ActivityController<LedgerHistoryActivity> ledger = Robolectric.buildActivity(LedgerHistoryActivity.class).setup();
        // finish and then pause, stop and destroy take the activity through teardown while the
        // call is still out.
        ledger.get().finish();
        ledger.pause().stop().destroy();
        // The hidden bar is taken as the sign that the error callback has run.
        waitUntil(() -> !visible(ledger.get(), R.id.progressBar));
        // No dialog may be created for the finished activity.
        assertNull(latestDialog());
    }
}
