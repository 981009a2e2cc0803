package c.b.a;

/** Stand-in for the image loader's priority (see README). */
public class f {
}
