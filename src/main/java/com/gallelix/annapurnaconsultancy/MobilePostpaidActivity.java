/*
 * Runs a postpaid bill screen: the user picks an operator from a fixed list of four in an
 * AutoCompleteTextView and enters a number, and the button checks both. After a valid entry, the
 * flow is driven only by handler delays: a processing dialog for 2 seconds, then a success dialog
 * with a string-resource message for 3 seconds, then the activity finishes. Both dialogs cannot be
 * cancelled, so the user waits out the whole sequence. onDestroy clears the main-looper handler,
 * which drops any step still queued.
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

public class MobilePostpaidActivity extends AppCompatActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AutoCompleteTextView spnPostpaidOperator;
    private EditText edtPostpaidNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postpaid);

        spnPostpaidOperator = findViewById(R.id.spnPostpaidOperator);
        edtPostpaidNumber = findViewById(R.id.edtPostpaidNumber);
        Button btnFetchPostpaidBill = findViewById(R.id.btnFetchPostpaidBill);

        setupOperatorSpinner();

        btnFetchPostpaidBill.setOnClickListener(v -> processFetchBill());
    }

    private void setupOperatorSpinner() {
        // The list only offers suggestions; the field's text is what processFetchBill reads later.
        String[] operators = {"Airtel Postpaid", "Jio Postpaid", "Vi Postpaid", "BSNL Postpaid"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, operators);
        spnPostpaidOperator.setAdapter(adapter);
    }

    private void processFetchBill() {
        // The operator is taken from the field's text, so typed text not in the list also passes
        // the non-empty check.
        String operator = spnPostpaidOperator.getText().toString();
        String number = edtPostpaidNumber.getText().toString();

        if (operator.isEmpty()) {
            Toast.makeText(this, "Select Operator", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the length is checked, without trimming. For example, "98765" is rejected, while
        // any 10 or more characters, including spaces or letters, are accepted.
        if (number.length() < 10) {
            Toast.makeText(this, "Enter valid Mobile Number", Toast.LENGTH_SHORT).show();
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

        // After 2000 ms, the processing dialog is closed if it is still up, and the success dialog
        // follows directly.
        handler.postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            showSuccessDialog(getString(R.string.mobile_postpaid_success_msg));
        }, 2000); // 2 seconds
    }

    private void showSuccessDialog(String message) {
        // Dialog initialize with current context
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_success);
        
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        
        dialog.setCancelable(false);
        
        // The message is set only when the success layout has this view; otherwise the dialog
        // still shows, without the text.
        TextView tvMessage = dialog.findViewById(R.id.successTextView);
        if (tvMessage != null) {
            tvMessage.setText(message);
        }
        
        dialog.show();

        // Auto dismiss after 3 seconds
        handler.postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            finish(); // Screen close karne ke liye
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Removes both delayed steps, so neither dialog code nor finish runs against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
