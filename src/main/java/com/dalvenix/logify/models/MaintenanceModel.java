package com.dalvenix.logify.models;

public class MaintenanceModel {
    public int maintenance;
    public String text;
}
