package b.e.c.a;

/** Stand-in for the immutable-list base class that billing code reads a marker from. */
public class h_2 {

    public static int h;
}
