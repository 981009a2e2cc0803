package c.b.a.r;

import c.b.a.n.v.k;

/** Stand-in for the image loader's plain request options (see README). */
public class e extends a_2<e> {

    /** New options with the given disk-cache strategy. */
    public static e y(k strategy) {
        return (e) new e().e(strategy);
    }
}
