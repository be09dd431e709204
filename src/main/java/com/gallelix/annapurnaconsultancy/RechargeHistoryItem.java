/*
 * Holds one recharge-history entry that Gson fills from JSON through @SerializedName keys; only
 * getters are exposed.
 */
package com.gallelix.annapurnaconsultancy;

import com.google.gson.annotations.SerializedName;

public class RechargeHistoryItem {
    @SerializedName("id")
    private int id;

    @SerializedName("operator")
    private String operator;

    @SerializedName("number")
    private String number;

    /**
     * Read as a double, so whole and fractional amounts both fit.
     */
    @SerializedName("amount")
    private double amount;

    @SerializedName("status")
    private String status;

    /**
     * Kept as the raw JSON string; no date parsing is done here.
     */
    @SerializedName("date")
    private String date;

    // Getters
    public int getId() { return id; }
    public String getOperator() { return operator; }
    public String getNumber() { return number; }
    public double getAmount() { return amount; }
    public String getStatus() { return status; }
    public String getDate() { return date; }
}
