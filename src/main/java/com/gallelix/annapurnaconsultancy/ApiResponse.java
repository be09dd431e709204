package com.gallelix.annapurnaconsultancy;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the profile endpoints (login, register, PIN, profile, logout). A missing ok key reads
 * as false, and a missing data key leaves data null.
 */
public class ApiResponse {
    @SerializedName("ok") private boolean ok;
    @SerializedName("msg") private String msg;
    @SerializedName("data") private Data data;

    public boolean isOk() { return ok; }
    public String getMsg() { return msg; }
    public Data getData() { return data; }

    public static class Data {
        @SerializedName("token") private String token;
        @SerializedName("user_id") private int userId;
        @SerializedName("name") private String name;
        @SerializedName("email") private String email;
        @SerializedName("wallet") private float wallet;

        public String getToken() { return token; }
        public int getUserId() { return userId; }
        public String getName() { return name; }
        public String getEmail() { return email; }
        public float getWallet() { return wallet; }
    }
}
