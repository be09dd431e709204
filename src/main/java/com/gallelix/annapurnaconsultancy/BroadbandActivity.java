/*
 * Validates a broadband operator choice and an account or customer ID, then plays a fixed sequence
 * of two dialogs on a main-thread Handler. After 2000 ms the processing dialog gives way to a
 * success dialog with fixed bill text, and after a further 3000 ms the activity finishes. The
 * entered values only gate the sequence and never reach the message. onDestroy empties the Handler
 * so the sequence stops if the activity is destroyed partway.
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

public class BroadbandActivity extends AppCompatActivity {

    /**
     * One Handler for both delayed steps lets onDestroy cancel whichever is still pending.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AutoCompleteTextView spnBroadbandOperator;
    private EditText edtBroadbandUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadband);

        spnBroadbandOperator = findViewById(R.id.spnBroadbandOperator);
        edtBroadbandUser = findViewById(R.id.edtBroadbandUser);
        Button btnFetchBroadband = findViewById(R.id.btnFetchBroadband);

        setupOperatorSpinner();

        btnFetchBroadband.setOnClickListener(v -> processFetchBill());
    }

    private void setupOperatorSpinner() {
        // Dropdown entries come from R.array.broadband; typed text outside that list is still
        // accepted as the operator.
        String[] operators = getResources().getStringArray(R.array.broadband);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_dropdown_item_1line, operators);
        spnBroadbandOperator.setAdapter(adapter);
    }

    private void processFetchBill() {
        // Values are used as typed, without trimming, so whitespace-only input passes the checks.
        String operator = spnBroadbandOperator.getText().toString();
        String userId = edtBroadbandUser.getText().toString();

        if (operator.isEmpty()) {
            Toast.makeText(this, "Select Operator", Toast.LENGTH_SHORT).show();
            return;
        }
        if (userId.isEmpty()) {
            Toast.makeText(this, "Enter Account/Customer ID", Toast.LENGTH_SHORT).show();
            return;
        }

        // The operator and user ID are not passed on; they only decide whether the dialogs start.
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

        // Simulate network delay (2000 milliseconds)
        handler.postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            showSuccessDialog();
        }, 2000);
    }

    private void showSuccessDialog() {
        final Dialog successDialog = new Dialog(this);
        successDialog.setContentView(R.layout.dialog_success);

        Window window = successDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Not cancelable, so the user waits the full three seconds before the activity finishes.
        successDialog.setCancelable(false);

        TextView messageView = successDialog.findViewById(R.id.successTextView);
        if (messageView != null) {
            messageView.setText("Broadband Bill Fetched Successfully\nAmount: \u20b9899\nDue Date: 05-Nov-2023");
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
        // Clearing with null drops all pending posts, e.g. a back press during processing cancels
        // the success dialog and the later finish().
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
