/*
 * Static helpers shared by screens: a one-time fetch of ad codes into the AdmobAddsCodes
 * singleton, joining key-value pairs into a query string, turning epoch seconds into a clock time,
 * wrapping encrypted text in a plain-text request body, and building several dialogs. The custom
 * popups follow one sequence: inflate a layout, fill its texts, build a non-cancelable
 * AlertDialog, drop the title and clear the window background before show(), center the window,
 * and on the button tap dismiss and then call the listener. Every show() call sits inside a
 * try/catch that discards the exception, so a failed show leaves no dialog, no error and no
 * listener call. The contact choice dialog treats its host as a HomeScreen and uses that screen's
 * numberChangePending flag to stop repeated submits.
 */
package app.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dalvenix.logify.HomeScreen;
import com.dalvenix.logify.R;
import com.dalvenix.logify.models.AdmobAddsCodes;
import com.dalvenix.logify.models.NumContacts;
import com.dalvenix.logify.pushservices.MNotificationService;
import com.dalvenix.logify.services.ApiInterface;

import app.network.ApiClient;
import app.ui.callbacks.ActionListener;
import app.ui.callbacks.CompletionListener;
import app.ui.callbacks.RetryListener;
import app.crypto.CryptoUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no state of its own; every member is static, and the only shared state it touches lives in
 * the AdmobAddsCodes singleton, MNotificationService.currentActivity and
 * HomeScreen.numberChangePending.
 */
public class DialogHelper {

    /**
     * Retrieves and initializes Admob Codes from the server if not already loaded.
     * Runs the provided RetryListener callback once the codes are loaded or the server call has finished.
     *
     * @param listener - The RetryListener reference
     */
    public static void initAdmobCodes(final RetryListener listener) {
        // A non-null banner is the only sign that the codes are loaded; in that case the listener
        // runs at once, on the caller's thread, and nothing is fetched.
        if (AdmobAddsCodes.getInstance().getBanner() != null) {
            listener.onRetry();
            Log.i("KYDEV", "===> already initialized " + AdmobAddsCodes.getInstance().getBanner());
            return;
        }
        // Otherwise the request is queued asynchronously, so this method returns before the codes
        // arrive and the listener runs later from a callback.
        ApiInterface api = ApiClient.getRetrofit().create(ApiInterface.class);
        Call<AdmobAddsCodes> call = api.getAdmobCodes();
        call.enqueue(new Callback<AdmobAddsCodes>() {
            @Override
            public void onResponse(Call<AdmobAddsCodes> call, Response<AdmobAddsCodes> response) {
                // Only a successful response with a body fills the singleton; an error status
                // leaves the banner null, so the next call fetches again.
                if (response.isSuccessful() && response.body() != null) {
                    AdmobAddsCodes.getInstance().copyFrom(response.body());
                }
                // The listener runs whether or not codes were stored, so the caller continues even
                // without them.
                if (listener != null) listener.onRetry();
            }

            @Override
            public void onFailure(Call<AdmobAddsCodes> call, Throwable t) {
                if (listener != null) listener.onRetry();
            }
        });
    }

