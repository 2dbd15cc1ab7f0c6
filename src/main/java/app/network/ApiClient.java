/*
 * Builds one Retrofit instance on the first call, with a lenient Gson converter, and returns that
 * same instance on each later call.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static Retrofit retrofit;
    public static Retrofit getRetrofit() {
        if (retrofit == null){
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Lenient mode lets Gson accept slightly malformed JSON instead of failing.
            gsonBuilder.setLenient();
            Gson gson = gsonBuilder.create();

            retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.service-host.example/frontAndroid/")
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit;
    }
}
