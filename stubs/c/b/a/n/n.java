package c.b.a.n;

/** Stand-in for the image loader's multi-transformation (see README): applies each in turn. */
public class n<T> implements t<T> {
    public final t<T>[] transformations;

    @SafeVarargs
    public n(t<T>... transformations) {
        this.transformations = transformations;
    }

    @Override
    public T a(T resource, int width, int height) {
        for (t<T> transformation : transformations)
            resource = transformation.a(resource, width, height);
        return resource;
    }
}
