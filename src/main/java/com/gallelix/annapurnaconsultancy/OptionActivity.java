/*
 * Shows market data on one screen that switches between a RecyclerView, for signal or news lists,
 * and a card for a single index quote. onCreate sets up the toolbar, finds the views, builds
 * UserApi from RetrofitClient and loads the signal list first. The toolbar's navigation icon opens
 * a popup menu, and each menu item starts a different Retrofit call. List fetches hide the card
 * before the request is sent, while index fetches switch to the card only in displayIndexData
 * after a good reply. A reply counts only when the HTTP call succeeds, a body exists and its
 * status equals "success" ignoring case; a network failure shows a toast, and any other rejected
 * reply shows nothing.
 */
package com.gallelix.annapurnaconsultancy;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OptionActivity extends AppCompatActivity {

    /**
     * Shared by the signal and news lists; each accepted reply swaps in a new adapter.
     */
    private RecyclerView recyclerView;
    /**
     * Rebuilt from scratch on every accepted signal reply rather than updated in place.
     */
    private MarketAdapter marketAdapter;
    /**
     * Replaced with a new instance on each accepted news reply.
     */
    private NewsAdapter newsAdapter;
    private UserApi userApi;

    /**
     * Visible only while an index quote is shown; every list fetch hides it again.
     */
    private CardView indexCardView;
    private TextView symbolTextView;
    private TextView ltpTextView;
    private TextView changeTextView;
    private TextView percentTextView;
    private TextView trendTextView;
    private TextView updatedAtTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With edge-to-edge drawing, content can sit under the system bars.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_option);

        // Pads the root view by the bar insets so content clears the status and navigation bars;
        // returning insets unchanged lets child views still read them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Use the custom Toolbar
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        // The null check lets a layout without this toolbar still load, though it then has no
        // menu.
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            // Handle popup menu from navigation icon
            toolbar.setNavigationOnClickListener(this::showPopupMenu);
        }

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        indexCardView = findViewById(R.id.indexCardView);
        symbolTextView = findViewById(R.id.symbolTextView);
        ltpTextView = findViewById(R.id.ltpTextView);
        changeTextView = findViewById(R.id.changeTextView);
        percentTextView = findViewById(R.id.percentTextView);
        trendTextView = findViewById(R.id.trendTextView);
        updatedAtTextView = findViewById(R.id.updatedAtTextView);

        // userApi and the views found above must be ready before this first fetch, because it
        // reads indexCardView, recyclerView and userApi.
        userApi = RetrofitClient.getInstance().create(UserApi.class);
        fetchNifty50Data();
    }

    /**
     * Every branch returns true, so every menu click counts as handled, including items with no
     * fetch of their own.
     */
    private void showPopupMenu(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        popup.getMenuInflater().inflate(R.menu.activity_option_menu, popup.getMenu());

        popup.setOnMenuItemClickListener(item -> {
            int itemId = item.getItemId();
            // "signals" reloads the same combined list that onCreate loads first.
            if (itemId == R.id.signals) {
                fetchNifty50Data();
                return true;
            } else if (itemId == R.id.nifty_50) {
                fetchNifty50IndexData();
                return true;
            } else if (itemId == R.id.bank_nifty) {
                fetchBankNiftyIndexData();
                return true;
            } else if (itemId == R.id.market_news) {
                fetchMarketNews();
                return true;
            } else if (itemId == R.id.one_min) {
                fetch1MinData();
                return true;
            } else if (itemId == R.id.five_min) {
                fetch5MinData();
                return true;
            } else if (itemId == R.id.one_to_fifteen_min) {
                fetch1to15MinData();
                return true;
            } else {
                // Items with no matching id only show their title as a toast and start no request.
                Toast.makeText(this, item.getTitle(), Toast.LENGTH_SHORT).show();
                return true;
            }
        });

        popup.show();
    }

    /**
     * Visibility is left alone before the request, so the current list stays on screen until a
     * good reply switches to the card.
     */
    private void fetchNifty50IndexData() {
        userApi.getNifty50().enqueue(new Callback<IndexResponse>() {
            @Override
            public void onResponse(Call<IndexResponse> call, Response<IndexResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    IndexResponse indexResponse = response.body();
                    // A reply with any other status is dropped silently and the screen keeps its
                    // previous content.
                    if ("success".equalsIgnoreCase(indexResponse.getStatus())) {
                        displayIndexData(indexResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<IndexResponse> call, Throwable t) {
                // Only network or conversion failures reach here; an HTTP error code goes to
                // onResponse and is dropped there.
                Toast.makeText(OptionActivity.this, "Failed to fetch data", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow as fetchNifty50IndexData but with the getBankNifty endpoint; both replies end in
     * displayIndexData.
     */
    private void fetchBankNiftyIndexData() {
        userApi.getBankNifty().enqueue(new Callback<IndexResponse>() {
            @Override
            public void onResponse(Call<IndexResponse> call, Response<IndexResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    IndexResponse indexResponse = response.body();
                    if ("success".equalsIgnoreCase(indexResponse.getStatus())) {
                        displayIndexData(indexResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<IndexResponse> call, Throwable t) {
                Toast.makeText(OptionActivity.this, "Failed to fetch data", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Switches the screen from the list to the card and fills every field from one IndexResponse.
     */
    private void displayIndexData(IndexResponse data) {
        indexCardView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        symbolTextView.setText(data.getSymbol());
        // ltp and change are shown as raw number text with no formatting; percent and trend go
        // through string resources.
        ltpTextView.setText(String.valueOf(data.getLtp()));
        changeTextView.setText(String.valueOf(data.getChange()));
        percentTextView.setText(getString(R.string.percent_format, data.getPercent()));
        trendTextView.setText(getString(R.string.trend_format, data.getTrend(), data.getArrow()));
        updatedAtTextView.setText(getString(R.string.updated_at_format, data.getUpdatedAt()));

        // Green only for UP or BUY, ignoring case; any other value, including a null trend, turns
        // red because equalsIgnoreCase returns false for null.
        if ("UP".equalsIgnoreCase(data.getTrend()) || "BUY".equalsIgnoreCase(data.getTrend())) {
            trendTextView.setTextColor(Color.GREEN);
        } else {
            trendTextView.setTextColor(Color.RED);
        }
    }

    /**
     * Unlike the timed fetches, this one also requires a nifty50 section, so a reply that has only
     * banknifty is dropped.
     */
    private void fetchNifty50Data() {
        indexCardView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        userApi.getMarketData().enqueue(new Callback<MarketResponse>() {
            @Override
            public void onResponse(Call<MarketResponse> call, Response<MarketResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    MarketResponse marketResponse = response.body();
                    // With a nifty50 section present, banknifty signals are still added if they
                    // exist.
                    if ("success".equalsIgnoreCase(marketResponse.getStatus()) && marketResponse.getNifty50() != null) {
                        displayMarketSignals(marketResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<MarketResponse> call, Throwable t) {
                Toast.makeText(OptionActivity.this, "Failed to fetch data", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uses the same RecyclerView as the signals, but with NewsAdapter in place of MarketAdapter.
     */
    private void fetchMarketNews() {
        indexCardView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        userApi.getMarketNews().enqueue(new Callback<NewsResponse>() {
            @Override
            public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    NewsResponse newsResponse = response.body();
                    // A success reply with a null news list is dropped, so the previous adapter
                    // stays.
                    if ("success".equalsIgnoreCase(newsResponse.getStatus()) && newsResponse.getNews() != null) {
                        newsAdapter = new NewsAdapter(newsResponse.getNews());
                        recyclerView.setAdapter(newsAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<NewsResponse> call, Throwable t) {
                // Its own toast text, so news failures can be told apart from data failures.
                Toast.makeText(OptionActivity.this, "Failed to fetch news", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only the status is checked, so a success reply with both sections null still reaches
     * displayMarketSignals and leaves an empty list.
     */
    private void fetch1MinData() {
        indexCardView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        userApi.get1MinData().enqueue(new Callback<MarketResponse>() {
            @Override
            public void onResponse(Call<MarketResponse> call, Response<MarketResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    MarketResponse marketResponse = response.body();
                    if ("success".equalsIgnoreCase(marketResponse.getStatus())) {
                        displayMarketSignals(marketResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<MarketResponse> call, Throwable t) {
                Toast.makeText(OptionActivity.this, "Failed to fetch data", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same checks as fetch1MinData, using the get5MinData endpoint.
     */
    private void fetch5MinData() {
        indexCardView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        userApi.get5MinData().enqueue(new Callback<MarketResponse>() {
            @Override
            public void onResponse(Call<MarketResponse> call, Response<MarketResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    MarketResponse marketResponse = response.body();
                    if ("success".equalsIgnoreCase(marketResponse.getStatus())) {
                        displayMarketSignals(marketResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<MarketResponse> call, Throwable t) {
                Toast.makeText(OptionActivity.this, "Failed to fetch data", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same checks as fetch1MinData, using the get1to15MinData endpoint.
     */
    private void fetch1to15MinData() {
        indexCardView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        userApi.get1to15MinData().enqueue(new Callback<MarketResponse>() {
            @Override
            public void onResponse(Call<MarketResponse> call, Response<MarketResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    MarketResponse marketResponse = response.body();
                    if ("success".equalsIgnoreCase(marketResponse.getStatus())) {
                        displayMarketSignals(marketResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<MarketResponse> call, Throwable t) {
                Toast.makeText(OptionActivity.this, "Failed to fetch data", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Joins both sections into one list, nifty50 first and then banknifty; for example, 3 nifty50
     * signals and 2 banknifty signals give 5 rows, with the nifty50 ones on top. A missing section
     * or missing signal list adds nothing.
     */
    private void displayMarketSignals(MarketResponse marketResponse) {
        List<Signal> allSignals = new ArrayList<>();
        if (marketResponse.getNifty50() != null && marketResponse.getNifty50().getSignals() != null) {
            allSignals.addAll(marketResponse.getNifty50().getSignals());
        }
        if (marketResponse.getBanknifty() != null && marketResponse.getBanknifty().getSignals() != null) {
            allSignals.addAll(marketResponse.getBanknifty().getSignals());
        }

        marketAdapter = new MarketAdapter(allSignals);
        // Setting a new adapter replaces the whole list, including any news shown before.
        recyclerView.setAdapter(marketAdapter);
    }
}
