package com.gallelix.annapurnaconsultancy;

import com.google.gson.annotations.SerializedName;

/**
 * One wallet history entry. A missing amount gives 0.0, missing strings stay null.
 */
public class WalletHistoryItem {
    @SerializedName("type") private String type;
    @SerializedName("amount") private double amount;
    @SerializedName("date") private String date;

    public String getType() { return type; }
    public double getAmount() { return amount; }
    public String getDate() { return date; }
}
