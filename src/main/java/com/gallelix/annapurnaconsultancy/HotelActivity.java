/*
 * Collects a city and check-in and check-out dates for a hotel search, then steps through two
 * timed dialogs. The date fields open a date picker when tapped. The search button checks that all
 * three fields are filled, then shows a non-cancelable processing dialog. After two seconds that
 * dialog is replaced by a success message built from the city and a fixed count of 20, and the
 * activity finishes three seconds later. Both delays run on one main-thread Handler, which is
 * cleared in onDestroy.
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

public class HotelActivity extends AppCompatActivity {

    /**
     * Shared by both dialog delays, so onDestroy can cancel every pending step in one call.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private EditText edtHotelCity, edtCheckIn, edtCheckOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel);

        edtHotelCity = findViewById(R.id.edtHotelCity);
        edtCheckIn = findViewById(R.id.edtCheckIn);
        edtCheckOut = findViewById(R.id.edtCheckOut);
        Button btnSearch = findViewById(R.id.btnHotelSearch);

        edtCheckIn.setOnClickListener(v -> showDatePicker(edtCheckIn));
        edtCheckOut.setOnClickListener(v -> showDatePicker(edtCheckOut));

        btnSearch.setOnClickListener(v -> processSearch());
    }

    /**
     * The picker opens on today's date and writes the choice as day-month-year, with a two-digit
     * day and month. DatePicker months are zero-based, hence month + 1, so day 5 of month index 2
     * is written as 05-03- followed by the year.
     */
    private void showDatePicker(EditText target) {
        Calendar cal = Calendar.getInstance();
        int y = cal.get(Calendar.YEAR);
        int m = cal.get(Calendar.MONTH);
        int d = cal.get(Calendar.DAY_OF_MONTH);

        new DatePickerDialog(this, (view, year, month, day) -> {
            target.setText(String.format(Locale.getDefault(), "%02d-%02d-%d", day, month + 1, year));
        }, y, m, d).show();
    }

    private void processSearch() {
        String city = edtHotelCity.getText().toString();
        String checkIn = edtCheckIn.getText().toString();
        String checkOut = edtCheckOut.getText().toString();

        // The fields are checked in order, and the first empty one shows a toast and stops the
        // search.
        if(city.isEmpty()) { Toast.makeText(this, "Enter City", Toast.LENGTH_SHORT).show(); return; }
        if(checkIn.isEmpty()) { Toast.makeText(this, "Select Check-in Date", Toast.LENGTH_SHORT).show(); return; }
        if(checkOut.isEmpty()) { Toast.makeText(this, "Select Check-out Date", Toast.LENGTH_SHORT).show(); return; }

        showProcessingDialog(city);
    }

    private void showProcessingDialog(String city) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_processing);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Non-cancelable, so Back cannot dismiss it; only the delayed task below closes it.
        dialog.setCancelable(false);
        dialog.show();

        handler.postDelayed(() -> {
            if (dialog.isShowing()) dialog.dismiss();
            // If formatting the hotel_found_msg resource throws, a hard-coded English message with
            // the same count and city is shown instead.
            try {
                showSuccessDialog(getString(R.string.hotel_found_msg, 20, city));
            } catch (Exception e) {
                showSuccessDialog("Hotels Found: 20\nLocation: " + city);
            }
        }, 2000);
    }

    private void showSuccessDialog(String message) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_success);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);

        TextView tvMsg = dialog.findViewById(R.id.successTextView);
        if (tvMsg != null) tvMsg.setText(message);

        dialog.show();

        // Three seconds after the success dialog appears, it is dismissed and the activity
        // finishes.
        handler.postDelayed(() -> {
            if (dialog.isShowing()) dialog.dismiss();
            finish();
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Removes every pending delayed task, so none of them shows a dialog or calls finish after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
