/*
 * Runs a subscription purchase screen. On creation it connects a billing client and queries three
 * subscription products, "weekly1", "monthly2" and "monthly3", to show their prices. In parallel
 * it loads the screen's texts and image from a subscriptions web service through Retrofit. Tapping
 * one of three plan layouts sets selectedPlanIndex, and the subscribe button builds purchase-flow
 * parameters for the matching product and starts the purchase activity. Purchase lists arrive in
 * a(g_2, List<Purchase>), which stores order id, token and product id in shared fields and passes
 * each purchase to handlePurchase. From there the purchase is reported to the backend, a
 * SubscriptionTimer is started, and checkSubscriptionStatus marks premium and cancels that timer
 * once the server's decrypted reply shows a positive user type.
 */
package com.dalvenix.logify;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import b.b.a.a.b0;
import b.b.a.a.b_2;
import b.b.a.a.c0;
import b.b.a.a.g_2;
import b.b.a.a.h_2;
import b.b.a.a.i_2;
import b.b.a.a.k_2;
import b.b.a.a.l;
import b.b.a.a.n;
import b.b.a.a.w;
import b.e.b.c.i.h.s;
import b.e.c.a.m;
import app.billing.DeviceInfo;
import app.billing.DialogDismissListener;
import app.billing.BillingManager;
import app.billing.DialogHelper;
import app.billing.DismissAndNotifyListener;
import app.billing.DismissClickListener;
import app.billing.DismissDialogListener;
import app.billing.LicenceHintFocusListener;
import app.billing.LicenceSubmitListener;
import app.billing.ManagerSetupListener;
import app.billing.PreferenceStore;
import app.billing.StoreClickListener;
import app.billing.WebStoreClickListener;
import app.constants.AppConstants;
import app.crypto.CryptoUtils;
import app.handlers.BaseActivity;
import app.handlers.BillingListener;
import app.handlers.RestoreResponseCallback;
import app.handlers.ReviewFlowListener;
import app.handlers.SubscriptionPopupListener;
import app.handlers.SubscriptionRestoreListener;
import app.handlers.SubscriptionTimer;
import app.network.RetrofitHolder;
import app.network.TimeoutApiClient;
import app.ui.callbacks.StoreClickTypeListener;
import app.ui.callbacks.StoreClickType;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.dalvenix.logify.models.ApiUser;
import com.dalvenix.logify.models.Subscribe;
import com.dalvenix.logify.models.User;
import com.dalvenix.logify.services.ApiSubsInterface;
import com.dalvenix.logify.services.LogifyApiInterface;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewService;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The activity is handed to the billing client it creates and to the request in handlePurchase, so
 * its overrides a(g_2, List<Purchase>) and b(g_2) are the entry points for purchase lists and for
 * that request's reply.
 */
public class SubscriptionScreen extends BaseActivity implements k_2, b_2 {

    /**
     * Assigned only in onResume, so it is null before the first resume; every show or hide of the
     * spinner checks for null first.
     */
    public ConstraintLayout spinnerLayout;
    /**
     * Built from the shared RetrofitHolder instance and used only for the screen-content request
     * in onCreate.
     */
    public ApiSubsInterface subsApiInterface;
    /**
     * Built from TimeoutApiClient and used for purchase reports, status checks and licence
     * restore.
     */
    public LogifyApiInterface logifyApiInterface;
    public TextView premiumAccessText;
    public TextView premiumDescriptionText;
    public TextView subtitle1Text;
    public TextView subtitle2Text;
    public TextView subtitle3Text;
    public TextView title1Text;
    public TextView title2Text;
    public TextView title3Text;
    public TextView longText;
    public TextView priceText2;
    public TextView priceText3;
    public TextView priceText1;
    public Button subscribeButton;
    /**
     * Default image address, replaced only when the content response carries a non-null image
     * field.
     */
    public String imageUrl="http://203.0.113.10/frontApple/ImageSubs.png";
    /**
     * Set from intent extras in onCreate; together with openedFromSettings it decides where the
     * back arrow leads.
     */
    public boolean openedFromHome=false;
    public boolean openedFromSettings=false;

    /**
     * Created in onCreate; call sites cast it to the concrete d_2 type to reach that type's
     * methods directly.
     */
    public b.b.a.a.c_2 billingClient;
    /**
     * Together with subscriptionId and purchaseToken, filled from the latest matching purchase in
     * a(...) and read by both purchase reports; all three stay null until a matching purchase
     * arrives.
     */
    public String orderId;
    public String subscriptionId;
    public String purchaseToken;

    /**
     * True only after a setup callback with code 0; the subscribe button reconnects instead of
     * buying while it is false.
     */
    public boolean billingReady=false;

    /**
     * Keyed by product id string; filled by the product query callback, and a later query
     * overwrites entries with the same key.
     */
    public Map<String, h_2> productDetailsBySku =new HashMap<>();

    /**
     * 0, 1 and 2 select "weekly1", "monthly2" and "monthly3"; reports send it plus one, so index 1
     * becomes newUserType "2".
     */
    public int selectedPlanIndex=0;

    /**
     * Purchase lists are handled only when the result's a_4 code is 0 and the list is non-null;
     * any other result is dropped without feedback.
     */
    @Override
    public void a(g_2 billingResult, List<Purchase> purchases) {
        if (billingResult.a_4 == 0 && purchases != null) {

                for(Purchase purchase :purchases){
                    // A purchase can carry several product ids, and each known id below triggers
                    // its own store and handlePurchase call, so the shared fields end up holding
                    // the last matched id.
                    List <String> skus =purchase.d();
                    for(String sku : skus) {
                        purchase.c.optLong("purchaseTime");

                        // Only for "weekly1" is the purchase token also written to the preference
                        // store; the two monthly ids set the fields but skip that write.
                        if ("weekly1".equals(sku)) {
                            orderId = purchase.a();
                            purchaseToken = purchase.c();
                            subscriptionId = sku;
                            PreferenceStore.withActivity(SubscriptionScreen.this).putString(AppConstants.purchaseTokenKey,purchaseToken);
                        } else if ("monthly2".equals(sku)) {
                            orderId = purchase.a();
                            purchaseToken = purchase.c();
                            subscriptionId = sku;

                        } else if ("monthly3".equals(sku)) {
                            orderId = purchase.a();
                            purchaseToken = purchase.c();
                            subscriptionId = sku;
                        } else {
                            // Unknown product ids are skipped before the order id is stored, so
                            // such purchases are neither saved nor handled.
                            continue;
                        }
                        // Reached for each of the three known ids; the order id is persisted
                        // before handlePurchase so it is stored even if handling throws.
                        PreferenceStore.withActivity(SubscriptionScreen.this).putString(AppConstants.orderIdKey,orderId);
                        handlePurchase(purchase);
                    }
                }


        }
    }


