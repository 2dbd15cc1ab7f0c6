// Stand-in for Play Core's OnSuccessListener.
package b.e.b.e.a.i;

public interface c_2 {
    void a(Object result);
}
