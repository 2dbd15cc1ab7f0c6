package com.dalvenix.logify.models;

/**
 * One online session of a day, in local time; isAdd marks an ad row.
 */
public class Time {
    public long id;
    public String start;
    public String end;
    public String difference;
    public boolean isAdd;

    public long getId() {
        return id;
    }
}
