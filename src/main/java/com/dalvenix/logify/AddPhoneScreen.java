package com.dalvenix.logify;

import android.animation.AnimatorSet;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import app.adapters.CountryAdapter;
import app.billing.DeviceInfo;
import app.billing.DialogHelper;
import app.billing.ViewShakeAnimator;
import app.handlers.AddNumberCallback;
import app.handlers.BaseActivity;
import app.network.TimeoutApiClient;
import app.ui.callbacks.ActionListener;

import com.dalvenix.logify.models.AddNum;
import com.dalvenix.logify.models.Country;
import com.dalvenix.logify.services.LogifyApiInterface;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adds a number to follow: country, name and number go to the server, AddNumberCallback reads
 * the reply.
 */
public class AddPhoneScreen extends BaseActivity implements ActionListener {

    public AddNum addNum;
    public boolean isActive;
    public View rootLayout;
    public Spinner countrySpinner;
    public EditText nameEditText;
    public EditText numberEditText;
    public SpinKitView spinKit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_phone_screen);
        rootLayout = findViewById(R.id.addPhoneRoot);
        countrySpinner = findViewById(R.id.countrySpinner);
        nameEditText = findViewById(R.id.nameEditText);
        numberEditText = findViewById(R.id.numberEditText);
        spinKit = findViewById(R.id.addPhoneSpinKit);
        countrySpinner.setAdapter(new CountryAdapter(this, readCountries()));
        findViewById(R.id.addNumberButton).setOnClickListener(v -> addNumber());
    }

    /** The countries and dial codes shipped in assets/countries.json. */
    public ArrayList<Country> readCountries() {
        try (Reader reader = new InputStreamReader(getAssets().open("countries.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<ArrayList<Country>>() {}.getType());
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    /** Sends the name and the number with the chosen country's dial code. */
    public void addNumber() {
        Country country = (Country) countrySpinner.getSelectedItem();
        if (country == null || spinKit.getVisibility() == View.VISIBLE) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceID", DeviceInfo.getDeviceId(this));
        params.put("name", nameEditText.getText().toString().trim());
        params.put("number", country.dialCode + numberEditText.getText().toString().trim());
        spinKit.setVisibility(View.VISIBLE);
        TimeoutApiClient.getRetrofit(this).create(LogifyApiInterface.class)
                .addNumber(DialogHelper.buildRequestBody(DialogHelper.buildQueryString(params)))
                .enqueue(new AddNumberCallback(this));
    }

    public void hideSpinKit() {
        spinKit.setVisibility(View.GONE);
    }

    /** Shakes the field and flashes its background (a ColorDrawable) red. */
    public void shakeField(View view) {
        int color = ((ColorDrawable) view.getBackground()).getColor();
        ViewShakeAnimator animator = new ViewShakeAnimator(view, 0f, 20f, color, 0xFFFFCDD2);
        AnimatorSet set = new AnimatorSet();
        set.play(animator.shakeAnimator).with(animator.colorFadeIn).before(animator.colorFadeOut);
        set.start();
    }

    @Override
    public void onAction() {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    public void onPause() {
        isActive = false;
        super.onPause();
    }
}
