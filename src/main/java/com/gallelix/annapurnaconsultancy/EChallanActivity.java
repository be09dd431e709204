/*
 * Collects an e-challan operator and a vehicle number, rejects the tap if either is empty, then
 * runs a timed pair of non-cancelable dialogs. A valid tap opens a processing dialog; after 2000
 * ms it closes and a success dialog naming the vehicle opens, and 3000 ms later the activity
 * finishes. Both delays are posted to one main-thread handler that onDestroy clears.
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

public class EChallanActivity extends AppCompatActivity {

    /**
     * Every delayed step is posted here, so clearing this one handler cancels the whole dialog
     * sequence.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AutoCompleteTextView spnEChallanOperator;
    private EditText edtVehicleNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_echallan);

        spnEChallanOperator = findViewById(R.id.spnEChallanOperator);
        edtVehicleNumber = findViewById(R.id.edtVehicleNumber);
        Button btnFetchChallan = findViewById(R.id.btnFetchChallan);

        // The field also accepts typed text, so validation only needs it to be non-empty, not to
        // match an entry from this array.
        String[] operators = getResources().getStringArray(R.array.echallan);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_dropdown_item_1line,
                operators
        );
        spnEChallanOperator.setAdapter(adapter);

        btnFetchChallan.setOnClickListener(v -> processFetchChallan());
    }

    private void processFetchChallan() {
        String operator = spnEChallanOperator.getText().toString();
        String vehicleNo = edtVehicleNumber.getText().toString();

        // Only a zero-length value is rejected; the operator is checked first, so with both fields
        // empty only "Select Operator" shows.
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

        processingDialog.setCancelable(false);
        processingDialog.show();

        handler.postDelayed(() -> {
            if (processingDialog.isShowing()) {
                processingDialog.dismiss();
            }
            // The vehicle number is read again here, when the delay ends, rather than reusing the
            // value checked in processFetchChallan.
            showSuccessDialog("No Pending Challans Found\nVehicle: " + edtVehicleNumber.getText().toString());
        }, 2000);
    }

    private void showSuccessDialog(String message) {
        Dialog successDialog = new Dialog(this);
        successDialog.setContentView(R.layout.dialog_success);

        Window window = successDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        successDialog.setCancelable(false);

        // If the layout lacks this view, the dialog still shows, just without the message.
        TextView successTextView = successDialog.findViewById(R.id.successTextView);
        if (successTextView != null) {
            successTextView.setText(message);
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
        // Null removes every pending runnable, so a queued dialog step or finish never runs after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
