/*
 * Collects a card operator and a card number, then plays a timed two-step confirmation without
 * contacting any service in this class. After both fields pass an emptiness check, a
 * non-cancelable processing dialog shows for 2000 ms. It then chains into a success dialog with
 * fixed bill text, which closes after 3000 ms and finishes the activity. Both timed steps are
 * posted to one main-looper handler, which onDestroy clears.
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

public class CreditCardBillActivity extends AppCompatActivity {

    /**
     * Owns both delayed dialog steps so that onDestroy can cancel them together.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AutoCompleteTextView spnCreditCardOperator;
    private EditText edtCardNumber;
    private LinearLayout layoutOverlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card);

        spnCreditCardOperator = findViewById(R.id.spnCreditCardOperator);
        edtCardNumber = findViewById(R.id.edtCardNumber);
        Button btnFetchCreditCardBill = findViewById(R.id.btnFetchCreditCardBill);
        layoutOverlay = findViewById(R.id.layoutOverlay);

        // Close button listener
        Button btnCloseOverlay = findViewById(R.id.btnCloseOverlay);

        setupOperatorSpinner();

        btnFetchCreditCardBill.setOnClickListener(v -> processFetchBill());

        // findViewById returns null when the layout lacks this id, so the close action is wired
        // only if the button exists; it hides the overlay and leaves the screen.
        if (btnCloseOverlay != null) {
            btnCloseOverlay.setOnClickListener(v -> {
                if (layoutOverlay != null) layoutOverlay.setVisibility(View.GONE);
                finish();
            });
        }
    }

    private void setupOperatorSpinner() {
        // Choices come from the credit_cards string-array resource, and the dropdown suggests
        // entries from it as the user types.
        String[] operators = getResources().getStringArray(R.array.credit_cards);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, operators);
        spnCreditCardOperator.setAdapter(adapter);
    }

    private void processFetchBill() {
        // Only emptiness is checked, and the checks stop at the first empty field, so one tap
        // shows at most one toast.
        String operator = spnCreditCardOperator.getText().toString();
        String cardNum = edtCardNumber.getText().toString();

        if (operator.isEmpty()) {
            Toast.makeText(this, "Select Operator", Toast.LENGTH_SHORT).show();
            return;
        }
        if (cardNum.isEmpty()) {
            Toast.makeText(this, "Enter Card Number", Toast.LENGTH_SHORT).show();
            return;
        }

        showProcessingDialog();
    }

    private void showProcessingDialog() {
        // setCancelable(false) blocks back and outside taps, so the user waits the full 2000 ms.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_processing);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.show();

        // The dialog is dismissed only if still showing, then the success step starts; the flow
        // takes about 5 s from tap to finish.
        handler.postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            showSuccessDialog();
        }, 2000);
    }

    private void showSuccessDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_success);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);

        // The text view is looked up inside the dialog's own layout, and the text is set only when
        // it is found.
        TextView tvSuccess = dialog.findViewById(R.id.successTextView);
        if (tvSuccess != null) {
            String details = "Credit Card Bill Fetched Successfully\n" +
                    "Amount: ₹12,500\n" +
                    "Due Date: 12-Nov-2023";
            tvSuccess.setText(details);
        }
        dialog.show();

        // After 3000 ms the dialog closes and the activity finishes, returning to the previous
        // screen.
        handler.postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            finish();
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable, so neither step touches a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
