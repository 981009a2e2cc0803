package app.ui.adapter;

import app.image.ImageHelper;
import app.image.util.CornerRadius;
import app.storage.model.PlaybackState;

import c.b.a.n.a_2;
import c.b.a.n.v.r;
import c.b.a.r.d;
import c.b.a.r.h.h;

/**
 * Image-load listener for draggable song rows: the success callback returns false without acting,
 * and the failure callback fills the holder's cover with fallback art for the song's album id at
 * an 8dp corner radius and returns true.
 */
public class DragCoverListener implements d {

    public final PlaybackState song;
    public final DraggableSongAdapter.DraggableSongViewHolder holder;


    public DragCoverListener(DraggableSongAdapter.DraggableSongViewHolder holder, PlaybackState song) {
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
        ImageHelper.showFallbackArt(holder.cover, song.albumId, CornerRadius.RADIUS_8dp);
        return true;
    }
}
