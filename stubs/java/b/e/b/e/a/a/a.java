// Stand-in for Play Core's AppUpdateInfo.
package b.e.b.e.a.a;

import android.app.PendingIntent;

public class a {

    /** Availability: 1 none, 2 available, 3 an update already in progress. */
    public final int a;
    private final PendingIntent flow;

    public a(int availability, PendingIntent flow) {
        this.a = availability;
        this.flow = flow;
    }

    /** The intent of the update flow, or null when no update is there. */
    public PendingIntent a(c_2 options) {
        return flow;
    }
}
