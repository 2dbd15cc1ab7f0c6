// Stand-in for Play Core's ReviewInfo.
package com.google.android.play.core.review;

import android.app.PendingIntent;

public class ReviewInfo {

    private final PendingIntent flow;
    private final boolean done;

    public ReviewInfo(PendingIntent flow, boolean done) {
        this.flow = flow;
        this.done = done;
    }

    /** The intent of the review flow. */
    public PendingIntent a() {
        return flow;
    }

    /** True when there is no flow to show. */
    public boolean b() {
        return done;
    }
}
