package b.e.b.c.i.h;

import java.util.Collection;

/** Stand-in for Play Billing's internal immutable list; its iterator is a q. */
public class s<E> extends b.e.c.a.l<E> {

    private s(Object[] items) {
        super(items);
    }

    public static <E> s<E> o(Collection<? extends E> items) {
        return new s<>(items.toArray());
    }

    @Override
    public q<E> iterator() {
        return new q<>(this);
    }
}
