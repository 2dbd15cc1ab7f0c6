// Stand-in for Play Core's AppUpdateManager: no update unless a test sets one.
package b.e.b.e.a.a;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import b.e.b.e.a.i.r;

public class b_2 {

    private static int availability = 1;

    private final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    /** Test setter: 1 no update (default), 2 update available, 3 update in progress. */
    public static void setUpdateAvailability(int value) {
        availability = value;
    }

    public r<a> a() {
        PendingIntent flow = null;
        if (availability != 1) {
            Intent store = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName()));
            flow = PendingIntent.getActivity(context, 0, store, PendingIntent.FLAG_IMMUTABLE);
        }
        r<a> task = new r<>();
        task.f(new a(availability, flow));
        return task;
    }

    /** Starts the update flow of info for a result with requestCode. */
    public boolean b(a info, int type, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        PendingIntent flow = info.a(c_2.c(type));
        if (flow == null) {
            return false;
        }
        activity.startIntentSenderForResult(flow.getIntentSender(), requestCode, null, 0, 0, 0);
        return true;
    }
}
