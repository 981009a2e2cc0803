package c.b.a.n.v;

/** Stand-in for the image loader's disk-cache strategy (see README); the stand-in caches nothing. */
public class k {
    public static final k a = new k();
}
