/*
 * Takes a prepaid-meter provider and meter number, then shows a processing dialog for 2 seconds
 * and a success dialog with a fixed balance message for 3 seconds, then closes. No request is
 * made; the details shown are written in code. One main-looper Handler runs both delays, and
 * onDestroy clears it so neither step fires after the activity ends.
 */
package com.gallelix.annapurnaconsultancy;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class PrepaidMeterActivity extends AppCompatActivity {

    /**
     * One handler for both timed steps, so onDestroy can cancel either one with a single call.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AutoCompleteTextView spnPrepaidMeter;
    private EditText edtMeterNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepaid_meter);

        spnPrepaidMeter = findViewById(R.id.spnPrepaidMeter);
        edtMeterNumber = findViewById(R.id.edtMeterNumber);
        Button btnFetchPrepaidBill = findViewById(R.id.btnFetchPrepaidBill);

        setupSpinner();

        btnFetchPrepaidBill.setOnClickListener(v -> processFetchBill());
    }

    private void setupSpinner() {
        // Choices come from the prepaid_meter string array resource.
        String[] providers = getResources().getStringArray(R.array.prepaid_meter);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_dropdown_item_1line,
                providers
        );

        spnPrepaidMeter.setAdapter(adapter);
    }

    private void processFetchBill() {
        // Only empty text is rejected below; the typed value is not checked against the provider
        // list.
        String operator = spnPrepaidMeter.getText().toString();
        String meterNumber = edtMeterNumber.getText().toString();

        // The provider is checked before the meter number, so only one toast shows at a time.
        if (operator.isEmpty()) {
            Toast.makeText(this, "Select Operator", Toast.LENGTH_SHORT).show();
        } else if (meterNumber.isEmpty()) {
            Toast.makeText(this, "Enter Meter Number", Toast.LENGTH_SHORT).show();
        } else {
            showProcessingDialog();
        }
    }

    private void showProcessingDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_processing);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background keeps the default dialog frame from drawing around the
            // layout.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back presses and outside taps cannot close it; the posted step below is the only way
        // forward.
        dialog.setCancelable(false);
        dialog.show();

        // After 2000 ms this dialog closes and the success dialog opens with the fixed details.
        handler.postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            showSuccessDialog("Prepaid Meter Details Fetched\nBalance: ₹50\nLast Recharge: ₹500");
        }, 2000);
    }

    private void showSuccessDialog(String message) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_success);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);

        // If the layout lacks this id, the dialog still shows but without the message.
        TextView successTextView = dialog.findViewById(R.id.successTextView);
        if (successTextView != null) {
            successTextView.setText(message);
        }

        dialog.show();

        // After 3000 ms the dialog closes and the activity finishes, so the screen is open for
        // about 5 seconds after a valid submit.
        handler.postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            finish();
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Drops every pending step, because a null token matches all callbacks and messages.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
