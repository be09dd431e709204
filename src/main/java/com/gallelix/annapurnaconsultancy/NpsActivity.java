/*
 * Takes a PRAN number and amount for an NPS payment and checks the operator, PRAN and amount in
 * that order. It then plays a two-stage dialog sequence on a main-thread handler. A non-cancelable
 * processing dialog shows for two seconds. A success dialog follows with the payment text, a fixed
 * transaction ID and the amount, and it finishes the activity three seconds later. If the layout
 * has an overlay close button, it also finishes the activity. Pending steps are removed in
 * onDestroy.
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

public class NpsActivity extends AppCompatActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AutoCompleteTextView spnNpsOperator;
    private EditText edtPranNumber, edtNpsAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nps);

        spnNpsOperator = findViewById(R.id.spnNpsOperator);
        edtPranNumber = findViewById(R.id.edtPranNumber);
        edtNpsAmount = findViewById(R.id.edtNpsAmount);
        Button btnPayNps = findViewById(R.id.btnPayNps);
        // Kept as locals because only the close listener uses them, and the lambda captures them.
        LinearLayout layoutOverlay = findViewById(R.id.layoutOverlay);
        Button btnCloseOverlay = findViewById(R.id.btnCloseOverlay);

        setupOperatorSpinner();

        btnPayNps.setOnClickListener(v -> processPayment());

        // Both views are null-checked, so the layout may leave out the overlay and its button
        // without a crash here.
        if (btnCloseOverlay != null) {
            btnCloseOverlay.setOnClickListener(v -> {
                if (layoutOverlay != null) layoutOverlay.setVisibility(View.GONE);
                finish();
            });
        }
    }

    private void setupOperatorSpinner() {
        // A single entry, so the dropdown offers one choice; an empty field still fails the check
        // below.
        String[] operators = {"National Pension System (NPS)"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, operators);
        spnNpsOperator.setAdapter(adapter);
    }

    private void processPayment() {
        String operator = spnNpsOperator.getText().toString();
        String pran = edtPranNumber.getText().toString();
        String amount = edtNpsAmount.getText().toString();

        // Messages come from string resources, and only the first empty field is reported.
        if (operator.isEmpty()) {
            Toast.makeText(this, R.string.select_operator_toast, Toast.LENGTH_SHORT).show();
        } else if (pran.isEmpty()) {
            Toast.makeText(this, R.string.enter_pran_number_toast, Toast.LENGTH_SHORT).show();
        } else if (amount.isEmpty()) {
            Toast.makeText(this, R.string.enter_amount_toast, Toast.LENGTH_SHORT).show();
        } else {
            showProcessingDialog();
        }
    }

    private void showProcessingDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_processing);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.setCancelable(false);
        dialog.show();

        handler.postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The amount is read from the field when the 2000 ms delay fires; the transaction ID
            // is fixed text.
            showSuccessDialog(getString(R.string.payment_successful) + "\nTransaction ID: NPS112233\nAmount: \u20B9" + edtNpsAmount.getText().toString());
        }, 2000);
    }

    private void showSuccessDialog(String message) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_success);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Non-cancelable, so only the delayed callback below closes it.
        dialog.setCancelable(false);

        TextView tv = dialog.findViewById(R.id.successTextView);
        if (tv != null) {
            tv.setText(message);
        }

        dialog.show();

        // Finishes the screen after 3000 ms, about five seconds after the pay tap.
        handler.postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            finish();
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Removes both pending delayed steps so neither opens a dialog or calls finish after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
