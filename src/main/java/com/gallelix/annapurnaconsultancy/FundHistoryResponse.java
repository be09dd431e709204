/*
 * Gson target for a response envelope: an ok flag, a msg string and a data list of
 * FundHistoryItem; absent keys leave false or null.
 */
package com.gallelix.annapurnaconsultancy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FundHistoryResponse {
    @SerializedName("ok")
    private boolean ok;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private List<FundHistoryItem> data;

    public boolean isOk() { return ok; }
    public String getMsg() { return msg; }
    public List<FundHistoryItem> getData() { return data; }
}
