// Stand-in for Picasso, the image loader: loads run through b.h.a.y.
package com.squareup.picasso;

import android.net.Uri;

import java.lang.ref.ReferenceQueue;

import b.h.a.y;

public class Picasso {

    public enum LoadedFrom { MEMORY, DISK, NETWORK }

    private static Picasso instance;

    /** Queue of the targets of actions. */
    public final ReferenceQueue<Object> k = new ReferenceQueue<>();

    public static synchronized Picasso get() {
        if (instance == null) {
            instance = new Picasso();
        }
        return instance;
    }

    public y d(Uri uri) {
        return new y(this, uri, 0);
    }
}
