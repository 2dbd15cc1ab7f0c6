package com.dalvenix.logify.models;

public class Country {
    public String name;
    public String dialCode;
}
