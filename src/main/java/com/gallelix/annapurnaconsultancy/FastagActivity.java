/*
 * Checks a FASTag operator and vehicle number, then shows a processing dialog, swaps it after 2000
 * ms for a success dialog with fixed balance text, and finishes the activity 3000 ms later.
 * processFetch is the only entry point into the sequence and returns early with a toast on missing
 * input. The delayed steps live on one main-looper handler that onDestroy clears.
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

public class FastagActivity extends AppCompatActivity {

    /**
     * Final and created at construction, so it exists before onCreate and serves every post in
     * this class.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AutoCompleteTextView spnFastagOperator;
    private EditText edtVehicleNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fastag);

        spnFastagOperator = findViewById(R.id.spnFastagOperator);
        edtVehicleNumber = findViewById(R.id.edtVehicleNumber);
        Button btnFetchFastag = findViewById(R.id.btnFetchFastag);

        setupSpinner();

        btnFetchFastag.setOnClickListener(v -> processFetch());
    }

    private void setupSpinner() {
        // The fastag string array supplies the dropdown entries; the choice is not used after
        // validation.
        String[] operators = getResources().getStringArray(R.array.fastag);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_dropdown_item_1line,
                operators
        );
        spnFastagOperator.setAdapter(adapter);
    }

    private void processFetch() {
        String operator = spnFastagOperator.getText().toString();
        String vehicleNo = edtVehicleNumber.getText().toString();

        // The operator is tested before the vehicle number, so only one toast appears per tap even
        // if both are empty.
        if (operator.isEmpty()) {
            Toast.makeText(this, "Select Operator", Toast.LENGTH_SHORT).show();
            return;
        }

        if (vehicleNo.isEmpty()) {
            Toast.makeText(this, "Enter Vehicle Number", Toast.LENGTH_SHORT).show();
            return;
        }

        showProcessingDialog();
    }

    private void showProcessingDialog() {
        Dialog processingDialog = new Dialog(this);
        processingDialog.setContentView(R.layout.dialog_processing);

        Window window = processingDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Back or outside touches cannot close it, so the timed runnable is the only way it ends.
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
            successTextView.setText("FasTag Bill Fetched\nBalance: ₹200\nMin Recharge: ₹100");
        }

        successDialog.show();

        // Runs 3000 ms after the success dialog shows; finish follows either way, ending the
        // screen about 5000 ms after the tap.
        handler.postDelayed(() -> {
            if (successDialog.isShowing()) {
                successDialog.dismiss();
            }
            finish();
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Removes all queued runnables, so no dismiss or finish fires on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
