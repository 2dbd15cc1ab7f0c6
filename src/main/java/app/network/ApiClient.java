package app.network;

import b.e.e.e_2;

import app.constants.AppConstants;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static Retrofit retrofit;
    public static Retrofit getRetrofit() {
        if (retrofit == null){
            e_2 gsonBuilder = new e_2();
            gsonBuilder.k = true;
            Gson gson = gsonBuilder.a();

            // Unused read; kept as it loads AppConstants
            String agreementUrl = AppConstants.agreementUrlMode2;

            retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.service-host.example/frontAndroid/")
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit;
    }
}
