/*
 * Gson model for one index entry, filled through the no-argument constructor from the JSON keys
 * named in its annotations and exposed read-only through getters. A key missing from the JSON
 * leaves a number at 0 and a string null.
 */
package com.gallelix.annapurnaconsultancy;

import com.google.gson.annotations.SerializedName;

public class Index {

    @SerializedName("symbol")
    private String symbol;

    @SerializedName("ltp")
    private double ltp;

    @SerializedName("change")
    private double change;

    @SerializedName("percent")
    private double percent;

    @SerializedName("trend")
    private String trend;

    @SerializedName("arrow")
    private String arrow;

    public Index() {}

    public String getSymbol() { return symbol; }
    public double getLtp() { return ltp; }
    public double getChange() { return change; }
    public double getPercent() { return percent; }
    public String getTrend() { return trend; }
    public String getArrow() { return arrow; }
}
