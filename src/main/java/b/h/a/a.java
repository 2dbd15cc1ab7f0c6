/*
 * Abstract base for a Picasso load action that holds the Picasso instance, an x, memory and
 * network policies, error fallbacks, a key and a tag. It keeps the target only through a weak
 * reference, so the target can be garbage-collected while the load is pending. Subclasses receive
 * the outcome in b, with the Bitmap and its LoadedFrom source, or in c with the Exception.
 */
package b.h.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class a<T> {

    /**
     * Weak reference that also carries its owning action, so when the target is collected and this
     * reference is enqueued, the action can be recovered from it.
     */
    public static class a_2<M> extends WeakReference<M> {
        public final a a;

        public a_2(a action, M r, ReferenceQueue<? super M> q) {
            super(r, q);
            this.a = action;
        }
    }

    public final Picasso a;
    public final x b_4;
    public final WeakReference<T> c;
    public final boolean d;
    public final int e;
    public final int f;
    public final int g;
    public final Drawable h;
    public final String i;
    public final Object j;

    public boolean k;
    public boolean l;

    public a(Picasso picasso, T target, x request, int memoryPolicy, int networkPolicy,
             int errorResId, Drawable errorDrawable, String key, Object tag, boolean noFade) {
        this.a = picasso;
        this.b_4 = request;
        // The queue comes from picasso.k; with no target, c is null.
        this.c = target == null ? null : new a_2<>(this, target, picasso.k);
        this.e = memoryPolicy;
        this.f = networkPolicy;
        this.d = noFade;
        this.g = errorResId;
        this.h = errorDrawable;
        this.i = key;
        // Falls back to the action itself when no tag is given, so j is never null.
        this.j = (tag != null ? tag : this);
    }

    public void a() {
        l = true;
    }

    /**
     * Returns null both when no target was given and when the target has been collected.
     */
    public T d() {
        return c == null ? null : c.get();
    }

    public abstract void b(Bitmap result, Picasso.LoadedFrom from);

    public abstract void c(Exception e);
}
