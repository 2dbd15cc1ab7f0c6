// Stand-in for Play Core's ReviewManager: the review info says the flow is already done.
package b.e.b.e.a.g;

import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.review.ReviewInfo;

import b.e.b.e.a.i.r;

public class f_2 {

    public final j_2 a;
    public final Handler b_4 = new Handler(Looper.getMainLooper());

    public f_2(j_2 service) {
        this.a = service;
    }

    public r<ReviewInfo> a() {
        r<ReviewInfo> task = new r<>();
        task.f(new ReviewInfo(null, true));
        return task;
    }
}
