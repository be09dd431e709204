/*
 * Gson model for the news feed reply: a status string, an update time, a total count and the list
 * of items, with snake_case JSON keys mapped by SerializedName.
 */
package com.gallelix.annapurnaconsultancy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsResponse {

    private String status;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("total_news")
    private int totalNews;

    /**
     * Left null when the JSON has no "news" key, because Gson leaves missing fields unset.
     */
    private List<NewsItem> news;

    public String getStatus() {
        return status;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getTotalNews() {
        return totalNews;
    }

    public List<NewsItem> getNews() {
        return news;
    }
}
