package com.dalvenix.logify.models;

import java.util.List;

/**
 * One overlap of two numbers' online times: its length in seconds and each side's sessions.
 */
public class CompareNewModelList {
    public float totalTimInMillis;
    public List<CompareNewModel> firtPersonModel;
    public List<CompareNewModel> secondPersonModel;
}
