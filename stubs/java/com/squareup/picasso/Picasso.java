// Stand-in for Picasso, the image loader: loads run through RequestCreator.
package com.squareup.picasso;

import android.net.Uri;

import java.lang.ref.ReferenceQueue;

public class Picasso {

    public enum LoadedFrom { MEMORY, DISK, NETWORK }

    private static Picasso instance;

    /** Queue of the targets of actions. */
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();

    public static synchronized Picasso get() {
        if (instance == null) {
            instance = new Picasso();
        }
        return instance;
    }

    public RequestCreator load(Uri uri) {
        return new RequestCreator(this, uri, 0);
    }
}
