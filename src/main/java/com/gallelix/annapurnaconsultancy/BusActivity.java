/*
 * Takes a from city, a to city and a travel date picked from a calendar dialog, then shows a
 * processing dialog and, two seconds later, a success dialog built from a string resource with the
 * two cities. The success dialog finishes the activity after three more seconds. Both delays are
 * posted to one main-thread Handler that onDestroy clears. The date field is filled only through
 * the picker callback, and processSearch requires all three fields to be non-empty before the
 * dialogs start.
 */
package com.gallelix.annapurnaconsultancy;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;
import java.util.Locale;

public class BusActivity extends AppCompatActivity {

    /**
     * Holds both delayed steps so onDestroy can remove them in one call.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private EditText edtBusFrom, edtBusTo, edtBusDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus);

        edtBusFrom = findViewById(R.id.edtBusFrom);
        edtBusTo = findViewById(R.id.edtBusTo);
        edtBusDate = findViewById(R.id.edtBusDate);
        Button btnBusSearch = findViewById(R.id.btnBusSearch);

        // The date field opens a picker on click instead of relying on typed input.
        edtBusDate.setOnClickListener(v -> showDatePicker());
        btnBusSearch.setOnClickListener(v -> processSearch());
    }

    private void showDatePicker() {
        // The picker opens on today's date in the device's default time zone.
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Calendar months are zero-based, so monthOfYear is shifted by one; picking day 5 with
        // monthOfYear 2 writes "05-03-" followed by the four-digit year.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (view, pickedYear, monthOfYear, dayOfMonth) -> edtBusDate.setText(
                        String.format(Locale.getDefault(), "%02d-%02d-%d", dayOfMonth, monthOfYear + 1, pickedYear)),
                year, month, day);
        datePickerDialog.show();
    }

    private void processSearch() {
        String from = edtBusFrom.getText().toString();
        String to = edtBusTo.getText().toString();
        // The three values are not trimmed, so spaces alone pass the empty checks.
        String date = edtBusDate.getText().toString();

        if (from.isEmpty()) {
            Toast.makeText(this, "Enter From City", Toast.LENGTH_SHORT).show();
            return;
        }
        if (to.isEmpty()) {
            Toast.makeText(this, "Enter To City", Toast.LENGTH_SHORT).show();
            return;
        }
        if (date.isEmpty()) {
            Toast.makeText(this, "Select Date", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the cities are passed on; the date only has to be non-empty.
        showProcessingDialog(from, to);
    }

    private void showProcessingDialog(String from, String to) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_processing);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.setCancelable(false);
        dialog.show();

        // Simulate network delay (2000 milliseconds)
        handler.postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                // The resource is formatted with 12 followed by the from and to cities, so its
                // placeholders must accept those arguments in that order.
                showSuccessDialog(getString(R.string.bus_found_msg, 12, from, to));
            } catch (Exception e) {
                // Fallback when the string resource cannot be formatted
                String fallbackMessage = "Buses Found: 12\nRoute: " + from + " to " + to;
                // Uses the same count and route as the resource, so the user sees equivalent text
                // either way.
                showSuccessDialog(fallbackMessage);
            }
        }, 2000); // 2 seconds delay
    }

    private void showSuccessDialog(String message) {
        final Dialog successDialog = new Dialog(this);
        successDialog.setContentView(R.layout.dialog_success);

        Window window = successDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Not cancelable, so the dialog stays for the full 3000 ms before the activity finishes.
        successDialog.setCancelable(false);

        TextView messageView = successDialog.findViewById(R.id.successTextView);
        if (messageView != null) {
            messageView.setText(message);
        }

        successDialog.show();

        // Keep the success message visible for 3 seconds and finish the activity
        handler.postDelayed(() -> {
            if (successDialog.isShowing()) {
                successDialog.dismiss();
            }
            finish();
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending post, stopping the dialog sequence and the pending
        // finish() once the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
