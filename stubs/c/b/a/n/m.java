package c.b.a.n;

/** Stand-in for the image loader's signature key (see README). */
public interface m {
}
