package com.dalvenix.logify;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CompareAdapter;
import app.billing.DeviceInfo;
import app.billing.DialogHelper;
import app.crypto.CryptoUtils;
import app.handlers.BaseActivity;
import app.network.TimeoutApiClient;

import com.google.gson.Gson;
import com.dalvenix.logify.models.ActivitiesSummary;
import com.dalvenix.logify.models.Comparison;
import com.dalvenix.logify.services.LogifyApiInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Today's comparison of two followed numbers (extras number0/userName0 and number1/userName1):
 * when both were online together.
 */
public class CompareActivity extends BaseActivity {

    public CompareAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare);

        ((TextView) findViewById(R.id.compareName0)).setText(getIntent().getStringExtra("userName0"));
        ((TextView) findViewById(R.id.compareName1)).setText(getIntent().getStringExtra("userName1"));

        adapter = new CompareAdapter(new ActivitiesSummary());
        RecyclerView list = findViewById(R.id.compareList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        HashMap<String, String> params = new HashMap<>();
        params.put("deviceID", DeviceInfo.getDeviceId(this));
        params.put("number0", getIntent().getStringExtra("number0"));
        params.put("number1", getIntent().getStringExtra("number1"));
        params.put("date", new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date()));
        params.put("timezone", DeviceInfo.getTimeZoneOffset());
        TimeoutApiClient.getRetrofit(this).create(LogifyApiInterface.class)
                .compare(DialogHelper.buildRequestBody(DialogHelper.buildQueryString(params)))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            return;
                        }
                        try {
                            Comparison comparison = new Gson().fromJson(CryptoUtils.decrypt(response.body().string()), Comparison.class);
                            adapter.items.set(0, comparison.summary);
                            adapter.updateCompareList(comparison.list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    }
                });
    }
}
