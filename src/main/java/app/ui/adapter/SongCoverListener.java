package app.ui.adapter;

import app.image.ImageHelper;
import app.image.util.CornerRadius;
import app.storage.model.PlaybackState;

import c.b.a.n.a_2;
import c.b.a.n.v.r;
import c.b.a.r.d;
import c.b.a.r.h.h;

/**
 * Image-load listener for a song row; on failure it shows fallback art in the row's cover using
 * the song's album id.
 */
public class SongCoverListener implements d {
    public final PlaybackState song;
    public final SongAdapter.SongViewHolder holder;

    public SongCoverListener(SongAdapter.SongViewHolder holder, PlaybackState song) {
        this.holder = holder;
        this.song = song;
    }

    @Override
    public boolean a(Object resource, Object model, h target,
                     a_2 dataSource, boolean isFirstResource) {
        // False keeps the normal behaviour of putting the loaded image into the target.
        return false;
    }

    // load failed: show the fallback art instead
    @Override
    public boolean b(r e, Object model, h target, boolean isFirstResource) {
        ImageHelper.showFallbackArt(holder.cover, song.albumId, CornerRadius.RADIUS_4dp);
        // True consumes the failure so the fallback art is what remains shown.
        return true;
    }
}
