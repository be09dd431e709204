/*
 * Holds one news entry parsed by Gson from JSON: title, link, datetime string, source, bias and an
 * integer score, each exposed through a read-only getter.
 */
package com.gallelix.annapurnaconsultancy;

import com.google.gson.annotations.SerializedName;

public class NewsItem {

    private String title;
    private String link;

    @SerializedName("datetime")
    private String datetime;

    private String source;
    private String bias;
    private int score;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getSource() {
        return source;
    }

    public String getBias() {
        return bias;
    }

    public int getScore() {
        return score;
    }
}
