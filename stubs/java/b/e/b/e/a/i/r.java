// Stand-in for Play Core's Task: completes once, tells its listeners on the main looper.
package b.e.b.e.a.i;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class r<T> {

    private boolean done;
    private T result;
    private final List<Runnable> waiting = new ArrayList<>();

    /** Adds a listener told of the result once the task has one. */
    public void b(Executor executor, final c_2 listener) {
        when(executor, () -> listener.a(result));
    }

    /** Adds a listener told once the task is complete. */
    public void a(final a listener) {
        when(e_2.a, () -> listener.a(this));
    }

    public boolean d() {
        return done;
    }

    public T c() {
        return result;
    }

    /** Sets the result and tells the listeners. */
    public synchronized void f(T value) {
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
