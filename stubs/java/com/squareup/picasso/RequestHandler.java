// Stand-in for Picasso's RequestHandler.
package com.squareup.picasso;

import java.io.IOException;

import okio.Source;

public abstract class RequestHandler {

    /** Whether this handler loads request. */
    public abstract boolean canHandleRequest(Request request);

    public abstract Result load(Request request, int networkPolicy) throws IOException;

    /** The source of an image and where it came from. */
    public static final class Result {
        public final Source source;
        public final Picasso.LoadedFrom loadedFrom;

        public Result(Source source, Picasso.LoadedFrom loadedFrom) {
            this.source = source;
            this.loadedFrom = loadedFrom;
        }
    }
}
