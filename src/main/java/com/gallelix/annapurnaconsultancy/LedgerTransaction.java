/*
 * A Gson model of one ledger entry. Gson fills each field from the key named in its annotation,
 * and the getters return the values unchanged.
 */
package com.gallelix.annapurnaconsultancy;

import com.google.gson.annotations.SerializedName;

/**
 * One ledger row. A missing amount or balance_after leaves 0.0.
 */
public class LedgerTransaction {
    @SerializedName("date") private String date;
    @SerializedName("type") private String type;
    @SerializedName("reason") private String reason;
    /**
     * Amounts are doubles, so a reply such as 300.5 keeps its fraction.
     */
    @SerializedName("amount") private double amount;
    @SerializedName("balance_after") private double balanceAfter;

    public String getDate() { return date; }
    public String getType() { return type; }
    public String getReason() { return reason; }
    public double getAmount() { return amount; }
    public double getBalanceAfter() { return balanceAfter; }
}
