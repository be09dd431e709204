/*
 * Validates an electricity operator and consumer number, then shows two timed dialogs and closes
 * itself. processFetchBill gates on both fields. showProcessingDialog holds a non-cancelable
 * dialog for 2000 ms and hands off to showSuccessDialog, which shows a fixed amount message for
 * 3000 ms before finish. Both waits share one main-thread handler whose queue onDestroy empties.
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

public class ElectricityActivity extends AppCompatActivity {

    /**
     * Shared by both delay steps; keeping them on one handler lets a single call in onDestroy drop
     * them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AutoCompleteTextView spnElectricityOperator;
    private EditText edtConsumerNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricity);

        spnElectricityOperator = findViewById(R.id.spnElectricityOperator);
        edtConsumerNumber = findViewById(R.id.edtConsumerNumber);
        Button btnFetchBill = findViewById(R.id.btnFetchBill);

        setupOperatorSpinner();

        btnFetchBill.setOnClickListener(v -> processFetchBill());
    }

    private void setupOperatorSpinner() {
        // Options come from the electricity_operators string array; the dropdown only suggests, so
        // typed text that matches no entry still passes validation.
        String[] operators = getResources().getStringArray(R.array.electricity_operators);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_dropdown_item_1line,
                operators
        );
        spnElectricityOperator.setAdapter(adapter);
    }

    private void processFetchBill() {
        String operator = spnElectricityOperator.getText().toString();
        String consumerNo = edtConsumerNumber.getText().toString();

        // Each failed check shows a short toast and returns before any dialog is created, so
        // nothing is posted to the handler.
        if (operator.isEmpty()) {
            Toast.makeText(this, "Select Operator", Toast.LENGTH_SHORT).show();
            return;
        }

        if (consumerNo.isEmpty()) {
            Toast.makeText(this, "Enter Consumer Number", Toast.LENGTH_SHORT).show();
            return;
        }

        showProcessingDialog();
    }

    private void showProcessingDialog() {
        Dialog processingDialog = new Dialog(this);
        processingDialog.setContentView(R.layout.dialog_processing);

        // getWindow can return null, hence the check; the transparent drawable lets the layout's
        // own background show instead of the default dialog frame.
        Window window = processingDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        processingDialog.setCancelable(false);
        processingDialog.show();

        handler.postDelayed(() -> {
            if (processingDialog.isShowing()) {
                processingDialog.dismiss();
            }
            showSuccessDialog();
        }, 2000);
    }

    private void showSuccessDialog() {
        Dialog successDialog = new Dialog(this);
        successDialog.setContentView(R.layout.dialog_success);

        Window window = successDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        successDialog.setCancelable(false);

        TextView successTextView = successDialog.findViewById(R.id.successTextView);
        if (successTextView != null) {
            // The text is a constant and ignores the operator and consumer number entered.
            successTextView.setText("Bill Fetched Successfully\nAmount: ₹1250\nDue Date: 30-Oct-2023");
        }

        successDialog.show();

        handler.postDelayed(() -> {
            if (successDialog.isShowing()) {
                successDialog.dismiss();
            }
            finish();
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
