package com.dalvenix.logify.models;

public class WhatsappModel {
    public String whatsapp;
}
