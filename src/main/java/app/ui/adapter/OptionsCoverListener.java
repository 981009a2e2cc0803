package app.ui.adapter;

import app.image.ImageHelper;
import app.image.util.CornerRadius;
import app.storage.model.PlaybackState;

import c.b.a.n.a_2;
import c.b.a.n.v.r;
import c.b.a.r.d;
import c.b.a.r.h.h;

/**
 * Image-load listener for a row in OptionsSongAdapter: on success it returns false with no other
 * effect, and on failure it puts fallback art for the song's album id into the row's cover with a
 * 4dp corner radius, smaller than the album and drag rows use, and returns true.
 */
public class OptionsCoverListener implements d {

    public final PlaybackState song;
    public final OptionsSongAdapter.OptionsSongViewHolder holder;

    public OptionsCoverListener(OptionsSongAdapter.OptionsSongViewHolder holder, PlaybackState song) {
        this.holder = holder;
        this.song = song;
    }

    @Override
    public boolean a(Object resource, Object model, h target,
                     a_2 dataSource, boolean isFirstResource) {
        return false;
    }

    // load failed: show the fallback art instead
    @Override
    public boolean b(r e, Object model, h target, boolean isFirstResource) {
        ImageHelper.showFallbackArt(holder.cover, song.albumId, CornerRadius.RADIUS_4dp);
        return true;
    }
}
