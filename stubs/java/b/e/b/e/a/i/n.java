// Stand-in for Play Core's task completion source.
package b.e.b.e.a.i;

public class n<T> {
    public final r<T> a = new r<>();
}
