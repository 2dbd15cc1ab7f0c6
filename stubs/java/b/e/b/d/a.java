// Stand-in for Play Core's shared component holder and its precondition check.
package b.e.b.d;

public class a {

    public static b.e.b.e.a.a.d_2 a_4;

    /** Throws when value is null. */
    public static void E0(Object value, Class<?> type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
