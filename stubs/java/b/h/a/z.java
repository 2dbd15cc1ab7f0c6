// Stand-in for Picasso's RequestHandler.
package b.h.a;

import com.squareup.picasso.Picasso;

import java.io.IOException;

public abstract class z {

    /** Whether this handler loads request. */
    public abstract boolean c(x request);

    public abstract z.a f(x request, int networkPolicy) throws IOException;

    /** The source of an image and where it came from. */
    public static final class a {
        public final j.v a;
        public final Picasso.LoadedFrom b;

        public a(j.v source, Picasso.LoadedFrom loadedFrom) {
            this.a = source;
            this.b = loadedFrom;
        }
    }
}
