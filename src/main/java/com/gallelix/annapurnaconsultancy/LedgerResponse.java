/*
 * Gson model for the ledger reply: a top-level object with ok, msg and data, where data carries
 * the two balances and the transaction array. Keys absent from the JSON leave fields at Java
 * defaults, so missing balances read as 0.0, and a missing data or transactions value reads as
 * null, which the caller checks.
 */
package com.gallelix.annapurnaconsultancy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LedgerResponse {
    @SerializedName("ok")
    private boolean ok;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private LedgerData data;

    public boolean isOk() { return ok; }
    public String getMsg() { return msg; }
    public LedgerData getData() { return data; }

    public static class LedgerData {
        @SerializedName("opening_balance")
        private double openingBalance;
        @SerializedName("closing_balance")
        private double closingBalance;
        @SerializedName("transactions")
        private List<LedgerTransaction> transactions;

        public double getOpeningBalance() { return openingBalance; }
        public double getClosingBalance() { return closingBalance; }
        public List<LedgerTransaction> getTransactions() { return transactions; }
    }
}
