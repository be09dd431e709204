/*
 * Collects a municipal corporation and a property ID and checks that both are filled. It then
 * shows a non-cancelable processing dialog for two seconds, followed by a success dialog with tax
 * details built locally from a fixed amount and the entered ID. No network request is made. The
 * success dialog finishes the activity three seconds later, and any delayed step still pending is
 * removed in onDestroy.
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

public class MunicipalTaxActivity extends AppCompatActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AutoCompleteTextView spnMunicipalCorp;
    private EditText edtPropertyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_municipal_tax);

        spnMunicipalCorp = findViewById(R.id.spnMunicipalCorp);
        edtPropertyId = findViewById(R.id.edtPropertyId);
        Button btnFetch = findViewById(R.id.btnFetchTax);

        setupSpinner();

        btnFetch.setOnClickListener(v -> processFetch());
    }

    private void setupSpinner() {
        // Corporation names come from a string-array resource, so the list is edited there rather
        // than in code.
        String[] corps = getResources().getStringArray(R.array.municipal_tax);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, corps);
        spnMunicipalCorp.setAdapter(adapter);
    }

    private void processFetch() {
        String corp = spnMunicipalCorp.getText().toString();
        String propertyId = edtPropertyId.getText().toString();

        // Fields are checked in order and only the first missing one is reported.
        if (corp.isEmpty()) {
            Toast.makeText(this, "Select Corporation", Toast.LENGTH_SHORT).show();
        } else if (propertyId.isEmpty()) {
            Toast.makeText(this, "Enter Property ID", Toast.LENGTH_SHORT).show();
        } else {
            showProcessingDialog(propertyId);
        }
    }

    private void showProcessingDialog(String propertyId) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_processing);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.setCancelable(false);
        dialog.show();

        // After 2000 ms the processing dialog closes and the details text is built; an ID of
        // "A-17" gives the fixed due line followed by "Property ID: A-17".
        handler.postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            String details = "Tax Due: \u20B92,500\nProperty ID: " + propertyId; // Mock data
            showSuccessDialog(details);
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

        TextView tv = dialog.findViewById(R.id.successTextView);
        if (tv != null) {
            tv.setText(message);
        }

        dialog.show();

        // Three seconds after it shows, the dialog is dismissed and the screen closes, about five
        // seconds after the fetch tap.
        handler.postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            finish();
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks keeps either delayed step from opening dialogs or calling finish
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
