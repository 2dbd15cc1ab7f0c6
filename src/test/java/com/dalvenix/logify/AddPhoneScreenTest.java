package com.dalvenix.logify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.crypto.CryptoUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * AddPhoneScreen against the server: added, bad number, refusals, blocked device.
 */
public class AddPhoneScreenTest extends AppTestBase {

    private static final String NUMBER = "+905551234567";
    private AddPhoneScreen screen;

    private void start() {
        screen = Robolectric.buildActivity(AddPhoneScreen.class).setup().get();
    }

    /** Adds "Ann" with the number (first country, +90); returns the dialog it brought, or null. */
    private Dialog add(String number) {
        Dialog before = ShadowDialog.getLatestDialog();
        screen.nameEditText.setText("Ann");
        screen.numberEditText.setText(number);
        screen.findViewById(R.id.addNumberButton).performClick();
        waitFor(() -> screen.spinKit.getVisibility() != View.VISIBLE);
        Dialog d = ShadowDialog.getLatestDialog();
        return d == before ? null : d;
    }

    private static boolean says(Dialog d, String text) {
        return texts(d.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void addedNumberShowsCongratulationsAndHomeListsItOnReturn() {
        ActivityController<HomeScreen> home = Robolectric.buildActivity(HomeScreen.class).setup();
        HomeScreen h = home.get();
        waitFor(() -> h.followedNumbers != null && h.popupShown);
        h.findViewById(R.id.homeAddButton).performClick();
        screen = open(nextStarted(h));
        Dialog d = add("5551234567");
        assertTrue(says(d, screen.getString(R.string.congrats)));
        assertEquals("Ann", server.device(DEVICE).numbers.get(NUMBER).name);
        d.findViewById(R.id.doneBtn).performClick();
        assertTrue(screen.isFinishing());
        home.pause().resume();
        waitFor(() -> texts(h.numbersList).contains(NUMBER));
    }

    /** A field background that keeps the colors it is given. */
    public static class ColorSpy extends ColorDrawable {
        public final List<Integer> colors = new ArrayList<>();

        @Override
        public void setColor(int color) {
            colors.add(color);
            super.setColor(color);
        }
    }

    @Test
    public void badNumberShakesTheFieldWithoutPopup() {
        start();
        ColorSpy spy = new ColorSpy();
        screen.numberEditText.setBackground(spy);
        assertNull(add("12"));
        waitFor(() -> spy.colors.contains(0xFFFFCDD2));
        assertTrue(server.device(DEVICE).numbers.isEmpty());
    }

    @Test
    public void refusalsShowTheirPopups() {
        start();
        add("5551234567").dismiss();
        assertTrue(says(add("5551234567"), screen.getString(R.string.currentlyFollow)));
        assertTrue(says(add("5559876543"), screen.getString(R.string.youcantrack1num)));
        server.device(DEVICE).numbers.clear();
        Dialog d = add("5559876543");
        assertTrue(says(d, screen.getString(R.string.eklenemiyor)));
        d.findViewById(R.id.doneBtn).performClick();
        assertEquals(SubscriptionScreen.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(server.device(DEVICE).numbers.isEmpty());
    }

    @Test
    public void unreadableReplyShowsNothing() {
        start();
        server.answerNext("/api/addNumber", 200, CryptoUtils.encrypt("Service unavailable"));
        assertNull(add("5551234567"));
    }

    @Test
    public void blockedDeviceLandsOnLockScreen() {
        server.block(DEVICE);
        start();
        add("5551234567");
        Intent next = nextStarted(screen);
        assertEquals("BLOCKED", next.getStringExtra("WHY"));
        LockActivity lock = open(next);
        assertEquals(lock.getString(R.string.phone_block), lock.headerView.getText().toString());
        assertTrue(server.device(DEVICE).numbers.isEmpty());
    }
}
