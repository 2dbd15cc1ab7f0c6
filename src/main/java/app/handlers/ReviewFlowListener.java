package app.handlers;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.dalvenix.logify.SubscriptionScreen;

import java.util.Objects;

/**
 * Handles the review-info request on SubscriptionScreen. If the request failed, the user goes
 * straight home.
 */
public final class ReviewFlowListener implements b.e.b.e.a.i.a {
    public final SubscriptionScreen.SubscriptionCallback subscriptionHandle;
    public final b.e.b.e.a.g.f_2 reviewManager;

    public ReviewFlowListener(SubscriptionScreen.SubscriptionCallback subscriptionHandle,
                              b.e.b.e.a.g.f_2 reviewManager) {
        this.subscriptionHandle = subscriptionHandle;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void a(b.e.b.e.a.i.r task) {
        SubscriptionScreen.SubscriptionCallback handle = subscriptionHandle;
        b.e.b.e.a.g.f_2 m = reviewManager;
        Objects.requireNonNull(handle);
        if (task.d()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.c();
            Activity activity = handle.subscriptionScreen;
            Objects.requireNonNull(m);
            b.e.b.e.a.i.r result;
            // When b() is true, a task already finished with null stands in for the flow.
            if (reviewInfo.b()) {
                result = new b.e.b.e.a.i.r();
                result.f(null);
            } else {
                // Otherwise the flow runs in PlayCoreDialogWrapperActivity, and its result
                // receiver completes taskSource's task.
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a());
                // Carries the current system UI visibility over to the dialog activity.
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                b.e.b.e.a.i.n taskSource = new b.e.b.e.a.i.n();
                intent.putExtra("result_receiver", new b.e.b.e.a.g.e_2(m.b_4, taskSource));
                activity.startActivity(intent);
                result = taskSource.a;
            }
            // Both branches end in ReviewCompleteListener once the task completes.
            result.a(new ReviewCompleteListener(handle));
        } else {
            handle.subscriptionScreen.goToHome();
        }
    }
}
