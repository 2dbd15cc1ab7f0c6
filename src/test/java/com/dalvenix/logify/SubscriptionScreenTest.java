/*
 * Covers SubscriptionScreen: texts and prices loaded from the server and billing, plan selection,
 * a purchase through ProxyBillingActivity, the status timer, and the restore and other-payment
 * routes. page opens the screen and waits until the title and the third price are filled, so every
 * test starts with a fully loaded page. idle advances time in 50 ms waitFor passes, which lets the
 * tests check that nothing happens within a period.
 */
package com.dalvenix.logify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.constants.AppConstants;
import app.handlers.SubscriptionTimer;
import com.android.billingclient.api.ProxyBillingActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;

/**
 * SubscriptionScreen: page, plans, buying, status check, restore and other payment.
 */
public class SubscriptionScreenTest extends AppTestBase {

    private SubscriptionScreen page() {
        SubscriptionScreen s = Robolectric.buildActivity(SubscriptionScreen.class).setup().get();
        // priceText3 is filled last among the checks, so both texts being non-empty means the
        // server texts and catalog prices are present.
        waitFor(() -> s.title1Text.getText().length() > 0 && s.priceText3.getText().length() > 0);
        return s;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Always acts on the most recent dialog, so each call must follow the click that opened the
     * wanted one.
     */
    private static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** Runs the main looper for ms of its time, letting replies arrive meanwhile. */
    private static void idle(long ms) {
        // One waitFor pass per 50 ms, so idle(4000) makes 80 passes. Below 50 ms the count starts
        // at 0 and still stops after one pass. The array lets the lambda decrement it.
        long[] turns = {ms / 50};
        waitFor(() -> --turns[0] <= 0);
    }

    private static int color(Activity a, int id) {
        // The view's background must be a GradientDrawable, or the cast throws.
        return ((GradientDrawable) a.findViewById(id).getBackground()).getColor().getDefaultColor();
    }

    private static void assertStarted(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void pageShowsServerTextsImageAndCatalogPrices() {
        SubscriptionScreen s = page();
        String shown = texts(s.getWindow().getDecorView());
        for (String t : new String[]{"Go premium", "Follow more numbers", "Unlimited numbers", "Compare", "Know at once",
                "Continue", "The subscription renews until cancelled.", "$2.99", "$7.99", "$19.99"}) {
            assertTrue(t, shown.contains(t));
        }
        // Prices go in plan order: $2.99, $7.99, $19.99.
        assertEquals("$7.99", s.priceText2.getText().toString());
        ImageView image = s.findViewById(R.id.subImageView);
        waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void choosingAPlanMovesTheHighlight() {
        SubscriptionScreen s = page();
        int selected = s.getColor(R.color.selected_plan), unselected = s.getColor(R.color.unselected_plan);
        // The first plan starts highlighted. Picking the third turns the other two to the
        // unselected colour and sets selectedPlanIndex to the zero-based 2.
        assertEquals(selected, color(s, R.id.subscription_1));
        click(s, R.id.subscription_3);
        assertEquals(unselected, color(s, R.id.subscription_1));
        assertEquals(unselected, color(s, R.id.subscription_2));
        assertEquals(selected, color(s, R.id.subscription_3));
        assertEquals(2, s.selectedPlanIndex);
    }

    @Test
    public void buyingUnpaidBuysNothing() {
        SubscriptionScreen s = page();
        click(s, R.id.infoBtn);
        idle(4000);
        assertNull(shadowOf(s).getNextStartedActivity());
        assertNull(server.device(DEVICE));
        assertEquals("no", AppConstants.premiumStatus);
    }

    @Test
    public void purchaseIsAcknowledgedReportedCheckedReviewedAndGoesHome() {
        SubscriptionScreen s = page();
        // The second plan maps to monthly2, the product every reported purchase must carry.
        click(s, R.id.subscription_2);
        b.b.a.a.d_2.setNextBuyPurchased(true);
        click(s, R.id.infoBtn);
        Intent buy = nextStarted(s);
        assertStarted(ProxyBillingActivity.class, buy);
        // Creating ProxyBillingActivity with the buy intent completes the billing flow that leads
        // to home.
        Robolectric.buildActivity(ProxyBillingActivity.class, buy).create();
        assertStarted(HomeScreen.class, nextStarted(s));
        assertEquals("yes", AppConstants.premiumStatus);
        // The purchase writes showedKey as "SHOWED" into the "REPO" preferences.
        assertEquals("SHOWED", s.getSharedPreferences("REPO", 0).getString(AppConstants.showedKey, null));
        BackendServer.Device d = server.device(DEVICE);
        assertEquals(2, d.userType);
        List<Map<String, String>> reports = d.purchases;
        assertFalse(reports.isEmpty());
        for (Map<String, String> p : reports) {
            assertEquals("monthly2", p.get("subscriptionID"));
            assertTrue(p.get("orderID").startsWith("GPA."));
        }
        // Waits 7 s more to check that later status checks start home no second time.
        idle(7000);
        assertNull("home opened once", shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void statusCheckWaitsUntilTheServerSeesPremium() {
        SubscriptionScreen s = page();
        // The timer polls the server for the user's type. The test waits for the device record to
        // appear, confirms nothing happens for 1 s, then raises the type to 1 and expects home.
        new SubscriptionTimer(s, 60000, 3000).start();
        waitFor(() -> server.device(DEVICE) != null);
        idle(1000);
        assertNull(shadowOf(s).getNextStartedActivity());
        assertEquals("no", AppConstants.premiumStatus);
        // The write holds the server object's monitor, so it is ordered with any code that locks
        // the same object.
        synchronized (server) {
            server.device(DEVICE).userType = 1;
        }
        assertStarted(HomeScreen.class, nextStarted(s));
        assertEquals("yes", AppConstants.premiumStatus);
    }

    @Test
    public void restoreWebButtonOpensShopWithMembershipNumber() {
        SubscriptionScreen s = page();
        click(s, R.id.restoreBtn);
        // Restore, then the web option, then transfer: opens InfoActivity on shopUrl showing the
        // membership id.
        clickInDialog(R.id.webTransferTv);
        clickInDialog(R.id.transferBtn);
        Intent shop = nextStarted(s);
        assertEquals(AppConstants.shopUrl, shop.getStringExtra(AppConstants.urlKey));
        InfoActivity info = open(shop);
        assertTrue(((TextView) info.findViewById(R.id.memIDTV)).getText().toString().contains(DEVICE));
    }

    @Test
    public void licenceKeyIsSentRefusedAndConfirmed() {
        SubscriptionScreen s = page();
        click(s, R.id.restoreBtn);
        clickInDialog(R.id.pstoreTransferTv);
        Dialog panel = ShadowDialog.getLatestDialog();
        EditText key = panel.findViewById(R.id.pstoreTransferEt);
        // A blank key keeps the panel open and sends nothing.
        key.setText("   ");
        clickInDialog(R.id.saveTokenBtn);
        idle(1000);
        assertTrue(panel.isShowing());
        assertNull(server.device(DEVICE));
        key.setText("LIC-123");
        // A real key closes the panel and shows the popup_message_web alert. The server gets a
        // device record but, after 2 s, no purchase and userType 0.
        clickInDialog(R.id.saveTokenBtn);
        assertFalse(panel.isShowing());
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(s.getString(R.string.popup_message_web), shadowOf(done).getMessage().toString());
        waitFor(() -> server.device(DEVICE) != null);
        idle(2000);
        assertTrue(server.device(DEVICE).purchases.isEmpty());
        assertEquals(0, server.device(DEVICE).userType);
    }

    @Test
    public void otherPaymentOpensNoCardActivity() {
        SubscriptionScreen s = page();
        click(s, R.id.otherPaymentBtn);
        assertStarted(NoCardActivity.class, nextStarted(s));
    }

    @Test
    public void subscribeReconnectsBillingWhenNotReady() {
        SubscriptionScreen s = page();
        // Clearing readiness, the product map and the first price forces Continue to reconnect
        // billing. The three products and prices come back, and no purchase flow is started.
        s.billingReady = false;
        s.productDetailsBySku.clear();
        s.priceText1.setText("");
        click(s, R.id.infoBtn);
        waitFor(() -> s.priceText1.getText().toString().equals("$2.99"));
        assertTrue(s.billingReady);
        assertEquals(3, s.productDetailsBySku.size());
        assertNull(shadowOf(s).getNextStartedActivity());
    }
}
