package com.dalvenix.logify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.network.TimeoutApiClient;
import com.freshchat.consumer.sdk.Freshchat;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Support: live support with the e-mail dialog, card help, no-card page and e-mail.
 */
public class SupportActivityTest extends AppTestBase {

    private SupportActivity support() {
        Freshchat.conversationsShown = 0;
        return Robolectric.buildActivity(SupportActivity.class).setup().get();
    }

    /** Types the address in the e-mail dialog and presses continue. */
    private static void enter(AlertDialog dialog, String mail) {
        View root = dialog.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.pstoreTransferEt)).setText(mail);
        root.findViewById(R.id.continueBtn).performClick();
    }

    @Test
    public void liveSupportAsksForEmailOnceThenOpensChat() {
        SupportActivity s = support();
        s.techIssueButton.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.INVISIBLE, s.spinnerContainer.getVisibility());
        enter(dialog, "me@mail");
        OkHttpClient client = (OkHttpClient) TimeoutApiClient.retrofitWithTimeout.callFactory();
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        assertTrue(dialog.isShowing());
        assertNull(server.device(DEVICE).email);
        assertEquals(0, Freshchat.conversationsShown);
        enter(dialog, "me@mail.example");
        waitFor(() -> Freshchat.conversationsShown == 1);
        assertEquals("me@mail.example", server.device(DEVICE).email);
        assertFalse(dialog.isShowing());
        s.techIssueButton.performClick();
        waitFor(() -> Freshchat.conversationsShown == 2);
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void unreachableLiveSupportHidesTheSpinner() {
        SupportActivity s = support();
        server.stop();
        s.techIssueButton.performClick();
        waitFor(() -> s.spinnerContainer.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void otherEntriesOpenCardHelpNoCardPageAndMail() {
        SupportActivity s = support();
        s.backCardButton.performClick();
        Intent help = nextStarted(s);
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertTrue(help.getDataString().startsWith("https://support.google.com/googleplay/"));
        s.noBankCardButton.performClick();
        NoCardActivity noCard = open(nextStarted(s));
        assertEquals("https://www.app-site.example/frontAndroid/giftCard/", shadowOf(noCard.webView).getLastLoadedUrl());
        s.generalButton.performClick();
        Intent mail = nextStarted(s).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@service-site.example", mail.getData().getSchemeSpecificPart());
        assertEquals(DEVICE, mail.getStringExtra(Intent.EXTRA_TEXT));
        s.findViewById(R.id.closeButton).performClick();
        assertTrue(s.isFinishing());
    }
}
