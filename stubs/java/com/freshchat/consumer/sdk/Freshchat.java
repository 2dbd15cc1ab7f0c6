// Stand-in for the Freshchat support chat: keeps what it is given; counts requests to show the chat.
package com.freshchat.consumer.sdk;

import android.content.Context;

import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;

import java.util.HashMap;
import java.util.Map;

public class Freshchat {

    private static Freshchat instance;

    /** How often the conversations screen was asked for; tests read and reset it. */
    public static int conversationsShown;

    public FreshchatConfig config;
    public String pushToken;
    public final Map<String, String> userProperties = new HashMap<>();

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public void init(FreshchatConfig config) {
        this.config = config;
    }

    public void setPushRegistrationToken(String token) {
        pushToken = token;
    }

    public void setUserProperties(Map<String, String> properties) throws MethodNotAllowedException {
        userProperties.putAll(properties);
    }

    public static void showConversations(Context context) {
        conversationsShown++;
    }
}
