// Stand-in for Play Core's Task: completes once, tells its listeners on the main looper.
package com.google.android.play.core.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<ResultT> {

    private boolean done;
    private ResultT result;
    private final List<Runnable> waiting = new ArrayList<>();

    /** Adds a listener told of the result once the task has one. */
    public void addOnSuccessListener(Executor executor, final OnSuccessListener<? super ResultT> listener) {
        when(executor, () -> listener.onSuccess(result));
    }

    /** Adds a listener told once the task is complete. */
    public void addOnCompleteListener(final OnCompleteListener<ResultT> listener) {
        when(TaskExecutors.MAIN_THREAD, () -> listener.onComplete(this));
    }

    public boolean isSuccessful() {
        return done;
    }

    public ResultT getResult() {
        return result;
    }

    /** Sets the result and tells the listeners. */
    public synchronized void setResult(ResultT value) {
        result = value;
        done = true;
        for (Runnable run : waiting) {
            run.run();
        }
        waiting.clear();
    }

    private synchronized void when(Executor executor, Runnable run) {
        Runnable posted = () -> executor.execute(run);
        if (done) {
            posted.run();
        } else {
            waiting.add(posted);
        }
    }
}
