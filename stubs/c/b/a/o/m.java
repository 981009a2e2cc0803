package c.b.a.o;

/** Stand-in for the image loader's request-manager tree node (see README). */
public interface m {
}
