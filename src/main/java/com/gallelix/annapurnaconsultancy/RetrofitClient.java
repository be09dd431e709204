package com.gallelix.annapurnaconsultancy;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app's API. The base URL is a setting: the system property
 * "api.base.url", by default this machine's port 8080. Callbacks run on the main looper, as
 * Retrofit does on a phone.
 */
public class RetrofitClient {

    public static final String BASE_URL_PROPERTY = "api.base.url";
    private static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    private static Retrofit retrofit;

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    /**
     * Built again only when the base URL setting has changed since the last call.
     */
    public static synchronized Retrofit getInstance() {
        String baseUrl = getBaseUrl();
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }

    public static UserApi getApi() {
        return getInstance().create(UserApi.class);
    }
}
