package b.b.k;

import android.content.Context;
import android.view.View;

import app.image.ImageManager;

import c.b.a.c_2;

/** Stand-in for the minified holder of the image loader's entry points (see README). */
public class k {
    public static class i {
        public static final c_2 loader = new c_2();

        /** The request manager for a view. */
        public static ImageManager Z0(View view) {
            return Y0(view.getContext());
        }

        /** The request manager for a context. */
        public static ImageManager Y0(Context context) {
            return new ImageManager(loader, null, null, context);
        }
    }
}
