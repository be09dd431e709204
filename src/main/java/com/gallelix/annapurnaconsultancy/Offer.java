/*
 * Holds one plan entry that Gson builds from JSON, with each field tied to its JSON key by
 * @SerializedName, so keys such as plan_name and talktime map onto planName and talkTime. Only
 * getters are exposed, and OffersAdapter reads them to fill one list row.
 */
package com.gallelix.annapurnaconsultancy;

import com.google.gson.annotations.SerializedName;

public class Offer {
    @SerializedName("id")
    private int id;

    @SerializedName("service")
    private String service;

    @SerializedName("operator")
    private String operator;

    @SerializedName("plan_name")
    private String planName;

    /**
     * Parsed as a double, so both 199 and 199.5 in the JSON fit; OffersAdapter formats it through
     * offer_amount_format.
     */
    @SerializedName("amount")
    private double amount;

    /**
     * May be null or empty; OffersAdapter then hides the data line for this offer.
     */
    @SerializedName("data")
    private String data;

    @SerializedName("talktime")
    private String talkTime;

    @SerializedName("validity")
    private String validity;

    @SerializedName("details")
    private String details;

    // Getters
    public int getId() { return id; }
    public String getService() { return service; }
    public String getOperator() { return operator; }
    public String getPlanName() { return planName; }
    public double getAmount() { return amount; }
    public String getData() { return data; }
    public String getTalkTime() { return talkTime; }
    public String getValidity() { return validity; }
    public String getDetails() { return details; }
}
