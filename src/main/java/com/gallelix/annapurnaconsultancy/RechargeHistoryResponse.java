/*
 * Wraps a history reply: ok reports success, data carries the RechargeHistoryItem entries and msg
 * holds the message; Gson leaves data null if the key is missing.
 */
package com.gallelix.annapurnaconsultancy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RechargeHistoryResponse {
    @SerializedName("ok")
    private boolean ok;

    @SerializedName("data")
    private List<RechargeHistoryItem> data;

    @SerializedName("msg")
    private String msg;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }

    public List<RechargeHistoryItem> getData() {
        return data;
    }
}
