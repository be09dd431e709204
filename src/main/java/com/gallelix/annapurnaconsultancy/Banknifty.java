/*
 * Gson model that maps the JSON keys "index" and "signals" onto two fields, exposed through
 * getters only.
 */
package com.gallelix.annapurnaconsultancy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Banknifty {
    @SerializedName("index")
    private Index index;

    @SerializedName("signals")
    private List<Signal> signals;

    public Index getIndex() {
        return index;
    }

    public List<Signal> getSignals() {
        return signals;
    }
}
