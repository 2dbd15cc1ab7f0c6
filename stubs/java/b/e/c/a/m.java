package b.e.c.a;

import java.util.AbstractList;

/** Stand-in for an immutable one-item list. */
public class m<E> extends AbstractList<E> {

    private final E item;

    public m(E item) {
        this.item = item;
    }

    @Override
    public E get(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException("index " + index);
        }
        return item;
    }

    @Override
    public int size() {
        return 1;
    }
}
