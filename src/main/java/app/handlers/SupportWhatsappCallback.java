/*
 * Copies the WhatsApp number from a successful, non-empty response into the SupportActivity's
 * phoneNum field. An unsuccessful response, an empty body or a network failure leaves phoneNum
 * unchanged.
 */
package app.handlers;

import com.dalvenix.logify.SupportActivity;
import com.dalvenix.logify.models.WhatsappModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupportWhatsappCallback implements Callback<WhatsappModel>{

    public final SupportActivity activity;

    public SupportWhatsappCallback(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<WhatsappModel> call, Response<WhatsappModel> response) {
        if(!response.isSuccessful() || response.body()==null){
            return;
        }
        WhatsappModel model = response.body();
        activity.phoneNum = model.whatsapp;
    }

    @Override
    public void onFailure(Call<WhatsappModel> call, Throwable t) {}
}
