/*
 * Declares the Retrofit calls the app makes to its backend, each bound to a path relative to the
 * Retrofit base URL. Form-encoded POSTs (login, register, changePin) put their values in the
 * request body. The GETs put their values in the URL query string. Most calls identify the user by
 * the "mobile" value. Replies are typed Gson models, or raw JsonObject/JsonElement trees that the
 * caller must parse itself. The market endpoints take no arguments.
 */
package com.gallelix.annapurnaconsultancy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {
    @FormUrlEncoded
    @POST("api/user/profile/login.php") 
    Call<ApiResponse> login(@Field("mobile") String mobile, @Field("pin") String pin);
    
    @FormUrlEncoded
    @POST("api/user/profile/register.php") 
    Call<ApiResponse> register(@Field("name") String name, @Field("mobile") String mobile, @Field("pin") String pin, @Field("email") String email, @Field("referral_code") String referral_code);
    
    /**
     * The mobile goes in the query string, so the request has no body.
     */
    @GET("api/user/profile/forgot_pin.php") 
    Call<ApiResponse> forgotPin(@Query("mobile") String mobile);
    
    @FormUrlEncoded
    @POST("api/user/profile/change_pin.php") 
    Call<ApiResponse> changePin(@Field("mobile") String mobile, @Field("otp") String otp, @Field("new_pin") String newPin);
    
    /**
     * Carries both the current "mobile" and a "new_mobile" value in one request. Retrofit leaves
     * out any query parameter whose value is null, so callers can pass null for fields they do not
     * set.
     */
    @GET("api/user/profile/update_profile.php") 
    Call<ApiResponse> updateAll(@Query("mobile") String mobile, @Query("name") String name, @Query("new_mobile") String newMobile, @Query("email") String email);
    
    @GET("api/user/profile/myrefferalcode.php") 
    Call<ReferralResponse> getMyReferralCode(@Query("mobile") String mobile);
    
    @GET("api/user/profile/logout.php") 
    Call<ApiResponse> logout(@Query("mobile") String mobile);
    
    @GET("api/user/profile/get_profile.php") 
    Call<ApiResponse> getProfile(@Query("mobile") String mobile);
    
    /**
     * Returns an untyped JsonObject, so a reply whose top level is not a JSON object fails to
     * parse.
     */
    @GET("api/user/debit_credit_history.php") 
    Call<JsonObject> getDebitCreditHistory(@Query("mobile") String mobile);

    @GET("api/user/wallet/get_wallet.php")
    Call<WalletResponse> getWallet(@Query("mobile") String mobile);

    @GET("api/user/wallet_history.php")
    Call<WalletHistoryResponse> getWalletHistory(@Query("mobile") String mobile);

    @GET("api/user/fund_request_history.php")
    Call<FundHistoryResponse> getFundHistory(@Query("mobile") String mobile);

    @GET("api/user/recharge_history.php") 
    Call<RechargeHistoryResponse> getRechargeHistory(@Query("mobile") String mobile);

    /**
     * Either filter may be null, and Retrofit then drops it from the URL.
     */
    @GET("api/user/offers/get_offers.php")
    Call<OfferResponse> getOffers(@Query("service") String service, @Query("operator") String operator);

    /**
     * JsonElement accepts an object, an array or a primitive at the top level, so the caller must
     * check which one it got.
     */
    @GET("api/wallet_ledger_history.php") 
    Call<JsonElement> getLedgerHistory(@Query("mobile") String mobile);
    
    @GET("api/user/recharge/mobile.php") 
    Call<JsonObject> mobileRecharge(@Query("mobile") String mobile, @Query("operator") String operator, @Query("number") String number, @Query("amount") String amount);
    
    @GET("api/user/wallet/add_fund_request.php") 
    Call<JsonObject> addFundRequest(@Query("mobile") String mobile, @Query("amount") String amount, @Query("utr") String utr);
    
    /**
     * The subscriber ID is sent under the "number" key, the same key that mobileRecharge uses for
     * the phone number.
     */
    @GET("api/user/recharge/dth.php")
    Call<JsonObject> dthRecharge(@Query("mobile") String mobile,
                                 @Query("operator") String operator,
                                 @Query("number") String subscriberId,
                                 @Query("amount") String amount);

    // Endpoint: api/user/offers/dthinfo.php
    @GET("api/user/offers/dthinfo.php")
    Call<JsonObject> getDthInfo(@Query("number") String number, 
                                @Query("operator") String operator);

    @GET("api/user/auto_refill_history.php")
    Call<JsonObject> getAutoRefill(@Query("mobile") String mobile);

    /**
     * These calls take no parameters. Each cache path returns the same MarketResponse shape.
     */
    @GET("market/api/market.php")
    Call<MarketResponse> getMarketData();

    @GET("market/api/cache/1min.php")
    Call<MarketResponse> get1MinData();

    @GET("market/api/cache/5min.php")
    Call<MarketResponse> get5MinData();

    @GET("market/api/cache/1to15min.php")
    Call<MarketResponse> get1to15MinData();

    @GET("market/api/nifty50.php")
    Call<IndexResponse> getNifty50();

    @GET("market/api/banknifty.php")
    Call<IndexResponse> getBankNifty();

    @GET("market/api/market_news.php")
    Call<NewsResponse> getMarketNews();
}
