package app.ui.adapter;

import app.image.ImageHelper;
import app.image.util.CornerRadius;
import app.storage.model.PlaybackState;

import c.b.a.n.a_2;
import c.b.a.n.v.r;
import c.b.a.r.d;
import c.b.a.r.h.h;

/**
 * Image-load listener for a ListAdapter row: the success callback returns false and leaves the
 * result alone, while the failure callback draws fallback art for the song's album id into the
 * holder's cover at an 8dp corner radius and returns true.
 */
public class ListCoverListener implements d {
    public final PlaybackState song;
    public final ListAdapter.ListViewHolder holder;


    public ListCoverListener(ListAdapter.ListViewHolder holder, PlaybackState song) {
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
