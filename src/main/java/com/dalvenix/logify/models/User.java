package com.dalvenix.logify.models;

/**
 * The device's user: its type (0 free, above 0 premium) and push token.
 */
public class User {

    public static User user;

    public int userType = 0;
    public String firebaseToken;

    public static User getUser() {
        if (user == null) user = new User();
        return user;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }
}
