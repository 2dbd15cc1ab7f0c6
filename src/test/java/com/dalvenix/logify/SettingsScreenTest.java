package com.dalvenix.logify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.constants.AppConstants;
import com.dalvenix.logify.models.User;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.BackendServer;

/**
 * Settings (its entries, WhatsApp) and the notification boxes.
 */
public class SettingsScreenTest extends AppTestBase {

    private SettingsScreen settings() {
        return Robolectric.buildActivity(SettingsScreen.class).setup().get();
    }

    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return nextStarted(a);
    }

    /** Clicks the view and returns the started intent, checking the screen it names. */
    private static Intent click(Activity a, int id, Class<?> screen) {
        Intent next = click(a, id);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private String prefs() {
        BackendServer.Device d = server.device(DEVICE);
        return d == null ? null : d.notificationPrefs;
    }

    @Test
    public void freeUserSeesMembershipAndOpensEachScreen() {
        SettingsScreen s = settings();
        assertEquals("Membership:\n" + DEVICE, s.deviceText.getText().toString());
        click(s, R.id.notificationSettingsButton, NotificationsScreen.class);
        click(s, R.id.supportButton, SupportActivity.class);
        click(s, R.id.freeTimeRequest, ContactActivity.class);
        assertTrue(click(s, R.id.subscriptionPlanBtn, SubscriptionScreen.class)
                .getBooleanExtra(AppConstants.fromAddKey, false));
        assertEquals(s.getString(R.string.sikca_sorulan_sorular), s.policyText.getText().toString());
        InfoActivity info = open(click(s, R.id.policyButton, InfoActivity.class));
        assertEquals("https://www.service-site.example/frontAndroid/questionIcon/",
                shadowOf(info.webView).getLastLoadedUrl());
        s.findViewById(R.id.settingsCloseButton).performClick();
        assertTrue(s.isFinishing());
        assertEquals("no", AppConstants.refreshKey);
    }

    @Test
    public void premiumUserGetsPolicyPageAndFaqInPlaceOfUpgrade() {
        User.getUser().userType = 1;
        AppConstants.pendingCount = 1;
        SettingsScreen s = settings();
        assertEquals(s.getString(R.string.sikca_sorulan_sorular), s.subscriptionText.getText().toString());
        Intent policy = click(s, R.id.policyButton, MWebActivity.class);
        assertEquals("https://www.service-site.example/frontAndroid/privacy/",
                policy.getStringExtra(AppConstants.urlKey));
        MWebActivity web = open(policy);
        String link = "https://www.service-site.example/frontAndroid/terms/";
        assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, link));
        assertEquals(link, shadowOf(web.webView).getLastLoadedUrl());
        assertFalse(web.isFinishing());
        assertTrue(click(s, R.id.subscriptionPlanBtn, InfoActivity.class).getStringExtra(AppConstants.urlKey)
                .endsWith("/frontAndroid/questionIconReview/"));
    }

    @Test
    public void whatsappOpensLinkWithServerNumberAndMembership() {
        SettingsScreen s = settings();
        waitFor(() -> s.phoneNum.equals("+905550000000"));
        Intent link = click(s, R.id.whatsappButton);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        String uri = link.getData().toString();
        assertTrue(uri, uri.startsWith("https://api.whatsapp.com/send?phone=+905550000000&text="));
        assertTrue(uri, uri.contains(DEVICE));
    }

    @Test
    public void notificationBoxesReachServerAsBits() {
        SettingsScreen s = settings();
        NotificationsScreen n = open(click(s, R.id.notificationSettingsButton, NotificationsScreen.class));
        waitFor(() -> "1".equals(prefs()));
        n.onlineCheckBox.performClick();
        waitFor(() -> "5".equals(prefs()));
        n.offlineCheckBox.performClick();
        waitFor(() -> "7".equals(prefs()));
        n.onlineCheckBox.performClick();
        waitFor(() -> "3".equals(prefs()));
        NotificationsScreen again = Robolectric.buildActivity(NotificationsScreen.class).setup().get();
        assertFalse(again.onlineCheckBox.isChecked());
        assertTrue(again.offlineCheckBox.isChecked());
    }
}
