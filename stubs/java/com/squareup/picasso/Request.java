// Stand-in for Picasso's Request.
package com.squareup.picasso;

import android.net.Uri;

public class Request {

    public final Uri uri;

    public Request(Uri uri) {
        this.uri = uri;
    }
}
