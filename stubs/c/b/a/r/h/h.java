package c.b.a.r.h;

/** Stand-in for the image loader's target type (see README); the stand-in hands on no target. */
public interface h {
}
