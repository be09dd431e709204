/*
 * Gson model pairing one Index object with a list of Signal entries, read from the "index" and
 * "signals" JSON keys.
 */
package com.gallelix.annapurnaconsultancy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Nifty50 {
    @SerializedName("index")
    private Index index;

    @SerializedName("signals")
    private List<Signal> signals;

    public Index getIndex() { return index; }
    public List<Signal> getSignals() { return signals; }
}
