package com.android.billingclient.api;

/** Stand-in for Play Billing's SkuDetails: the launch flow only casts to it. */
public class SkuDetails {
}
