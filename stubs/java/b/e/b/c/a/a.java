// Stand-in for Google Mobile Ads' AdError.
package b.e.b.c.a;

public class a {
}
