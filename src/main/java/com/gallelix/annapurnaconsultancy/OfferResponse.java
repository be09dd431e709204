/*
 * Wraps a JSON reply: ok is the success flag, data is the list of Offer entries and msg is the
 * text message; Gson leaves data null if the key is missing.
 */
package com.gallelix.annapurnaconsultancy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferResponse {
    @SerializedName("ok")
    private boolean ok;

    @SerializedName("data")
    private List<Offer> data;

    @SerializedName("msg")
    private String msg;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }

    public List<Offer> getData() {
        return data;
    }
}
