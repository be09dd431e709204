/*
 * Validates three fields and sends all five to the register endpoint while a progress bar shows.
 * The reply decides the outcome. When ok is true, the server message becomes a toast and the
 * screen closes. Anything else opens the failure dialog, which shows the server's message, a fixed
 * text or the network error. The dialog helper checks that the activity is still alive, because a
 * reply can arrive after the user leaves.
 */
package com.gallelix.annapurnaconsultancy;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up screen, opened from the login screen. Name, mobile and PIN are required; email and
 * referral code are sent as typed. A successful registration returns to the login screen.
 */
public class SignUpActivity extends AppCompatActivity {

    private EditText nameEditText, mobileEditText, emailEditText, pinEditText, referralEditText;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        nameEditText = findViewById(R.id.nameEditText);
        mobileEditText = findViewById(R.id.mobileEditText);
        emailEditText = findViewById(R.id.emailEditText);
        pinEditText = findViewById(R.id.pinEditText);
        referralEditText = findViewById(R.id.referralEditText);
        Button registerButton = findViewById(R.id.registerButton);
        progressBar = findViewById(R.id.progressBar);

        // Checks run in field order and stop at the first blank one, so each tap marks at most one
        // field. For example, a blank name and a blank mobile mark only the name.
        registerButton.setOnClickListener(v -> {
            String name = nameEditText.getText().toString().trim();
            String mobile = mobileEditText.getText().toString().trim();
            String pin = pinEditText.getText().toString().trim();

            if (TextUtils.isEmpty(name)) {
                nameEditText.setError("Enter Name");
                return;
            }
            if (TextUtils.isEmpty(mobile)) {
                mobileEditText.setError("Enter Mobile Number");
                return;
            }
            if (TextUtils.isEmpty(pin)) {
                pinEditText.setError("Enter Pin");
                return;
            }

            // Email and referral code are passed untrimmed and may be empty. The three checked
            // fields are passed trimmed.
            registerUser(name, mobile, pin, emailEditText.getText().toString(), referralEditText.getText().toString());
        });
    }

    private void registerUser(String name, String mobile, String pin, String email, String referralCode) {
        // The bar is shown before the call is queued, and each callback hides it first, whatever
        // the outcome.
        progressBar.setVisibility(View.VISIBLE);
        Call<ApiResponse> call = RetrofitClient.getApi().register(name, mobile, pin, email, referralCode);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    ApiResponse apiResponse = response.body();
                    if (apiResponse.isOk()) {
                        Toast.makeText(SignUpActivity.this, apiResponse.getMsg(), Toast.LENGTH_LONG).show();
                        // finish returns to the screen that opened this one. The toast stays
                        // visible after the activity closes.
                        finish();
                    } else {
                        // A refusal shows the server's own msg in the dialog.
                        showErrorDialog(apiResponse.getMsg());
                    }
                } else {
                    // A non-2xx status or an empty body gives this fixed text, not the server's.
                    showErrorDialog("Registration Failed");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                showErrorDialog("Network Error: " + t.getMessage());
            }
        });
    }

    private void showErrorDialog(String message) {
        // A reply can arrive after the screen is closing or gone. A dialog needs a live window, so
        // the message is dropped then.
        if (isFinishing() || isDestroyed()) return;
        Dialog errorDialog = new Dialog(this);
        errorDialog.setContentView(R.layout.dialog_failed);
        Window window = errorDialog.getWindow();
        // The window background is made transparent so only the layout's own shape shows around
        // the content.
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvMessage = errorDialog.findViewById(R.id.errorMessageTextView);
        tvMessage.setText(message);
        errorDialog.findViewById(R.id.btnCloseError).setOnClickListener(v -> errorDialog.dismiss());
        errorDialog.show();
    }
}
