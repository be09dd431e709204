/*
 * Holds the Gson-mapped wallet-history reply: a success flag, a message and a list of items. Any
 * key missing from the JSON leaves its field at the default, false or null.
 */
package com.gallelix.annapurnaconsultancy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalletHistoryResponse {
    @SerializedName("ok") private boolean ok;
    @SerializedName("msg") private String msg;
    @SerializedName("data") private List<WalletHistoryItem> data;

    public boolean isOk() { return ok; }
    public String getMsg() { return msg; }
    public List<WalletHistoryItem> getData() { return data; }
}
