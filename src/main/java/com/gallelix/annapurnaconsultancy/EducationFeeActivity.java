/*
 * Takes a fee type and a student ID, checks both are filled, then plays a processing-then-result
 * dialog sequence before closing the screen. The three fee types are built in code rather than
 * read from resources. A valid tap shows a processing dialog for 2000 ms, then a success dialog
 * for 3000 ms whose text is a fixed literal unrelated to the inputs, then calls finish. A shared
 * main-looper handler carries both delays.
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

import java.util.ArrayList;
import java.util.List;

public class EducationFeeActivity extends AppCompatActivity {

    /**
     * Bound to the main looper so the delayed callbacks run on the UI thread, where dialogs may be
     * changed; onDestroy clears it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AutoCompleteTextView spnEducationType;
    private EditText edtStudentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_fee);

        spnEducationType = findViewById(R.id.spnEducationType);
        edtStudentId = findViewById(R.id.edtStudentId);
        Button btnFetchEducationBill = findViewById(R.id.btnFetchEducationBill);

        setupSpinner();

        btnFetchEducationBill.setOnClickListener(v -> processFetchBill());
    }

    /**
     * The adapter keeps list order, so the entries appear as School, College, University.
     */
    private void setupSpinner() {
        List<String> fees = new ArrayList<>();
        fees.add("School Fee");
        fees.add("College Fee");
        fees.add("University Fee");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_dropdown_item_1line,
                fees
        );
        spnEducationType.setAdapter(adapter);
    }

    private void processFetchBill() {
        String type = spnEducationType.getText().toString();
        String id = edtStudentId.getText().toString();

        // Neither value is trimmed, so a field holding only spaces passes; the fee type is checked
        // before the ID.
        if (type.isEmpty()) {
            Toast.makeText(this, "Select Fee Type", Toast.LENGTH_SHORT).show();
            return;
        }

        if (id.isEmpty()) {
            Toast.makeText(this, "Enter Student ID", Toast.LENGTH_SHORT).show();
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

        // Non-cancelable means back and outside taps do nothing; the dialog ends only through the
        // posted runnable below.
        processingDialog.setCancelable(false);
        processingDialog.show();

        handler.postDelayed(() -> {
            // Dismisses only if still showing, then moves on to the result dialog regardless.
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
            successTextView.setText("Education Fee Fetched\nAmount: ₹12,000\nDue Date: 10-Nov-2023");
        }

        successDialog.show();

        handler.postDelayed(() -> {
            if (successDialog.isShowing()) {
                successDialog.dismiss();
            }
            // finish runs whether or not the dialog was still visible, closing the screen about
            // 5000 ms after the tap.
            finish();
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