    /**
     * Convenience function for creating http request
     *
     * @param params - List of parameter (key, value)
     * @return String - String representation of the field
     */
    public static String buildQueryString(Map<String, String> params) {

        // Starts empty, so an empty map yields an empty string.
        String fieldData = "";
        String value;

        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Keys and values are joined as given, with no encoding; a null value becomes the text
            // "null".
            value = params.get(key);
            // After next() has consumed the key, hasNext() tells whether another pair follows, so
            // "&" goes only between pairs: {a=1, b=2} gives "a=1&b=2", in the map's own iteration
            // order.
            if (iterator.hasNext()) {
                fieldData = fieldData + key + "=" + value + "&";
            } else {
                fieldData = fieldData + key + "=" + value;
            }
        }
        return fieldData;
    }

    public static String formatTime(Double seconds) {
        // Comparing unboxes the Double, so a null argument throws here; exactly zero is treated as
        // "no time" and yields an empty string.
        if (seconds == 0)
            return "";
        Calendar cal = Calendar.getInstance();
        // Seconds become milliseconds and any fraction below a millisecond is cut off: 90.5
        // becomes 90500 ms. Only the time of day in the device's default zone is shown; the date
        // is dropped.
        cal.setTimeInMillis((long) (seconds * 1000));
        Date date = cal.getTime();
        SimpleDateFormat formatter;
        // The 12- or 24-hour choice follows the device setting read through the current activity;
        // with no activity it falls back to 24-hour.
        if (MNotificationService.currentActivity != null) {
            if (android.text.format.DateFormat.is24HourFormat(MNotificationService.currentActivity)) {
                formatter = new SimpleDateFormat("HH:mm:ss");
            } else {
                formatter = new SimpleDateFormat("hh:mm:ss aaa");
            }
        } else {
            formatter = new SimpleDateFormat("HH:mm:ss");
        }
        return formatter.format(date);
    }

    /**
     * @param data - The Input Data to be Encrypted
     * @return RequestBody that wraps encrypted data
     */
    public static RequestBody buildRequestBody(String data) {
        //The encrypted data
        String encryptedData = CryptoUtils.encrypt(data);

        // The server receives the ciphertext string as text/plain, not the original data.
        MediaType mediaType = MediaType.parse("text/plain");
        return RequestBody.create(mediaType, encryptedData);
    }

    /**
     * Pops up the time-up dialog with the given title and message
     */
    public static void showTimeUpPopup(String title, String message, final Context context, final ActionListener listener) {
        Log.i("INFORM", "showTimeUpPopup Worked");

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The context must be an Activity; any other Context throws ClassCastException, and since
        // this code is outside the try block the exception reaches the caller.
        ViewGroup viewGroup = ((Activity) context).findViewById(R.id.content);


        //then we will inflate the custom alert dialog xml that we created
        // The root only lends its layout params: the layout is not attached, so the dialog can hold it.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.time_popup, viewGroup, false);

        TextView titleTv = dialogView.findViewById(R.id.title);
        TextView messageTv = dialogView.findViewById(R.id.description);
        Button okBtn = dialogView.findViewById(R.id.doneBtn);


        // The button label comes from resources and overrides whatever the layout sets.
        okBtn.setText(context.getResources().getString(R.string.done));
        titleTv.setText(title);
        messageTv.setText(message);

        builder.setView(dialogView);
        builder.setCancelable(false);  //Set not dismissible
        final AlertDialog dialog = builder.create();

        // requestWindowFeature must run before show().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clearing the window background leaves only what the inflated layout draws.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();  //To pop up at centre of activity
        // Centering both ways overrides the default window gravity.
        wmlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        dialog.getWindow().setAttributes(wmlp);

        //Dismiss the popup and notify the listener
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener runs with the popup already gone, so it can
                // open another dialog without stacking on this one.
                dialog.dismiss();
                listener.onAction();
            }
        });

        // show() can throw, for example when the activity's window is no longer valid; the
        // exception is dropped, the popup never appears, and the listener is never called.
        try {
            dialog.show();
        } catch (Exception ignored) {

        }
    }


    /**
     * Has no buttons; it closes only through back or a tap outside, which setCancelable(true)
     * allows.
     */
    public static void showAlertDialog(String title, String message, Context context){
        try {
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setCancelable(true)
                    .show();
        } catch (Exception ignored) {

        }
    }


    /**
     * The OK button's null listener just closes the dialog, and with cancelable false it is the
     * only way to close it.
     */
    public static void showOkDialog(String title, String message, Context context){
        try {
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setNegativeButton(android.R.string.ok, null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setCancelable(false)
                    .show();
        } catch (Exception ignored) {

        }
    }

    /**
     * Pops up the error info dialog
     */
    public static void showErrorPopup(final Context context, final ActionListener listener) {

        // The try covers the whole build, so a failed inflate or a missing view also ends silently
        // with no popup.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            //then we will inflate the custom alert dialog xml that we created
            View dialogView = LayoutInflater.from(context).inflate(R.layout.error_popup_info, null);

            Button okBtn = dialogView.findViewById(R.id.btnDone);

            builder.setView(dialogView);
            builder.setCancelable(false);  //Set not dismissible
            final AlertDialog dialog = builder.create();

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();  //To pop up at centre of activity
            wmlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            dialog.getWindow().setAttributes(wmlp);

            //Dismiss the popup and notify the listener
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    listener.onAction();
                }
            });
            dialog.show();

        } catch (Exception ignored) {
        }
    }

    /*******
     * Prompts user to add a phone number
     *************/
    public static void showAddPhonePopup(String title, String message, final Context context, final ActionListener listener) {
        // Wrapped like showErrorPopup, so any failure while building or showing fails silently,
        // and back or outside taps cannot close the dialog.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            //then we will inflate the custom alert dialog xml that we created
            View dialogView = LayoutInflater.from(context).inflate(R.layout.add_phone_panel, null);
            TextView titleTV = dialogView.findViewById(R.id.title);
            TextView messageTV = dialogView.findViewById(R.id.description);
            Button okBtn = dialogView.findViewById(R.id.doneBtn);

            // The texts go into the layout's own views instead of the builder's title and message,
            // which the no-title feature would hide anyway.
            titleTV.setText(title);
            messageTV.setText(message);

            builder.setView(dialogView);
            builder.setCancelable(false);
            final AlertDialog dialog = builder.create();

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();  //To pop up at centre of activity
            wmlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            dialog.getWindow().setAttributes(wmlp);

            //Dismiss the popup and notify the listener
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    listener.onAction();
                }
            });
            dialog.show();

        } catch (Exception ignored) {

        }
    }

    /**
     * Same flow as showTimeUpPopup, including the Activity cast outside the try, but the button
     * reports through CompletionListener.onComplete() instead of an ActionListener.
     */
    public static void showTimeUpPopupWithCallback(String title, String message, final Context context, final CompletionListener listener) {
        Log.i("INFORM", "showTimeUpPopup Worked");

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        ViewGroup viewGroup = ((Activity) context).findViewById(R.id.content);


        //then we will inflate the custom alert dialog xml that we created
        View dialogView = LayoutInflater.from(context).inflate(R.layout.time_popup, viewGroup, false);

        TextView titleTv = dialogView.findViewById(R.id.title);
        TextView messageTv = dialogView.findViewById(R.id.description);
        Button okBtn = dialogView.findViewById(R.id.doneBtn);


        okBtn.setText(context.getResources().getString(R.string.done));
        titleTv.setText(title);
        messageTv.setText(message);

        builder.setView(dialogView);
        builder.setCancelable(false);  //Set not dismissible
        final AlertDialog dialog = builder.create();

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();  //To pop up at centre of activity
        wmlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        dialog.getWindow().setAttributes(wmlp);

        //Dismiss the popup and notify the listener
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onComplete();
            }
        });

        try {
            dialog.show();
        } catch (Exception ignored) {

        }
    }

    /**
     * The host must be a HomeScreen: both button handlers cast it, and because they run after this
     * method returns, a failed cast there is not caught by this try.
     */
    public static void showContactChoiceDialog(String title, String message, Context context, final ContactChoiceHost host,
                                               final NumContacts contact) {
        try {
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setNegativeButton(R.string.dialogNo, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // Choosing No clears the pending flag so a later change can be
                            // submitted; closing through back or an outside tap leaves the flag as
                            // it was.
                            if (dialogInterface != null) {
                                dialogInterface.dismiss();
                                ((HomeScreen) host).numberChangePending =false;
                                Log.i("CLICK", "onCancel Clicked");
                            }
                        }
                    })
                    .setPositiveButton(R.string.change, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int which) {
                            //Avoid multiple clicks
                            if (dialogInterface != null) {
                                HomeScreen homeScreen =  ((HomeScreen) host);
                                // The flag is raised before submitNumberChange is called and is
                                // not cleared in this handler, so a second Change tap while a
                                // submit is pending does nothing; the open dialog is passed along,
                                // not dismissed here.
                                if(!homeScreen.numberChangePending){
                                    homeScreen.numberChangePending = true;
                                    homeScreen.submitNumberChange(contact, dialogInterface);
                                }
                            }
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setCancelable(true)
                    .show();
        } catch (Exception ignored) {

        }
    }

}
