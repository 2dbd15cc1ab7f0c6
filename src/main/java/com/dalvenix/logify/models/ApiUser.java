package com.dalvenix.logify.models;

import java.util.List;

/**
 * The user data reply: the user type and the followed numbers.
 */
public class ApiUser {
    public int userType;
    public List<NumContacts> numbers;
}
