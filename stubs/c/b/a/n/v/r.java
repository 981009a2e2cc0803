package c.b.a.n.v;

/** Stand-in for the image loader's load failure (see README). */
public class r extends Exception {
    public r(String message) {
        super(message);
    }
}
