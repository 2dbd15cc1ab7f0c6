/*
 * OkHttp interceptor that checks the device's active network before each call. With no connected
 * network it fails the call with an IOException; otherwise it passes the request down the chain
 * unchanged.
 */
package app.billing;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkInterceptor implements Interceptor {

    public Context context;

    public NetworkInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, hence the null check below.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        if (!isConnected) {
            Log.i("CONTACT","connection error");
            // The exception carries no message, and the request never reaches the chain.
            throw new IOException();
        }

        Request request = chain.request();

        // newBuilder().build() gives an equivalent copy; no header or URL is altered.
        request = request.newBuilder().build();

        return chain.proceed(request);
    }
}
