package c.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import c.b.a.n.v.r;
import c.b.a.r.a_2;
import c.b.a.r.d;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the image loader's request builder (see README). D decodes the model on the calling
 * thread with BitmapFactory, applies the stored transformation and shows the result; when nothing
 * decodes, the listeners are told and the first that returns true ends the request.
 */
public class i<TranscodeType> extends a_2<i<TranscodeType>> implements Cloneable {
    public final Context context;
    /** Transition options. */
    public k<?, ? super TranscodeType> F;
    /** The model: a file path, a content: or file: URI, or a Bitmap. */
    public Object G;
    /** The listeners, or null. */
    public List<d> H;
    /** Whether the default transition is in use. */
    public boolean I = true;
    /** Whether a model was set. */
    public boolean J;

    public i(c_2 loader, j requestManager, Class<TranscodeType> transcodeClass, Context context) {
        this.context = context;
    }

    public i E(Bitmap model) {
        return F(model);
    }

    public i F(Object model) {
        G = model;
        J = true;
        return this;
    }

    public i G(String model) {
        return F(model);
    }

    public i y(d listener) {
        if (H == null)
            H = new ArrayList<>();
        H.add(listener);
        return this;
    }

    public i z_2(a_2<?> options) {
        super.a(options);
        return this;
    }

    public void D(ImageView view) {
        Bitmap bitmap = decode();
        if (bitmap == null) {
            r failure = new r("Could not decode " + G);
            if (H != null)
                for (d listener : H)
                    if (listener.b(failure, G, null, true))
                        return;
            view.setImageDrawable(null);
            return;
        }
        if (transformation != null)
            bitmap = transformation.a(bitmap, view.getWidth(), view.getHeight());
        if (H != null)
            for (d listener : H)
                if (listener.a(bitmap, G, null, c.b.a.n.a_2.LOCAL, true))
                    return;
        view.setImageBitmap(bitmap);
    }

    private Bitmap decode() {
        if (G == null || G instanceof Bitmap)
            return (Bitmap) G;
        String model = G.toString();
        if (!model.startsWith("content:") && !model.startsWith("file:"))
            return BitmapFactory.decodeFile(model);
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(model))) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception ex) {
            return null;
        }
    }
}
