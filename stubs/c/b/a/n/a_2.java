package c.b.a.n;

/** Stand-in for the image loader's data source (see README). */
public enum a_2 {
    LOCAL
}
