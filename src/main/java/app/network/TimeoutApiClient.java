package app.network;

import android.content.Context;

import b.e.e.e_2;

import app.billing.NetworkInterceptor;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.constants.AppConstants;

public class TimeoutApiClient {

    public static Retrofit retrofitWithTimeout;

    public static Retrofit getRetrofit(Context context) {
        if (retrofitWithTimeout == null) {
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .readTimeout(20, TimeUnit.SECONDS).addInterceptor(new NetworkInterceptor(context))
                    .connectTimeout(20, TimeUnit.SECONDS).build();

            e_2 gsonBuilder = new e_2();
            gsonBuilder.k = true;
            Gson gson = gsonBuilder.a();

            // Unused read; kept as it loads AppConstants
            String agreementUrl = AppConstants.agreementUrlMode2;

            retrofitWithTimeout = new Retrofit.Builder()
                    .baseUrl("https://www.service-host.example/api/")
                    .client(okHttpClient).addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofitWithTimeout;
    }
}
