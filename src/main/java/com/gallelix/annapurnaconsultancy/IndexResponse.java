/*
 * Gson model for a single index reply that carries the quote fields together with status, method,
 * timestamp, market_live and updated_at. Fields without an annotation match JSON keys of the same
 * name, while marketLive and updatedAt map from snake_case keys. Missing keys leave numbers at 0,
 * the boolean false and strings null.
 */
package com.gallelix.annapurnaconsultancy;

import com.google.gson.annotations.SerializedName;

public class IndexResponse {
    private String status;
    private String symbol;
    private double ltp;
    private double change;
    private double percent;
    private String trend;
    private String arrow;

    @SerializedName("market_live")
    private boolean marketLive;

    private String method;
    
    @SerializedName("updated_at")
    private String updatedAt;

    private long timestamp;

    public IndexResponse() {}

    public String getStatus() { return status; }
    public String getSymbol() { return symbol; }
    public double getLtp() { return ltp; }
    public double getChange() { return change; }
    public double getPercent() { return percent; }
    public String getTrend() { return trend; }
    public String getArrow() { return arrow; }
    public boolean isMarketLive() { return marketLive; }
    public String getMethod() { return method; }
    public String getUpdatedAt() { return updatedAt; }
    public long getTimestamp() { return timestamp; }
}
