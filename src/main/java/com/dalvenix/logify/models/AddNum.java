package com.dalvenix.logify.models;

public class AddNum {
    public int errorcode;
}
