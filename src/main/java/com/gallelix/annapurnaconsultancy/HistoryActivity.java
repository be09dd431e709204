/*
 * Shows one of five kinds of account history for the mobile number saved in preferences, chosen by
 * an intent extra that falls back to wallet. onCreate wires the views and calls fetchHistory once.
 * fetchHistory sets the loading state, picks the title and the API call for the kind, and enqueues
 * it with Retrofit. Wallet, recharge and fund-request replies arrive as typed responses and are
 * mapped in their own callbacks, while debit/credit and auto-refill replies arrive as raw JSON and
 * go through parseHistoryResponse. Each callback ends by showing either the list, through a
 * HistoryAdapter, or tvNoData, which also carries the failure messages.
 */
package com.gallelix.annapurnaconsultancy;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryActivity extends AppCompatActivity {

    /**
     * Intent extra key whose value picks the history to load. The five TYPE_ constants are the
     * values fetchHistory recognises, compared with equals and with a String switch.
     */
    public static final String EXTRA_HISTORY_TYPE = "history_type";
    public static final String TYPE_WALLET = "WALLET";
    public static final String TYPE_RECHARGE = "RECHARGE";
    public static final String TYPE_FUND_REQUEST = "FUND_REQUEST";
    public static final String TYPE_DEBIT_CREDIT = "DEBIT_CREDIT";
    public static final String TYPE_AUTO_REFILL = "AUTO_REFILL";

    private RecyclerView rvHistory;
    private ProgressBar progressBar;
    private TextView tvNoData, tvHistoryTitle;
    /**
     * Read once in onCreate and sent as the only argument to every history endpoint.
     */
    private String mobileNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        rvHistory = findViewById(R.id.rvHistory);
        progressBar = findViewById(R.id.progressBar);
        tvNoData = findViewById(R.id.tvNoData);
        tvHistoryTitle = findViewById(R.id.tvHistoryTitle);

        // If no number has been stored, the empty string is what gets sent to the server.
        SharedPreferences prefs = getSharedPreferences("UserPrefs", MODE_PRIVATE);
        mobileNumber = prefs.getString("mobile_number", "");

        String type = getIntent().getStringExtra(EXTRA_HISTORY_TYPE);
        // A missing extra falls back to wallet history, so type is never null past this point. An
        // unrecognised value reaches the final else branch in fetchHistory.
        if (type == null) type = TYPE_WALLET;

        // The layout manager is set here, before any callback attaches an adapter; without one,
        // RecyclerView lays out no rows.
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        
        fetchHistory(type);
    }

    /**
     * Shows the loading state, then enqueues one request chosen by type. Retrofit runs the
     * callbacks later on the main thread, so they change views directly. Each callback hides the
     * progress bar and then reveals either the list or tvNoData.
     */
    private void fetchHistory(String type) {
        // Start from a loading state in which neither result view is visible.
        progressBar.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.GONE);
        rvHistory.setVisibility(View.GONE);

        UserApi api = RetrofitClient.getInstance().create(UserApi.class);

        if (TYPE_WALLET.equals(type)) {
            tvHistoryTitle.setText(getString(R.string.wallet_history));
            api.getWalletHistory(mobileNumber).enqueue(new Callback<WalletHistoryResponse>() {
                @Override
                public void onResponse(Call<WalletHistoryResponse> call,
                        Response<WalletHistoryResponse> response) {
                    progressBar.setVisibility(View.GONE);
                    // A 2xx reply with a body still counts as a failure unless the body's isOk
                    // flag is set.
                    if (response.isSuccessful() && response.body() != null
                            && response.body().isOk()) {
                        List<WalletHistoryItem> items = response.body().getData();
                        if (items != null && !items.isEmpty()) {
                            List<HistoryItem> historyList = new ArrayList<>();
                            for (WalletHistoryItem wi : items) {
                                String cat = wi.getType();
                                // Only the first letter is upper-cased, so a type of credit
                                // becomes Credit, and a missing or empty type becomes Transaction.
                                if (cat == null || cat.isEmpty()) cat = "Transaction";
                                else cat = cat.substring(0, 1).toUpperCase() + cat.substring(1);
                                // The amount is appended to the rupee sign unchanged, so an amount
                                // of 150 displays as ₹150.
                                String amt = "\u20B9" + wi.getAmount();
                                String date = wi.getDate();
                                // Wallet rows carry no status of their own, so every row is marked
                                // Success, and the category label also fills the details slot.
                                historyList.add(new HistoryItem(cat, amt, date, "Success", cat));
                            }
                            rvHistory.setVisibility(View.VISIBLE);
                            rvHistory.setAdapter(new HistoryAdapter(historyList));
                        } else {
                            // On an empty list the no-data view keeps its layout text; only the
                            // failure paths overwrite it.
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvNoData.setText(getString(R.string.history_load_failed));
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                }
                @Override
                public void onFailure(Call<WalletHistoryResponse> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    // The exception message is inserted into the network_error_format string
                    // resource.
                    tvNoData.setText(getString(R.string.network_error_format, t.getMessage()));
                    tvNoData.setVisibility(View.VISIBLE);
                }
            });

        } else if (TYPE_RECHARGE.equals(type)) {
            tvHistoryTitle.setText(getString(R.string.recharge_history));
            api.getRechargeHistory(mobileNumber).enqueue(new Callback<RechargeHistoryResponse>() {
                @Override
                public void onResponse(Call<RechargeHistoryResponse> call,
                        Response<RechargeHistoryResponse> response) {
                    progressBar.setVisibility(View.GONE);
                    if (response.isSuccessful() && response.body() != null
                            && response.body().isOk()) {
                        List<RechargeHistoryItem> items = response.body().getData();
                        if (items != null && !items.isEmpty()) {
                            List<HistoryItem> historyList = new ArrayList<>();
                            for (RechargeHistoryItem ri : items) {
                                // Recharge rows are labelled by operator with the first letter
                                // capitalised, falling back to Recharge. The recharged number
                                // becomes the details text, and the server's status is shown
                                // unchanged.
                                String cat = ri.getOperator();
                                if (cat == null || cat.isEmpty()) cat = "Recharge";
                                else cat = cat.substring(0, 1).toUpperCase() + cat.substring(1);
                                String amt = "\u20B9" + ri.getAmount();
                                String date = ri.getDate();
                                String status = ri.getStatus();
                                String number = ri.getNumber();
                                historyList.add(new HistoryItem(cat, amt, date, status, number));
                            }
                            rvHistory.setVisibility(View.VISIBLE);
                            rvHistory.setAdapter(new HistoryAdapter(historyList));
                        } else {
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvNoData.setText(getString(R.string.history_load_failed));
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                }
                @Override
                public void onFailure(Call<RechargeHistoryResponse> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    tvNoData.setText(getString(R.string.network_error_format, t.getMessage()));
                    tvNoData.setVisibility(View.VISIBLE);
                }
            });

        } else if (TYPE_FUND_REQUEST.equals(type)) {
            tvHistoryTitle.setText(getString(R.string.fund_request_history));
            api.getFundHistory(mobileNumber).enqueue(new Callback<FundHistoryResponse>() {
                @Override
                public void onResponse(Call<FundHistoryResponse> call,
                        Response<FundHistoryResponse> response) {
                    progressBar.setVisibility(View.GONE);
                    if (response.isSuccessful() && response.body() != null
                            && response.body().isOk()) {
                        List<FundHistoryItem> items = response.body().getData();
                        if (items != null && !items.isEmpty()) {
                            List<HistoryItem> historyList = new ArrayList<>();
                            for (FundHistoryItem fi : items) {
                                String amt = "\u20B9" + fi.getAmount();
                                String date = fi.getDate();
                                String status = fi.getStatus();
                                // Fund requests get a fixed category and show the UTR, prefixed
                                // with UTR:, as their details.
                                String utr = "UTR: " + fi.getUtr();
                                historyList.add(new HistoryItem("Fund Request", amt, date, status, utr));
                            }
                            rvHistory.setVisibility(View.VISIBLE);
                            rvHistory.setAdapter(new HistoryAdapter(historyList));
                        } else {
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvNoData.setText(getString(R.string.history_load_failed));
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                }
                @Override
                public void onFailure(Call<FundHistoryResponse> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    tvNoData.setText(getString(R.string.network_error_format, t.getMessage()));
                    tvNoData.setVisibility(View.VISIBLE);
                }
            });

        } else {
            // Both remaining kinds return untyped JSON, so they share one callback and are mapped
            // by parseHistoryResponse.
            Call<JsonObject> call = null;
            // type is non-null here because onCreate replaced null with wallet. A value matching
            // neither case leaves call null, and no request is enqueued.
            switch (type) {
                case TYPE_DEBIT_CREDIT:
                    tvHistoryTitle.setText(getString(R.string.debit_credit_history));
                    call = api.getDebitCreditHistory(mobileNumber);
                    break;
                case TYPE_AUTO_REFILL:
                    tvHistoryTitle.setText(getString(R.string.auto_refill_history));
                    call = api.getAutoRefill(mobileNumber);
                    break;
            }

            if (call != null) {
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        progressBar.setVisibility(View.GONE);
                        // Unlike the typed paths, there is no isOk check: any 2xx reply with a
                        // body is parsed. A body whose rows cannot be found yields an empty list,
                        // and the no-data text is shown.
                        if (response.isSuccessful() && response.body() != null) {
                            List<HistoryItem> items = parseHistoryResponse(response.body(), type);
                            if (!items.isEmpty()) {
                                rvHistory.setVisibility(View.VISIBLE);
                                rvHistory.setAdapter(new HistoryAdapter(items));
                            } else {
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvNoData.setText(getString(R.string.history_load_failed));
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        tvNoData.setText(getString(R.string.network_error_format, t.getMessage()));
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * Extracts rows from a JSON reply whose shape is not fixed. The row array is searched for in
     * this order: data as an array, then data.transactions, then top-level history, then top-level
     * transactions. The first one found is used, and if none exists the result is empty. Each
     * object element becomes one HistoryItem, and elements that are not objects are skipped. The
     * returned list is never null.
     */
    private List<HistoryItem> parseHistoryResponse(JsonObject res, String type) {
        List<HistoryItem> items = new ArrayList<>();
        try {
            JsonArray dataArr = null;

            if (res.has("data")) {
                JsonElement el = res.get("data");
                if (el.isJsonArray()) {
                    dataArr = el.getAsJsonArray();
                } else if (el.isJsonObject()) {
                    JsonObject obj = el.getAsJsonObject();
                    if (obj.has("transactions") && obj.get("transactions").isJsonArray()) {
                        dataArr = obj.getAsJsonArray("transactions");
                    }
                }
            }

            // The fallback keys are tried only when data produced no array.
            if (dataArr == null) {
                if (res.has("history") && res.get("history").isJsonArray()) {
                    dataArr = res.getAsJsonArray("history");
                } else if (res.has("transactions") && res.get("transactions").isJsonArray()) {
                    dataArr = res.getAsJsonArray("transactions");
                }
            }

            if (dataArr != null) {
                for (JsonElement element : dataArr) {
                    if (element.isJsonObject()) {
                        JsonObject obj = element.getAsJsonObject();
                        // A field that is JSON null counts as missing and keeps its default.
                        obj.entrySet().removeIf(field -> field.getValue().isJsonNull());
                        
                        // The default category is the type with underscores turned into spaces, so
                        // DEBIT_CREDIT shows as DEBIT CREDIT unless an operator or type field
                        // replaces it.
                        String category = type.replace("_", " ");
                        // These defaults hold for any field a row lacks. For example, a row
                        // holding only an amount of 50 becomes ₹50, Success, an empty date and
                        // empty details.
                        String amount = "₹0";
                        String status = "Success";
                        String date = "";
                        String details = "";

                        if (obj.has("amount")) amount = "₹" + obj.get("amount").getAsString();
                        
                        // The first present of date, datetime and created_at supplies the date.
                        if (obj.has("date")) date = obj.get("date").getAsString();
                        else if (obj.has("datetime")) date = obj.get("datetime").getAsString();
                        else if (obj.has("created_at")) date = obj.get("created_at").getAsString();

                        if (obj.has("status")) status = obj.get("status").getAsString();
                        
                        // Details come from the first present of number, remark, description and
                        // type, so a type field can feed both the details and the category.
                        if (obj.has("number")) details = obj.get("number").getAsString();
                        else if (obj.has("remark")) details = obj.get("remark").getAsString();
                        else if (obj.has("description")) details = obj.get("description").getAsString();
                        else if (obj.has("type")) details = obj.get("type").getAsString();

                        // A fund-request type fixes the category. Otherwise operator takes
                        // precedence over type, and each is capitalised on its first letter only,
                        // so mobile becomes Mobile, while an empty operator becomes Recharge.
                        if (type.equals(TYPE_FUND_REQUEST)) {
                            category = "Fund Request";
                        } else if (obj.has("operator")) {
                            category = obj.get("operator").getAsString();
                            if (category != null && !category.isEmpty()) {
                                category = category.substring(0, 1).toUpperCase() + category.substring(1);
                            } else {
                                category = "Recharge";
                            }
                        } else if (obj.has("type")) {
                             category = obj.get("type").getAsString();
                             // An empty type field leaves the category empty rather than restoring
                             // the default.
                             if(!category.isEmpty()) category = category.substring(0, 1).toUpperCase() + category.substring(1);
                        }

                        items.add(new HistoryItem(category, amount, date, status, details));
                    }
                }
            }

        } catch (Exception e) {
            // getAsString throws on objects and arrays. Any such value ends parsing, and only the
            // rows built before it are returned.
            Log.e("HistoryActivity", "Error parsing history", e);
        }
        // Returns whatever rows were collected, possibly none, including after an exception.
        return items;
    }
}
