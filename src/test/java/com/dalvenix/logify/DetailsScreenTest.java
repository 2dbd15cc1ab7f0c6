package com.dalvenix.logify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.constants.AppConstants;
import app.crypto.CryptoUtils;
import com.dalvenix.logify.models.User;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * DetailsScreen: a number's day, another date, deleting an entry or the number, ad rows.
 */
public class DetailsScreenTest extends AppTestBase {

    private static final String A = "+905551110001", B = "+905551110002";

    private static long at(int daysAgo, int h, int m) {
        return LocalDate.now().minusDays(daysAgo).atTime(h, m).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private DetailsScreen details(String number) {
        DetailsScreen s = open(new Intent(RuntimeEnvironment.getApplication(), DetailsScreen.class)
                .putExtra(AppConstants.nameKey, "Ann").putExtra(AppConstants.numberKey, number));
        waitFor(() -> s.progress.getVisibility() == View.GONE);
        return s;
    }

    private static RecyclerView list(DetailsScreen s) {
        return s.findViewById(R.id.detailsList);
    }

    private static String text(DetailsScreen s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    @Test
    public void dayShowsSummaryAndEntriesAndAnotherDateShowsItsOwn() throws IOException {
        follow(1, A);
        long now = System.currentTimeMillis() / 1000;
        postSessions(A, new long[]{at(0, 10, 0), at(0, 10, 30)}, new long[]{now, 0}, new long[]{at(1, 9, 0), at(1, 9, 10)});
        DetailsScreen s = details(A);
        assertEquals("Today", text(s, R.id.detailsDateText));
        assertEquals("2", text(s, R.id.loginCounTV));
        assertTrue(text(s, R.id.timeCountTv).matches("00:30:0\\d"));
        String rows = texts(list(s));
        assertTrue(rows, rows.contains("10:00:00\n10:30:00\n00:30:00\n") && rows.contains("Online"));
        assertFalse(rows.contains("09:10:00"));

        s.findViewById(R.id.detailsDateButton).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate y = LocalDate.now().minusDays(1);
        picker.updateDate(y.getYear(), y.getMonthValue() - 1, y.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> texts(list(s)).contains("09:10:00"));
        assertTrue(text(s, R.id.detailsDateText).startsWith(String.format("%02d ", y.getDayOfMonth())));
        assertEquals("1", text(s, R.id.loginCounTV));
        assertEquals("00:10:00", text(s, R.id.timeCountTv));
        assertFalse(texts(list(s)).contains("Online"));
    }

    @Test
    public void entryStillOnlineWithoutEndShowsOnline() throws IOException {
        follow(1, A);
        server.answerNext("/api/details", 200, CryptoUtils.encrypt("{\"summary\":{\"loginsCount\":1,"
                + "\"totalTime\":\"00:05:00\"},\"times\":[{\"id\":1,\"start\":\"10:00:00\",\"difference\":\"00:05:00\"}]}"));
        assertTrue(texts(list(details(A))).contains("10:00:00\nOnline\n"));
    }

    @Test
    public void deletingAnEntryRemovesItOnTheServerAndReloads() throws IOException {
        AppConstants.retryCount = 2;
        follow(1, A);
        postSessions(A, new long[]{at(0, 10, 0), at(0, 10, 30)}, new long[]{at(0, 11, 0), at(0, 11, 5)});
        DetailsScreen s = details(A);
        View icon = list(s).getChildAt(1).findViewById(R.id.deleteIconButton);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "1".equals(text(s, R.id.loginCounTV)));
        assertFalse(dialog.isShowing());
        assertFalse(texts(list(s)).contains("10:30:00"));
        assertTrue(texts(list(s)).contains("11:05:00"));
        assertEquals("yes", AppConstants.refreshKey);
    }

    @Test
    public void freeUserGetsAnAdRowAndNoDeleteIcons() throws IOException {
        follow(0, A);
        postSessions(A, new long[]{at(0, 10, 0), at(0, 10, 30)}, new long[]{at(0, 11, 0), at(0, 11, 5)});
        DetailsScreen s = details(A);
        RecyclerView list = list(s);
        assertEquals(4, list.getChildCount());
        assertTrue(list.getChildAt(2) instanceof NativeAdView);
        waitFor(() -> list.getChildAt(2).findViewById(R.id.adContainer).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.deleteIconButton).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(3).findViewById(R.id.deleteIconButton).getVisibility());
    }

    @Test
    public void deletingTheNumberGoesHome() throws IOException {
        follow(1, A);
        postSessions(A, new long[]{at(0, 10, 0), at(0, 10, 30)});
        DetailsScreen s = details(A);
        shadowOf(s).setIsTaskRoot(false);
        s.findViewById(R.id.detailsDeleteButton).performClick();
        waitFor(s::isFinishing);
        assertEquals("yes", AppConstants.refreshKey);
        assertFalse(server.device(DEVICE).numbers.containsKey(A));
    }

    @Test
    public void refusedDeletionShowsItsPopup() throws IOException {
        follow(0, A);
        postSessions(A, new long[]{at(0, 10, 0), at(0, 10, 30)});
        DetailsScreen s = details(A);
        s.findViewById(R.id.detailsDeleteButton).performClick();
        Dialog popup = waitForPopup("Number tracking is running");
        popup.findViewById(R.id.doneBtn).performClick();
        assertEquals(SubscriptionScreen.class.getName(), nextStarted(s).getComponent().getClassName());
        assertFalse(s.loading);
        assertTrue(server.device(DEVICE).numbers.containsKey(A));

        server.device(DEVICE).userType = 1;
        User.getUser().userType = 1;
        DetailsScreen other = details(B);
        other.findViewById(R.id.detailsDeleteButton).performClick();
        waitForPopup("Please wait for activity").findViewById(R.id.doneBtn).performClick();
        assertFalse(other.loading);
        assertFalse(other.isFinishing());
        assertEquals(null, shadowOf(other).getNextStartedActivity());
    }

    private static Dialog waitForPopup(String title) {
        Dialog[] d = new Dialog[1];
        waitFor(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing()
                && texts(d[0].getWindow().getDecorView()).contains(title));
        return d[0];
    }
}
