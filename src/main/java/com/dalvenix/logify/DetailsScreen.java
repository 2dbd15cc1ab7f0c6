package com.dalvenix.logify;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.DeviceInfo;
import app.billing.DialogHelper;
import app.billing.ManagerListener;
import app.constants.AppConstants;
import app.crypto.CryptoUtils;
import app.handlers.ActivitiesAdapter;
import app.handlers.BaseActivity;
import app.handlers.DatePickerClickListener;
import app.handlers.DeleteResponseCallback;
import app.handlers.DetailInfoClickListener;
import app.network.TimeoutApiClient;

import com.google.gson.Gson;
import com.dalvenix.logify.models.ActivitiesSummary;
import com.dalvenix.logify.models.Details;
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
 * One followed number's day: its summary and sessions for the chosen date (today first), with
 * the date picker, the info page and deleting the number.
 */
public class DetailsScreen extends BaseActivity implements ManagerListener {

    /** [0] the date sent to the server (dd/MM/yyyy), [1] its label. */
    public String[] dates;
    public boolean loading = false;
    public boolean active = false;
    public boolean ignoreRefresh = false;

    public String number;
    public TextView dateText;
    public View progress;
    public ActivitiesAdapter adapter;
    public LogifyApiInterface logifyApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_screen);

        number = getIntent().getStringExtra(AppConstants.numberKey);
        ((TextView) findViewById(R.id.detailsName)).setText(getIntent().getStringExtra(AppConstants.nameKey));
        ((TextView) findViewById(R.id.detailsNumber)).setText(number);
        dateText = findViewById(R.id.detailsDateText);
        progress = findViewById(R.id.detailsProgress);
        logifyApi = TimeoutApiClient.getRetrofit(this).create(LogifyApiInterface.class);

        adapter = new ActivitiesAdapter(new ActivitiesSummary());
        adapter.listener = this;
        RecyclerView list = findViewById(R.id.detailsList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        findViewById(R.id.detailsDateButton).setOnClickListener(new DatePickerClickListener(this));
        findViewById(R.id.detailsInfoButton).setOnClickListener(new DetailInfoClickListener(this));
        findViewById(R.id.detailsDeleteButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteNumber();
            }
        });

        dates = new String[]{new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date()),
                getString(R.string.details_today)};
        loadDetailsForRange(dates);
    }

    @Override
    public void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    public void onPause() {
        active = false;
        super.onPause();
    }

    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    /** Reloads the current date unless ignoreRefresh is set. */
    public void refreshDetailsList() {
        if (!ignoreRefresh) {
            loadDetailsForRange(dates);
        }
    }

    /** Loads the day range[0] (dd/MM/yyyy) and shows range[1] as its label. */
    public void loadDetailsForRange(String[] range) {
        dateText.setText(range[1]);
        progress.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceID", DeviceInfo.getDeviceId(this));
        params.put("number", number);
        params.put("date", range[0]);
        params.put("timezone", DeviceInfo.getTimeZoneOffset());
        logifyApi.getDetails(DialogHelper.buildRequestBody(DialogHelper.buildQueryString(params)))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        hideProgress();
                        if (!response.isSuccessful() || response.body() == null) {
                            return;
                        }
                        try {
                            Details details = new Gson().fromJson(CryptoUtils.decrypt(response.body().string()), Details.class);
                            adapter.items.set(0, details.summary);
                            adapter.replaceTimes(details.times);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        hideProgress();
                    }
                });
    }

    /** Asks the server to stop following the number; DeleteResponseCallback reads the reply. */
    public void deleteNumber() {
        if (loading) {
            return;
        }
        loading = true;
        progress.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceID", DeviceInfo.getDeviceId(this));
        params.put("number", number);
        logifyApi.deleteNumber(DialogHelper.buildRequestBody(DialogHelper.buildQueryString(params)))
                .enqueue(new DeleteResponseCallback(this));
    }
}
