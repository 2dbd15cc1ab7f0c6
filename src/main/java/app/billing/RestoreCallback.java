/*
 * Retrofit callback for the restore request that RestoreRequestListener posts. Responses are
 * ignored, and a failure only logs its localized message.
 */
package app.billing;

import android.util.Log;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RestoreCallback implements Callback<ResponseBody> {

    public final BillingManager manager;

    public RestoreCallback(BillingManager manager) {
        this.manager = manager;
    }


    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.i("KYDEV", "can not reach service=> " + t.getLocalizedMessage());
    }
}
