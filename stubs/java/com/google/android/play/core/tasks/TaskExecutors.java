// Stand-in for Play Core's task executors.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {

    /** Runs on the main looper. */
    public static final Executor MAIN_THREAD = run -> new Handler(Looper.getMainLooper()).post(run);
}
