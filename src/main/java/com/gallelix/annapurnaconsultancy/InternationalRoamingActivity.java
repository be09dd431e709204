/*
 * Collects a roaming operator, mobile number and amount, and when the recharge button is tapped
 * checks that none of them is empty. It then runs a timed dialog sequence on a main-looper
 * handler: a processing dialog for 2000 ms, then a success dialog naming the amount for 3000 ms,
 * after which the activity finishes. Each step is chained to the next through delayed handler
 * tasks, and onDestroy drops any task still pending.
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

public class InternationalRoamingActivity extends AppCompatActivity {

    /**
     * Bound to the main looper so the delayed tasks can dismiss dialogs, show new ones and call
     * finish on the UI thread, where these calls must run.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AutoCompleteTextView spnRoamingOperator;
    private EditText edtRoamingMobile, edtRoamingAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_international_roaming);

        spnRoamingOperator = findViewById(R.id.spnIROperator);
        edtRoamingMobile = findViewById(R.id.edtIRMobile);
        edtRoamingAmount = findViewById(R.id.edtIRAmount);
        Button btnRecharge = findViewById(R.id.btnIRRecharge);

        setupSpinner();

        btnRecharge.setOnClickListener(v -> processRecharge());
    }

    /**
     * The operator field is an AutoCompleteTextView fed from the international_roaming string
     * array, so the user can also type a value that is not in the list; the only later check is
     * that it is not empty.
     */
    private void setupSpinner() {
        String[] operators = getResources().getStringArray(R.array.international_roaming);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, operators);
        spnRoamingOperator.setAdapter(adapter);
    }

    private void processRecharge() {
        String op = spnRoamingOperator.getText().toString();
        String mob = edtRoamingMobile.getText().toString();
        String amt = edtRoamingAmount.getText().toString();

        // The checks run in field order and stop at the first empty field, so each tap shows at
        // most one toast; text made only of spaces counts as filled.
        if (op.isEmpty()) {
            Toast.makeText(this, "Select Operator", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mob.isEmpty()) {
            Toast.makeText(this, "Enter Mobile Number", Toast.LENGTH_SHORT).show();
            return;
        }
        if (amt.isEmpty()) {
            Toast.makeText(this, "Enter Amount", Toast.LENGTH_SHORT).show();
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
        // Not cancelable, so back presses and outside touches are ignored and only the 2000 ms
        // task closes it.
        dialog.setCancelable(false);
        dialog.show();

        handler.postDelayed(() -> {
            if (dialog.isShowing()) dialog.dismiss();
            // The amount is read again when this task runs, 2000 ms after the tap, so edits made
            // meanwhile show up; for example "500" yields "Amount: ₹500".
            showSuccessDialog("International Roaming Recharge Successful\nAmount: ₹" + edtRoamingAmount.getText().toString());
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
        TextView tvMsg = dialog.findViewById(R.id.successTextView);
        if (tvMsg != null) tvMsg.setText(message);

        dialog.show();

        handler.postDelayed(() -> {
            if (dialog.isShowing()) dialog.dismiss();
            finish();
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
