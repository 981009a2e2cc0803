package c.b.a.n.x.c;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import c.b.a.n.t;

/** Part of the image-loader stand-in (see README): rounds the image's corners by a radius in px. */
public class RoundedCorners implements t<Bitmap> {
    public final float radius;

    /**
     * Accepts any radius, including zero or negative, unlike the image loader's own
     * RoundedCorners, which rejects a radius that is not positive.
     */
    public RoundedCorners(float radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap a(Bitmap source, int width, int height) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }
}
