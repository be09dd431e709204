/*
 * Every test opens the screen with market.php routed to SIGNALS and waits for its two rows. Menu
 * items are then picked through choose, which taps the toolbar's navigation icon and calls the
 * popup's listener directly. Row views are read from the RecyclerView's laid-out children, and
 * card views from inside indexCardView, because both use the same ids. The 1200dp-high screen from
 * Config leaves room for every row to be laid out as a child, which getChildCount and getChildAt
 * rely on.
 */
package com.gallelix.annapurnaconsultancy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The market screen: signals on open, and each item of its toolbar menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class OptionActivityTest extends ApiTestBase {

    /**
     * Holds one signal under nifty50 and one under banknifty, listed in that order. The second has
     * change 0 and a SELL signal, to cover the hidden-change and red-signal cases.
     */
    private static final String SIGNALS = "{\"status\":\"success\",\"nifty50\":{\"signals\":["
            + "{\"symbol\":\"NIFTY 24000 CE\",\"ltp\":120.5,\"change\":5.5,\"percent\":4.78,\"signal\":\"CALL\"}]},"
            + "\"banknifty\":{\"signals\":[{\"symbol\":\"BANKNIFTY 52000 PE\",\"ltp\":300.0,\"change\":0,"
            + "\"percent\":-1.2,\"signal\":\"SELL\"}]}}";

    private OptionActivity open() throws Exception {
        route("market.php", SIGNALS);
        OptionActivity activity = Robolectric.buildActivity(OptionActivity.class).setup().get();
        // Rows exist as children only once they are bound and laid out, which happens after the
        // reply, hence the polling for two.
        waitUntil(() -> list(activity).getChildCount() == 2);
        return activity;
    }

    private static RecyclerView list(OptionActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /**
     * row indexes the laid-out children, which matches the list position while the list is
     * unscrolled.
     */
    private static TextView rowView(OptionActivity activity, int row, int id) {
        return list(activity).getChildAt(row).findViewById(id);
    }

    /** The index card's own views: the signal rows use the same ids. */
    private static TextView card(OptionActivity activity, int id) {
        return activity.findViewById(R.id.indexCardView).findViewById(id);
    }

    private static String cardText(OptionActivity activity, int id) {
        return card(activity, id).getText().toString();
    }

    /** Opens the toolbar's menu from its navigation icon and picks an item. */
    private static void choose(OptionActivity activity, int itemId) {
        // Clicks every ImageButton child of the toolbar, which is where the navigation icon sits,
        // so the popup menu opens.
        MaterialToolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        // The item is picked by calling the click listener kept by the popup's shadow with the
        // item found by id, rather than by tapping a rendered menu.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
    }

    @Test
    public void opensOnNiftyThenBankNiftySignals() throws Exception {
        OptionActivity activity = open();
        assertEquals("NIFTY 24000 CE", rowView(activity, 0, R.id.symbolTextView).getText().toString());
        // ltp 120.5, change 5.5 and percent 4.78 show as sent, the percent with a % suffix; a CALL
        // signal is green.
        assertEquals("120.5", rowView(activity, 0, R.id.ltpTextView).getText().toString());
        assertEquals("5.5", rowView(activity, 0, R.id.changeTextView).getText().toString());
        assertEquals("4.78%", rowView(activity, 0, R.id.percentTextView).getText().toString());
        assertEquals(Color.GREEN, rowView(activity, 0, R.id.signalTextView).getCurrentTextColor());

        assertEquals("BANKNIFTY 52000 PE", rowView(activity, 1, R.id.symbolTextView).getText().toString());
        // In the second row, change 0 hides the change view and the SELL signal is red.
        assertEquals(View.GONE, rowView(activity, 1, R.id.changeTextView).getVisibility());
        assertEquals(Color.RED, rowView(activity, 1, R.id.signalTextView).getCurrentTextColor());
        // Signals come from /market/api/market.php, outside the /api/user paths the other screens
        // call.
        assertEquals("/market/api/market.php", sentTo("market.php"));
    }

    @Test
    public void indexItemsShowTheCardWithTrendColour() throws Exception {
        route("nifty50.php", "{\"status\":\"success\",\"symbol\":\"NIFTY 50\",\"ltp\":24100.5,\"change\":120.25,"
                + "\"percent\":0.5,\"trend\":\"UP\",\"arrow\":\"▲\",\"updated_at\":\"10:15\"}");
        route("banknifty.php", "{\"status\":\"success\",\"symbol\":\"BANK NIFTY\",\"ltp\":51000,\"change\":-80,"
                + "\"percent\":-0.16,\"trend\":\"DOWN\",\"arrow\":\"▼\",\"updated_at\":\"10:16\"}");
        OptionActivity activity = open();

        // Choosing an index hides the signal list and shows the card.
        choose(activity, R.id.nifty_50);
        waitUntil(() -> visible(activity, R.id.indexCardView));
        assertFalse(visible(activity, R.id.recyclerView));
        assertEquals("NIFTY 50", cardText(activity, R.id.symbolTextView));
        assertEquals("24100.5", cardText(activity, R.id.ltpTextView));
        assertEquals("120.25", cardText(activity, R.id.changeTextView));
        // percent 0.5 shows as 0.50%, so the card formats it to two decimals.
        assertEquals("0.50%", cardText(activity, R.id.percentTextView));
        // The trend line joins trend and arrow with a space, and updated_at gets an "Updated: "
        // prefix.
        assertEquals("UP ▲", cardText(activity, R.id.trendTextView));
        assertEquals("Updated: 10:15", cardText(activity, R.id.updatedAtTextView));
        // UP gives opaque green, 0xFF00FF00, and DOWN below gives opaque red, 0xFFFF0000.
        assertEquals(0xFF00FF00, card(activity, R.id.trendTextView).getCurrentTextColor());

        choose(activity, R.id.bank_nifty);
        // The same card is reused, so waiting for its symbol to change shows the Bank Nifty reply
        // has been applied.
        waitUntil(() -> cardText(activity, R.id.symbolTextView).equals("BANK NIFTY"));
        assertEquals("DOWN ▼", cardText(activity, R.id.trendTextView));
        assertEquals(0xFFFF0000, card(activity, R.id.trendTextView).getCurrentTextColor());
    }

    @Test
    public void newsListsItemsAndATapOpensTheLink() throws Exception {
        // The second news item has only a title, to cover a tap with no link.
        route("market_news.php", "{\"status\":\"success\",\"news\":[{\"title\":\"Markets rise\","
                + "\"link\":\"https://news.example/a\",\"datetime\":\"10:00\",\"source\":\"Wire\"},{\"title\":\"Rumour\"}]}");
        OptionActivity activity = open();
        choose(activity, R.id.market_news);
        // Polling for newsTitleTextView in the first row tells news rows from the earlier signal
        // rows, which have no such view.
        waitUntil(() -> list(activity).getChildAt(0).findViewById(R.id.newsTitleTextView) != null);

        assertEquals("Markets rise", rowView(activity, 0, R.id.newsTitleTextView).getText().toString());
        assertEquals("Wire", rowView(activity, 0, R.id.newsSourceTextView).getText().toString());
        assertEquals("10:00", rowView(activity, 0, R.id.newsTimeTextView).getText().toString());
        list(activity).getChildAt(0).performClick();
        // The link opens as an ACTION_VIEW intent on the item's URL, read from the application's
        // shadow.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://news.example/a", opened.getDataString());

        list(activity).getChildAt(1).performClick();
        // A tap on an item without a link toasts instead of starting anything.
        assertEquals("No link available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timeframeItemsListTheirSignals() throws Exception {
        // Pairs each timeframe file with a marker symbol. Each reply has only a banknifty group,
        // so the list drops to one row showing that symbol.
        String[][] timeframes = {{"1min.php", "ONE"}, {"5min.php", "FIVE"}, {"1to15min.php", "FIFTEEN"}};
        int[] items = {R.id.one_min, R.id.five_min, R.id.one_to_fifteen_min};
        OptionActivity activity = open();
        for (int i = 0; i < items.length; i++) {
            String symbol = timeframes[i][1];
            // Routing inside the loop gives each menu item its own reply before it is chosen.
            route(timeframes[i][0], "{\"status\":\"success\",\"banknifty\":{\"signals\":[{\"symbol\":\"" + symbol
                    + "\",\"ltp\":1,\"change\":1,\"percent\":1,\"signal\":\"BUY\"}]}}");
            choose(activity, items[i]);
            // Every timeframe leaves exactly one row, so checking the symbol as well as the count
            // tells this reply's row from the previous one.
            waitUntil(() -> list(activity).getChildCount() == 1
                    && rowView(activity, 0, R.id.symbolTextView).getText().toString().equals(symbol));
            // Timeframe files are fetched under /market/api/cache/.
            assertEquals("/market/api/cache/" + timeframes[i][0], sentTo(timeframes[i][0]));
        }
    }

    @Test
    public void failedCallLeavesTheScreenWithAToast() throws Exception {
        // With 5min.php cut off, the failure only toasts, and the two signal rows and the visible
        // list from the opening stay in place.
        cutOff("5min.php");
        OptionActivity activity = open();
        choose(activity, R.id.five_min);
        waitUntil(() -> "Failed to fetch data".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, list(activity).getChildCount());
        assertTrue(visible(activity, R.id.recyclerView));
    }
}
