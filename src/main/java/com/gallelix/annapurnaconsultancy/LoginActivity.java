/*
 * Runs the login screen: the mobile and PIN fields are checked, an asynchronous login call is
 * sent, and on success the returned user fields go into the "UserPrefs" shared preferences. A
 * successful login then plays a rocket animation, shows a timed success dialog and opens
 * MainActivity. A forgot-PIN path sends the entered mobile to the server, and if the server
 * reports ok, it opens a dialog that submits an OTP and a new PIN. Failed requests and server
 * rejections on every path show showErrorDialog, which also turns the login button back on after
 * the click handler turned it off. The main-looper handler holds the delayed move to MainActivity
 * and is cleared in onDestroy.
 */
package com.gallelix.annapurnaconsultancy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    /**
     * Bound to the main looper, so delayed work posted here runs on the UI thread; onDestroy
     * removes everything still queued.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private EditText mobileEditText, pinEditText;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mobileEditText = findViewById(R.id.mobileEditText);
        pinEditText = findViewById(R.id.pinEditText);
        Button loginButton = findViewById(R.id.loginButton);
        TextView forgotPinTextView = findViewById(R.id.forgotPinTextView);
        TextView signUpTextView = findViewById(R.id.signUpTextView);
        progressBar = findViewById(R.id.progressBar);

        // Forgot PIN needs only the mobile number. A field that is empty after trimming gets an
        // inline error, and no request is sent.
        forgotPinTextView.setOnClickListener(v -> {
            String mobile = mobileEditText.getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                mobileEditText.setError("Enter Mobile Number");
                return;
            }
            sendForgotPinRequest(mobile);
        });

        signUpTextView.setOnClickListener(v -> {
            startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
        });

        // Both values are trimmed before the check, so a field holding only spaces counts as empty
        // and stops the login before the button is turned off.
        loginButton.setOnClickListener(v -> {
            String mobile = mobileEditText.getText().toString().trim();
            String pin = pinEditText.getText().toString().trim();

            if (TextUtils.isEmpty(mobile)) {
                mobileEditText.setError("Enter Mobile Number");
                return;
            }
            if (TextUtils.isEmpty(pin)) {
                pinEditText.setError("Enter Pin");
                return;
            }

            // Stays off while the login runs and after it succeeds; an error dialog turns it back on.
            v.setEnabled(false);
            loginUser(mobile, pin);
        });
    }

    private void sendForgotPinRequest(String mobile) {
        UserApi userApi = RetrofitClient.getInstance().create(UserApi.class);
        Call<ApiResponse> call = userApi.forgotPin(mobile);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                // A reply can arrive after the activity has started finishing; building a dialog
                // then would need a window that is going away, so the reply is dropped.
                if (isFinishing() || isDestroyed()) return;
                if (response.isSuccessful() && response.body() != null) {
                    ApiResponse apiResponse = response.body();
                    // Read before the builder so the OK click can decide what follows: the
                    // change-PIN dialog opens only when the server said ok, otherwise the message
                    // is shown and the flow stops there.
                    boolean isSuccess = apiResponse.isOk();

                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                    builder.setTitle("Forgot PIN");
                    builder.setMessage(apiResponse.getMsg());
                    builder.setPositiveButton("OK", (dialog, which) -> {
                        if (isSuccess) {
                            showChangePinDialog(mobile);
                        }
                    });
                    builder.show();
                } else {
                    // Covers a non-2xx status or an empty body; the server's own message is not
                    // available in this branch.
                    showErrorDialog("Request failed");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                showErrorDialog("Error: " + t.getMessage());
            }
        });
    }

    /**
     * Both inputs are trimmed and required before a submit goes out, and the dialog is not closed
     * here. submitChangePin closes it only on success, so after a rejection the user can fix the
     * OTP or PIN and submit again.
     */
    private void showChangePinDialog(String mobile) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_forgot_pin);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        EditText otpEditText = dialog.findViewById(R.id.otpEditText);
        EditText newPinEditText = dialog.findViewById(R.id.newPinEditText);
        Button submitButton = dialog.findViewById(R.id.submitButton);

        submitButton.setOnClickListener(v -> {
            String otp = otpEditText.getText().toString().trim();
            String newPin = newPinEditText.getText().toString().trim();

            if (TextUtils.isEmpty(otp)) {
                otpEditText.setError("Enter OTP");
                return;
            }
            if (TextUtils.isEmpty(newPin)) {
                newPinEditText.setError("Enter New PIN");
                return;
            }

            submitChangePin(mobile, otp, newPin, dialog);
        });

        dialog.show();
    }

    /**
     * The open dialog is passed in so the callback can close it only when the server reports ok.
     * The server message is toasted in both the ok and the rejected case.
     */
    private void submitChangePin(String mobile, String otp, String newPin, Dialog dialog) {
        UserApi userApi = RetrofitClient.getInstance().create(UserApi.class);
        Call<ApiResponse> call = userApi.changePin(mobile, otp, newPin);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ApiResponse apiResponse = response.body();
                    Toast.makeText(LoginActivity.this, apiResponse.getMsg(), Toast.LENGTH_LONG).show();
                    if (apiResponse.isOk()) {
                        dialog.dismiss();
                    }
                } else {
                    showErrorDialog("Request failed");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                showErrorDialog("Error: " + t.getMessage());
            }
        });
    }

    private void loginUser(String mobile, String pin) {
        // Shown before the call is queued, and hidden first in both callbacks, so every outcome
        // removes it before any dialog appears.
        progressBar.setVisibility(View.VISIBLE);
        UserApi userApi = RetrofitClient.getInstance().create(UserApi.class);
        Call<ApiResponse> call = userApi.login(mobile, pin);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    ApiResponse apiResponse = response.body();
                    if (apiResponse.isOk()) {
                        // Data extract karein
                        ApiResponse.Data userData = apiResponse.getData();
                        
                        // mobile_number is written on every successful login. Token, id, name and
                        // wallet are written only when a data block is present; without it, any
                        // values from an earlier login stay in the file, because the editor
                        // changes only the keys that are put.
                        SharedPreferences prefs = getSharedPreferences("UserPrefs", MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        
                        editor.putString("mobile_number", mobile);
                        
                        if (userData != null) {
                            // Null pointer exception se bachne ke liye yahi sahi hai
                            editor.putString("token", userData.getToken());
                            editor.putInt("user_id", userData.getUserId());
                            editor.putString("name", userData.getName());
                            editor.putFloat("wallet_balance", userData.getWallet());
                        }
                        
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so MainActivity sees the new values when it reads the
                        // same "UserPrefs" file.
                        editor.apply();
                        
                        // The login button stays off on this path, so a second tap cannot start
                        // another login while the animation and dialog run.
                        showSuccessAnimation();
                    } else {
                        showErrorDialog(apiResponse.getMsg());
                    }
                } else {
                    showErrorDialog("Login Failed");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                showErrorDialog("Network Error: " + t.getMessage());
            }
        });
    }

    private void showSuccessAnimation() {
        ImageView rocket = new ImageView(this);
        rocket.setImageResource(R.drawable.ic_rocket);
        // Size and margins are raw pixels, not dp. The constraints pin the rocket to the
        // bottom-start corner of a ConstraintLayout parent.
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(150, 150);
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.setMargins(32, 0, 0, 32);
        rocket.setLayoutParams(lp);
        
        View content = findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            ViewGroup rootView = (ViewGroup) content;
            // Uses the first child of the content frame (the inflated layout root) when it is a
            // ViewGroup, so the constraint params can apply; otherwise it falls back to the
            // content frame itself.
            if (rootView.getChildCount() > 0 && rootView.getChildAt(0) instanceof ViewGroup) {
                ((ViewGroup) rootView.getChildAt(0)).addView(rocket);
            } else {
                rootView.addView(rocket);
            }
        }

        float displayWidth = getResources().getDisplayMetrics().widthPixels;
        float displayHeight = getResources().getDisplayMetrics().heightPixels;
        // The rocket travels right by the full screen width and up by the full screen height. For
        // example, on a 1080×2400 screen it ends at translation (1080, -2400), past the top-right
        // corner.
        ObjectAnimator moveX = ObjectAnimator.ofFloat(rocket, "translationX", 0f, displayWidth);
        ObjectAnimator moveY = ObjectAnimator.ofFloat(rocket, "translationY", 0f, -displayHeight);
        rocket.setRotation(45f);
        moveX.setDuration(1500);
        moveY.setDuration(1500);
        moveX.setInterpolator(new AccelerateDecelerateInterpolator());
        moveY.setInterpolator(new AccelerateDecelerateInterpolator());
        moveX.start();
        moveY.start();
        // Only moveX has a listener. Both animators have the same duration and start together, so
        // its end marks the end of the flight. It is added after start but still gets the end
        // event, because the animation is still running.
        moveX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (rocket.getParent() != null) ((ViewGroup) rocket.getParent()).removeView(rocket);
                // The dialog is skipped if the activity was destroyed while the 1.5-second flight
                // ran.
                if (!isDestroyed()) showSuccessDialog();
            }
        });
    }

    /**
     * The dialog cannot be cancelled and is not dismissed by the user. After 2000 ms the handler
     * closes it, opens MainActivity and finishes this activity, so Back does not return to the
     * login screen.
     */
    private void showSuccessDialog() {
        Dialog successDialog = new Dialog(this);
        successDialog.setContentView(R.layout.dialog_success);
        Window window = successDialog.getWindow();
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        successDialog.setCancelable(false);
        successDialog.show();
        handler.postDelayed(() -> {
            successDialog.dismiss();
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        }, 2000);
    }

    /**
     * Every failure path in this activity comes here, including the forgot-PIN and change-PIN
     * calls, and each call turns the login button back on. It does nothing once the activity is
     * finishing or destroyed.
     */
    private void showErrorDialog(String message) {
        if (isFinishing() || isDestroyed()) return;
        findViewById(R.id.loginButton).setEnabled(true);
        Dialog errorDialog = new Dialog(this);
        errorDialog.setContentView(R.layout.dialog_failed);
        Window window = errorDialog.getWindow();
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvMessage = errorDialog.findViewById(R.id.errorMessageTextView);
        tvMessage.setText(message);
        Button btnClose = errorDialog.findViewById(R.id.btnCloseError);
        btnClose.setOnClickListener(v -> errorDialog.dismiss());
        errorDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending 2-second move to MainActivity, so it cannot start a new screen after
        // this one is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
