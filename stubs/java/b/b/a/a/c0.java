package b.b.a.a;

import java.util.ArrayList;

/** Stand-in for Play Billing's product-details timeout: reports a timeout with no details. */
public class c0 implements Runnable {

    private final i_2 callback;

    public c0(i_2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.a(w.j, new ArrayList<>());
    }
}
