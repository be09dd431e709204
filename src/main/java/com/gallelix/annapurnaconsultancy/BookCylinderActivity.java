/*
 * Lets the user pick an LPG operator and enter a consumer ID, then runs two timed dialogs: a
 * processing dialog for two seconds, then a success dialog with fixed text for three seconds,
 * after which the activity finishes. No network call is made. Both steps are posted to one
 * main-thread Handler, and onDestroy clears that Handler so neither step runs after the activity
 * is gone.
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

public class BookCylinderActivity extends AppCompatActivity {

    /**
     * Shared by both delayed steps so onDestroy can cancel them together with a single call.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AutoCompleteTextView spnLpgOperator;
    private EditText edtLpgConsumerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_cylinder);

        spnLpgOperator = findViewById(R.id.spnLpgOperator);
        edtLpgConsumerId = findViewById(R.id.edtLpgConsumerId);
        Button btnFetchCylinder = findViewById(R.id.btnFetchCylinder);

        setupOperatorSpinner();

        btnFetchCylinder.setOnClickListener(v -> processFetchBill());
    }

    private void setupOperatorSpinner() {
        // Options come from the R.array.lpg resource; the AutoCompleteTextView still accepts typed
        // text that is not in this list.
        String[] operators = getResources().getStringArray(R.array.lpg);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_dropdown_item_1line, operators);
        spnLpgOperator.setAdapter(adapter);
    }

    private void processFetchBill() {
        // Neither value is trimmed, so a field holding only spaces passes the empty checks below.
        String operator = spnLpgOperator.getText().toString();
        String consumerId = edtLpgConsumerId.getText().toString();

        if (operator.isEmpty()) {
            Toast.makeText(this, "Select Operator", Toast.LENGTH_SHORT).show();
            return;
        }
        if (consumerId.isEmpty()) {
            Toast.makeText(this, "Enter Consumer ID", Toast.LENGTH_SHORT).show();
            return;
        }

        // Reached only when both fields are non-empty; the message shown afterwards does not
        // depend on either value.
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
            // Runs 2000 ms after the click; the success dialog adds another 3000 ms, so the screen
            // closes about five seconds after a valid click.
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

        successDialog.setCancelable(false);

        TextView messageView = successDialog.findViewById(R.id.successTextView);
        if (messageView != null) {
            messageView.setText("Cylinder Booking Info Fetched\nRefill Amount: \u20b9950\nDelivery Date: 02-Nov-2023");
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
        // Passing null removes every pending callback on this Handler, so neither the dialog steps
        // nor finish() run on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
