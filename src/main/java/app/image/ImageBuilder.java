/*
 * Subclass of i that keeps chained calls typed as ImageBuilder: nearly every override calls the
 * superclass method and casts the result to this class. E, F and G instead set the fields G and J
 * directly and return this builder, and E also applies z_2 with e.y(k.a). ImageManager.l creates
 * instances, and its loadBitmap and loadString reach E and G.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import c.b.a.c_2;
import c.b.a.f;
import c.b.a.i;
import c.b.a.j;
import c.b.a.n.o;
import c.b.a.n.t;
import c.b.a.n.v.k;
import c.b.a.n.x.c.m;
import c.b.a.r.a_2;
import c.b.a.r.d;
import c.b.a.r.e;

import java.util.Objects;

// Request builder whose overrides return this type
public class ImageBuilder<TranscodeType> extends i<TranscodeType> implements Cloneable {

    public ImageBuilder(
            @NonNull c_2 glide,
            @NonNull j requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    // Mandatory override Methods
    @NonNull
    @Override
    public Object clone() {
        // clone delegates to c_5, so a copy comes back typed as ImageBuilder.
        return c_5();
    }
    @NonNull
    @Override
    @CheckResult
    public ImageBuilder<TranscodeType> c_5() {
        // A result whose runtime class is not ImageBuilder would throw ClassCastException here.
        return (ImageBuilder<TranscodeType>) super.c_5();
    }
    @NonNull
    @Override
    @CheckResult
    public ImageBuilder<TranscodeType> g(@DrawableRes int arg) {
        return (ImageBuilder<TranscodeType>) super.g(arg);
    }
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public i E(Bitmap arg) {
        // E stores the bitmap in G and sets J, then merges the options from e.y(k.a) through z_2,
        // so the returned builder carries those options too.
        G = arg;
        J = true;
        return (ImageBuilder<TranscodeType>) z_2(e.y(k.a));
    }
    @NonNull
    @Override
    public i F(Object arg) {
        // F and G differ from E only in skipping the z_2 step; they store the argument, set J and
        // return this same instance.
        G = arg;
        J = true;
        return this;
    }
    @NonNull
    @Override
    public i G(String arg) {
        G = arg;
        J = true;
        return this;
    }
    @NonNull
    @SuppressWarnings("unchecked")
    public ImageBuilder<TranscodeType> applyTransform(@NonNull t<Bitmap> arg) {
        // applyTransform and t both call u with true as the second argument, so they behave alike;
        // the cast keeps the ImageBuilder type.
        return (ImageBuilder<TranscodeType>) u(arg, true);
    }

    @NonNull
    @CheckResult
    public ImageBuilder<TranscodeType> setTransitionOptions(
            @NonNull c.b.a.k<?, ? super TranscodeType> transitionOptions) {
        Objects.requireNonNull(transitionOptions, "Argument must not be null");
        F = transitionOptions;
        I = false;
        return this;
    }

    @NonNull
    @Override
    @CheckResult
    public a_2 a(@NonNull a_2 arg) {
        // a routes through super.z_2 rather than super.a, so merging options here behaves like
        // z_2.
        return (ImageBuilder<TranscodeType>) super.z_2(arg);
    }
    @NonNull
    @Override
    @CheckResult
    public a_2 d(@NonNull Class arg) {
        return (ImageBuilder<TranscodeType>) super.d(arg);
    }
    @NonNull
    @Override
    @CheckResult
    public a_2 e(@NonNull k arg) {
        return (ImageBuilder<TranscodeType>) super.e(arg);
    }
    @NonNull
    @Override
    @CheckResult
    public a_2 f(@NonNull m arg) {
        return (ImageBuilder<TranscodeType>) super.f(arg);
    }
    @NonNull
    @Override
    @CheckResult
    public a_2 j() {
        return (ImageBuilder<TranscodeType>) super.j();
    }
    @NonNull
    @Override
    @CheckResult
    public a_2 k() {
        return (ImageBuilder<TranscodeType>) super.k();
    }
    @NonNull
    @Override
    @CheckResult
    public a_2 l() {
        return (ImageBuilder<TranscodeType>) super.l();
    }
    @NonNull
    @Override
    @CheckResult
    public a_2 n(int arg, int arg2) {
        return (ImageBuilder<TranscodeType>) super.n(arg, arg2);
    }
    @NonNull
    @Override
    @CheckResult
    public a_2 o(@NonNull f arg) {
        return (ImageBuilder<TranscodeType>) super.o(arg);
    }
    @NonNull
    @Override
    @CheckResult
    public a_2 q(@NonNull o arg, @NonNull Object arg2) {
        return (ImageBuilder<TranscodeType>) super.q(arg, arg2);
    }
    @NonNull
    @Override
    @CheckResult
    public a_2 r(@NonNull c.b.a.n.m arg) {
        return (ImageBuilder<TranscodeType>) super.r(arg);
    }
    @NonNull
    @Override
    @CheckResult
    public a_2 s(boolean arg) {
        return (ImageBuilder<TranscodeType>) super.s(arg);
    }
    @NonNull
    @Override
    @CheckResult
    public a_2 t(@NonNull t arg) {
        // Like applyTransform, t calls u with true instead of the superclass t.
        return (ImageBuilder<TranscodeType>) u(arg, true);
    }
    @NonNull
    @Override
    @CheckResult
    public a_2 x(boolean arg) {
        return (ImageBuilder<TranscodeType>) super.x(arg);
    }
    @NonNull
    @Override
    public i y(@NonNull d arg) {
        // The superclass result is ignored and this builder is returned.
        super.y(arg);
        return this;
    }
    @NonNull
    @Override
    @CheckResult
    public i z_2(@NonNull a_2 arg) {
        // E and a both reach the superclass through this method.
        return (ImageBuilder<TranscodeType>) super.z_2(arg);
    }
}
