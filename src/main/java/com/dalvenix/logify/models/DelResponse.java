package com.dalvenix.logify.models;

public class DelResponse {
    public int errorcode;
}
