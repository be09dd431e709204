/*
 * Holds one fund history record that Gson fills by mapping each JSON key named in @SerializedName
 * to its field; there are no setters, and a missing key leaves 0 or null.
 */
package com.gallelix.annapurnaconsultancy;

import com.google.gson.annotations.SerializedName;

public class FundHistoryItem {
    @SerializedName("id")
    private int id;

    @SerializedName("amount")
    private double amount;

    @SerializedName("utr")
    private String utr;

    @SerializedName("status")
    private String status;

    @SerializedName("date")
    private String date;

    public int getId() { return id; }
    public double getAmount() { return amount; }
    public String getUtr() { return utr; }
    public String getStatus() { return status; }
    public String getDate() { return date; }
}
