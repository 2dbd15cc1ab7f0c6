/*
 * Lazily builds one Retrofit instance for the API base path, backed by an OkHttp client with
 * 20-second read and connect timeouts, a NetworkInterceptor and a lenient Gson converter, then
 * reuses it.
 */
package app.network;

import android.content.Context;

import app.billing.NetworkInterceptor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TimeoutApiClient {

    public static Retrofit retrofitWithTimeout;

    public static Retrofit getRetrofit(Context context) {
        // Only the context passed on the first call reaches the interceptor; later calls return
        // the cached instance and ignore their argument.
        if (retrofitWithTimeout == null) {
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .readTimeout(20, TimeUnit.SECONDS).addInterceptor(new NetworkInterceptor(context))
                    .connectTimeout(20, TimeUnit.SECONDS).build();

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setLenient();
            Gson gson = gsonBuilder.create();

            retrofitWithTimeout = new Retrofit.Builder()
                    .baseUrl("https://www.service-host.example/api/")
                    .client(okHttpClient).addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofitWithTimeout;
    }
}
