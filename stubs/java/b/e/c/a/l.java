package b.e.c.a;

import java.util.AbstractList;

/** Stand-in for an immutable list over an array. */
public class l<E> extends AbstractList<E> {

    private final Object[] items;

    public l(Object[] items) {
        this.items = items;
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
}
