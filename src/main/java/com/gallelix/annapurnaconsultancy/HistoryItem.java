/*
 * An immutable value that holds the five display strings of one history row. The caller fills it,
 * and HistoryAdapter reads it when it binds a row.
 */
package com.gallelix.annapurnaconsultancy;

/**
 * One row of HistoryActivity's list, already formatted for display.
 */
public class HistoryItem {
    private final String title;
    private final String amount;
    private final String date;
    private final String status;
    private final String details;

    /**
     * Arguments are stored as given, with no null check or trimming.
     */
    public HistoryItem(String title, String amount, String date, String status, String details) {
        this.title = title;
        this.amount = amount;
        this.date = date;
        this.status = status;
        this.details = details;
    }

    public String getTitle() { return title; }
    public String getAmount() { return amount; }
    public String getDate() { return date; }
    public String getStatus() { return status; }
    public String getDetails() { return details; }
}
