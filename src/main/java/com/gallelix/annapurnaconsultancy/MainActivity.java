/*
 * The home screen keeps its state in the UserPrefs store. The name and the cached balance fill the
 * header at once, and the mobile_number key is sent with every API call. Service buttons start
 * their own activities. History buttons start HistoryActivity with a type extra. Network replies
 * arrive on the main thread and write back to the same store: the wallet on each resume, the
 * profile after an update. Logout clears the store and hands over to the login screen.
 */
package com.gallelix.annapurnaconsultancy;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dashboard opened after login. It shows the stored name and wallet balance, refreshes the
 * balance on every resume, and opens each screen of the app from its own button.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * tvReferralCode is set only by a successful referral reply. walletBalance also acts as the
     * button to the wallet history.
     */
    private TextView userName, walletBalance, tvReferralCode;
    /**
     * The store named UserPrefs. This screen reads name, mobile_number and wallet_balance from it,
     * writes name, mobile_number and wallet_balance back, and clears it on logout.
     */
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        userName = findViewById(R.id.userName);
        walletBalance = findViewById(R.id.walletBalance);
        tvReferralCode = findViewById(R.id.tvReferralCode);

        // The cached balance shows before refreshWallet's reply arrives. An empty store gives 0,
        // which is displayed as 0.00.
        prefs = getSharedPreferences("UserPrefs", MODE_PRIVATE);
        userName.setText(prefs.getString("name", ""));
        showWallet(prefs.getFloat("wallet_balance", 0f));

        openOnClick(R.id.btnMobileRecharge, MobileRechargeActivity.class);
        openOnClick(R.id.btnDthRecharge, DthRechargeActivity.class);
        openOnClick(R.id.btnMobilePostpaid, MobilePostpaidActivity.class);
        openOnClick(R.id.btnFastag, FastagActivity.class);
        openOnClick(R.id.btnNcmc, NcmcActivity.class);
        openOnClick(R.id.btnInternationalRoaming, InternationalRoamingActivity.class);
        openOnClick(R.id.btnEvRecharge, EvRechargeActivity.class);
        openOnClick(R.id.btnElectricity, ElectricityActivity.class);
        openOnClick(R.id.btnWater, WaterActivity.class);
        openOnClick(R.id.btnBroadband, BroadbandActivity.class);
        openOnClick(R.id.btnCableTv, CableTvActivity.class);
        openOnClick(R.id.btnPipedGas, PipedGasActivity.class);
        openOnClick(R.id.btnBookCylinder, BookCylinderActivity.class);
        openOnClick(R.id.btnPrepaidMeter, PrepaidMeterActivity.class);
        openOnClick(R.id.btnMunicipalTax, MunicipalTaxActivity.class);
        openOnClick(R.id.btnInsurance, InsuranceActivity.class);
        openOnClick(R.id.btnLoanRepayment, LoanRepaymentActivity.class);
        openOnClick(R.id.btnEducationFees, EducationFeeActivity.class);
        openOnClick(R.id.btnEchallan, EChallanActivity.class);
        openOnClick(R.id.btnCreditCardBill, CreditCardBillActivity.class);
        openOnClick(R.id.btnCreditCard, CreditCardActivity.class);
        openOnClick(R.id.btnNpsCollection, NpsActivity.class);
        openOnClick(R.id.btnDevotion, DevotionActivity.class);
        openOnClick(R.id.btnDonation, DonationActivity.class);
        openOnClick(R.id.btnBus, BusActivity.class);
        openOnClick(R.id.btnFlight, FlightActivity.class);
        openOnClick(R.id.btnHotel, HotelActivity.class);
        openOnClick(R.id.btnFund, AddFundActivity.class);
        openOnClick(R.id.btnLedger, LedgerHistoryActivity.class);
        openOnClick(R.id.btnOption, OptionActivity.class);
        openOnClick(R.id.btnMusic, MusicActivity.class);
        openHistoryOnClick(R.id.btnRechargeHistory, HistoryActivity.TYPE_RECHARGE);
        openHistoryOnClick(R.id.btnFundRequestHistory, HistoryActivity.TYPE_FUND_REQUEST);
        openHistoryOnClick(R.id.btnAutoRefillHistory, HistoryActivity.TYPE_AUTO_REFILL);
        openHistoryOnClick(R.id.btnBalanceSheet, HistoryActivity.TYPE_DEBIT_CREDIT);
        // The balance text itself opens the wallet history.
        openHistoryOnClick(R.id.walletBalance, HistoryActivity.TYPE_WALLET);

        // Support opens the API's base URL in the in-app web view, so it follows the api.base.url
        // setting.
        findViewById(R.id.btnSupport).setOnClickListener(v -> startActivity(new Intent(this, WebViewActivity.class)
                .putExtra(WebViewActivity.EXTRA_URL, RetrofitClient.getBaseUrl())));
        findViewById(R.id.btnLogout).setOnClickListener(v -> logout());
        findViewById(R.id.profileIcon).setOnClickListener(v -> showUpdateProfileDialog());

        // Called only from onCreate, so the referral code is fetched once per activity instance,
        // unlike the wallet.
        loadReferralCode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first balance fetch starts here. Each
        // later return to this screen fetches it again.
        refreshWallet();
    }

    /**
     * Read on every call rather than cached, so a number saved by the profile dialog is used by
     * every later request. A missing key gives an empty string.
     */
    private String mobile() {
        return prefs.getString("mobile_number", "");
    }

    /**
     * Each listener captures its own class, so every button opens its screen with a plain intent
     * and no extras.
     */
    private void openOnClick(int viewId, Class<?> screen) {
        findViewById(viewId).setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }

    private void openHistoryOnClick(int viewId, String historyType) {
        findViewById(viewId).setOnClickListener(v -> startActivity(new Intent(this, HistoryActivity.class)
                .putExtra(HistoryActivity.EXTRA_HISTORY_TYPE, historyType)));
    }

    private void showWallet(float balance) {
        // Formats two decimals in the device locale before filling wallet_balance_format. For
        // example, 1299.5 becomes "1299.50", or "1299,50" in a locale that uses comma decimals.
        walletBalance.setText(getString(R.string.wallet_balance_format, String.format(Locale.getDefault(), "%.2f", balance)));
    }

    private void refreshWallet() {
        RetrofitClient.getApi().getWallet(mobile()).enqueue(new Callback<WalletResponse>() {
            @Override
            public void onResponse(@NonNull Call<WalletResponse> call, @NonNull Response<WalletResponse> response) {
                WalletResponse body = response.body();
                // Only a 2xx reply with a body, ok true and a data object changes anything. Every
                // other reply leaves the cached balance on screen.
                if (response.isSuccessful() && body != null && body.isOk() && body.getData() != null) {
                    // The wallet arrives as text and is parsed to a float. For example, "1299.5"
                    // gives 1299.5f, which is cached as wallet_balance before it is shown.
                    float balance = Float.parseFloat(body.getData().getWallet());
                    prefs.edit().putFloat("wallet_balance", balance).apply();
                    showWallet(balance);
                }
            }

            @Override
            public void onFailure(@NonNull Call<WalletResponse> call, @NonNull Throwable t) {
                // The stored balance stays on screen.
            }
        });
    }

    private void loadReferralCode() {
        RetrofitClient.getApi().getMyReferralCode(mobile()).enqueue(new Callback<ReferralResponse>() {
            @Override
            public void onResponse(@NonNull Call<ReferralResponse> call, @NonNull Response<ReferralResponse> response) {
                ReferralResponse body = response.body();
                // When referral_code is absent the getter returns null, and TextView shows null as
                // empty text.
                if (response.isSuccessful() && body != null && body.isOk()) {
                    tvReferralCode.setText(body.getReferralCode());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ReferralResponse> call, @NonNull Throwable t) {
                // The code stays blank.
            }
        });
    }

    /**
     * The session ends on this device whether or not the server answers.
     */
    private void logout() {
        // Both callbacks end the session, so an error status or no network still logs the user
        // out.
        RetrofitClient.getApi().logout(mobile()).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                endSession();
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                endSession();
            }
        });
    }

    private void endSession() {
        // clear removes every key, including the cached balance and mobile number. apply writes
        // the change in the background without blocking.
        prefs.edit().clear().apply();
        startActivity(new Intent(this, LoginActivity.class));
        // finish removes the dashboard from the back stack, so Back from the login screen does not
        // return here.
        finish();
    }

    /**
     * The dialog opens at once and is filled when the profile arrives. A new mobile number is
     * sent only when one is typed.
     */
    private void showUpdateProfileDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.update_profile);
        EditText etName = dialog.findViewById(R.id.etName);
        EditText etEmail = dialog.findViewById(R.id.etEmail);
        EditText etNewMobile = dialog.findViewById(R.id.etNewMobile);

        // The profile request runs while the dialog is already open. A reply that arrives after
        // the user starts typing overwrites the name and email fields.
        RetrofitClient.getApi().getProfile(mobile()).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                ApiResponse body = response.body();
                if (response.isSuccessful() && body != null && body.isOk() && body.getData() != null) {
                    etName.setText(body.getData().getName());
                    etEmail.setText(body.getData().getEmail());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                // After a failure the dialog stays usable, with empty fields.
                Toast.makeText(MainActivity.this, "Network Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        dialog.findViewById(R.id.btnUpdate).setOnClickListener(v -> {
            String name = etName.getText().toString().trim();
            String email = etEmail.getText().toString().trim();
            // An empty new mobile is still sent to updateAll as an empty string. Only the local
            // store skips it.
            String newMobile = etNewMobile.getText().toString().trim();
            RetrofitClient.getApi().updateAll(mobile(), name, newMobile, email).enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                    ApiResponse body = response.body();
                    // A non-2xx status or a missing body gives a fixed toast and leaves the dialog
                    // open. Otherwise the server's msg is shown whether ok is true or false.
                    if (!response.isSuccessful() || body == null) {
                        Toast.makeText(MainActivity.this, "Update Failed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(MainActivity.this, body.getMsg(), Toast.LENGTH_SHORT).show();
                    if (body.isOk()) {
                        // The trimmed name is saved and shown; the email is not stored locally.
                        // mobile_number changes only when a new one was typed, and from then on
                        // mobile() returns it.
                        SharedPreferences.Editor editor = prefs.edit().putString("name", name);
                        if (!TextUtils.isEmpty(newMobile)) editor.putString("mobile_number", newMobile);
                        editor.apply();
                        userName.setText(name);
                        // The dialog closes only when ok is true, so a refused update can be
                        // edited and sent again.
                        dialog.dismiss();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                    Toast.makeText(MainActivity.this, "Network Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        });

        // Shown right after the request is queued. The reply fills the fields later on the main
        // thread through the client's callback executor.
        dialog.show();
    }
}
