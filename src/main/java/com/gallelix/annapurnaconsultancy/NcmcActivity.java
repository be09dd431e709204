/*
 * Takes an NCMC operator, card number and amount and checks that each is non-empty. It then runs a
 * two-stage dialog sequence on a main-thread handler. A non-cancelable processing dialog shows for
 * two seconds. A success dialog follows with a fixed transaction ID and the entered amount, and it
 * finishes the activity three seconds later. No request is sent, and onDestroy removes whichever
 * step is still pending.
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

public class NcmcActivity extends AppCompatActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AutoCompleteTextView spnNcmcOperator;
    private EditText edtCardNumber, edtNcmcAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ncmc);

        spnNcmcOperator = findViewById(R.id.spnNcmcOperator);
        edtCardNumber = findViewById(R.id.edtCardNumber);
        edtNcmcAmount = findViewById(R.id.edtNcmcAmount);
        Button btnRecharge = findViewById(R.id.btnRechargeNcmc);

        setupSpinner();

        btnRecharge.setOnClickListener(v -> processRecharge());
    }

    private void setupSpinner() {
        // Operator names come from the ncmc string-array resource.
        String[] operators = getResources().getStringArray(R.array.ncmc);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, operators);
        spnNcmcOperator.setAdapter(adapter);
    }

    private void processRecharge() {
        String operator = spnNcmcOperator.getText().toString();
        String cardNum = edtCardNumber.getText().toString();
        String amount = edtNcmcAmount.getText().toString();

        // Checked in the order operator, card, amount; only the first empty field is reported.
        if (operator.isEmpty()) {
            Toast.makeText(this, "Select Operator", Toast.LENGTH_SHORT).show();
        } else if (cardNum.isEmpty()) {
            Toast.makeText(this, "Enter Card Number", Toast.LENGTH_SHORT).show();
        } else if (amount.isEmpty()) {
            Toast.makeText(this, "Enter Amount", Toast.LENGTH_SHORT).show();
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

        // Non-cancelable above, so this delayed callback is what moves the flow on after 2000 ms.
        handler.postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The amount is read from the field when the delay fires, not when the button was
            // pressed; the transaction ID is fixed text.
            showSuccessDialog("NCMC Recharge Successful\nTransaction ID: NCMC987654\nAmount: \u20B9" + edtNcmcAmount.getText().toString());
        }, 2000);
    }

    private void showSuccessDialog(String message) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_success);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.setCancelable(false);

        TextView tv = dialog.findViewById(R.id.successTextView);
        if (tv != null) {
            tv.setText(message);
        }

        dialog.show();

        // After 3000 ms the dialog is dismissed if still showing and the activity finishes, about
        // five seconds after the recharge tap.
        handler.postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            finish();
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Clears both pending delayed steps so neither runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
