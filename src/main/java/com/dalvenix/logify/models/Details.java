package com.dalvenix.logify.models;

import java.util.List;

/**
 * A number's day: its summary and sessions.
 */
public class Details {
    public ActivitiesSummary summary;
    public List<Time> times;
}
