package app.handlers;

import android.os.CountDownTimer;

import com.dalvenix.logify.SubscriptionScreen;

/**
 * Checks the subscription status on each tick until the status check cancels it.
 */
public class SubscriptionTimer extends CountDownTimer {

    public final SubscriptionScreen screen;

    public SubscriptionTimer(SubscriptionScreen screen, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.screen = screen;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        screen.checkSubscriptionStatus(this);
    }

    @Override
    public void onFinish() {
        screen.hideSpinner();
    }
}
