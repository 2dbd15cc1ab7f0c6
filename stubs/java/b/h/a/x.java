// Stand-in for Picasso's Request.
package b.h.a;

import android.net.Uri;

public class x {

    public final Uri c;

    public x(Uri uri) {
        this.c = uri;
    }
}
