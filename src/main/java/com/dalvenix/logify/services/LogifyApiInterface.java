package com.dalvenix.logify.services;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The service under api/: bodies and replies are encoded by CryptoUtils, but for
 * deleteActivityService, which answers plain JSON.
 */
public interface LogifyApiInterface {

    @POST("settings")
    Call<ResponseBody> getSettings(@Body RequestBody body);

    @POST("userData")
    Call<ResponseBody> getDatas(@Body RequestBody body);

    @POST("liveSupport")
    Call<ResponseBody> getLiveSupport(@Body RequestBody body);

    @POST("historyUpdate")
    Call<ResponseBody> histroyUpdate(@Body RequestBody body);

    @POST("restore")
    Call<ResponseBody> restoreService(@Body RequestBody body);

    @POST("purchase")
    Call<ResponseBody> sendPurchase(@Body RequestBody body);

    @POST("purchase2")
    Call<ResponseBody> sendPurchase2(@Body RequestBody body);

    @POST("deleteActivity")
    Call<ResponseBody> deleteActivityService(@Body RequestBody body);

    @POST("changeNumber")
    Call<ResponseBody> changeNumber(@Body RequestBody body);

    @POST("addNumber")
    Call<ResponseBody> addNumber(@Body RequestBody body);

    @POST("deleteNumber")
    Call<ResponseBody> deleteNumber(@Body RequestBody body);

    @POST("details")
    Call<ResponseBody> getDetails(@Body RequestBody body);

    @POST("compare")
    Call<ResponseBody> compare(@Body RequestBody body);

    @POST("contact")
    Call<ResponseBody> getContact(@Body RequestBody body);

    @POST("contactInfo")
    Call<ResponseBody> sendContactInfo(@Body RequestBody body);

    @POST("contactMessage")
    Call<ResponseBody> sendContactMessage(@Body RequestBody body);
}
