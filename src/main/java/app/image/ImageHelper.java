/*
 * Holds app-wide helpers: path builders for cache subfolders under a base directory, the device's
 * song list shared through a static field, fallback cover drawing, the crop and rounding used for
 * covers, and in-place sorting of songs by a chosen field. Every method is static, and the only
 * state kept is the entries field, which other code reads after the start screen fills it.
 */
package app.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import app.image.util.CornerRadius;
import app.storage.model.PlaybackState;
import app.ui.model.SortMode;

import c.b.a.n.t;
import c.b.a.n.x.c.CenterCrop;
import c.b.a.n.x.c.RoundedCorners;

import java.util.Comparator;
import java.util.List;

import krishna.black.music.R;

// Folders of the file cache, the device's songs, and the covers' shared looks
public class ImageHelper {

    // The device's songs, set by the start after it reads them
    public static List<PlaybackState> entries;

    // Fallback art colours, picked by seed
    public static final int[] FALLBACK_COLORS = {0xFF5C6BC0, 0xFF26A69A, 0xFFEF6C00, 0xFFAB47BC, 0xFF8D6E63};

    /**
     * Each directory helper appends a fixed subfolder with a trailing slash, so callers can add a
     * file name directly; base "/data" gives "/data/history/".
     */
    public static String getHistoryDir(String base) {
        return base + "/history/";
    }

    public static String getSavedDir(String base) {
        return base + "/saved/";
    }

    public static String getListDir(String base) {
        return base + "/lists/";
    }

    // One solid rounded shape whose colour follows the seed
    public static void showFallbackArt(ImageView view, long seed, CornerRadius radius) {
        GradientDrawable drawable = new GradientDrawable();
        // floorMod keeps the index in 0..4 for negative seeds too: seed -3 gives 2, where % would
        // give -3 and throw.
        drawable.setColor(FALLBACK_COLORS[Math.floorMod(seed, FALLBACK_COLORS.length)]);
        // The dp radius is scaled by the view's density, so RADIUS_8dp on a density 2.0 screen
        // gives 16 px.
        drawable.setCornerRadius(radius.dp * view.getResources().getDisplayMetrics().density);
        view.setImageDrawable(drawable);
    }

    public static t<Bitmap> baseTransformation() {
        return new CenterCrop();
    }

    public static t<Bitmap> roundedCorners() {
        // No view is at hand, so the system resources' density turns the 8 dp radius into pixels,
        // the same way showFallbackArt does.
        return new RoundedCorners(CornerRadius.RADIUS_8dp.dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static Drawable highlightDrawable(Context context) {
        return context.getDrawable(R.drawable.active_item_background);
    }

    // Sorts the list in place and returns it
    public static List<PlaybackState> sortTracks(List<PlaybackState> list, SortMode mode) {
        Comparator<PlaybackState> order;
        switch (mode) {
            case ARTIST:
                order = Comparator.comparing(state -> state.artist, String.CASE_INSENSITIVE_ORDER);
                break;
            case ALBUM:
                order = Comparator.comparing(state -> state.album, String.CASE_INSENSITIVE_ORDER);
                break;
            // Any mode other than ARTIST and ALBUM, TITLE included, sorts by title, and every
            // order ignores case.
            default:
                order = Comparator.comparing(state -> state.title, String.CASE_INSENSITIVE_ORDER);
        }
        list.sort(order);
        return list;
    }
}
