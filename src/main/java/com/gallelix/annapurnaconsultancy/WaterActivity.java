/*
 * Validates a water-board choice and a consumer ID, then plays a timed pair of dialogs. A
 * processing dialog shows for 2000 ms. A success dialog with a fixed message replaces it, and 3000
 * ms later the activity finishes. No request is sent. Both delays run on one main-thread Handler,
 * which onDestroy clears.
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

public class WaterActivity extends AppCompatActivity {

    /**
     * Shared by both dialog timers so that onDestroy can cancel every pending callback at once.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AutoCompleteTextView spnWaterBoard;
    private EditText edtWaterConsumerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water);

        spnWaterBoard = findViewById(R.id.spnWaterBoard);
        edtWaterConsumerId = findViewById(R.id.edtWaterConsumerId);
        Button btnFetch = findViewById(R.id.btnFetchWaterBill);

        setupSpinner();

        btnFetch.setOnClickListener(v -> processFetchBill());
    }

    private void setupSpinner() {
        String[] boards = getResources().getStringArray(R.array.water); // बोर्ड्स की लिस्ट
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_dropdown_item_1line, boards);
        spnWaterBoard.setAdapter(adapter);
    }

    private void processFetchBill() {
        // Reads the text field rather than a selected item, so typed text that matches no board
        // still passes.
        String board = spnWaterBoard.getText().toString();
        String consumerId = edtWaterConsumerId.getText().toString();

        // Checks only for emptiness with no trim, so input made only of spaces gets through.
        if (board.isEmpty()) {
            Toast.makeText(this, "Select Board", Toast.LENGTH_SHORT).show();
            return;
        }
        if (consumerId.isEmpty()) {
            Toast.makeText(this, "Enter Account Number", Toast.LENGTH_SHORT).show();
            return;
        }

        // Show Processing
        showProcessingDialog();
    }

    private void showProcessingDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_processing);
        Window window = dialog.getWindow();
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the user cannot close it and only the timer ends this step.
        dialog.setCancelable(false);
        dialog.show();

        handler.postDelayed(() -> {
            // The isShowing guard avoids dismissing a dialog that is already gone.
            if (dialog.isShowing()) dialog.dismiss();
            showSuccessDialog("Water Bill Fetched\nAmount: ₹250\nDue Date: 15-Nov-2023");
        }, 2000);
    }

    private void showSuccessDialog(String message) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_success);
        Window window = dialog.getWindow();
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        TextView tv = dialog.findViewById(R.id.successTextView);
        if(tv != null) tv.setText(message);
        dialog.show();

        handler.postDelayed(() -> {
            if (dialog.isShowing()) dialog.dismiss();
            // Ends the flow and closes the screen without passing back any result.
            finish();
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending dialog and finish callbacks. Without this they could fire after
        // destruction and try to show a dialog on a dead window.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
