/*
 * Runs a DTH recharge against a Retrofit UserApi: the user picks an operator, can look up customer
 * details or browse plans, and then confirms and submits a recharge. Every request lowercases the
 * operator text before sending. One overlay serves as the loading and failure screen: showLoading
 * raises it with a spinning coin, hideLoading drops it after lookups, and showResult settles it
 * after a recharge. On success the overlay goes away and a timed dialog finishes the activity. On
 * failure the overlay keeps the message and shows a close button that finishes the activity. The
 * mobile number saved in preferences is sent with each recharge.
 */
package com.gallelix.annapurnaconsultancy;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DthRechargeActivity extends AppCompatActivity {

    /**
     * Used only by the success dialog's 3000 ms auto-close; onDestroy clears it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AutoCompleteTextView actOperator;
    private EditText etCustomerId, etAmount;
    /**
     * Read once in onCreate from the "UserPrefs" key "mobile_number", defaulting to an empty
     * string when none is saved.
     */
    private String userMobile;

    // Overlay Components
    private LinearLayout layoutOverlay;
    /**
     * The overlay's views are shared by showLoading, hideLoading and showResult, which toggle
     * their visibility.
     */
    private LottieAnimationView lottieAnimation;
    private TextView tvOverlayMessage;
    private Button btnCloseOverlay;
    private ImageView imgGoldCoin;
    /**
     * Created lazily on the first showLoading and reused for every later request.
     */
    private ObjectAnimator coinAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dth_recharge);

        actOperator = findViewById(R.id.actOperator);
        etCustomerId = findViewById(R.id.etCustomerId);
        etAmount = findViewById(R.id.etAmount);
        Button btnDthInfo = findViewById(R.id.btnDthInfo);
        Button btnDthPlan = findViewById(R.id.btnDthPlan);
        Button btnRecharge = findViewById(R.id.btnRecharge);

        // Overlay Initialization
        layoutOverlay = findViewById(R.id.layoutOverlay);
        imgGoldCoin = findViewById(R.id.imgGoldCoin);
        lottieAnimation = findViewById(R.id.lottieAnimation);
        tvOverlayMessage = findViewById(R.id.tvOverlayMessage);
        btnCloseOverlay = findViewById(R.id.btnCloseOverlay);

        // MODE_PRIVATE restricts the preferences file to this app.
        SharedPreferences prefs = getSharedPreferences("UserPrefs", MODE_PRIVATE);
        userMobile = prefs.getString("mobile_number", "");

        setupOperatorSpinner();

        btnDthInfo.setOnClickListener(v -> fetchDthInfo());
        btnDthPlan.setOnClickListener(v -> fetchDthPlans());
        btnRecharge.setOnClickListener(v -> confirmRecharge());
        
        // The close button is made visible only by a failed showResult; it hides the overlay,
        // stops the animation and leaves the screen.
        btnCloseOverlay.setOnClickListener(v -> {
            layoutOverlay.setVisibility(View.GONE);
            lottieAnimation.setVisibility(View.GONE);
            lottieAnimation.cancelAnimation();
            finish();
        });
    }

    private void setupOperatorSpinner() {
        // A fixed operator list drawn with the app's spinner_item layout; a choice such as "Airtel
        // DTH" is sent as "airtel dth".
        String[] operators = {"Airtel DTH", "Tata Sky", "DishTV", "D2H", "Sun Direct"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, operators);
        actOperator.setAdapter(adapter);
    }

    private void fetchDthInfo() {
        String operatorSelection = actOperator.getText().toString();
        String customerId = etCustomerId.getText().toString();

        // "Select Operator" is rejected just like empty text, so that value never reaches the API.
        if (TextUtils.isEmpty(operatorSelection) || operatorSelection.equals("Select Operator")) {
            Toast.makeText(this, getString(R.string.please_select_operator), Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(customerId)) {
            Toast.makeText(this, "Please enter Customer ID", Toast.LENGTH_SHORT).show();
            return;
        }

        // The overlay stays up until either callback calls hideLoading.
        showLoading(getString(R.string.fetching_info));

        UserApi api = RetrofitClient.getInstance().create(UserApi.class);
        // The customer ID is sent before the lowercased operator; Retrofit delivers the callbacks
        // on the main thread, so they can update views directly.
        api.getDthInfo(customerId, operatorSelection.toLowerCase()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject responseData = response.body();
                    StringBuilder message = new StringBuilder();
                    
                    // Each top-level response field becomes one "Key: value" line; status-type
                    // keys are skipped because they carry no customer data.
                    for (Map.Entry<String, JsonElement> entry : responseData.entrySet()) {
                        String key = entry.getKey();
                        
                        // Filter out non-informative keys
                        if (key.equalsIgnoreCase("ok") || key.equalsIgnoreCase("msg") || key.equalsIgnoreCase("status")) {
                            continue;
                        }

                        // Format key (e.g., "customer_name" -> "Customer name")
                        String formattedKey = key.substring(0, 1).toUpperCase() + key.substring(1).replace("_", " ");
                        
                        String val;
                        // Primitives give their raw text without quotes; objects, arrays and JSON
                        // null are written as compact JSON text.
                        if (entry.getValue().isJsonPrimitive()) {
                            val = entry.getValue().getAsString();
                        } else {
                            val = entry.getValue().toString();
                        }
                        
                        message.append(formattedKey).append(": ").append(val).append("\n");
                    }

                    // If every key was filtered out, a toast shows the HTTP reason phrase instead
                    // of an empty dialog.
                    if (message.length() > 0) {
                        showDthInfoDialog(message.toString());
                    } else {
                        Toast.makeText(DthRechargeActivity.this, "Info: " + response.message(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(DthRechargeActivity.this, "Failed to fetch info", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                Toast.makeText(DthRechargeActivity.this, getString(R.string.error_prefix, t.getMessage()), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void fetchDthPlans() {
        String operatorSelection = actOperator.getText().toString();
        // Plans need only the operator, so the customer ID is not checked here.
        if (TextUtils.isEmpty(operatorSelection) || operatorSelection.equals("Select Operator")) {
            Toast.makeText(this, getString(R.string.please_select_operator), Toast.LENGTH_SHORT).show();
            return;
        }

        showLoading(getString(R.string.fetching_plans));

        UserApi api = RetrofitClient.getInstance().create(UserApi.class);
        // Requests offers in the "dth" category for the lowercased operator.
        api.getOffers("dth", operatorSelection.toLowerCase()).enqueue(new Callback<OfferResponse>() {
            @Override
            public void onResponse(Call<OfferResponse> call, Response<OfferResponse> response) {
                hideLoading();
                if (response.isSuccessful() && response.body() != null) {
                    OfferResponse offerResponse = response.body();
                    // The dialog opens only when the ok flag is set and the list has at least one
                    // offer.
                    if (offerResponse.isOk() && offerResponse.getData() != null && !offerResponse.getData().isEmpty()) {
                        showOffersDialog(offerResponse.getData());
                    } else {
                        Toast.makeText(DthRechargeActivity.this, "No plans available", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(DthRechargeActivity.this, "Failed to fetch plans", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OfferResponse> call, Throwable t) {
                hideLoading();
                Toast.makeText(DthRechargeActivity.this, getString(R.string.error_prefix, t.getMessage()), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showOffersDialog(List<Offer> offers) {
        // The response can arrive after the user has left, so no dialog is attached to a finishing
        // or destroyed activity.
        if (isFinishing() || isDestroyed()) return;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        // Passing the content view with attachToRoot false lets the layout params resolve without
        // adding the view to the activity.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_offers, findViewById(android.R.id.content), false);
        bottomSheetDialog.setContentView(dialogView);

        RecyclerView rvOffers = dialogView.findViewById(R.id.rvOffers);
        rvOffers.setLayoutManager(new LinearLayoutManager(this));
        rvOffers.setAdapter(new OffersAdapter(offers, offer -> {
            // The amount is cast to int, which truncates, so 299.9 fills the field as "299";
            // picking an offer closes the sheet.
            etAmount.setText(String.valueOf((int) offer.getAmount()));
            bottomSheetDialog.dismiss();
        }));

        bottomSheetDialog.show();
    }

    private void showDthInfoDialog(String info) {
        if (isFinishing() || isDestroyed()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("DTH Customer Info");
        builder.setMessage(info);
        builder.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
        // builder.show() both creates and displays the dialog; OK simply dismisses it.
        builder.show();
    }

    private void confirmRecharge() {
        String customerId = etCustomerId.getText().toString();
        String amount = etAmount.getText().toString();
        String selectedOperator = actOperator.getText().toString();

        // All three fields must be non-empty; unlike the lookups, this check does not reject
        // "Select Operator".
        if (TextUtils.isEmpty(customerId) || TextUtils.isEmpty(amount) || TextUtils.isEmpty(selectedOperator)) {
            Toast.makeText(this, getString(R.string.please_fill_all_fields), Toast.LENGTH_SHORT).show();
            return;
        }

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_confirm_recharge);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView tvDetails = dialog.findViewById(R.id.tvConfirmDetails);
        // The format string takes operator, customer ID and amount in that order.
        tvDetails.setText(getString(R.string.recharge_details_format_dth, selectedOperator, customerId, amount));

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnConfirm = dialog.findViewById(R.id.btnConfirm);

        btnCancel.setOnClickListener(v -> dialog.dismiss());
        // The values captured when this dialog was built are the ones submitted, and the dialog is
        // dismissed before the request starts.
        btnConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            performRecharge(selectedOperator, customerId, amount);
        });

        dialog.show();
    }

    private void performRecharge(String operator, String customerId, String amount) {
        showLoading(getString(R.string.processing));

        UserApi api = RetrofitClient.getInstance().create(UserApi.class);

        // The arguments are the saved mobile, the lowercased operator, the customer ID and the
        // amount as typed.
        Call<JsonObject> call = api.dthRecharge(userMobile, operator.toLowerCase(), customerId, amount);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // hideLoading is not called here; showResult ends the coin and decides what
                // happens to the overlay.
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject res = response.body();
                    boolean isSuccess = false;
                    String msg = getString(R.string.recharge_failed);

                    // Either a case-insensitive "success" status or a true ok flag counts as
                    // success; for example, {"status":"SUCCESS"} succeeds and {"ok":false} does
                    // not.
                    if (res.has("status") && res.get("status").getAsString().equalsIgnoreCase("success")) {
                        isSuccess = true;
                        msg = getString(R.string.recharge_successful);
                    } else if (res.has("ok") && res.get("ok").getAsBoolean()) {
                        isSuccess = true;
                        msg = getString(R.string.recharge_successful);
                    }

                    // A server text overrides the default message whatever the outcome, and "msg"
                    // wins over "message" when both are present.
                    if (res.has("msg")) msg = res.get("msg").getAsString();
                    else if (res.has("message")) msg = res.get("message").getAsString();

                    showResult(isSuccess, msg);
                } else {
                    // An HTTP error or an empty body is treated as a failure with the generic
                    // text.
                    showResult(false, getString(R.string.recharge_failed));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                showResult(false, getString(R.string.error_prefix, t.getMessage()));
            }
        });
    }

    private void showLoading(String message) {
        // The close button and the Lottie view are hidden so that only the coin and the message
        // show while a request runs.
        layoutOverlay.setVisibility(View.VISIBLE);
        btnCloseOverlay.setVisibility(View.GONE);
        lottieAnimation.setVisibility(View.GONE);
        imgGoldCoin.setVisibility(View.VISIBLE);
        tvOverlayMessage.setText(message);

        if (coinAnimator == null) {
            // One full turn about the Y axis every 1000 ms, repeated forever at constant speed
            // until it is ended.
            coinAnimator = ObjectAnimator.ofFloat(imgGoldCoin, "rotationY", 0f, 360f);
            coinAnimator.setDuration(1000);
            coinAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            coinAnimator.setInterpolator(new LinearInterpolator());
        }
        coinAnimator.start();
    }

    private void hideLoading() {
        if (coinAnimator != null && coinAnimator.isRunning()) {
            // end() jumps the animation to its final 360° value and stops it.
            coinAnimator.end();
        }
        layoutOverlay.setVisibility(View.GONE);
    }

    private void showResult(boolean isSuccess, String message) {
        if (coinAnimator != null && coinAnimator.isRunning()) {
            coinAnimator.end();
        }
        // The coin is hidden in both outcomes.
        imgGoldCoin.setVisibility(View.GONE);

        // Success clears the overlay and hands off to the timed dialog; failure keeps the overlay
        // up with the message and reveals the close button.
        if (isSuccess) {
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
        // The guard prevents showing the dialog when the result arrives after the activity has
        // begun closing.
        if (isFinishing() || isDestroyed()) return;
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_success);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The dialog cannot be cancelled, so it stays up until the timer fires.
        dialog.setCancelable(false);

        TextView tvSuccess = dialog.findViewById(R.id.successTextView);
        if (tvSuccess != null) tvSuccess.setText(message);

        dialog.show();

        // After 3000 ms the dialog closes if still showing and the activity finishes.
        handler.postDelayed(() -> {
            if (dialog.isShowing()) dialog.dismiss();
            finish();
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes the pending auto-close, so finish() is not called on a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
