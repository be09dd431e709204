package com.gallelix.annapurnaconsultancy;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the wallet reply. The balance sits one level down, under data.wallet, as a string, and the
 * caller must null-check data before reading it.
 */
public class WalletResponse {
    @SerializedName("ok") private boolean ok;
    @SerializedName("msg") private String msg;
    @SerializedName("data") private WalletData data;

    public boolean isOk() { return ok; }
    public String getMsg() { return msg; }
    public WalletData getData() { return data; }

    public static class WalletData {
        @SerializedName("wallet") private String wallet;
        public String getWallet() { return wallet; }
    }
}
