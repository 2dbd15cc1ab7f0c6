// Stand-in for Play Core's AppUpdateManager: no update unless a test sets one.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {

    private static int availability = 1;

    private final Context context;

    public AppUpdateManager(Context context) {
        this.context = context;
    }

    /** Test setter: 1 no update (default), 2 update available, 3 update in progress. */
    public static void setUpdateAvailability(int value) {
        availability = value;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        PendingIntent flow = null;
        if (availability != 1) {
            Intent store = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName()));
            flow = PendingIntent.getActivity(context, 0, store, PendingIntent.FLAG_IMMUTABLE);
        }
        Task<AppUpdateInfo> task = new Task<>();
        task.setResult(new AppUpdateInfo(availability, flow));
        return task;
    }

    /** Starts the update flow of info for a result with requestCode. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        PendingIntent flow = info.pendingIntent(AppUpdateOptions.defaultOptions(type));
        if (flow == null) {
            return false;
        }
        activity.startIntentSenderForResult(flow.getIntentSender(), requestCode, null, 0, 0, 0);
        return true;
    }
}
