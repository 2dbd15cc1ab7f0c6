package app.handlers;

import android.content.Intent;

import app.billing.PreferenceStore;
import app.constants.AppConstants;

import com.dalvenix.logify.HomeScreen;
import com.dalvenix.logify.LoginScreen;
import com.dalvenix.logify.SplashScreen;

/**
 * Leaves the splash: LoginScreen until the first load is done, HomeScreen after.
 */
public class SplashNavigator implements Runnable {

    public final SplashScreen splashScreen;

    public SplashNavigator(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        // A splash that failed its security check goes no further.
        if (splashScreen.isFinishing()) {
            return;
        }
        boolean firstLoadDone = PreferenceStore.withActivity(splashScreen).getBoolean(AppConstants.firstLoadKey);
        Class<?> next = firstLoadDone ? HomeScreen.class : LoginScreen.class;
        splashScreen.startActivity(new Intent(splashScreen, next));
        splashScreen.finish();
    }
}
