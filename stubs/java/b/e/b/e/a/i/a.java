// Stand-in for Play Core's OnCompleteListener.
package b.e.b.e.a.i;

public interface a {
    void a(r task);
}
