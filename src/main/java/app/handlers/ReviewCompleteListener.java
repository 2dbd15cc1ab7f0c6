package app.handlers;

import com.dalvenix.logify.SubscriptionScreen;

import app.billing.PreferenceStore;
import app.constants.AppConstants;

public final class ReviewCompleteListener implements b.e.b.e.a.i.a {
    public final SubscriptionScreen.SubscriptionCallback subscriptionHandle;

    public ReviewCompleteListener(SubscriptionScreen.SubscriptionCallback subscriptionHandle) {
        this.subscriptionHandle = subscriptionHandle;
    }

    @Override
    public final void a(b.e.b.e.a.i.r task) {
        SubscriptionScreen.SubscriptionCallback handle = subscriptionHandle;
        // Runs whether or not the review task succeeded. It goes home first, then stores showedKey
        // with itself as the value.
        handle.subscriptionScreen.goToHome();
        PreferenceStore diskCache = PreferenceStore.withActivity(handle.subscriptionScreen);
        diskCache.putString(AppConstants.showedKey, AppConstants.showedKey);
    }
}
