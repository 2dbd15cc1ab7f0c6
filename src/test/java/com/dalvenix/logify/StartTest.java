package com.dalvenix.logify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.constants.AppConstants;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: splash, connect, walkthrough, agreement.
 */
public class StartTest extends AppTestBase {

    @Test
    public void firstStartGoesThroughWalkthroughAndAgreementToHome() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(LoginScreen.class.getName(), next.getComponent().getClassName());
        assertEquals(2, AppConstants.retryCount);
        LoginScreen login = open(next);
        waitFor(() -> texts(login.getWindow().getDecorView()).contains("Follow"));
        login.startButton.performClick();
        AgreementScreen agreement = open(nextStarted(login));
        agreement.findViewById(R.id.acceptButton).performClick();
        assertEquals(HomeScreen.class.getName(), nextStarted(agreement).getComponent().getClassName());
    }
}
