package com.dalvenix.logify;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app as a new user would, against the backend stand-in: the splash, then each screen
 * it opens up to home, printing each screen's name and visible texts, and pressing the walkthrough's
 * start and the agreement's accept. Run with: mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        Activity screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
        show(screen);
        while (!(screen instanceof HomeScreen)) {
            screen = open(nextStarted(screen));
            settle();
            show(screen);
            if (screen instanceof LoginScreen) ((LoginScreen) screen).startButton.performClick();
            if (screen instanceof AgreementScreen) screen.findViewById(R.id.acceptButton).performClick();
        }
    }

    /** Lets the screen's replies arrive. */
    public static void settle() {
        long until = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    public static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.println(texts(screen.getWindow().getDecorView()));
    }
}
