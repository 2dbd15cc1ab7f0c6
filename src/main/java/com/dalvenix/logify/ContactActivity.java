package com.dalvenix.logify;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.billing.DeviceInfo;
import app.billing.DialogHelper;
import app.billing.PreferenceStore;
import app.constants.AppConstants;
import app.handlers.BaseActivity;
import app.handlers.ContactInfoCallback;
import app.handlers.ContactResponseCallback;
import app.handlers.ContactSendCallback;
import app.network.TimeoutApiClient;

import com.dalvenix.logify.models.ContactResponse;
import com.dalvenix.logify.services.LogifyApiInterface;

import java.util.HashMap;

/**
 * The free-time request: an e-mail address and a message to the service. It shows the state of
 * the device's earlier request, and after an answer it sends a follow-up message instead.
 */
public class ContactActivity extends BaseActivity {

    public String messageBody = "";
    public String mailAddress = "";
    public boolean submitted = false;
    public TextView warningText, resultText, resultMessageText;
    public Button sendButton;
    public EditText messageEdit, mailEdit;
    public LogifyApiInterface logifyApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        warningText = findViewById(R.id.contactWarningText);
        resultText = findViewById(R.id.contactResultText);
        resultMessageText = findViewById(R.id.contactResultMessageText);
        sendButton = findViewById(R.id.contactSendButton);
        messageEdit = findViewById(R.id.contactMessageEdit);
        mailEdit = findViewById(R.id.contactMailEdit);
        resetResultViews();

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send();
            }
        });

        logifyApi = TimeoutApiClient.getRetrofit(this).create(LogifyApiInterface.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceID", DeviceInfo.getDeviceId(this));
        logifyApi.getContact(DialogHelper.buildRequestBody(DialogHelper.buildQueryString(params)))
                .enqueue(new ContactResponseCallback(this));
    }

    /** Status 0: an empty form; 1: the stored request, waiting; 2: the answer and a follow-up form. */
    public void arrangeUI(ContactResponse contact) {
        resetResultViews();
        if (contact == null) {
            return;
        }
        if (contact.status == 1) {
            PreferenceStore store = PreferenceStore.withActivity(this);
            mailEdit.setText(store.getString(AppConstants.mailKey));
            messageEdit.setText(store.getString(AppConstants.messageExtraKey));
            mailEdit.setEnabled(false);
            messageEdit.setEnabled(false);
            resultText.setText(R.string.cevap_bekleniyor);
            resultText.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
        } else if (contact.status == 2) {
            mailEdit.setText(contact.mail);
            mailEdit.setEnabled(false);
            resultMessageText.setText(contact.answer);
            resultMessageText.setVisibility(View.VISIBLE);
        }
    }

    /** Hides the result and warning texts and shows the send button. */
    public void resetResultViews() {
        resultText.setVisibility(View.GONE);
        resultMessageText.setVisibility(View.GONE);
        warningText.setVisibility(View.GONE);
        sendButton.setVisibility(View.VISIBLE);
    }

    /** Sends the request, or the follow-up message while an answer is shown. */
    public void send() {
        String mail = mailEdit.getText().toString().trim();
        String message = messageEdit.getText().toString().trim();
        if (mail.isEmpty() || message.isEmpty()) {
            warningText.setVisibility(View.VISIBLE);
            return;
        }
        warningText.setVisibility(View.GONE);
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceID", DeviceInfo.getDeviceId(this));
        params.put("message", message);
        if (resultMessageText.getVisibility() == View.VISIBLE) {
            logifyApi.sendContactMessage(DialogHelper.buildRequestBody(DialogHelper.buildQueryString(params)))
                    .enqueue(new ContactSendCallback(this));
            return;
        }
        mailAddress = mail;
        messageBody = message;
        submitted = true;
        params.put("mail", mail);
        logifyApi.sendContactInfo(DialogHelper.buildRequestBody(DialogHelper.buildQueryString(params)))
                .enqueue(new ContactInfoCallback(this));
    }
}
