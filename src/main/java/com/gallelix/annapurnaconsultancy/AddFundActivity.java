/*
 * Collects an amount and a UTR from two fields, reads the stored mobile number, and sends all
 * three through the Retrofit API's addFundRequest call. While the request is in flight, a
 * processing dialog that cannot be cancelled covers the screen. The callback dismisses it, then
 * shows either a success dialog that closes the activity after three seconds, or a cancelable
 * failure dialog that leaves the form open for another try. Validation runs before any dialog
 * appears, so empty input never reaches the network.
 */
package com.gallelix.annapurnaconsultancy;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFundActivity extends AppCompatActivity {

    private EditText etAmount, etUtr;
    /**
     * Read once in onCreate; a missing "mobile_number" key yields the empty string, which
     * submitFundRequest treats as an expired session.
     */
    private String mobileNumber;
    /**
     * Kept as a field so the asynchronous callback can dismiss the same dialog that
     * showProcessingDialog opened; each submit replaces it with a new instance.
     */
    private Dialog processingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fund);

        etAmount = findViewById(R.id.etAmount);
        etUtr = findViewById(R.id.etUtr);
        Button btnSubmit = findViewById(R.id.btnSubmit);

        SharedPreferences sp = getSharedPreferences("UserPrefs", MODE_PRIVATE);
        mobileNumber = sp.getString("mobile_number", "");

        btnSubmit.setOnClickListener(v -> submitFundRequest());
    }

    private void submitFundRequest() {
        // Trimming means input made only of spaces counts as empty and is rejected below.
        String amount = etAmount.getText().toString().trim();
        String utr = etUtr.getText().toString().trim();

        if (amount.isEmpty()) {
            Toast.makeText(this, "Enter amount", Toast.LENGTH_SHORT).show();
            return;
        }
        if (utr.isEmpty()) {
            Toast.makeText(this, "Enter UTR", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mobileNumber.isEmpty()) {
            showFailureDialog("Session expired!");
            return;
        }

        showProcessingDialog();

        // enqueue runs the request off the main thread; Retrofit on Android delivers onResponse
        // and onFailure on the main thread, which the dialog calls below depend on.
        Call<JsonObject> call = RetrofitClient.getApi().addFundRequest(mobileNumber, amount, utr);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                dismissProcessingDialog();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject res = response.body();
                    // A missing "ok" key counts as false, so such a body goes to the failure
                    // dialog; "msg" falls back to the default text in either branch.
                    boolean ok = res.has("ok") && res.get("ok").getAsBoolean();
                    String msg = res.has("msg") ? res.get("msg").getAsString() : "Request Submitted";
                    if (ok) {
                        showSuccessDialog(msg);
                    } else {
                        showFailureDialog(msg);
                    }
                } else {
                    // Non-2xx status codes and empty bodies end here, e.g. a 500 reply shows
                    // "Server Error: 500".
                    showFailureDialog("Server Error: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissProcessingDialog();
                showFailureDialog("Network Error: " + t.getMessage());
            }
        });
    }

    private void showProcessingDialog() {
        processingDialog = new Dialog(this);
        processingDialog.setContentView(R.layout.dialog_processing);

        Window w = processingDialog.getWindow();
        if (w != null) w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Not cancelable, so the back button cannot remove it while the first request is still
        // pending.
        processingDialog.setCancelable(false);
        processingDialog.show();
    }

    private void dismissProcessingDialog() {
        if (processingDialog != null && processingDialog.isShowing()) {
            processingDialog.dismiss();
        }
    }

    private void showSuccessDialog(String msg) {
        Dialog successDialog = new Dialog(this);
        successDialog.setContentView(R.layout.dialog_success);

        Window w = successDialog.getWindow();
        if (w != null) w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        successDialog.setCancelable(false);

        TextView txtMsg = successDialog.findViewById(R.id.successTextView);
        if (txtMsg != null) txtMsg.setText(msg);

        successDialog.show();

        // After 3000 ms the dialog closes and the activity finishes, returning to the previous
        // screen.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (successDialog.isShowing()) successDialog.dismiss();
            finish();
        }, 3000);
    }

    private void showFailureDialog(String reason) {
        Dialog failDialog = new Dialog(this);
        failDialog.setContentView(R.layout.dialog_failed);

        Window w = failDialog.getWindow();
        if (w != null) w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancelable, unlike the other two dialogs, so the user can dismiss it and correct the
        // input.
        failDialog.setCancelable(true);

        TextView txtReason = failDialog.findViewById(R.id.errorMessageTextView);
        if (txtReason != null) txtReason.setText(reason);

        failDialog.show();
    }
}
