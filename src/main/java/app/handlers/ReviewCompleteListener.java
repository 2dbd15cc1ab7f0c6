package app.handlers;

import com.dalvenix.logify.SubscriptionScreen;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import app.billing.PreferenceStore;
import app.constants.AppConstants;

public final class ReviewCompleteListener implements OnCompleteListener<Void> {
    public final SubscriptionScreen.SubscriptionCallback subscriptionHandle;

    public ReviewCompleteListener(SubscriptionScreen.SubscriptionCallback subscriptionHandle) {
        this.subscriptionHandle = subscriptionHandle;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        // Runs whether or not the review task succeeded. It goes home first, then stores showedKey
        // with itself as the value.
        subscriptionHandle.subscriptionScreen.goToHome();
        PreferenceStore preferenceStore = PreferenceStore.withActivity(subscriptionHandle.subscriptionScreen);
        preferenceStore.putString(AppConstants.showedKey, AppConstants.showedKey);
    }
}
