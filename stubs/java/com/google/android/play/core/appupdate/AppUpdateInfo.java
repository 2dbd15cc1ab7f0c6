// Stand-in for Play Core's AppUpdateInfo.
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;

public class AppUpdateInfo {

    private final int updateAvailability;
    private final PendingIntent flow;

    public AppUpdateInfo(int updateAvailability, PendingIntent flow) {
        this.updateAvailability = updateAvailability;
        this.flow = flow;
    }

    /** 1 none, 2 available, 3 an update already in progress. */
    public int updateAvailability() {
        return updateAvailability;
    }

    /** The intent of the update flow, or null when no update is there. */
    public PendingIntent pendingIntent(AppUpdateOptions options) {
        return flow;
    }
}