    /**
     * Builds one query for the three subscription products, validates it, and sends it through the
     * billing client; results flow only through the i_2 callback defined below.
     */
    public void loadProductDetails() {
        l.a queryProductDetailsParamsBuilder = new l.a();

        // Each builder receives a product id in a and the type "subs" in b; the built objects are
        // placed in an array in the same order.
        l.b_2.a product1Builder = new l.b_2.a();
        product1Builder.a = "weekly1";
        product1Builder.b = "subs";
        l.b_2 product2 = product1Builder.a();

        l.b_2.a product2Builder = new l.b_2.a();
        product2Builder.a = "monthly2";
        product2Builder.b = "subs";
        l.b_2 product3 = product2Builder.a();

        l.b_2.a product3Builder = new l.b_2.a();
        product3Builder.a = "monthly3";
        product3Builder.b = "subs";
        l.b_2 product4 = product3Builder.a();

        int immutableListMarker = b.e.c.a.h_2.h;
        Object[] products = new Object[3];
        boolean hasInAppProduct = false;
        products[0] = product2;
        products[1] = product3;
        products[2] = product4;
        // Each slot is checked for null, and the thrown message names the first empty index, for
        // example "at index 1".
        for (int index = 0; index < 3; index++) {
            if (products[index] == null) {
                throw new NullPointerException("at index " + index);
            }
        }
        b.e.c.a.l productList = new b.e.c.a.l<>(products);
        if (productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        // All queried products have to share one product type
        Iterator productIterator = productList.iterator();
        // With all three products typed "subs", hasSubsProduct becomes true and hasInAppProduct
        // stays false, so the mixed-type check below passes.
        boolean hasSubsProduct = false;
        while (productIterator.hasNext()) {
            l.b_2 product = (l.b_2) productIterator.next();
            hasInAppProduct |= product.b.equals("inapp");
            hasSubsProduct |= product.b.equals("subs");
        }
        if (hasInAppProduct && hasSubsProduct) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        // The validated list is converted with s.o and stored in the params builder before the
        // params object is built from it.
        queryProductDetailsParamsBuilder.a = s.o(productList);
        l queryProductDetailsParams = new l(queryProductDetailsParamsBuilder);

        b.b.a.a.c_2 asyncClient = this.billingClient;

        // Every outcome of the query, including the early failure paths at the end of this method,
        // reports through this one callback.
        i_2 callback = new i_2()  {
            public void a(g_2 billingResult, List<h_2> productDetailsList) {
                // Only code 0 updates the map; on any other code the price views keep the blank
                // text set in onCreate.
                if (billingResult.a_4 == 0) {

                    String agreementUrlMode = AppConstants.agreementUrlMode2;
                    Log.i("KYDEV","====> total items "+productDetailsList.size());
                    for(int i=0;i<productDetailsList.size();i++){
                        h_2 productDetails =productDetailsList.get(i);
                        // The product id string becomes the map key that findProductDetails later
                        // compares against.
                        String sku =productDetails.c.toString();


                        productDetailsBySku.put(sku,productDetails);
                        // The displayed price is the string reached through g.get(0).b.a.get(0).a;
                        // an empty g or inner list makes this line throw
                        // IndexOutOfBoundsException.
                        String price =((h_2.b_2) ((h_2.d_2)productDetails.g.get(0)).b.a.get(0)).a;

                        agreementUrlMode = AppConstants.agreementUrlMode2;
                        Log.i("KYDEV","===> fetching "+price);
                    }

                    agreementUrlMode = AppConstants.agreementUrlMode2;
                    Log.i("KYDEV","====> total items "+productDetailsBySku.keySet());

                    // Posted to the main looper so the TextViews are updated on the UI thread,
                    // 1000 ms after the map has been filled.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){
                        @Override
                        public void run(){

                            // An empty map skips all updates, which is what happens when the query
                            // returned an empty list.
                            if(productDetailsBySku.size()!=0){
                                // When the map is non-empty, "weekly1" and "monthly2" are assumed
                                // present and dereferenced directly; only "monthly3" is checked
                                // for null first.
                                String price =  ((h_2.b_2) ((h_2.d_2) findProductDetails("weekly1").g.get(0)).b.a.get(0)).a;

                                priceText1.setText(price);


                                price =  ((h_2.b_2) ((h_2.d_2) findProductDetails("monthly2").g.get(0)).b.a.get(0)).a;

                                priceText2.setText(price);

                                if(findProductDetails("monthly3")!=null){
                                    price =  ((h_2.b_2) ((h_2.d_2) findProductDetails("monthly3").g.get(0)).b.a.get(0)).a;


                                    priceText3.setText(price);
                                }
                            }


                        }
                    }, 1000);
                }

            }
        };

