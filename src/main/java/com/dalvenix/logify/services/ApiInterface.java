package com.dalvenix.logify.services;

import com.dalvenix.logify.models.AdmobAddsCodes;
import com.dalvenix.logify.models.MaintenanceModel;
import com.dalvenix.logify.models.StatusResponse;
import com.dalvenix.logify.models.WalkPage;
import com.dalvenix.logify.models.WhatsappModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The plain JSON service under frontAndroid/.
 */
public interface ApiInterface {

    @GET("connect")
    Call<ResponseBody> getConnect();

    @GET("walkthrough")
    Call<WalkPage> getDatas(@Query("lang") String language);

    @GET("whatsapp")
    Call<WhatsappModel> getPhoneNum();

    @GET("admob")
    Call<AdmobAddsCodes> getAdmobCodes();

    @GET("maintenance")
    Call<MaintenanceModel> getMaintenance();

    @GET("status")
    Call<StatusResponse> getSystemStatus();
}
