/*
 * Takes a lender and a loan account number, and when the fetch button is tapped checks that both
 * are filled. It then shows a processing dialog for 2000 ms, followed by a success dialog with
 * fixed due-amount text for 3000 ms, after which the activity finishes. The steps are chained
 * through delayed tasks on a main-looper handler, and onDestroy clears that handler so queued
 * steps do not run on a destroyed activity.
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

public class LoanRepaymentActivity extends AppCompatActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AutoCompleteTextView spnLoanOperator;
    private EditText edtLoanAccountNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_repayment);

        spnLoanOperator = findViewById(R.id.spnLoanLender);
        edtLoanAccountNumber = findViewById(R.id.edtLoanAccountNumber);
        Button btnFetch = findViewById(R.id.btnFetchLoan);

        setupSpinner();

        btnFetch.setOnClickListener(v -> processFetch());
    }

    private void setupSpinner() {
        String[] loans = getResources().getStringArray(R.array.loans);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, loans);
        spnLoanOperator.setAdapter(adapter);
    }

    private void processFetch() {
        String op = spnLoanOperator.getText().toString();
        String acc = edtLoanAccountNumber.getText().toString();

        // The lender is checked before the account number, and only the first missing field is
        // reported per tap.
        if (op.isEmpty()) {
            Toast.makeText(this, "Select Lender", Toast.LENGTH_SHORT).show();
            return;
        }
        if (acc.isEmpty()) {
            Toast.makeText(this, "Enter Loan Account Number", Toast.LENGTH_SHORT).show();
            return;
        }

        showProcessingDialog();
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

        // The success dialog is created only after the processing one is dismissed, so the two
        // never overlap on screen.
        handler.postDelayed(() -> {
            if (dialog.isShowing()) dialog.dismiss();
            showSuccessDialog();
        }, 2000);
    }

    private void showSuccessDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_success);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        TextView tvMsg = dialog.findViewById(R.id.successTextView);
        // The message is a fixed string; nothing from the lender or account fields appears in it.
        if (tvMsg != null) tvMsg.setText("Loan Details Fetched Successfully\nDue Amount: ₹5,400\nDue Date: 10-Dec-2023");

        dialog.show();

        handler.postDelayed(() -> {
            if (dialog.isShowing()) dialog.dismiss();
            // Closes this activity 3000 ms after the success dialog appears, since the dialog
            // cannot be cancelled by the user.
            finish();
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, cancelling any queued dismiss,
        // success-dialog or finish step; otherwise these could run after the activity is gone and
        // try to show a dialog without a live window.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
