// Stand-in for Play Core's ReviewInfo.
package com.google.android.play.core.review;

import android.app.PendingIntent;

public class ReviewInfo {

    private final PendingIntent flow;
    private final boolean noOp;

    public ReviewInfo(PendingIntent flow, boolean noOp) {
        this.flow = flow;
        this.noOp = noOp;
    }

    /** The intent of the review flow. */
    public PendingIntent pendingIntent() {
        return flow;
    }

    /** True when there is no flow to show. */
    public boolean isNoOp() {
        return noOp;
    }
}
