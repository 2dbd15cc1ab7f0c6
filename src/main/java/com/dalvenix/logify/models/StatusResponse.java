package com.dalvenix.logify.models;

public class StatusResponse {
    public String status;
}
