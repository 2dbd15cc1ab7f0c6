// Stand-in for Play Core's task executors.
package b.e.b.e.a.i;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class e_2 {

    /** Runs on the main looper. */
    public static final Executor a = run -> new Handler(Looper.getMainLooper()).post(run);
}
