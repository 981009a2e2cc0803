/*
 * Subclass of e whose overrides call the superclass and cast the result to ImageOptions, so
 * chained option calls keep that type. ImageManager.r wraps any plain e in one of these through a.
 * Two overrides do their own work instead: i sets the field u and returns this, and t calls u with
 * true.
 */
package app.image;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import c.b.a.f;
import c.b.a.n.o;
import c.b.a.n.t;
import c.b.a.n.v.k;
import c.b.a.n.x.c.m;
import c.b.a.r.a_2;
import c.b.a.r.e;

// Options class for image requests; each override returns this type
public final class ImageOptions extends e implements Cloneable {

    @Override
    public ImageOptions a(a_2<?> arg){
        // Merges the given options into this object through the superclass and returns the result
        // cast to ImageOptions.
        return (ImageOptions) super.a(arg);
    }

    // Mandatory override Methods
    @NonNull
    @Override
    @CheckResult
    public a_2 b() {
        return (ImageOptions) super.b();
    }
    @NonNull
    @Override
    @CheckResult
    public a_2 c_5() {
        return (ImageOptions) super.c_5();
    }
    @NonNull
    @Override
    @CheckResult
    public a_2 d(@NonNull Class arg) {
        return (ImageOptions) super.d(arg);
    }
    @NonNull
    @Override
    @CheckResult
    public a_2 e(@NonNull k arg) {
        return (ImageOptions) super.e(arg);
    }
    @NonNull
    @Override
    @CheckResult
    public a_2 f(@NonNull m arg) {
        return (ImageOptions) super.f(arg);
    }
    @NonNull
    @Override
    @CheckResult
    public a_2 g(@DrawableRes int arg) {
        return (ImageOptions) super.g(arg);
    }
    @NonNull
    @Override
    public a_2 i() {
        // Changes this instance in place rather than calling the superclass method, and the caller
        // gets the same object back.
        u = true;
        return this;
    }
    @NonNull
    @Override
    @CheckResult
    public a_2 j() {
        return (ImageOptions) super.j();
    }
    @NonNull
    @Override
    @CheckResult
    public a_2 k() {
        return (ImageOptions) super.k();
    }
    @NonNull
    @Override
    @CheckResult
    public a_2 l() {
        return (ImageOptions) super.l();
    }
    @NonNull
    @Override
    @CheckResult
    public a_2 n(int arg, int arg2) {
        return (ImageOptions) super.n(arg, arg2);
    }
    @NonNull
    @Override
    @CheckResult
    public a_2 o(@NonNull f arg) {
        return (ImageOptions) super.o(arg);
    }
    @NonNull
    @Override
    @CheckResult
    public a_2 q(@NonNull o arg, @NonNull Object arg2) {
        return (ImageOptions) super.q(arg, arg2);
    }
    @NonNull
    @Override
    @CheckResult
    public a_2 r(@NonNull c.b.a.n.m arg) {
        return (ImageOptions) super.r(arg);
    }
    @NonNull
    @Override
    @CheckResult
    public a_2 s(boolean arg) {
        return (ImageOptions) super.s(arg);
    }
    @NonNull
    @Override
    @CheckResult
    public a_2 t(@NonNull t arg) {
        // Calls u with true rather than the superclass t, as ImageBuilder.t does.
        return (ImageOptions) u(arg, true);
    }
    @NonNull
    @Override
    @CheckResult
    public a_2 x(boolean arg) {
        return (ImageOptions) super.x(arg);
    }

    // Clone a copy of the options object
    @NonNull
    @CheckResult
    @Override
    public Object clone() {
        // Returns what super.c_5 produces, with no cast, unlike the c_5 override above.
        return super.c_5();
    }
}
