package c.b.a.r;

import android.graphics.Bitmap;

import c.b.a.f;
import c.b.a.n.o;
import c.b.a.n.t;
import c.b.a.n.v.k;
import c.b.a.n.x.c.m;

/**
 * Stand-in for the minified image loader's request options (see README). Only the transformation
 * is kept and used; the other options are accepted and have no effect here.
 */
public class a_2<T extends a_2<T>> implements Cloneable {
    /** A flag the options carry; the stand-in does not read it. */
    public boolean u;
    /** The transformation applied to a decoded image, or null. */
    public t<Bitmap> transformation;

    /** Takes the other options' transformation, when it has one. */
    public a_2 a(a_2<?> other) {
        if (other.transformation != null)
            transformation = other.transformation;
        return this;
    }

    public a_2 b() {
        return this;
    }

    /** A copy of these options. */
    public a_2 c_5() {
        try {
            return (a_2) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public a_2 d(Class resourceClass) {
        return this;
    }

    public a_2 e(k strategy) {
        return this;
    }

    public a_2 f(m strategy) {
        return this;
    }

    public a_2 g(int drawableRes) {
        return this;
    }

    public a_2 i() {
        return this;
    }

    public a_2 j() {
        return this;
    }

    public a_2 k() {
        return this;
    }

    public a_2 l() {
        return this;
    }

    public a_2 n(int width, int height) {
        return this;
    }

    public a_2 o(f priority) {
        return this;
    }

    public a_2 q(o option, Object value) {
        return this;
    }

    public a_2 r(c.b.a.n.m signature) {
        return this;
    }

    public a_2 s(boolean skipMemoryCache) {
        return this;
    }

    public a_2 t(t transformation) {
        return u(transformation, true);
    }

    /** Stores the transformation that the request applies to the decoded image. */
    public a_2 u(t<Bitmap> transformation, boolean isRequired) {
        this.transformation = transformation;
        return this;
    }

    public a_2 x(boolean onlyRetrieveFromCache) {
        return this;
    }
}
