// Stand-in for Picasso's RequestCreator: decodes off the main thread, delivers on the main looper.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okio.Okio;

public class RequestCreator {

    public final Picasso picasso;
    public final Uri uri;

    public RequestCreator(Picasso picasso, Uri uri, int resourceId) {
        this.picasso = picasso;
        this.uri = uri;
    }

    /** Loads the image into target, then runs callback (may be null). Nothing is loaded without a uri. */
    public void into(ImageView target, Runnable callback) {
        if (uri == null) {
            return;
        }
        final Request request = new Request(uri);
        final Action<ImageView> action = new ImageAction(picasso, target, request, callback);
        final RequestHandler[] handlers = {new AssetRequestHandler(target.getContext().getApplicationContext()), new Http()};
        final Handler main = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(() -> {
            Bitmap bitmap = null;
            Picasso.LoadedFrom from = null;
            Exception error = null;
            try {
                for (RequestHandler handler : handlers) {
                    if (handler.canHandleRequest(request)) {
                        RequestHandler.Result result = handler.load(request, 0);
                        from = result.loadedFrom;
                        try (InputStream in = Okio.buffer(result.source).inputStream()) {
                            bitmap = BitmapFactory.decodeStream(in);
                        }
                        break;
                    }
                }
                if (bitmap == null) {
                    error = new IOException("Cannot load " + uri);
                }
            } catch (Exception e) {
                error = e;
            }
            final Bitmap loaded = bitmap;
            final Picasso.LoadedFrom loadedFrom = from;
            final Exception failure = error;
            main.post(() -> {
                if (action.cancelled) {
                    return;
                }
                if (failure == null) {
                    action.complete(loaded, loadedFrom);
                } else {
                    action.error(failure);
                }
            });
        });
        worker.setDaemon(true);
        worker.start();
    }

    /** Sets the loaded bitmap on the image view. */
    static final class ImageAction extends Action<ImageView> {
        private final Runnable callback;

        ImageAction(Picasso picasso, ImageView target, Request request, Runnable callback) {
            super(picasso, target, request, 0, 0, 0, null, request.uri.toString(), null, false);
            this.callback = callback;
        }

        @Override
        public void complete(Bitmap result, Picasso.LoadedFrom from) {
            ImageView view = getTarget();
            if (view != null) {
                view.setImageBitmap(result);
                if (callback != null) {
                    callback.run();
                }
            }
        }

        @Override
        public void error(Exception e) {
        }
    }

    /** Loads http and https images over OkHttp. */
    static final class Http extends RequestHandler {
        private static final OkHttpClient CLIENT = new OkHttpClient();

        @Override
        public boolean canHandleRequest(Request request) {
            String scheme = request.uri.getScheme();
            return "http".equals(scheme) || "https".equals(scheme);
        }

        @Override
        public RequestHandler.Result load(Request request, int networkPolicy) throws IOException {
            Response response = CLIENT.newCall(new okhttp3.Request.Builder().url(request.uri.toString()).build()).execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code());
            }
            return new RequestHandler.Result(response.body().source(), Picasso.LoadedFrom.NETWORK);
        }
    }
}
