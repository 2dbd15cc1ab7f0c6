package com.dalvenix.logify.models;

/**
 * Texts and image address of the subscription page.
 */
public class Subscribe {
    public String image;
    public String title;
    public String subtitle;
    public String number_title_1;
    public String number_title_2;
    public String number_title_3;
    public String number_subtitle_1;
    public String number_subtitle_2;
    public String number_subtitle_3;
    public String subs_button;
    public String long_text;
}
