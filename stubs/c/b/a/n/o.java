package c.b.a.n;

/** Stand-in for the image loader's option key (see README). */
public class o {
}
