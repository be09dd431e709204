/*
 * Lets the user choose an insurance provider from a dropdown and enter a policy number. The fetch
 * button checks that both are non-empty, then shows a non-cancelable processing dialog for two
 * seconds, followed by a success dialog with a fixed bill message for three seconds, and then the
 * activity finishes. A close button on an overlay, when findViewById returns one, hides the
 * overlay and finishes the activity as well. All pending delays share one main-thread Handler,
 * which onDestroy clears.
 */
package com.gallelix.annapurnaconsultancy;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class InsuranceActivity extends AppCompatActivity {

    /**
     * Shared by both dialog delays, so onDestroy can cancel all of them in one call.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AutoCompleteTextView spnInsuranceProvider;
    private EditText edtPolicyNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance);

        spnInsuranceProvider = findViewById(R.id.spnInsuranceProvider);
        edtPolicyNumber = findViewById(R.id.edtPolicyNumber);
        Button btnFetchBill = findViewById(R.id.btnFetchInsurance);
        // The overlay and its close button are null-checked before use, so the screen still works
        // if findViewById returns null for either.
        LinearLayout layoutOverlay = findViewById(R.id.layoutOverlay);
        Button btnClose = findViewById(R.id.btnCloseOverlay);

        setupProviderSpinner();

        btnFetchBill.setOnClickListener(v -> processFetchBill());

        if (btnClose != null) {
            btnClose.setOnClickListener(v -> {
                if (layoutOverlay != null) layoutOverlay.setVisibility(View.GONE);
                finish();
            });
        }
    }

    /**
     * Fills the dropdown with a fixed list of seven provider names. processFetchBill reads the
     * field's text, not a selected position.
     */
    private void setupProviderSpinner() {
        String[] providers = {"LIC", "HDFC Life", "SBI Life", "ICICI Prudential", "Max Life", "Kotak Life", "Bajaj Allianz"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_dropdown_item_1line, providers);
        spnInsuranceProvider.setAdapter(adapter);
    }

    private void processFetchBill() {
        String provider = spnInsuranceProvider.getText().toString();
        String policy = edtPolicyNumber.getText().toString();

        // The provider is checked before the policy number, and the first empty one shows a toast
        // and aborts.
        if (provider.isEmpty()) {
            Toast.makeText(this, "Select Provider", Toast.LENGTH_SHORT).show();
            return;
        }
        if (policy.isEmpty()) {
            Toast.makeText(this, "Enter Policy Number", Toast.LENGTH_SHORT).show();
            return;
        }

        showProcessingDialog();
    }

    private void showProcessingDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_processing);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.show();

        // After two seconds the processing dialog is dismissed, if still showing, and the success
        // dialog takes its place.
        handler.postDelayed(() -> {
            if (dialog.isShowing()) dialog.dismiss();
            showSuccessDialog();
        }, 2000);
    }

    private void showSuccessDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_success);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);

        TextView tvMsg = dialog.findViewById(R.id.successTextView);
        // The message is fixed text and does not depend on the provider or policy number entered.
        if (tvMsg != null) tvMsg.setText("Bill Fetched Successfully\nAmount: ₹5500\nDue Date: 15-Dec-2023");

        dialog.show();

        // Three seconds after it appears, the success dialog is dismissed and the activity
        // finishes.
        handler.postDelayed(() -> {
            if (dialog.isShowing()) dialog.dismiss();
            finish();
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Drops every pending delayed task, so no dialog appears and finish is not called after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
