package com.dalvenix.logify.models;

/**
 * Walkthrough texts of the login screen.
 */
public class WalkPage {
    public String title;
    public String sub_title;
    public String start_button;
}
