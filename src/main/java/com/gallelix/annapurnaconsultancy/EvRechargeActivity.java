/*
 * Takes an EV charging operator and consumer ID, checks both, then runs a 2000 ms processing
 * dialog followed by a 3000 ms success dialog, after which the activity finishes. It also wires an
 * optional overlay close button that hides the overlay and leaves the screen at once. All timed
 * steps share one main-looper handler, and onDestroy removes whatever is still queued on it.
 */
package com.gallelix.annapurnaconsultancy;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class EvRechargeActivity extends AppCompatActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AutoCompleteTextView spnEvOperator;
    private EditText edtEvConsumerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ev_recharge);

        spnEvOperator = findViewById(R.id.spnEvOperator);
        edtEvConsumerId = findViewById(R.id.edtEvConsumerId);
        Button btnFetchEvBill = findViewById(R.id.btnFetchEvBill);

        // These views may be absent from the layout, in which case findViewById returns null; both
        // uses below are guarded.
        LinearLayout layoutOverlay = findViewById(R.id.layoutOverlay);
        Button btnCloseOverlay = findViewById(R.id.btnCloseOverlay);

        setupOperatorSpinner();

        btnFetchEvBill.setOnClickListener(v -> processFetchBill());

        // With no close button, no listener is set, and the overlay, if present, stays as the
        // layout defines it.
        if (btnCloseOverlay != null) {
            // The overlay is hidden and then finish is called, so this path skips the fetch
            // dialogs entirely.
            btnCloseOverlay.setOnClickListener(v -> {
                if (layoutOverlay != null) {
                    layoutOverlay.setVisibility(View.GONE);
                }
                finish();
            });
        }
    }

    private void setupOperatorSpinner() {
        String[] operators = getResources().getStringArray(R.array.ev_recharge_operators);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_dropdown_item_1line,
                operators
        );
        spnEvOperator.setAdapter(adapter);
    }

    private void processFetchBill() {
        String operatorStr = spnEvOperator.getText().toString();
        String consumerId = edtEvConsumerId.getText().toString();

        // Only emptiness is checked; operatorStr can be any typed text, not necessarily one of the
        // array entries.
        if (operatorStr.isEmpty()) {
            Toast.makeText(this, "Select Operator", Toast.LENGTH_SHORT).show();
            return;
        }

        if (consumerId.isEmpty()) {
            Toast.makeText(this, "Enter Consumer ID", Toast.LENGTH_SHORT).show();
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

        // Runs on the main thread after 2000 ms; the isShowing check avoids dismissing a dialog
        // that is no longer up.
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
            // The message text is constant and does not use the entered operator or ID.
            successTextView.setText("Bill Fetched Successfully\nAmount: ₹450");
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
        // Clearing with null drops every pending runnable, so queued dismiss and finish steps
        // cannot run once the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
