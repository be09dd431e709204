/*
 * Gson model for a market data reply: a status, a live-market flag, an update time, cache
 * durations in seconds and minutes, and nested nifty50 and banknifty sections. Fields map from the
 * JSON keys in SerializedName and can only be read, through getters. A key missing from the JSON
 * leaves its field at the Java default: null, false or 0.
 */
package com.gallelix.annapurnaconsultancy;

import com.google.gson.annotations.SerializedName;

public class MarketResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("market_live")
    private boolean marketLive;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("cache_seconds")
    private int cacheSeconds;

    @SerializedName("cache_minutes")
    private int cacheMinutes;

    @SerializedName("nifty50")
    private Nifty50 nifty50;

    @SerializedName("banknifty")
    private Banknifty banknifty;

    public String getStatus() {
        return status;
    }

    public boolean isMarketLive() {
        return marketLive;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getCacheSeconds() {
        return cacheSeconds;
    }

    public int getCacheMinutes() {
        return cacheMinutes;
    }

    public Nifty50 getNifty50() {
        return nifty50;
    }

    public Banknifty getBanknifty() {
        return banknifty;
    }
}
