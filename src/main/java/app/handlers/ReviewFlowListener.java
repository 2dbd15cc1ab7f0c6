package app.handlers;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewResultReceiver;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;
import com.dalvenix.logify.SubscriptionScreen;

import java.util.Objects;

/**
 * Handles the review-info request on SubscriptionScreen. If the request failed, the user goes
 * straight home.
 */
public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final SubscriptionScreen.SubscriptionCallback subscriptionHandle;
    public final ReviewManager reviewManager;

    public ReviewFlowListener(SubscriptionScreen.SubscriptionCallback subscriptionHandle,
                              ReviewManager reviewManager) {
        this.subscriptionHandle = subscriptionHandle;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        Objects.requireNonNull(subscriptionHandle);
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            Activity activity = subscriptionHandle.subscriptionScreen;
            Objects.requireNonNull(reviewManager);
            Task<Void> result;
            // When the review info is a no-op, a task already finished with null stands in for the
            // flow.
            if (reviewInfo.isNoOp()) {
                result = new Task<>();
                result.setResult(null);
            } else {
                // Otherwise the flow runs in PlayCoreDialogWrapperActivity, and its result
                // receiver completes taskSource's task.
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.pendingIntent());
                // Carries the current system UI visibility over to the dialog activity.
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource<Void> taskSource = new TaskCompletionSource<>();
                intent.putExtra("result_receiver", new ReviewResultReceiver(reviewManager.handler, taskSource));
                activity.startActivity(intent);
                result = taskSource.task;
            }
            // Both branches end in ReviewCompleteListener once the task completes.
            result.addOnCompleteListener(new ReviewCompleteListener(subscriptionHandle));
        } else {
            subscriptionHandle.subscriptionScreen.goToHome();
        }
    }
}
