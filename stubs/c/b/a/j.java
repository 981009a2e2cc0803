package c.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import c.b.a.o.h;
import c.b.a.o.m;
import c.b.a.r.e;

/** Stand-in for the image loader's request manager (see README): makes request builders with its options. */
public class j {
    /** The options of every Bitmap request. */
    public static final e m = new e();
    public final c_2 b_4;
    public final Context c_4;
    public e options;

    public j(c_2 loader, h lifecycle, m treeNode, Context context) {
        b_4 = loader;
        c_4 = context;
        r(new e());
    }

    public void r(e options) {
        this.options = options;
    }

    public i l(Class resourceClass) {
        return new i<>(b_4, this, resourceClass, c_4);
    }

    public i m() {
        return l(Bitmap.class).z_2(m);
    }

    public i n() {
        return l(Drawable.class).z_2(options);
    }
}
