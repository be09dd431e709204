/*
 * Checks a cable operator choice and an account number, then steps through a processing dialog and
 * a success dialog on a main-thread Handler. After 2000 ms the first dialog is replaced by the
 * second, which shows fixed bill text and finishes the activity 3000 ms later. The operator list
 * is built in code instead of from a resource. onDestroy clears the Handler so no step runs after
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

public class CableTvActivity extends AppCompatActivity {

    /**
     * Single Handler for both delayed steps, so one call in onDestroy cancels whichever is
     * pending.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AutoCompleteTextView spnCableOperator;
    private EditText edtCableAccountNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cable_tv);

        spnCableOperator = findViewById(R.id.spnCableOperator);
        edtCableAccountNumber = findViewById(R.id.edtCableAccountNumber);
        Button btnFetchCableBill = findViewById(R.id.btnFetchCableBill);

        setupSpinner();

        btnFetchCableBill.setOnClickListener(v -> processFetch());
    }

    private void setupSpinner() {
        // Operators are listed in code, so changing them means editing this array rather than a
        // resource.
        String[] operators = {"Tata Sky", "Dish TV", "Sun Direct", "Airtel Digital TV"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_dropdown_item_1line, operators);
        spnCableOperator.setAdapter(adapter);
    }

    private void processFetch() {
        String operator = spnCableOperator.getText().toString();
        // Neither value is trimmed; text made of spaces passes the checks below.
        String accountNumber = edtCableAccountNumber.getText().toString();

        if (operator.isEmpty()) {
            Toast.makeText(this, "Select Operator", Toast.LENGTH_SHORT).show();
            return;
        }
        if (accountNumber.isEmpty()) {
            Toast.makeText(this, "Enter Account Number", Toast.LENGTH_SHORT).show();
            return;
        }

        // The operator and account number are not used past this point; they only gate the
        // dialogs.
        showProcessingDialog();
    }

    private void showProcessingDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_processing);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Not cancelable, so the back button cannot skip the two-second wait.
        dialog.setCancelable(false);
        dialog.show();

        // Simulate network delay (2000 milliseconds)
        handler.postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Runs only after the processing dialog is closed, so the two dialogs never show at
            // the same time.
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
            messageView.setText("Cable TV Bill Fetched\nDue Amount: \u20b9350\nDue Date: 28-Nov-2023");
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
        // Passing null clears all pending posts, e.g. leaving during processing stops the success
        // dialog from opening.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
