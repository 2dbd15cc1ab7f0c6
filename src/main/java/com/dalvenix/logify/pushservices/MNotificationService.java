package com.dalvenix.logify.pushservices;

import android.app.Activity;

/**
 * Holds the screen in front, which DialogHelper.formatTime reads for the 12/24-hour setting.
 */
public class MNotificationService {

    public static Activity currentActivity;
}
