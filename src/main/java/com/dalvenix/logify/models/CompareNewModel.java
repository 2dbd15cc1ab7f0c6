package com.dalvenix.logify.models;

/**
 * One side's session in an overlap, as epoch seconds.
 */
public class CompareNewModel {
    public double online;
    public double offline;
}
