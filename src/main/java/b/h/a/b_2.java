/*
 * Handles loads whose uri is a file uri under android_asset. It opens the asset through the
 * Context's AssetManager and returns the stream marked as loaded from disk.
 */
package b.h.a;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import com.squareup.picasso.Picasso;

import java.io.IOException;

public class b_2 extends z {

    public final Context a;
    public AssetManager c;
    public final Object b = new Object();

    public b_2(Context context) {
        this.a = context;
    }

    @Override
    public boolean c(x request) {
        Uri uri = request.c;
        return ("file".equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0)));
    }

    @Override
    public z.a f(x request, int i) throws IOException {
        // The AssetManager is fetched on first use, checked again inside the lock on b so that
        // concurrent first loads do not both assign it.
        if (c == null) {
            synchronized (b) {
                if (c == null) {
                    c = a.getAssets();
                }
            }
        }

        // Skips the "file:///android_asset/" prefix of the uri
        j.v source = j.m.f(c.open(request.c.toString().substring(22)));
        return new z.a(source, Picasso.LoadedFrom.DISK);
    }
}
