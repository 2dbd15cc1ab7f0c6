/*
 * Click handler that reports StoreClickType.PSTORECLICK to its listener and ignores the clicked
 * view. The listener must be a SubscriptionScreen.StoreClickHandler, or the cast throws
 * ClassCastException.
 */
package app.billing;

import android.view.View;

import app.ui.callbacks.StoreClickTypeListener;
import app.ui.callbacks.StoreClickType;

import com.dalvenix.logify.SubscriptionScreen;

public class StoreClickListener implements View.OnClickListener {

    public final StoreClickTypeListener listener;

    public StoreClickListener(StoreClickTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        ((SubscriptionScreen.StoreClickHandler) listener).onStoreClick(StoreClickType.PSTORECLICK);
    }
}
