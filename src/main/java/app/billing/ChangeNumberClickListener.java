package app.billing;

import android.content.DialogInterface;
import android.util.Log;

import app.crypto.CryptoUtils;
import app.handlers.DetailsRefreshParent;
import app.handlers.RefreshCallback;
import app.network.TimeoutApiClient;

import com.dalvenix.logify.services.LogifyApiInterface;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Asks the server to change the number for the current holder. The listener must be a
 * DetailsRefreshParent.
 */
public class ChangeNumberClickListener implements DialogInterface.OnClickListener {


    public final ResultListener listener;

    public ChangeNumberClickListener(ResultListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // A null dialog interface sends nothing.
        if (dialogInterface != null) {
            DetailsRefreshParent dr = ((DetailsRefreshParent) listener);

            LogifyApiInterface apiService = TimeoutApiClient.getRetrofit(dr.view.getContext()).create(LogifyApiInterface.class);

            // For holder id 42 the plain text is "id=42", which is encrypted before sending.
            String query = "id=" + dr.holder.getId();

            Log.i("KYDEV", "cryption => " + query);

            String chip = CryptoUtils.encrypt(query);

            Log.i("KYDEV", "cryption => " + chip);

            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), chip);

            Log.i("KYDEV", "body =>" + chip);

            // RefreshCallback receives the dialog, so it is not dismissed here.
            apiService.changeNumberService(body).enqueue(new RefreshCallback(dr.adapter, dialogInterface));

        }
    }
}
