package c.b.a.o;

/** Stand-in for the image loader's lifecycle (see README). */
public interface h {
}
