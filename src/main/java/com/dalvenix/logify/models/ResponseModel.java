package com.dalvenix.logify.models;

public class ResponseModel {
    public int response;
}
