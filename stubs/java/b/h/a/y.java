// Stand-in for Picasso's RequestCreator: decodes off the main thread, delivers on the main looper.
package b.h.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Okio;

public class y {

    public final Picasso a;
    public final Uri b;

    /**
     * resourceId is ignored, unlike Picasso, so a request made from a resource id alone loads
     * nothing.
     */
    public y(Picasso picasso, Uri uri, int resourceId) {
        this.a = picasso;
        this.b = uri;
    }

    /** Loads the image into target, then runs callback (may be null). Nothing is loaded without a uri. */
    public void d(ImageView target, Runnable callback) {
        // Picasso would cancel the view's earlier request and set any placeholder here; this
        // returns without doing either.
        if (b == null) {
            return;
        }
        final x request = new x(b);
        final a<ImageView> action = new ImageAction(a, target, request, callback);
        final z[] handlers = {new b_2(target.getContext().getApplicationContext()), new Http()};
        final Handler main = new Handler(Looper.getMainLooper());
        // Each load gets its own new thread and skips any memory-cache check, unlike Picasso's
        // dispatcher.
        Thread worker = new Thread(() -> {
            Bitmap bitmap = null;
            Picasso.LoadedFrom from = null;
            Exception error = null;
            try {
                for (z handler : handlers) {
                    if (handler.c(request)) {
                        z.a result = handler.f(request, 0);
                        from = result.b;
                        try (InputStream in = Okio.buffer(result.a).inputStream()) {
                            bitmap = BitmapFactory.decodeStream(in);
                        }
                        break;
                    }
                }
                if (bitmap == null) {
                    error = new IOException("Cannot load " + b);
                }
            } catch (Exception e) {
                error = e;
            }
            final Bitmap loaded = bitmap;
            final Picasso.LoadedFrom loadedFrom = from;
            final Exception failure = error;
            main.post(() -> {
                if (action.l) {
                    return;
                }
                if (failure == null) {
                    action.b(loaded, loadedFrom);
                } else {
                    action.c(failure);
                }
            });
        });
        worker.setDaemon(true);
        worker.start();
    }

    /** Sets the loaded bitmap on the image view. */
    static final class ImageAction extends a<ImageView> {
        private final Runnable callback;

        ImageAction(Picasso picasso, ImageView target, x request, Runnable callback) {
            super(picasso, target, request, 0, 0, 0, null, request.c.toString(), null, false);
            this.callback = callback;
        }

        @Override
        public void b(Bitmap result, Picasso.LoadedFrom from) {
            ImageView view = d();
            if (view != null) {
                view.setImageBitmap(result);
                if (callback != null) {
                    callback.run();
                }
            }
        }

        @Override
        public void c(Exception e) {
        }
    }

    /** Loads http and https images over OkHttp. */
    static final class Http extends z {
        private static final OkHttpClient CLIENT = new OkHttpClient();

        @Override
        public boolean c(x request) {
            String scheme = request.c.getScheme();
            return "http".equals(scheme) || "https".equals(scheme);
        }

        @Override
        public z.a f(x request, int networkPolicy) throws IOException {
            Response response = CLIENT.newCall(new Request.Builder().url(request.c.toString()).build()).execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code());
            }
            return new z.a(new j.v(response.body().source()), Picasso.LoadedFrom.NETWORK);
        }
    }
}
