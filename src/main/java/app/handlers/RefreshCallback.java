/*
 * Handles the reply to a refresh request. Unlike the contact callbacks, the body is parsed by Gson
 * as ResponseModel JSON with no decryption step. A response code of 1 sets AppConstants.refreshKey
 * to "yes", dismisses the dialog and, if the adapter has a listener, makes that DetailsScreen
 * reload its list. A network failure, a read error or any other code only dismisses the dialog.
 */
package app.handlers;

import android.content.DialogInterface;
import android.util.Log;

import com.google.gson.Gson;
import com.dalvenix.logify.DetailsScreen;
import com.dalvenix.logify.models.ResponseModel;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.billing.ManagerListener;
import app.constants.AppConstants;

public class RefreshCallback implements Callback<ResponseBody>{
        public RefreshCallback(ActivitiesAdapter adapter, DialogInterface dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
        }

        public final ActivitiesAdapter adapter;
        /**
         * May be null, so each dismiss() is guarded.
         */
        public final DialogInterface dialog;


        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            if (response.isSuccessful() && response.body()!=null) {
                String encryptedResponse=null;
                try {
                encryptedResponse = response.body().string();
                }catch (IOException e){
                    Log.i("KYDEV","fail to refresh "+e.getLocalizedMessage());
                    if(dialog!=null)
                        dialog.dismiss();
                }
                // Null only when string() threw, and in that case the catch has already dismissed
                // the dialog.
                if (encryptedResponse==null)
                    return;
                ResponseModel responseModel = new Gson().fromJson(encryptedResponse, ResponseModel.class);
                if(responseModel.response==1){
                    AppConstants.refreshKey = "yes";
                    if(dialog!=null)
                        dialog.dismiss();
                    // The listener is cast to DetailsScreen, which throws ClassCastException for
                    // any other ManagerListener.
                    ManagerListener callback = adapter.listener;
                    if (callback!=null){
                        Log.i("KYDEV","refreshing man");

                        ((DetailsScreen)callback).ignoreRefresh = false;
                        ((DetailsScreen)callback).refreshDetailsList();
                    }
                }else {
                    if(dialog!=null)
                        dialog.dismiss();
                }
            }
        }


    @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            if(dialog!=null)
                dialog.dismiss();
        }
}
