package com.dalvenix.logify.models;

/**
 * The device's earlier free-time request: status 0 none, 1 waiting, 2 answered.
 */
public class ContactResponse {
    public int status;
    public String mail;
    public String message;
    public String answer;
}
