package com.dalvenix.logify.models;

import java.util.List;

/**
 * The comparison reply: the summary and the overlaps.
 */
public class Comparison {
    public ActivitiesSummary summary;
    public List<CompareNewModelList> list;
}
