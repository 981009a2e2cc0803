package c.b.a.r;

import c.b.a.n.a_2;
import c.b.a.n.v.r;
import c.b.a.r.h.h;

/** Stand-in for the image loader's request listener (see README): true from either ends the request. */
public interface d {
    boolean a(Object resource, Object model, h target, a_2 dataSource, boolean isFirstResource);

    boolean b(r e, Object model, h target, boolean isFirstResource);
}
