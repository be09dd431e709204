/*
 * A Gson model of one row with a symbol, three numeric fields and a signal label. Each field comes
 * from the JSON key in its annotation. There are getters but no setters, so a row stays as parsed.
 */
package com.gallelix.annapurnaconsultancy;

import com.google.gson.annotations.SerializedName;

/**
 * One market signal row. Absent keys leave numbers at 0 and strings null.
 */
public class Signal {
    @SerializedName("symbol") private String symbol;
    @SerializedName("ltp") private double ltp;
    @SerializedName("change") private double change;
    @SerializedName("percent") private double percent;
    @SerializedName("signal") private String signal;

    public String getSymbol() { return symbol; }
    public double getLtp() { return ltp; }
    public double getChange() { return change; }
    public double getPercent() { return percent; }
    public String getSignal() { return signal; }
}
