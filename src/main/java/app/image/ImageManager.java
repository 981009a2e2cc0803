/*
 * Subclass of j that produces ImageBuilder instances: l creates them, m and n return them as
 * bitmap and drawable builders, and loadBitmap and loadString start a drawable request from n.
 * Options set through r always reach the superclass as ImageOptions.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c.b.a.c_2;
import c.b.a.i;
import c.b.a.j;
import c.b.a.o.h;
import c.b.a.o.m;
import c.b.a.r.e;

public class ImageManager extends j {

    public ImageManager(
            @NonNull c_2 glide,
            @NonNull h treeNode,
            @NonNull m requestManagerTreeNode, @NonNull Context context) {
        super(glide, treeNode, requestManagerTreeNode, context);
    }

    // Plain options are wrapped in ImageOptions before being applied
    @Override
    public void r(@NonNull e options) {
        // An ImageOptions passes through unchanged; any other e is copied into a fresh
        // ImageOptions through a, so the superclass only receives that type.
        if(options instanceof ImageOptions) {
            super.r(options);
        }else{
            super.r(new ImageOptions().a(options));
        }
    }

    @NonNull
    @CheckResult
    @Override
    public i m() {
        // Starts from l(Bitmap.class), then applies j.m through z_2.
        return (ImageBuilder<Bitmap>) l(Bitmap.class).z_2(
                j.m);
    }

    @NonNull
    @CheckResult
    @Override
    public i n() {
        return (ImageBuilder<Drawable>) super.n();
    }

    @NonNull
    @CheckResult
    @Override
    public i l(@NonNull Class aClass) {
        // Every builder gets this manager plus the inherited fields b_4 and c_4.
        return new ImageBuilder<>(
                b_4,
                this,
                aClass,
                c_4);
    }

    @NonNull
    @CheckResult
    public ImageBuilder<Drawable> loadBitmap(@Nullable Bitmap arg) {
        return (ImageBuilder<Drawable>) n().E(arg);
    }

    @NonNull
    @CheckResult
    public ImageBuilder<Drawable> loadString(@Nullable String arg) {
        return (ImageBuilder<Drawable>) n().G(arg);
    }
}
