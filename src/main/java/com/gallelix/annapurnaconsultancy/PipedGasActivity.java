/*
 * Takes a piped-gas operator and consumer ID, then runs a timed sequence: a processing dialog for
 * 2 seconds, then a success dialog with a fixed bill message for 3 seconds, and finally the
 * activity closes. No request is sent, and the message text is fixed in code. Both delays are
 * posted to one main-looper Handler, which onDestroy clears so that pending steps do not run after
 * the activity is gone.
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

public class PipedGasActivity extends AppCompatActivity {

    /**
     * Shared by both delayed steps, so one removeCallbacksAndMessages call in onDestroy cancels
     * whichever step is still pending.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AutoCompleteTextView spnPipedGasOperator;
    private EditText edtPipedGasConsumerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piped_gas);

        spnPipedGasOperator = findViewById(R.id.spnPipedGasOperator);
        edtPipedGasConsumerId = findViewById(R.id.edtPipedGasConsumerId);
        Button btnFetchPipedGas = findViewById(R.id.btnFetchPipedGas);

        setupOperatorSpinner();

        btnFetchPipedGas.setOnClickListener(v -> processFetchBill());
    }

    private void setupOperatorSpinner() {
        // The dropdown choices come from the piped_gas string array resource.
        String[] providers = getResources().getStringArray(R.array.piped_gas);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_dropdown_item_1line,
                providers
        );

        spnPipedGasOperator.setAdapter(adapter);
    }

    private void processFetchBill() {
        // The check below rejects only empty text; it does not test the value against the provider
        // list.
        String operator = spnPipedGasOperator.getText().toString();
        String consumerId = edtPipedGasConsumerId.getText().toString();

        // The operator is checked first, so with both fields empty only the operator toast
        // appears.
        if (operator.isEmpty()) {
            Toast.makeText(this, "Select Operator", Toast.LENGTH_SHORT).show();
        } else if (consumerId.isEmpty()) {
            Toast.makeText(this, "Enter Consumer ID", Toast.LENGTH_SHORT).show();
        } else {
            showProcessingDialog();
        }
    }

    private void showProcessingDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_processing);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Not cancelable, so back presses and outside taps cannot skip the sequence; only the
        // delayed step closes it.
        dialog.setCancelable(false);
        dialog.show();

        // After 2000 ms the processing dialog is closed and the success dialog opens; the
        // isShowing guard skips dismiss if the dialog is already gone.
        handler.postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            showSuccessDialog("Piped Gas Bill Fetched\nAmount: ₹450\nDue Date: 12-Nov-2023");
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

        // Looked up after setContentView; the null check keeps a layout without this id from
        // crashing, though the message is then not shown.
        TextView successTextView = dialog.findViewById(R.id.successTextView);
        if (successTextView != null) {
            successTextView.setText(message);
        }

        dialog.show();

        // 3000 ms after the success dialog appears, it closes and finish ends the activity, so the
        // whole flow lasts about 5 seconds.
        handler.postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            finish();
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, so neither
        // delayed step runs after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
