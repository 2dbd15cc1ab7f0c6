package com.dalvenix.logify.services;

import com.dalvenix.logify.models.Subscribe;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The subscription page service.
 */
public interface ApiSubsInterface {

    @GET("subscription")
    Call<Subscribe> getSubscription(@Query("lang") String language);
}
