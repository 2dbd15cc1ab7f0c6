package b.e.b.c.i.h;

import java.util.AbstractList;
import java.util.Collection;

/** Stand-in for Play Billing's internal immutable list; its iterator is a q. */
public class s<E> extends AbstractList<E> {

    private final Object[] items;

    private s(Object[] items) {
        this.items = items;
    }

    public static <E> s<E> o(Collection<? extends E> items) {
        return new s<>(items.toArray());
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }

    @Override
    public q<E> iterator() {
        return new q<>(this);
    }
}
