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
 * Asks the server to delete the activity entry held by the listener, which must be a
 * DetailsRefreshParent.
 */
public class DeleteActivityClickListener implements DialogInterface.OnClickListener {


    public final ResultListener listener;

    public DeleteActivityClickListener(ResultListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // A null dialog interface sends nothing.
        if (dialogInterface != null) {
            DetailsRefreshParent entry = (DetailsRefreshParent) listener;

            LogifyApiInterface apiService = TimeoutApiClient.getRetrofit(entry.view.getContext()).create(LogifyApiInterface.class);

            // For holder id 42 the plain text is "id=42", which is encrypted before sending.
            String query = "id=" + entry.holder.getId();

            Log.i("KYDEV", "cryption => " + query);

            String encryptedQuery = CryptoUtils.encrypt(query);

            Log.i("KYDEV", "cryption => " + encryptedQuery);

            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), encryptedQuery);

            Log.i("KYDEV", "body =>" + encryptedQuery);

            // RefreshCallback receives the dialog, so it is not dismissed here.
            apiService.deleteActivityService(body).enqueue(new RefreshCallback(entry.adapter, dialogInterface));

        }
    }
}
