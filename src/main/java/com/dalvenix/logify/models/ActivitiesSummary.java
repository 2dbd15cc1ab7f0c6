package com.dalvenix.logify.models;

/**
 * Login count and total online time of a day or of a comparison.
 */
public class ActivitiesSummary {
    public long loginsCount;
    public String totalTime;

    public long getLoginsCount() {
        return loginsCount;
    }

    public String getTotalTime() {
        return totalTime;
    }
}
