package b.e.c.a;

/** Stand-in for an immutable one-item list. */
public class m<E> extends l<E> {

    public m(E item) {
        super(new Object[]{item});
    }
}
