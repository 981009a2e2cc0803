package app.ui.adapter;

import app.image.ImageHelper;
import app.image.util.CornerRadius;
import app.storage.model.CachedTrack;

import c.b.a.n.a_2;
import c.b.a.n.v.r;
import c.b.a.r.d;
import c.b.a.r.h.h;

/**
 * Per-row image-load listener for album cards: the success callback returns false and does nothing
 * else, and the failure callback draws fallback art for the album's id into the holder's cover
 * with an 8dp corner radius and returns true.
 */
public class AlbumCoverListener implements d {
    public final CachedTrack album;
    public final AlbumAdapter.AlbumViewHolder holder;


    public AlbumCoverListener(AlbumAdapter.AlbumViewHolder holder, CachedTrack album) {
        this.holder = holder;
        this.album = album;
    }

    @Override
    public boolean a(Object resource, Object model, h target,
                     a_2 dataSource, boolean isFirstResource) {
        return false;
    }

    // load failed: show the fallback art instead
    @Override
    public boolean b(r e, Object model, h target, boolean isFirstResource) {
        ImageHelper.showFallbackArt(holder.cover, album.albumId, CornerRadius.RADIUS_8dp);
        return true;
    }
}
