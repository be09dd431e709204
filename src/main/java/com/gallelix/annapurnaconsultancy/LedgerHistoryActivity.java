/*
 * Loads the signed-in user's ledger from the server and shows the opening and closing balances
 * above a list of transactions. The mobile number saved under "mobile_number" in the UserPrefs
 * preferences keys the request, which fetchLedgerHistory sends through Retrofit. The callback
 * parses the JSON into LedgerResponse, fills transactionList (the adapter holds that same list)
 * and notifies the adapter of the changed ranges. Every failure path ends in showFailureDialog: a
 * missing number, an HTTP error, a network failure or a body that is not an object.
 */
package com.gallelix.annapurnaconsultancy;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LedgerHistoryActivity extends AppCompatActivity {

    private TextView tvOpeningBalance, tvClosingBalance;
    private ProgressBar progressBar;
    private LedgerHistoryAdapter adapter;
    /**
     * Final and handed to LedgerHistoryAdapter, which reads this same instance, so every change to
     * it must be followed by a matching notify call.
     */
    private final List<LedgerTransaction> transactionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledger_history);

        tvOpeningBalance = findViewById(R.id.tvOpeningBalance);
        tvClosingBalance = findViewById(R.id.tvClosingBalance);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);

        adapter = new LedgerHistoryAdapter(transactionList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The fetch runs once per onCreate, so a recreated activity, for example after rotation,
        // requests the ledger again.
        fetchLedgerHistory();
    }

    private void fetchLedgerHistory() {
        progressBar.setVisibility(View.VISIBLE);
        
        SharedPreferences prefs = getSharedPreferences("UserPrefs", MODE_PRIVATE);
        String mobile = prefs.getString("mobile_number", "");

        // The empty default means no number was saved; the request is skipped and the login-failed
        // message is shown instead.
        if (mobile.isEmpty()) {
            showFailureDialog(getString(R.string.login_failed));
            progressBar.setVisibility(View.GONE);
            return;
        }

        UserApi api = RetrofitClient.getInstance().create(UserApi.class);
        // enqueue runs the call asynchronously; the callback then tells apart a parsed ledger, a
        // plain-value reply, an HTTP error and a transport failure.
        api.getLedgerHistory(mobile).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                // A successful status whose body is null also lands in the error branch below.
                if (response.isSuccessful() && response.body() != null) {
                    JsonElement responseElement = response.body();
                    // The body is first taken as a generic JsonElement so the server may answer
                    // with either a JSON object or a bare value; only objects are mapped to
                    // LedgerResponse.
                    if (responseElement.isJsonObject()) {
                        try {
                            LedgerResponse ledgerResponse = new Gson().fromJson(responseElement, LedgerResponse.class);
                            if (ledgerResponse.getData() != null) {
                                tvOpeningBalance.setText(getString(R.string.wallet_balance_format, String.valueOf(ledgerResponse.getData().getOpeningBalance())));
                                tvClosingBalance.setText(getString(R.string.wallet_balance_format, String.valueOf(ledgerResponse.getData().getClosingBalance())));
                                
                                List<LedgerTransaction> transactions = ledgerResponse.getData().getTransactions();
                                if (transactions != null && !transactions.isEmpty()) {
                                    // The removal is reported with the old size before the new
                                    // rows are announced, so the adapter's count matches the list
                                    // at each notify; for example, 3 old rows and 5 new ones give
                                    // removed(0,3) and then inserted(0,5).
                                    int oldSize = transactionList.size();
                                    transactionList.clear();
                                    if (oldSize > 0) adapter.notifyItemRangeRemoved(0, oldSize);
                                    transactionList.addAll(transactions);
                                    adapter.notifyItemRangeInserted(0, transactions.size());
                                } else {
                                    Toast.makeText(LedgerHistoryActivity.this, getString(R.string.no_records_found), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(LedgerHistoryActivity.this, getString(R.string.no_records_found), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Reached when Gson cannot map the object, such as on a field type
                            // mismatch, or when any later step throws; the exception text goes
                            // into the dialog.
                            showFailureDialog(getString(R.string.error_prefix, e.getMessage()));
                        }
                    } else if (responseElement.isJsonPrimitive()) {
                        // A bare JSON string or number is shown unchanged as the failure text.
                        showFailureDialog(responseElement.getAsString());
                    } else {
                        showFailureDialog(getString(R.string.error_prefix, "Unexpected response format"));
                    }
                } else {
                    String errorMessage = "Code: " + response.code();
                    // try-with-resources closes the error body after its single read; if reading
                    // throws, the message keeps only the code line and the exception is logged.
                    try (ResponseBody errorBody = response.errorBody()) {
                        if (errorBody != null) {
                            errorMessage += "\n" + errorBody.string();
                        } else {
                            errorMessage += "\n" + response.message();
                        }
                    } catch (IOException e) {
                        Log.e("LedgerHistory", "Error reading error body", e);
                    }
                    showFailureDialog(getString(R.string.history_load_failed) + "\n" + errorMessage);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Hides the spinner before reporting, so connection errors and timeouts also end
                // the loading state.
                progressBar.setVisibility(View.GONE);
                showFailureDialog(getString(R.string.network_error_format, t.getMessage()));
            }
        });
    }

    private void showFailureDialog(String message) {
        // A reply that comes after the user left the screen has no window to show in.
        if (isFinishing() || isDestroyed()) return;
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_failed);
        
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        
        // Cancelable, so the back key or an outside tap also closes it, besides the close button.
        dialog.setCancelable(true);

        // Each view is checked for null before use, so the dialog still shows if the dialog_failed
        // layout lacks one of them.
        TextView tvTitle = dialog.findViewById(R.id.errorTitleTextView);
        TextView tvMsg = dialog.findViewById(R.id.errorMessageTextView);
        Button btnClose = dialog.findViewById(R.id.btnCloseError);

        if (tvTitle != null) {
            tvTitle.setText(getString(R.string.history_title));
        }
        if (tvMsg != null) tvMsg.setText(message);
        if (btnClose != null) {
            btnClose.setOnClickListener(v -> dialog.dismiss());
        }

        dialog.show();
    }
}
