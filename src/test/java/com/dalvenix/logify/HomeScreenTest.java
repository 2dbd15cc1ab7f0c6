package com.dalvenix.logify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import app.constants.AppConstants;
import com.dalvenix.logify.models.User;

import java.io.IOException;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * HomeScreen against the server: list, status, maintenance, buttons, number change, error popup, home popup.
 */
public class HomeScreenTest extends AppTestBase {

    private static final String A = "+905551111111", B = "+905552222222";

    private static HomeScreen home() {
        HomeScreen h = Robolectric.buildActivity(HomeScreen.class).setup().get();
        waitFor(() -> h.followedNumbers != null && h.popupShown);
        return h;
    }

    private static String click(Activity a, int id) {
        a.findViewById(id).performClick();
        return nextStarted(a).getComponent().getClassName();
    }

    private static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    @Test
    public void listsTheNumbersTheServerHoldsAndATapOpensDetails() throws IOException {
        follow(1, A, B);
        HomeScreen h = home();
        assertEquals(2, h.numbersList.getChildCount());
        assertTrue(texts(h.numbersList).matches("(?s)N\\+905551111111\n\\+905551111111\n.*N\\+905552222222\n.*"));
        assertEquals(1, User.user.userType);
        h.numbersList.getChildAt(1).performClick();
        Intent details = nextStarted(h);
        assertEquals(DetailsScreen.class.getName(), details.getComponent().getClassName());
        assertEquals(B, details.getStringExtra(AppConstants.numberKey));
    }

    @Test
    public void statusTextShowsWhenTheServiceIsNotNormal() {
        server.setStatus("2");
        HomeScreen h = home();
        waitFor(() -> h.modeText.getVisibility() == View.VISIBLE);
    }

    @Test
    public void maintenanceOpensItsScreenAndHomeLoadsOnReturn() throws IOException {
        follow(1, A);
        server.setMaintenance(true, "Back at noon");
        ActivityController<HomeScreen> c = Robolectric.buildActivity(HomeScreen.class).setup();
        Intent i = nextStarted(c.get());
        assertEquals(MaintanenceActivity.class.getName(), i.getComponent().getClassName());
        MaintanenceActivity m = open(i);
        assertEquals("Back at noon", m.messageView.getText().toString());
        assertNull(c.get().followedNumbers);
        m.onBackPressed();
        c.pause().resume();
        waitFor(() -> c.get().numbersList.getChildCount() == 1);
    }

    @Test
    public void buttonsOpenTheirScreensAndCompareSendsAFreeUserToSubscription() {
        HomeScreen h = home();
        h.findViewById(R.id.homeInfoButton).performClick();
        Intent info = nextStarted(h);
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(AppConstants.systemStatusUrl, info.getStringExtra(AppConstants.urlKey));
        assertEquals(SettingsScreen.class.getName(), click(h, R.id.homeSettingsButton));
        assertEquals(AddPhoneScreen.class.getName(), click(h, R.id.homeAddButton));
        assertEquals(SubscriptionScreen.class.getName(), click(h, R.id.homeCompareButton));
    }

    @Test
    public void comparePremiumNeedsTwoNumbers() throws IOException {
        follow(1, A);
        HomeScreen h = home();
        h.findViewById(R.id.homeCompareButton).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(h.getString(R.string.en_az_iki_numara_takip_etmelisin)));
        assertNull(shadowOf(h).getNextStartedActivity());
        follow(1, B);
        h.loadUserData();
        waitFor(() -> h.followedNumbers.size() == 2);
        h.findViewById(R.id.homeCompareButton).performClick();
        Intent i = nextStarted(h);
        assertEquals(CompareActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(A + B, i.getStringExtra("number0") + i.getStringExtra("number1"));
    }

    @Test
    public void numberChangeReachesTheServerAndTheListReloads() throws IOException {
        follow(1, A, B);
        HomeScreen h = home();
        h.numbersList.getChildAt(0).findViewById(R.id.homeRowChange).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> h.numbersList.getChildCount() == 1);
        assertEquals(Set.of(B), server.device(DEVICE).numbers.keySet());
        assertFalse(d.isShowing() || h.numberChangePending);
    }

    @Test
    public void failedLoadShowsTheErrorPopupWhoseButtonTriesAgain() throws IOException {
        follow(1, A);
        System.setProperty("https.proxyPort", "1");
        HomeScreen h = Robolectric.buildActivity(HomeScreen.class).setup().get();
        Dialog[] error = new Dialog[1];
        waitFor(() -> (error[0] = dialogWith(R.id.btnDone)) != null);
        System.setProperty("https.proxyPort", String.valueOf(server.port()));
        error[0].findViewById(R.id.btnDone).performClick();
        waitFor(() -> h.numbersList.getChildCount() == 1);
        assertFalse(error[0].isShowing());
    }

    @Test
    public void interstitialEndsInTheHomePopupWhoseButtonsWork() {
        int[] buttons = {R.id.homePopupAdd, R.id.homePopupSubscribe, R.id.homePopupClose};
        String[] screens = {AddPhoneScreen.class.getName(), SubscriptionScreen.class.getName(), null};
        for (int i = 0; i < 3; i++) {
            HomeScreen h = home();
            Dialog d = dialogWith(buttons[i]);
            d.findViewById(buttons[i]).performClick();
            assertFalse(d.isShowing());
            Intent next = shadowOf(h).getNextStartedActivity();
            assertEquals(screens[i], next == null ? null : next.getComponent().getClassName());
        }
    }
}
