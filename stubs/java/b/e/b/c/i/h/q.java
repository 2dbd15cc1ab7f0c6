package b.e.b.c.i.h;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Stand-in for Play Billing's internal immutable-list iterator. */
public class q<E> implements Iterator<E> {

    private final s<E> list;

    private int next;

    q(s<E> list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return next < list.size();
    }

    @Override
    public E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(next++);
    }
}
