package c.b.a.n.x.c;

/** Stand-in for the image loader's downsample strategy (see README). */
public class m {
}
