package app.handlers;

import android.content.IntentSender;

import com.dalvenix.logify.SplashScreen;

import java.util.Objects;

public final class SplashUpdateCheckListener implements b.e.b.e.a.i.c_2 {
    public final SplashScreen splashScreen;

    public SplashUpdateCheckListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public final void a(Object result) {
        SplashScreen screen = splashScreen;
        b.e.b.e.a.a.a updateInfo = (b.e.b.e.a.a.a) result;
        Objects.requireNonNull(screen);
        // Both conditions must hold: a equals 2 and option 1 gives a non-null result. Otherwise
        // nothing happens.
        if (updateInfo.a == 2 && updateInfo.a(b.e.b.e.a.a.c_2.c(1)) != null) {
            try {
                // This is the same call and request code 12 as SplashUpdateListener. A failed send
                // is only logged.
                screen.updateManager.b(updateInfo, 1, screen, 12);

            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();

            }
        }
    }
}
