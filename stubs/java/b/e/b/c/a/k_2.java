// Stand-in for Google Mobile Ads' FullScreenContentCallback.
package b.e.b.c.a;

public abstract class k_2 {

    /** The ad was dismissed. */
    public void a() {
    }

    /** The ad failed to show. */
    public void b(a error) {
    }

    /** The ad was shown. */
    public void c() {
    }
}
