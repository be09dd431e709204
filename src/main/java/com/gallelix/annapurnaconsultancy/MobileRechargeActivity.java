/*
 * Runs a prepaid mobile recharge screen. The user picks an operator and may load plan offers into
 * a bottom sheet, where tapping one fills in the amount. A confirmation dialog then sends the
 * recharge request through the Retrofit UserApi. While the request runs, a full-screen overlay
 * spins a coin image. A successful reply hides the overlay and shows a success dialog that
 * finishes the activity three seconds later. A failed reply keeps the overlay, shows the message
 * and reveals a close button that also finishes the activity.
 */
package com.gallelix.annapurnaconsultancy;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileRechargeActivity extends AppCompatActivity {

    /**
     * Bound to the main looper, so the delayed success-dialog callback runs on the UI thread;
     * anything still queued is removed in onDestroy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AutoCompleteTextView actOperator;
    private EditText etMobileNumber, etAmount;
    private ImageView imgGoldCoin;
    private LinearLayout layoutOverlay;
    private Button btnCloseOverlay;
    private LottieAnimationView lottieAnimation;
    private TextView tvOverlayMessage;
    /**
     * Account number of the signed-in user, read from preferences and sent as the first argument
     * of the recharge call; it is empty when nothing was stored under that key.
     */
    private String userMobile;
    /**
     * Created on the first showLoading call and reused afterwards, so a repeated recharge restarts
     * the same animator rather than building another.
     */
    private ObjectAnimator coinAnimator;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_recharge);

        actOperator = findViewById(R.id.actOperator);
        etMobileNumber = findViewById(R.id.etMobileNumber);
        etAmount = findViewById(R.id.etAmount);
        Button btnRoffer = findViewById(R.id.btnRoffer);
        Button btnRecharge = findViewById(R.id.btnRecharge);

        layoutOverlay = findViewById(R.id.layoutOverlay);
        imgGoldCoin = findViewById(R.id.imgGoldCoin);
        lottieAnimation = findViewById(R.id.lottieAnimation);
        tvOverlayMessage = findViewById(R.id.tvOverlayMessage);
        btnCloseOverlay = findViewById(R.id.btnCloseOverlay);

        SharedPreferences prefs = getSharedPreferences("UserPrefs", MODE_PRIVATE);
        userMobile = prefs.getString("mobile_number", "");

        setupOperatorSpinner();

        btnRoffer.setOnClickListener(v -> fetchOffers());
        btnRecharge.setOnClickListener(v -> confirmRecharge());

        // The close button is only made visible after a failed recharge, so dismissing it hides
        // the overlay, stops the animation view and leaves the screen.
        btnCloseOverlay.setOnClickListener(v -> {
            layoutOverlay.setVisibility(View.GONE);
            lottieAnimation.setVisibility(View.GONE);
            lottieAnimation.cancelAnimation();
            finish(); // Close activity after dismissing the error overlay
        });
    }

    private void setupOperatorSpinner() {
        // These display names are lowercased before being sent, so "Airtel" reaches the API as
        // "airtel".
        String[] operators = {"Airtel", "Jio", "Vi", "BSNL"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_dropdown_item_1line, operators);
        actOperator.setAdapter(adapter);
    }

    private void fetchOffers() {
        String operator = actOperator.getText().toString();
        // Rejects an empty field and also the literal placeholder text, so only a real operator
        // name is sent for offers.
        if (TextUtils.isEmpty(operator) || operator.equals("Select Operator")) {
            Toast.makeText(this, getString(R.string.please_select_operator), Toast.LENGTH_SHORT).show();
            return;
        }

        String op = operator.toLowerCase();

        UserApi api = RetrofitClient.getInstance().create(UserApi.class);

        // Offers are always requested for the prepaid plan type, with the lowercased operator
        // name.
        Call<OfferResponse> call = api.getOffers("prepaid", op);
        call.enqueue(new Callback<OfferResponse>() {
            @Override
            public void onResponse(@NonNull Call<OfferResponse> call, @NonNull Response<OfferResponse> response) {
                // Offers appear only when the HTTP status is successful, the body parsed, its ok
                // flag is set and the data list has at least one entry. An ok reply with a null or
                // empty list gives "No offers available". A non-2xx status or a missing body gives
                // the fetch-failed toast.
                if (response.isSuccessful() && response.body() != null) {
                    OfferResponse offerResponse = response.body();
                    if (offerResponse.isOk() && offerResponse.getData() != null && !offerResponse.getData().isEmpty()) {
                        showOffersDialog(offerResponse.getData());
                    } else {
                        Toast.makeText(MobileRechargeActivity.this, "No offers available", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MobileRechargeActivity.this, getString(R.string.failed_fetch_offers), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<OfferResponse> call, @NonNull Throwable t) {
                // Network and conversion failures land here, with the exception message formatted
                // into the error prefix string.
                Toast.makeText(MobileRechargeActivity.this, getString(R.string.error_prefix, t.getMessage()), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showOffersDialog(List<Offer> offers) {
        // The reply can arrive after the user has left the screen, and showing a dialog on a
        // finishing or destroyed activity fails, so the sheet is skipped then.
        if (isFinishing() || isDestroyed()) return;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        // The content root is passed only so the inflated layout's params resolve; attachToRoot is
        // false because the bottom sheet takes the view.
        View view = getLayoutInflater().inflate(R.layout.dialog_offers, findViewById(android.R.id.content), false);
        bottomSheetDialog.setContentView(view);

        RecyclerView rvOffers = view.findViewById(R.id.rvOffers);
        rvOffers.setLayoutManager(new LinearLayoutManager(this));

        OffersAdapter adapter = new OffersAdapter(offers, offer -> {
            // The amount is cast to int before formatting, so any fraction is dropped: an offer of
            // 199.9 fills the field with "199". Picking an offer also closes the sheet.
            etAmount.setText(String.valueOf((int) offer.getAmount()));
            bottomSheetDialog.dismiss();
        });
        rvOffers.setAdapter(adapter);

        bottomSheetDialog.show();
    }

    private void confirmRecharge() {
        String mobile = etMobileNumber.getText().toString();
        String amount = etAmount.getText().toString();
        String operator = actOperator.getText().toString();

        // Only checks that the three fields are non-empty; the number and amount get no further
        // checks here.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(amount) || TextUtils.isEmpty(operator)) {
            Toast.makeText(this, getString(R.string.please_fill_all_fields), Toast.LENGTH_SHORT).show();
            return;
        }

        // Custom Confirmation Dialog
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_confirm_recharge);

        Window window = dialog.getWindow();
        if (window != null) {
            // Clears the default window background so the dialog layout's own shape and corners
            // show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView tvDetails = dialog.findViewById(R.id.tvConfirmDetails);
        tvDetails.setText(getString(R.string.recharge_details_format, operator, mobile, amount));

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnConfirm = dialog.findViewById(R.id.btnConfirm);

        btnCancel.setOnClickListener(v -> dialog.dismiss());
        // The dialog is dismissed before the recharge starts so it does not sit over the loading
        // overlay. The values captured when the dialog was built are sent, not the fields' current
        // text.
        btnConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            performRecharge(operator, mobile, amount);
        });

        dialog.show();
    }

    private void performRecharge(String operator, String mobile, String amount) {
        // The overlay goes up before the call is queued, so the processing state is visible for
        // the whole request.
        showLoading(); // Show overlay

        String op = operator.toLowerCase();

        UserApi api = RetrofitClient.getInstance().create(UserApi.class);

        Call<JsonObject> call = api.mobileRecharge(userMobile, op, mobile, amount);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject responseObj = response.body();
                    // The text starts as the generic failure message. An "ok" value of true
                    // switches to success, for example {"ok":true} gives success with the success
                    // string.
                    String msg = getString(R.string.recharge_failed);
                    boolean success = false;
                    
                    if (responseObj.has("ok") && responseObj.get("ok").getAsBoolean()) {
                        success = true;
                        msg = getString(R.string.recharge_successful);
                    }
                    
                    // A "msg" key overrides either default text, so {"ok":false,"msg":"Low
                    // balance"} shows a failure with "Low balance".
                    if (responseObj.has("msg")) {
                        msg = responseObj.get("msg").getAsString();
                    }
                    
                    showResult(success, msg);
                } else {
                    // A non-2xx status or an empty body always counts as a failure.
                    showResult(false, getString(R.string.recharge_failed));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Transport and conversion failures also end on the failure overlay, with the
                // exception message in the error prefix string.
                showResult(false, getString(R.string.error_prefix, t.getMessage()));
            }
        });
    }


    private void showLoading() {
        layoutOverlay.setVisibility(View.VISIBLE);
        // The close button stays hidden while the request runs, so the overlay cannot be dismissed
        // mid-request.
        btnCloseOverlay.setVisibility(View.GONE);
        lottieAnimation.setVisibility(View.GONE);
        imgGoldCoin.setVisibility(View.VISIBLE);
        tvOverlayMessage.setText(R.string.processing);

        if (coinAnimator == null) {
            // One full turn around the Y axis every 1000 ms, repeated without end at constant
            // speed because of the linear interpolator; it is stopped in showResult.
            coinAnimator = ObjectAnimator.ofFloat(imgGoldCoin, "rotationY", 0f, 360f);
            coinAnimator.setDuration(1000);
            coinAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            coinAnimator.setInterpolator(new LinearInterpolator());
        }
        coinAnimator.start();
    }

    private void showResult(boolean success, String message) {
        if (coinAnimator != null && coinAnimator.isRunning()) {
            // end() jumps the coin to its final 360-degree value, which looks the same as the
            // start, before the coin is hidden.
            coinAnimator.end();
        }
        imgGoldCoin.setVisibility(View.GONE);

        // Success removes the overlay and hands off to the auto-closing dialog. Failure keeps the
        // overlay, replaces the processing text with the message and shows the close button.
        if (success) {
            // Use Success Dialog from layout for auto-close
            layoutOverlay.setVisibility(View.GONE);
            lottieAnimation.cancelAnimation();
            showSuccessDialog(message);
        } else {
            tvOverlayMessage.setText(message);
            btnCloseOverlay.setVisibility(View.VISIBLE);
            lottieAnimation.setVisibility(View.GONE);
        }
    }

    private void showSuccessDialog(String message) {
        // Same guard as the offers sheet, because this runs from a network callback that may fire
        // after the activity has gone.
        if (isFinishing() || isDestroyed()) return;
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_success);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Not cancelable, so back or an outside tap does not close it; the delayed callback below
        // does.
        dialog.setCancelable(false);

        TextView tv = dialog.findViewById(R.id.successTextView);
        if (tv != null) {
            tv.setText(message);
        }

        dialog.show();

        // After 3000 ms the dialog is dismissed if it is still showing and the activity finishes.
        // If the activity is destroyed first, onDestroy removes this callback.
        handler.postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            finish(); // Close Activity after success
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, including the delayed finish
        // from the success dialog.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
