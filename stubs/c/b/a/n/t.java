package c.b.a.n;

/** Stand-in for the image loader's transformation (see README). */
public interface t<T> {
    /** The resource transformed to fit width x height. */
    T a(T resource, int width, int height);
}