        // Three outcomes: if b() is false the callback receives w.i; if o is false it logs and
        // receives w.o; otherwise the b0 task is scheduled through h together with 30000L and a c0
        // wrapping the callback.
        b.b.a.a.d_2 clientImpl = (b.b.a.a.d_2) asyncClient;
        g_2 queryResult;
        ArrayList<h_2> emptyDetails;
        if (!clientImpl.b()) {
            queryResult = w.i;
            emptyDetails = new ArrayList<>();
        } else if (!clientImpl.o) {
            b.e.b.c.i.h.i_2.f("BillingClient", "Querying product details is not supported.");
            queryResult = w.o;
            emptyDetails = new ArrayList<>();
        } else {
            // A non-null result from h means the scheduled task will answer through the callback
            // itself, so the method returns here to avoid a second report.
            if (clientImpl.h(new b0(clientImpl, queryProductDetailsParams, callback), 30000L, new c0(callback), clientImpl.d()) != null) {
                return;
            }
            queryResult = clientImpl.f();
            emptyDetails = new ArrayList<>();
        }
        // Every path that did not return reports its result with an empty list, so the callback's
        // loop runs zero times and the map is left as it was.
        callback.a(queryResult, emptyDetails);
    }

    /**
     * Acts only when b() returns 1. When e() is false, it sends the request built in
     * acknowledgePurchaseParams with this activity as listener, whose b(g_2) override calls
     * sendPurchaseFallback. When e() is true, it posts both reports.
     */
    public void handlePurchase(final Purchase purchase) {
        if (purchase.b() == 1) {
            if (!purchase.e()) {
                String purchaseToken = purchase.c();
                // The token must be present before the request is built; a null token throws
                // IllegalArgumentException, and nothing is sent.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                b.b.a.a.a acknowledgePurchaseParams =
                        new b.b.a.a.a();
                acknowledgePurchaseParams.a = purchaseToken;
                this.billingClient.a(acknowledgePurchaseParams, this);

            }
            else{
                // The bare Handler binds to the current thread's looper. sendPurchaseToServer runs
                // once here and again from sendPurchaseFallback's callback, so this path sends the
                // purchase report at least twice.
                new Handler().post(new Runnable(){
                    @Override
                    public void run() {

                        sendPurchaseToServer();
                        sendPurchaseFallback();
                    }
                });

            }
        }
    }

    /**
     * Builds the purchase report from the shared purchase fields and the selected plan, stores the
     * plan type locally, posts the report, and on any HTTP response starts a SubscriptionTimer
     * that drives the status checks.
     */
    public void sendPurchaseToServer(){
        Map<String, String> params = new HashMap<>();

        // The same device id fills both deviceID and uuid.
        String deviceId = DeviceInfo.getDeviceId(this);
        params.put("deviceID", deviceId);
        // For example, selectedPlanIndex 2 gives newUserType "3".
        params.put("newUserType", ""+(selectedPlanIndex+1));
        params.put("uuid", deviceId);
        // orderId and purchaseToken are whatever a(...) stored last; they are null if no matching
        // purchase has arrived.
        params.put("orderID", orderId);
        params.put("token", purchaseToken);
        params.put("os", "and");
        params.put("test", ""+AppConstants.pendingCount);
        params.put("subscriptionID", subscriptionId);
        params.put("package", getPackageName());

        PreferenceStore preferenceStore = PreferenceStore.withActivity(SubscriptionScreen.this);
        // Writes the plan type, 1 to 3, into the "REPO" preferences opened with mode 0 (private)
        // under AppConstants.subtypeKey.
        SharedPreferences.Editor editor = preferenceStore.context.getSharedPreferences("REPO", 0).edit();
        editor.putInt(AppConstants.subtypeKey, selectedPlanIndex + 1);
        editor.apply();
        editor.commit();

        // DialogHelper first turns the map into a query string and then wraps that string in the
        // request body.
        String dialogData = DialogHelper.buildQueryString(params);

        RequestBody body = DialogHelper.buildRequestBody(dialogData);

        Call<ResponseBody> logifyCall = logifyApiInterface.sendPurchase(body);
        // The spinner stays visible until the request fails, the timer cannot be started, or a
        // later status check reports premium.
        if(spinnerLayout!=null)
            spinnerLayout.setVisibility(View.VISIBLE);
        logifyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit calls onResponse for any HTTP status, so the timer starts even when
                    // the server answered with an error code.
                    new SubscriptionTimer(SubscriptionScreen.this, 100000000L, 3000L).start();
                    // start() ticks at once: that tick is the first status check.


                } catch (Exception e) {
                    // Any exception while creating or starting the timer is printed and ends the
                    // wait by hiding the spinner.
                    e.printStackTrace();
                    hideSpinner();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only hides the spinner; nothing is retried from here.
                hideSpinner();
            }
        });

    }

    /**
     * Sends an encrypted status query and decrypts the reply into ApiUser. A positive userType
     * sets the global premium flag, hides the spinner, cancels the given timer and requests an
     * in-app review. Any other outcome leaves the timer running.
     */
    public void checkSubscriptionStatus(final CountDownTimer timerObject) {
        StringBuilder plainTextBuilder;
        String deviceId;
        String plainText;

        deviceId = DeviceInfo.getDeviceId(this);
        // The plaintext has the form
        // deviceID=<id>&pushToken=<token>&uuid=<id>&os=and&test=<pendingCount>&packageName=<package>,
        // with the device id used twice.
        plainTextBuilder = new StringBuilder("deviceID=");
        plainTextBuilder.append(deviceId).append("&pushToken=");
        String firebaseToken = User.getUser().firebaseToken;
        // With no push token yet, the fixed text "notoken" is sent in its place.
        if (firebaseToken == null)
            firebaseToken = "notoken";
        plainTextBuilder.append(firebaseToken).append("&uuid=").append(deviceId).append("&os=and&test=");
        plainTextBuilder.append(AppConstants.pendingCount);
        plainTextBuilder.append("&packageName=");
        plainTextBuilder.append(getPackageName());


        plainText = plainTextBuilder.toString();

        // The whole query string is encrypted and sent as a text/plain body, not as form fields.
        String encodedHeader = CryptoUtils.encrypt(plainText);

        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), encodedHeader);
        // SubscriptionCallback keeps a reference to this screen; inside the anonymous subclass,
        // "this" means the callback, which is what gets passed to ReviewFlowListener below.
        logifyApiInterface.getDatas(body).enqueue(new SubscriptionCallback(this) {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        // The body can be read only once, so the text is taken here and then
                        // decrypted and parsed.
                        String responseText = response.body().string().toString();
                        String decodedData = CryptoUtils.decrypt(responseText);
                        ApiUser model = new Gson().fromJson(decodedData, ApiUser.class);
                        // A null model or userType of 0 or less changes nothing. For example,
                        // userType 0 keeps the spinner and timer running, while userType 2 grants
                        // premium.
                        if (model != null && model.userType > 0) {
                            // A static flag shared across screens rather than a field of this
                            // activity.
                            AppConstants.premiumStatus = "yes";
                            hideSpinner();
                            // The timer is optional; a null one is skipped, and premium is still
                            // applied.
                            if (timerObject!=null) {
                                timerObject.cancel();
                            }



                            // The application context's own getApplicationContext is preferred
                            // when non-null, and the ReviewService is built from the result.
                            Context applicationContext = getApplicationContext();
                            Context applicationContext2 = applicationContext.getApplicationContext();
                            if (applicationContext2 != null) {
                                applicationContext = applicationContext2;
                            }
                            ReviewService reviewService = new ReviewService(applicationContext);
                            final ReviewManager manager = new ReviewManager(reviewService);
                            // The review request is asynchronous; its completion goes to
                            // ReviewFlowListener together with the manager that made it.
                            manager.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(this,manager));


                        }
                    }
                } catch (IOException | JsonParseException e) {
                    // Read and parse errors are only printed; the timer is not cancelled, so it
                    // keeps running.
                    e.printStackTrace();
                }
            }

            // Network failures are ignored and the timer is left running.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

    }



    /**
     * Wires the views, connects the billing client, loads server content, and installs the click
     * handlers. The purchase flow is built entirely inside the subscribe button's handler.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_screen);



        priceText1=findViewById(R.id.trackNumPrice1);
        priceText2=findViewById(R.id.trackNumPrice2);
        priceText3=findViewById(R.id.trackNumPrice3);
        // Price views start blank and are filled only by the delayed runnable in
        // loadProductDetails.
        priceText2.setText("");
        priceText1.setText("");
        priceText3.setText("");

        // Missing extras leave both origin flags false, and the back arrow then falls back to
        // onBackPressed.
        if(getIntent().getExtras()!=null){
            openedFromHome =getIntent().getExtras().getBoolean(AppConstants.fromAddKey);
            openedFromSettings =getIntent().getExtras().getBoolean(AppConstants.fromSettingsKey);
        }
        else{
            openedFromHome=false;
            openedFromSettings =false;
        }

        final LinearLayout subscription1Layout=findViewById(R.id.subscription_1);
        final LinearLayout subscription2Layout=findViewById(R.id.subscription_2);
        final LinearLayout subscription3Layout=findViewById(R.id.subscription_3);
        final ImageView mainImage=findViewById(R.id.subImageView);
        ImageView goBackImage=findViewById(R.id.backImg);
        premiumAccessText=findViewById(R.id.premiumAccessTv);
        premiumDescriptionText=findViewById(R.id.premiumDescriptionTv);
        subtitle1Text=findViewById(R.id.trackNumSubTitle1);
        subtitle2Text=findViewById(R.id.trackNumSubTitle2);
        subtitle3Text=findViewById(R.id.trackNumSubTitle3);
        title1Text=findViewById(R.id.trackNumTitle1);
        title2Text=findViewById(R.id.trackNumTitle2);
        title3Text=findViewById(R.id.trackNumTitle3);
        longText=findViewById(R.id.longTextTv);
        subscribeButton=findViewById(R.id.infoBtn);


        // The application context is checked before the billing client is built, and a null
        // context throws IllegalArgumentException.
        Context applicationContext = getApplicationContext();
        if (applicationContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // The client is given the activity, whose a(g_2, List<Purchase>) override processes
        // incoming purchase lists.
        b.b.a.a.d_2 clientImpl = new b.b.a.a.d_2(true, applicationContext, this);
        this.billingClient = clientImpl;

        // Starts the connection. On code 0 the products are queried and billingReady is set; on
        // b() the flag is cleared so the next subscribe tap reconnects.
        clientImpl.c(new b.b.a.a.e_2() {
            @Override
            public void a(g_2 billingResult) {
                if (billingResult.a_4 == 0) {

                    // loadProductDetails does not read billingReady, so setting the flag after it
                    // does not affect the query.
                    loadProductDetails();
                    billingReady =true;
                }

            }

            @Override
            public void b(){
                billingReady =false;
            }
        });



        // The shared Retrofit instance is built only once and kept in a static holder; the lenient
        // Gson accepts loosely formed JSON.
        if (RetrofitHolder.retrofit == null) {


            GsonBuilder gsonBuilder = new GsonBuilder();

            gsonBuilder.setLenient();

            Gson gson = gsonBuilder.create();

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

            RetrofitHolder.retrofit = retrofitBuilder
                    .baseUrl("https://subscriptions.example/frontAndroid/")
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        subsApiInterface = RetrofitHolder.retrofit.create(ApiSubsInterface.class);
        // This interface comes from a separate Retrofit built by TimeoutApiClient, not from the
        // shared holder.
        logifyApiInterface = TimeoutApiClient.getRetrofit(this)
                .create(LogifyApiInterface.class);

        if(spinnerLayout!=null)
            spinnerLayout.setVisibility(View.VISIBLE);
        // Screen texts are requested for the device language from DeviceInfo.getLanguage.
        subsApiInterface.getSubscription(DeviceInfo.getLanguage()).enqueue(new Callback<Subscribe>() {
            @Override
            public void onResponse(Call<Subscribe> call, Response<Subscribe> response) {
                // The spinner is hidden on every HTTP response, including ones with a null body,
                // which leave the screen unchanged.
                hideSpinner();
                if(response.body()!=null){
                    Subscribe mainModel =response.body();

                    String serverImageUrl=mainModel.image;
                    if(serverImageUrl!=null)
                        imageUrl=serverImageUrl;

                    // Each text comes straight from the response model, and null fields leave
                    // empty views.
                    premiumAccessText.setText(mainModel.title);
                    premiumDescriptionText.setText(mainModel.subtitle);
                    subtitle1Text.setText(mainModel.number_subtitle_1);
                    subtitle2Text.setText(mainModel.number_subtitle_2);
                    subtitle3Text.setText(mainModel.number_subtitle_3);
                    title1Text.setText(mainModel.number_title_1);
                    title2Text.setText(mainModel.number_title_2);
                    title3Text.setText(mainModel.number_title_3);
                    subscribeButton.setText(mainModel.subs_button);
                    longText.setText(mainModel.long_text);

                    Picasso picasso = Picasso.get();
                    String path = imageUrl;
                    RequestCreator requestCreator;
                    // A null path yields a Picasso request with no source. A blank or
                    // whitespace-only path throws IllegalArgumentException inside this callback.
                    if (path == null) {
                        requestCreator = new RequestCreator(picasso, null, 0);
                    } else {
                        if (path.trim().length() == 0) {
                            throw new IllegalArgumentException("Path must not be empty.");
                        }
                        requestCreator = picasso.load(Uri.parse(path));
                    }
                    // The image loads asynchronously into mainImage with no completion callback.
                    requestCreator.into(mainImage, null);

                }
            }

            @Override
            public void onFailure(Call<Subscribe> call, Throwable t) {
                Log.i("KYDEV","Error = > "+t.getLocalizedMessage());
                hideSpinner();

            }
        });

        goBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("FROM","====> the system params "+openedFromHome+"--"+openedFromSettings);
                // With neither flag set it behaves like the system back key. Otherwise settings
                // takes precedence over home when both are set, and the target screen is started
                // without finishing this one.
                if(!openedFromHome && !openedFromSettings) {
                    onBackPressed();
                }
                else{
                    Intent backIntent;
                    if(openedFromSettings){
                        backIntent =new Intent(SubscriptionScreen.this, SettingsScreen.class);

                    }
                    else if(openedFromHome){
                        backIntent =new Intent(SubscriptionScreen.this, HomeScreen.class);
                    }
                    else{
                        return;
                    }
                    startActivity(backIntent);
                }
            }
        });

        // Each plan tile resets the other two backgrounds, highlights itself and records its
        // index. Only the index matters to the purchase, so the backgrounds are visual only.
        subscription1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                subscription2Layout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.unselected_list_item));
                subscription3Layout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.unselected_list_item));
                subscription1Layout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.selected_list_item));
                selectedPlanIndex =0;

            }
        });

        subscription2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscription1Layout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.unselected_list_item));
                subscription3Layout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.unselected_list_item));
                subscription2Layout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.selected_list_item));
                selectedPlanIndex =1;


            }
        });

        subscription3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscription1Layout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.unselected_list_item));
                subscription2Layout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.unselected_list_item));
                subscription3Layout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.selected_list_item));
                selectedPlanIndex =2;


            }
        });

        // Maps the selected index to a product id, then either reconnects or builds and launches
        // the purchase flow for that product's details.
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("KYDEV","====> alınacak ürün "+selectedPlanIndex +priceText1.getText()+"---"+priceText2.getText());
                final String productId;
                // Any index other than 0 or 1 falls through to "monthly3".
                if (selectedPlanIndex == 0) {
                    productId = "weekly1";

                } else if (selectedPlanIndex == 1) {
                    productId = "monthly2";

                } else {
                    productId = "monthly3";

                }



                // While not ready, the tap only restarts the connection through BillingListener;
                // no purchase is started, so the user has to tap again.
                if(!billingReady){

                    billingClient.c(new BillingListener(SubscriptionScreen.this));
                    String agreementUrlMode = AppConstants.agreementUrlMode2;
                    Log.i("KYDEV","connection error trying to connect again");
                }
                else {



                    // If the product details are not loaded or the id is unknown, the tap does
                    // nothing.
                    h_2 productDetails=findProductDetails(productId);
                    if(productDetails!=null){


                        // The token is taken from the last entry of g. For example, two entries
                        // give index 1. If size() throws, the default 1 selects index 0. An empty
                        // list gives index -1 and get throws.
                        int offerCount=1;
                        try{
                            offerCount=productDetails.g.size();
                        }catch (Exception e){

                        }
                        String offerToken = ((h_2.d_2) productDetails.g.get(offerCount-1)).a;

                        b.b.a.a.f_2.a.a_2 paramsBuilder = new b.b.a.a.f_2.a.a_2();
                        paramsBuilder.a = productDetails;
                        // Any value taken from a() is overwritten by offerToken on the next line,
                        // so the selected offer token is always the one used.
                        if (productDetails.a() != null) {
                            paramsBuilder.b = productDetails.a().a;
                        }
                        paramsBuilder.b = offerToken;
                        // Both the product details and the offer token must be non-null; otherwise
                        // a NullPointerException with the quoted message is thrown.
                        Objects.requireNonNull(paramsBuilder.a,
                                "ProductDetails is required for constructing ProductDetailsParams.");
                        Objects.requireNonNull(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
                        b.b.a.a.f_2.a productDetailsParams = new b.b.a.a.f_2.a(paramsBuilder);

                        int immutableListMarker = b.e.c.a.h_2.h;
                        // The single params object is wrapped in m and copied into an ArrayList,
                        // and an empty list is rejected.
                        m singletonParams = new m<>(productDetailsParams);
                        ArrayList paramsList = new ArrayList<>(singletonParams);
                        boolean hasParams = !paramsList.isEmpty();
                        if (!hasParams) {
                            throw new IllegalArgumentException("Details of the products must be provided.");
                        }
                        b.b.a.a.f_2.a firstParams = (b.b.a.a.f_2.a) paramsList.get(0);
                        // Every element must be non-null, and from the second on each product type
                        // d must equal the first's unless it is "play_pass_subs".
                        for (int index = 0; index < paramsList.size(); index++) {
                            b.b.a.a.f_2.a currentParams = (b.b.a.a.f_2.a) paramsList.get(index);
                            if (currentParams == null) {
                                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                            }
                            if (index != 0 && !currentParams.a.d.equals(firstParams.a.d) && !currentParams.a.d.equals("play_pass_subs")) {
                                throw new IllegalArgumentException("All products should have same ProductType.");
                            }
                        }
                        // The first product's b() value must match every other's, with the check
                        // waived when either side is "play_pass_subs".
                        String packageName = firstParams.a.b();
                        for (b.b.a.a.f_2.a currentParams : (ArrayList<b.b.a.a.f_2.a>) paramsList) {
                            if (!firstParams.a.d.equals("play_pass_subs") && !currentParams.a.d.equals("play_pass_subs")
                                    && !packageName.equals(currentParams.a.b())) {
                                throw new IllegalArgumentException("All products must have the same package name.");
                            }
                        }
                        b.b.a.a.f_2 billingFlowParams = new b.b.a.a.f_2();
                        // a is true only when the list is non-empty and the first product's b() is
                        // non-empty; b and c stay null.
                        billingFlowParams.a = hasParams && !((b.b.a.a.f_2.a) paramsList.get(0)).a.b().isEmpty();
                        billingFlowParams.b = null;
                        billingFlowParams.c = null;
                        // TextUtils.isEmpty(null) is true, so hasOldSku is 0 and
                        // hasExternalTransactionId is false, and the conflict check cannot throw
                        // here.
                        int hasOldSku = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                        if (hasOldSku != 0 && hasExternalTransactionId) {
                            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                        }
                        // The update params hold a null a and 0 in b; both values feed the bundle
                        // and the extra-params check below.
                        b.b.a.a.f_2.b_2 updateParams = new b.b.a.a.f_2.b_2();
                        updateParams.a = null;
                        updateParams.b = 0;
                        billingFlowParams.d = updateParams;
                        // f is an empty list, so every SkuDetails branch below sees an empty list
                        // and is skipped.
                        billingFlowParams.f = new ArrayList<>();
                        billingFlowParams.g = false;
                        billingFlowParams.e = s.o(paramsList);

                        // Launches the purchase screen for the selected product
                        b.b.a.a.d_2 clientImpl = (b.b.a.a.d_2) billingClient;
                        g_2 launchResult;
                        // Labelled blocks route the outcome. break resultReady reports
                        // launchResult through clientImpl.e, break serviceUnavailable first sets
                        // w.i, and the return statements skip reporting.
                        resultReady: {
                            serviceUnavailable: {
                                // When b() is false, control drops to the w.i assignment after
                                // both blocks.
                                if (clientImpl.b()) {
                                    ArrayList skuDetailsList = new ArrayList<>();
                                    skuDetailsList.addAll(billingFlowParams.f);
                                    s productParamsList = billingFlowParams.e;
                                    Iterator skuIterator = skuDetailsList.iterator();
                                    // With f empty, skuDetails is null, so the throw below is not
                                    // reached.
                                    SkuDetails skuDetails = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
                                    b.e.b.c.i.h.q paramsIterator = (b.e.b.c.i.h.q) productParamsList.iterator();
                                    // The first product params come from e through an iterator
                                    // cast to q; their product details give the id c and type d.
                                    b.b.a.a.f_2.a firstProductParams = (b.b.a.a.f_2.a) (paramsIterator.hasNext() ? paramsIterator.next() : null);
                                    if (skuDetails != null) {
                                        throw null;
                                    }
                                    h_2 firstProductDetails = firstProductParams.a;
                                    String skuId = firstProductDetails.c;
                                    String productType = firstProductDetails.d;
                                    // A "subs" product on a client whose h flag is false is
                                    // rejected with w.k.
                                    if (productType.equals("subs") && !clientImpl.h) {
                                        b.e.b.c.i.h.i_2.f("BillingClient", "Current client doesn't support subscriptions.");
                                        launchResult = w.k;
                                        break resultReady;
                                    }
                                    // The flag is 1 when any extra parameter is set. Here only a
                                    // can be true, so a non-empty package name requires
                                    // clientImpl.j or the launch ends with w.e.
                                    if ((billingFlowParams.b == null && billingFlowParams.c == null && billingFlowParams.d.b == 0
                                            && !billingFlowParams.a && !billingFlowParams.g ? 0 : 1) != 0 && !clientImpl.j) {
                                        b.e.b.c.i.h.i_2.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                                        launchResult = w.e;
                                        break resultReady;
                                    }
                                    // With skuDetailsList empty this check never fires; it applies
                                    // only to lists of more than one item.
                                    if (skuDetailsList.size() > 1 && !clientImpl.n) {
                                        b.e.b.c.i.h.i_2.f("BillingClient", "Current client doesn't support multi-item purchases.");
                                        launchResult = w.m;
                                        break resultReady;
                                    }
                                    // A non-empty product list on a client whose o flag is false
                                    // ends with w.o.
                                    if (!productParamsList.isEmpty() && !clientImpl.o) {
                                        b.e.b.c.i.h.i_2.f("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                        launchResult = w.o;
                                        break resultReady;
                                    }
                                    Activity activity;
                                    Callable buyRequest;
                                    // When j is set, a full request bundle is built for the m
                                    // request; otherwise a plain n request with only the id and
                                    // type is used.
                                    if (clientImpl.j) {
                                        boolean supportsIabV9 = clientImpl.k;
                                        boolean pendingPurchasesEnabled = clientImpl.p;
                                        boolean alternativeBillingEnabled = clientImpl.q;
                                        String libraryVersion = clientImpl.b_4;
                                        int billingLogMarker = b.e.b.c.i.h.i_2.a;
                                        Bundle bundle = new Bundle();
                                        // The bundle always carries the library version string
                                        // held in b_4.
                                        bundle.putString("playBillingLibraryVersion", libraryVersion);
                                        // The optional keys that follow are added only when their
                                        // source is set. In this flow prorationMode is 0 and the
                                        // ids are null, so none of them are added.
                                        int prorationMode = billingFlowParams.d.b;
                                        if (prorationMode != 0) {
                                            bundle.putInt("prorationMode", prorationMode);
                                        }
                                        if (!TextUtils.isEmpty(billingFlowParams.b)) {
                                            bundle.putString("accountId", billingFlowParams.b);
                                        }
                                        if (!TextUtils.isEmpty(billingFlowParams.c)) {
                                            bundle.putString("obfuscatedProfileId", billingFlowParams.c);
                                        }
                                        if (billingFlowParams.g) {
                                            bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putStringArrayList("skusToReplace",
                                                    new ArrayList<>(Arrays.asList(new String[]{null})));
                                        }
                                        if (!TextUtils.isEmpty(billingFlowParams.d.a)) {
                                            bundle.putString("oldSkuPurchaseToken", billingFlowParams.d.a);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("oldSkuPurchaseId", null);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("originalExternalTransactionId", null);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("paymentsPurchaseParams", null);
                                        }
                                        // enablePendingPurchases is added only when both k and p
                                        // are true.
                                        if (supportsIabV9 && pendingPurchasesEnabled) {
                                            bundle.putBoolean("enablePendingPurchases", true);
                                        }
                                        if (alternativeBillingEnabled) {
                                            bundle.putBoolean("enableAlternativeBilling", true);
                                        }
                                        // The SkuDetails branch needs a non-empty f, so this flow
                                        // always takes the product-params branch below.
                                        if (!skuDetailsList.isEmpty()) {
                                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            Iterator tokenIterator = skuDetailsList.iterator();
                                            if (tokenIterator.hasNext()) {
                                                Objects.requireNonNull((SkuDetails) tokenIterator.next());
                                                throw null;
                                            }
                                            if (!skuDetailsTokens.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                            }
                                            if (skuDetailsList.size() > 1) {
                                                ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                                if (1 < skuDetailsList.size()) {
                                                    Objects.requireNonNull((SkuDetails) skuDetailsList.get(1));
                                                    throw null;
                                                }
                                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                            activity = SubscriptionScreen.this;
                                        } else {
                                            // Capacity is size minus one, which is at least 0
                                            // because the list was checked to be non-empty.
                                            ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                            ArrayList<String> offerTokens = new ArrayList<>();
                                            // Each product adds its offer token and, when
                                            // non-empty, its f token. Products after the first
                                            // also go into the additional lists. For one product
                                            // this gives offerTokens [offerToken] and empty
                                            // additional lists, which are then omitted.
                                            for (int index = 0; index < productParamsList.size(); index++) {
                                                b.b.a.a.f_2.a currentParams = (b.b.a.a.f_2.a) productParamsList.get(index);
                                                h_2 currentDetails = currentParams.a;
                                                if (!currentDetails.f.isEmpty()) {
                                                    skuDetailsTokens.add(currentDetails.f);
                                                }
                                                offerTokens.add(currentParams.b);
                                                if (index > 0) {
                                                    additionalSkus.add(((b.b.a.a.f_2.a) productParamsList.get(index)).a.c);
                                                    additionalSkuTypes.add(((b.b.a.a.f_2.a) productParamsList.get(index)).a.d);
                                                }
                                            }
                                            activity = SubscriptionScreen.this;
                                            // This key is always added in this branch, so the l
                                            // check below decides whether the launch can go on.
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                            if (!skuDetailsTokens.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                            }
                                            if (!additionalSkus.isEmpty()) {
                                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        }
                                        // A client whose l flag is false cannot take the offer
                                        // token list, and the launch ends with w.n.
                                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !clientImpl.l) {
                                            launchResult = w.n;
                                            break resultReady;
                                        }
                                        if (skuDetails != null) {
                                            throw null;
                                        }
                                        int hasSkuPackageName;
                                        // skuPackageName is added only for a non-empty b(), and
                                        // the same condition sets the flag used to pick
                                        // apiVersion.
                                        if (!TextUtils.isEmpty(firstProductParams.a.b())) {
                                            bundle.putString("skuPackageName", firstProductParams.a.b());
                                            hasSkuPackageName = 1;
                                        } else {
                                            hasSkuPackageName = 0;
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("accountName", null);
                                        }
                                        // The PROXY_PACKAGE extra is read from this activity's own
                                        // launch intent. When present, that package's version name
                                        // is added, or "package not found" if it is not installed.
                                        Intent intent = activity.getIntent();
                                        if (intent == null) {
                                            b.e.b.c.i.h.i_2.f("BillingClient", "Activity's intent is null.");
                                        } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                            String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                            bundle.putString("proxyPackage", stringExtra);
                                            try {
                                                bundle.putString("proxyPackageVersion",
                                                        clientImpl.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                bundle.putString("proxyPackageVersion", "package not found");
                                            }
                                        }
                                        // Picks 17 when o is set and products exist, else 15 when
                                        // m is set and a package name was added, else 9 when k is
                                        // set, else 6. For example, o true with one product gives
                                        // 17.
                                        int apiVersion = clientImpl.o && !productParamsList.isEmpty() ? 17
                                                : clientImpl.m && hasSkuPackageName != 0 ? 15 : clientImpl.k ? 9 : 6;
                                        buyRequest = new b.b.a.a.m(clientImpl, apiVersion, skuId, productType, billingFlowParams, bundle);
                                    } else {
                                        activity = SubscriptionScreen.this;
                                        buyRequest = new n(clientImpl, skuId, productType);
                                    }
                                    // The request is scheduled with 5000L and c, then the click
                                    // handler's thread blocks for up to 5000 ms waiting for its
                                    // bundle.
                                    Future future = clientImpl.h(buyRequest, 5000L, null, clientImpl.c);
                                    try {
                                        Bundle resultBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        // Code and debug message are read from the result bundle.
                                        // A non-zero code is wrapped in a new g_2, passed to
                                        // clientImpl.e, and the method returns.
                                        int responseCode = b.e.b.c.i.h.i_2.a(resultBundle, "BillingClient");
                                        String debugMessage = b.e.b.c.i.h.i_2.d(resultBundle, "BillingClient");
                                        if (responseCode != 0) {
                                            b.e.b.c.i.h.i_2.f("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                            g_2 purchaseResult =new  g_2();
                                            purchaseResult.a_4=responseCode;
                                            purchaseResult.b_4=debugMessage;

                                            clientImpl.e(purchaseResult);
                                            return;
                                        }
                                        // On code 0, the BUY_INTENT pending intent is forwarded to
                                        // ProxyBillingActivity, which is started from this screen.
                                        Intent buyIntent = new Intent(activity, ProxyBillingActivity.class);
                                        buyIntent.putExtra("BUY_INTENT", (PendingIntent) resultBundle.getParcelable("BUY_INTENT"));
                                        activity.startActivity(buyIntent);
                                    } catch (TimeoutException | CancellationException e) {
                                        b.e.b.c.i.h.i_2.g("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                        launchResult = w.j;
                                        break resultReady;
                                    } catch (Exception e) {
                                        b.e.b.c.i.h.i_2.g("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                        break serviceUnavailable;
                                    }
                                    g_2 okResult = w.h;
                                    // A successful launch returns here without calling
                                    // clientImpl.e; the purchase result arrives later through
                                    // a(g_2, List<Purchase>).
                                    return;
                                }
                            }
                            launchResult = w.i;
                        }
                        // Every failure path that breaks out of the labelled blocks is reported
                        // here exactly once.
                        clientImpl.e(launchResult);
                    }
                }



            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();
        // Looked up again on each resume, so the spinner helpers can act only after the screen has
        // resumed at least once.
        spinnerLayout=findViewById(R.id.spinKit);


    }

    /**
     * Shows the restore popup. Its two text views get store and web click listeners built around
     * the StoreClickHandler defined first, and its close image dismisses the dialog. Any exception
     * while building the popup is swallowed, and nothing is shown.
     */
    public void requestToServer(View view) {

        final StoreClickTypeListener listener = new StoreClickHandler() {
            @Override
            public void onStoreClick(StoreClickType storeClickType) {
                Log.i("RESTORE", "restore clicekd " + storeClickType);
                // The click type selects which follow-up dialog opens. Types other than
                // WEBSTORECLICK and PSTORECLICK fall through and do nothing.
                switch (storeClickType) {
                    case WEBSTORECLICK:
                        String popUpExp = getResources().getString(R.string.transferTextViewText);
                        String buttonExp = getResources().getString(R.string.transferBtnText);
                        // This local listener shadows the outer one inside this case; it is handed
                        // to DismissAndNotifyListener together with the dialog.
                        final SubscriptionPopupListener listener =new SubscriptionPopupListener(SubscriptionScreen.this);
                        try {
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SubscriptionScreen.this);
                            LayoutInflater inflater = LayoutInflater.from(SubscriptionScreen.this);
                            final View dialogView = inflater.inflate(R.layout.subs_transfer_popup, null);
                            final TextView info=dialogView.findViewById(R.id.informText);
                            Button transfer=dialogView.findViewById(R.id.transferBtn);
                            transfer.setText(buttonExp);
                            info.setText(popUpExp);

                            final ImageView closeButton=dialogView.findViewById(R.id.closeImg);

                            dialogBuilder.setView(dialogView);
                            dialogBuilder.setCancelable(false);

                            final AlertDialog alertDialog = dialogBuilder.create();
                            // The title feature must be requested before the dialog is shown. The
                            // transparent window background lets the inflated layout's own shape
                            // show, and the gravity centers the dialog.
                            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();

                            wmlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;

                            alertDialog.getWindow().setAttributes(wmlp);
                            transfer.setOnClickListener(new  DismissAndNotifyListener(listener ,alertDialog));
                            closeButton.setClickable(true);
                            closeButton.setOnClickListener(new DismissClickListener(alertDialog));
                            alertDialog.show();
                        } catch (Exception e) {
                        }
                        break;
                    case PSTORECLICK:
                        // The licence path wires the input field, the warning text and the dialog
                        // into LicenceSubmitListener together with a SubscriptionRestoreListener
                        // for this screen.
                        final SubscriptionRestoreListener listener2 =new SubscriptionRestoreListener(SubscriptionScreen.this);
                        try {
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SubscriptionScreen.this);
                            LayoutInflater inflater = LayoutInflater.from(SubscriptionScreen.this);
                            final View dialogView = inflater.inflate(R.layout.license_panel_popup, null);

                            final EditText codeEdt =dialogView.findViewById(R.id.pstoreTransferEt);
                            // The focus listener gets both the input field and the activity.
                            codeEdt.setOnFocusChangeListener(new  LicenceHintFocusListener(codeEdt,SubscriptionScreen.this));
                            final TextView warnTv =dialogView.findViewById(R.id.warnTv);
                            final Button codeButton =dialogView.findViewById(R.id.saveTokenBtn);

                            // The warning text starts empty each time the dialog opens.
                            warnTv.setText("");
                            final ImageView closeImg=dialogView.findViewById(R.id.closeImg);

                            dialogBuilder.setView(dialogView);
                            dialogBuilder.setCancelable(false);

                            final AlertDialog alertDialog = dialogBuilder.create();
                            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();

                            wmlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;

                            alertDialog.getWindow().setAttributes(wmlp);
                            codeButton.setOnClickListener(new LicenceSubmitListener(codeEdt,listener2, alertDialog,warnTv));
                            closeImg.setClickable(true);
                            closeImg.setOnClickListener(new DismissDialogListener(alertDialog));
                            alertDialog.show();
                        } catch (Exception e) {
                        }
                        break;
                }


            }
        };

        try{
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final LayoutInflater inflater = LayoutInflater.from(this);

            final View popupView = inflater.inflate(R.layout.restore_purchase_popup, null);

            final TextView pstorePurchase=popupView.findViewById(R.id.pstoreTransferTv);
            final TextView webPurchase=popupView.findViewById(R.id.webTransferTv);
            final ImageView closeButton =popupView.findViewById(R.id.closeImg);


            builder.setView(popupView);
            builder.setCancelable(false);

            // The restore popup uses the same window setup as the two follow-up dialogs: no title,
            // transparent background, centered gravity.
            final AlertDialog alertDialog = builder.create();
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();

            wmlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;

            alertDialog.getWindow().setAttributes(wmlp);
            pstorePurchase.setOnClickListener(new  StoreClickListener(listener));
            webPurchase.setOnClickListener(new  WebStoreClickListener(listener));
            closeButton.setClickable(true);
            closeButton.setOnClickListener(new  DialogDismissListener(alertDialog));
            alertDialog.show();
        }
        catch (Exception e){

        }




    }

    /**
     * Runs sendPurchaseFallback whatever the result code, so the purchase is reported even when
     * the request from handlePurchase failed.
     */
    @Override
    public void b(g_2 billingResult) {
        sendPurchaseFallback();
    }

    /**
     * Scans the map and logs each key compared. It returns the first value whose key equals sku,
     * or null when the map is empty or no key matches, including a null sku.
     */
    public h_2 findProductDetails(String sku){
        h_2 productDetails=null;
        for (Map.Entry<String,  h_2> entry : productDetailsBySku.entrySet()) {

            String key =entry.getKey();
            String agreementUrlMode = AppConstants.agreementUrlMode2;
            Log.i("KYDEV","===> searck key "+key+" --- sku "+sku);
            if(key.equals(sku)){
                productDetails=entry.getValue();
                Log.i("KYDEV","===> found on "+key);
                break;
            }
        }
        return productDetails;

    }

    public void hideSpinner(){
        // INVISIBLE hides the spinner but keeps its space in the layout.
        if(spinnerLayout!=null)
            spinnerLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Starts HomeScreen whichever origin flags are set, and does not finish this screen.
     */
    public void goToHome(){
        Intent openHome;
        if(openedFromHome && openedFromSettings){
            openHome =new Intent(SubscriptionScreen.this, HomeScreen.class);
        }
        else{
            openHome =new Intent(SubscriptionScreen.this, HomeScreen.class);
        }
        startActivity(openHome);
    }

    /**
     * Builds the same parameters as sendPurchaseToServer, without the preference write, and posts
     * them with sendPurchase2. Success, failure and a synchronous exception all continue with
     * sendPurchaseToServer.
     */
    public void sendPurchaseFallback(){
        Map<String, String> params = new HashMap<>();

        String deviceId = DeviceInfo.getDeviceId(this);
        params.put("deviceID", deviceId);
        params.put("newUserType", ""+(selectedPlanIndex+1));
        params.put("uuid", deviceId);
        params.put("orderID", orderId);
        params.put("token", purchaseToken);
        params.put("os", "and");
        params.put("test", ""+AppConstants.pendingCount);
        params.put("subscriptionID", subscriptionId);
        params.put("package", getPackageName());



        String dialogData = DialogHelper.buildQueryString(params);

        // The body is built once here and used for the single sendPurchase2 call.
        final RequestBody body = DialogHelper.buildRequestBody(dialogData);
        try {

            logifyApiInterface.sendPurchase2(body).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    sendPurchaseToServer();

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    sendPurchaseToServer();

                }
            });
        }
        catch (Exception e){
            sendPurchaseToServer();
        }

    }

    public void payWithDifferentMethods(View view) {
        // Opens NoCardActivity without finishing this screen.
        Intent intent = new Intent(SubscriptionScreen.this, NoCardActivity.class);
        startActivity(intent);
    }
    /**
     * Sends the licence key to the restore service and restores the Play purchases.
     */
    public void restoreToken(String token) {
        // Sends the device id and the entered key as a form body; the reply is handled by
        // RestoreResponseCallback with this screen.
        Map<String, String> params = new HashMap<>();
        params.put("deviceID", DeviceInfo.getDeviceId(this));
        params.put("key", token);
        logifyApiInterface.restoreService(DialogHelper.buildRequestBody(DialogHelper.buildQueryString(params)))
                .enqueue(new RestoreResponseCallback(this));

        // A separate BillingManager gets the API interface and its own billing client before
        // c(...) starts that client's connection, so both are in place when ManagerSetupListener
        // runs.
        BillingManager manager = new BillingManager(this);
        manager.api = logifyApiInterface;
        manager.billingClient = new b.b.a.a.d_2(true, getApplicationContext(), manager);
        manager.billingClient.c(new ManagerSetupListener(manager));
    }

    /**
     * The subscription status reply, which hands its screen on to the review flow.
     */
    public abstract static class SubscriptionCallback implements Callback<ResponseBody> {
        /**
         * Lets anonymous subclasses, such as the status check in checkSubscriptionStatus, pass the
         * screen on to helpers like ReviewFlowListener.
         */
        public final SubscriptionScreen subscriptionScreen;

        public SubscriptionCallback(SubscriptionScreen subscriptionScreen) {
            this.subscriptionScreen = subscriptionScreen;
        }
    }

    /**
     * The restore popup's listener.
     */
    public abstract static class StoreClickHandler implements StoreClickTypeListener {
        /**
         * The single callback for the restore popup; requestToServer supplies the implementation
         * that branches on the click type.
         */
        public abstract void onStoreClick(StoreClickType storeClickType);
    }
}
