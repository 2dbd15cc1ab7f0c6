package com.dalvenix.logify.models;

/**
 * A followed number.
 */
public class NumContacts {
    public String name;
    public String number;
    public transient boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }
}
