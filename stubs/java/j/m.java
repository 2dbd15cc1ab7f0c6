// Stand-in for okio's Okio; hands on to the real one.
package j;

import java.io.InputStream;

import okio.Okio;

public final class m {

    public static v f(InputStream in) {
        return new v(Okio.source(in));
    }
}
