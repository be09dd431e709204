/*
 * Checks a bank choice and a card number, then runs a processing dialog followed by a success
 * dialog on a main-thread Handler. After 2000 ms the processing dialog gives way to a fixed
 * success message, and 3000 ms later the activity finishes. The card number only has to reach 16
 * characters and is never sent anywhere. onDestroy clears the Handler so the sequence stops if the
 * activity is destroyed partway.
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

public class CreditCardActivity extends AppCompatActivity {

    /**
     * Shared by both delayed steps so they can be cancelled together in onDestroy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AutoCompleteTextView spnCreditCardOperator;
    private EditText edtCardNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card);

        spnCreditCardOperator = findViewById(R.id.spnCreditCardOperator);
        edtCardNumber = findViewById(R.id.edtCardNumber);
        Button btnFetchCreditCardBill = findViewById(R.id.btnFetchCreditCardBill);

        setupBankSpinner();

        btnFetchCreditCardBill.setOnClickListener(v -> processPayment());
    }

    private void setupBankSpinner() {
        // Bank names come from R.array.credit_cards; the field still accepts typed text outside
        // that list.
        String[] banks = getResources().getStringArray(R.array.credit_cards);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_dropdown_item_1line, banks);
        spnCreditCardOperator.setAdapter(adapter);
    }

    private void processPayment() {
        String bank = spnCreditCardOperator.getText().toString();
        // Used as typed, so spaces or other characters count toward the length check below.
        String cardNumber = edtCardNumber.getText().toString();

        if (bank.isEmpty()) {
            Toast.makeText(this, "Select Bank", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the length is tested and only from below: 15 characters are rejected, while 16 or
        // more of any kind pass.
        if (cardNumber.length() < 16) {
            Toast.makeText(this, "Enter Valid Card Number", Toast.LENGTH_SHORT).show();
            return;
        }

        // The bank and card number go no further than these checks; the message that follows is
        // the same for every input.
        showProcessingDialog();
    }

    private void showProcessingDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_processing);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Not cancelable, so the user cannot back out during the two-second wait.
        dialog.setCancelable(false);
        dialog.show();

        // Simulate network delay (2000 milliseconds)
        handler.postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Opened only after the processing dialog has been dismissed, so the two do not
            // overlap.
            showSuccessDialog();
        }, 2000); // 2 seconds delay
    }

    private void showSuccessDialog() {
        final Dialog successDialog = new Dialog(this);
        successDialog.setContentView(R.layout.dialog_success);

        Window window = successDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        successDialog.setCancelable(false);

        // Static content for the success dialog
        TextView messageView = successDialog.findViewById(R.id.successTextView);
        if (messageView != null) {
            messageView.setText("Credit Card Bill Payment Successful");
        }

        successDialog.show();

        // Keep the success message visible for 3 seconds and finish the activity
        handler.postDelayed(() -> {
            if (successDialog.isShowing()) {
                successDialog.dismiss();
            }
            finish();
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending post on this Handler, so neither dialog step nor
        // finish() runs after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
