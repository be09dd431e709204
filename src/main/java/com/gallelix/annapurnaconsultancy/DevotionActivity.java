/*
 * Takes a place, a devotee name and an amount, checks each is non-empty in that order, and then
 * runs a timed confirmation. A non-cancelable processing dialog shows for 2000 ms. A success
 * dialog with a transaction line and the amount follows for 3000 ms, after which the activity
 * finishes. Both timers share one main-looper handler, which onDestroy clears.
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

public class DevotionActivity extends AppCompatActivity {

    /**
     * Holds the two delayed steps so that onDestroy can drop them together.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AutoCompleteTextView spnDevotionPlace;
    private EditText edtDevoteeName, edtDonationAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devotion);

        spnDevotionPlace = findViewById(R.id.spnDevotionPlace);
        edtDevoteeName = findViewById(R.id.edtDevoteeName);
        edtDonationAmount = findViewById(R.id.edtDonationAmount);
        Button btnDonate = findViewById(R.id.btnDonate);

        // Setup places data
        String[] places = getResources().getStringArray(R.array.devotion);
        // The place list comes from the devotion string-array resource and feeds the dropdown
        // suggestions.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, places);
        spnDevotionPlace.setAdapter(adapter);

        btnDonate.setOnClickListener(v -> processDonation());
    }

    private void processDonation() {
        // The raw field text is read with no trimming, so a field of spaces counts as filled.
        String place = spnDevotionPlace.getText().toString();
        String name = edtDevoteeName.getText().toString();
        String amount = edtDonationAmount.getText().toString();

        // Checks run in field order and return on the first empty one, showing a single toast.
        if (place.isEmpty()) {
            Toast.makeText(this, "Select Place", Toast.LENGTH_SHORT).show();
            return;
        }
        if (name.isEmpty()) {
            Toast.makeText(this, "Enter Devotee Name", Toast.LENGTH_SHORT).show();
            return;
        }
        if (amount.isEmpty()) {
            Toast.makeText(this, "Enter Amount", Toast.LENGTH_SHORT).show();
            return;
        }

        showProcessingDialog();
    }

    private void showProcessingDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_processing);

        Window window = dialog.getWindow();
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A non-cancelable dialog keeps the user from backing out during the 2000 ms wait.
        dialog.setCancelable(false);
        dialog.show();

        handler.postDelayed(() -> {
            if (dialog.isShowing()) dialog.dismiss();
            // The amount is read again when the timer fires, so the message shows whatever the
            // field holds then; for example, 501 gives "Amount: ₹501".
            showSuccessDialog("Donation Successful\nTransaction ID: DEV123456\nAmount: ₹" + edtDonationAmount.getText().toString());
        }, 2000);
    }

    private void showSuccessDialog(String message) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_success);

        Window window = dialog.getWindow();
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        TextView tvSuccess = dialog.findViewById(R.id.successTextView);
        // The message is applied only if the dialog layout has successTextView.
        if (tvSuccess != null) tvSuccess.setText(message);
        dialog.show();

        // 3000 ms after showing, the dialog closes and the activity finishes.
        handler.postDelayed(() -> {
            if (dialog.isShowing()) dialog.dismiss();
            finish();
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every queued callback, so no dialog is shown or finished after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
