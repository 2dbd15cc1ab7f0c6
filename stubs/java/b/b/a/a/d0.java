package b.b.a.a;

/** Stand-in for Play Billing's purchase-history timeout: reports a timeout with no list. */
public class d0 implements Runnable {

    private final j_2 listener;

    public d0(j_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(w.j, null);
    }
}
