/*
 * Collects origin, destination and a travel date, validates all three, then shows a 2000 ms
 * processing dialog and a 3000 ms result dialog before finishing. The date field opens a date
 * picker seeded with today and receives the chosen date as dd-MM-year text. The route entered is
 * passed through to the result message, which comes from a string resource with a built-in
 * fallback. One main-looper handler carries both delays and is cleared in onDestroy.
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

public class FlightActivity extends AppCompatActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private EditText edtFlightFrom;
    private EditText edtFlightTo;
    private EditText edtFlightDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight);

        edtFlightFrom = findViewById(R.id.edtFlightFrom);
        edtFlightTo = findViewById(R.id.edtFlightTo);
        edtFlightDate = findViewById(R.id.edtFlightDate);
        Button btnFlightSearch = findViewById(R.id.btnFlightSearch);

        // Date Picker
        edtFlightDate.setOnClickListener(v -> showDatePicker());

        btnFlightSearch.setOnClickListener(v -> processSearch());
    }

    private void showDatePicker() {
        // The picker opens on the current date in the default time zone and locale.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, pickedYear, monthOfYear, dayOfMonth) -> {
            // Calendar months are zero-based, hence the +1; day 5 with month index 2 becomes
            // "05-03-" followed by the year.
            String selectedDate = String.format(Locale.getDefault(), "%02d-%02d-%d", dayOfMonth, monthOfYear + 1, pickedYear);
            edtFlightDate.setText(selectedDate);
        }, year, month, day);

        datePickerDialog.show();
    }

    private void processSearch() {
        String from = edtFlightFrom.getText().toString();
        String to = edtFlightTo.getText().toString();
        String date = edtFlightDate.getText().toString();

        // Fields are checked in the order from, to, date, and only the first empty one is
        // reported.
        if (from.isEmpty()) {
            Toast.makeText(this, "Enter From Airport/City", Toast.LENGTH_SHORT).show();
            return;
        }

        if (to.isEmpty()) {
            Toast.makeText(this, "Enter To Airport/City", Toast.LENGTH_SHORT).show();
            return;
        }

        if (date.isEmpty()) {
            Toast.makeText(this, "Select Date", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only from and to are passed on; the date is validated but not used further.
        showProcessingDialog(from, to);
    }

    private void showProcessingDialog(String from, String to) {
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
            // getString formats the resource with 5, from and to; if lookup or formatting throws,
            // the hand-built string below is shown instead, so the sequence still reaches the
            // result dialog.
            try {
                String message = getString(R.string.flight_found_msg, 5, from, to);
                showSuccessDialog(message);
            } catch (Exception e) {
                showSuccessDialog("Flights Found: 5\nRoute: " + from + " to " + to);
            }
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

        TextView successTextView = successDialog.findViewById(R.id.successTextView);
        if (successTextView != null) {
            successTextView.setText(message);
        }

        successDialog.show();

        // finish is reached whether or not the dialog was still visible.
        handler.postDelayed(() -> {
            if (successDialog.isShowing()) {
                successDialog.dismiss();
            }
            finish();
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Drops all pending runnables, so neither delayed step runs after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
