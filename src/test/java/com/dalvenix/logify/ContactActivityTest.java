package com.dalvenix.logify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.network.TimeoutApiClient;
import com.dalvenix.logify.models.ContactResponse;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The free-time request: send, waiting notice, its state on reopening, the answer and a follow-up.
 */
public class ContactActivityTest extends AppTestBase {

    private static final String MAIL = "me@mail.example", MESSAGE = "May I have free time?";

    /** Opens the screen and waits until the server has answered its request for the earlier one. */
    private ContactActivity contact() {
        ContactActivity c = Robolectric.buildActivity(ContactActivity.class).setup().get();
        idle();
        return c;
    }

    /** Waits until no call is in flight and its callback has run. */
    private static void idle() {
        OkHttpClient client = (OkHttpClient) TimeoutApiClient.retrofitWithTimeout.callFactory();
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        waitFor(() -> true);
    }

    private static void send(ContactActivity c, String mail, String message) {
        c.mailEdit.setText(mail);
        c.messageEdit.setText(message);
        c.sendButton.performClick();
    }

    private ContactResponse request() {
        return server.device(DEVICE).contact;
    }

    @Test
    public void sendsRequestShowsWaitingAndRestoresItOnReopen() {
        ContactActivity c = contact();
        send(c, MAIL, MESSAGE);
        waitFor(() -> c.resultText.getVisibility() == View.VISIBLE);
        assertEquals(c.getString(R.string.cevap_bekleniyor), c.resultText.getText().toString());
        assertEquals(View.GONE, c.sendButton.getVisibility());
        assertEquals(1, request().status);
        assertEquals(MAIL, request().mail);
        assertEquals(MESSAGE, request().message);
        ContactActivity again = contact();
        assertEquals(MAIL, again.mailEdit.getText().toString());
        assertEquals(MESSAGE, again.messageEdit.getText().toString());
        assertFalse(again.mailEdit.isEnabled());
        assertEquals(View.VISIBLE, again.resultText.getVisibility());
        assertEquals(View.GONE, again.sendButton.getVisibility());
    }

    @Test
    public void answeredRequestShowsAnswerAndFollowUpResetsForm() {
        send(contact(), MAIL, MESSAGE);
        idle();
        server.answerContact(DEVICE, "Granted for a week");
        ContactActivity c = contact();
        assertEquals("Granted for a week", c.resultMessageText.getText().toString());
        assertEquals(View.VISIBLE, c.resultMessageText.getVisibility());
        assertEquals(MAIL, c.mailEdit.getText().toString());
        c.messageEdit.setText("Thank you");
        c.sendButton.performClick();
        waitFor(() -> c.mailEdit.getText().length() == 0);
        assertTrue(c.mailEdit.isEnabled());
        assertEquals(View.GONE, c.resultMessageText.getVisibility());
        assertEquals(0, request().status);
        assertEquals("Thank you", request().message);
    }

    @Test
    public void emptyReplyKeepsTheForm() {
        server.answerNext("/api/contactInfo", 200, "");
        ContactActivity c = contact();
        send(c, MAIL, MESSAGE);
        idle();
        assertEquals(View.VISIBLE, c.sendButton.getVisibility());
        assertEquals(View.GONE, c.resultText.getVisibility());
    }

    @Test
    public void emptyFieldWarnsAndSendsNothing() {
        ContactActivity c = contact();
        send(c, MAIL, " ");
        assertEquals(View.VISIBLE, c.warningText.getVisibility());
        idle();
        assertEquals(0, request().status);
        assertNull(request().mail);
    }
}
