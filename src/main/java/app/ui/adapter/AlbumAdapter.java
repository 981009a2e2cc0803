/*
 * Feeds a RecyclerView with album cards built from a list of CachedTrack entries, each card
 * showing a title and a cover image. onCreateViewHolder inflates the card and wires a click
 * handler that hands the cover view and the row's current position to the shared
 * AlbumClickListener. onBindViewHolder fills the title, gives the cover a per-position transition
 * name and starts the cover load with an AlbumCoverListener attached. A null list is treated as
 * empty.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.k;

import app.image.ImageBuilder;
import app.image.ImageHelper;
import app.storage.model.CachedTrack;
import app.ui.listener.AlbumClickListener;

import c.b.a.n.n;

import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import krishna.black.music.R;

public class AlbumAdapter extends RecyclerView.Adapter {
    /**
     * May be null; getItemCount then reports zero, so binding does not read from it.
     */
    public List<CachedTrack> albums;
    public LayoutInflater inflater;
    public AlbumClickListener clickListener;


    public AlbumAdapter(List<CachedTrack> albums, LayoutInflater inflater, AlbumClickListener clickListener) {
        this.albums = albums;
        this.inflater = inflater;
        this.clickListener = clickListener;
    }

    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public MaterialTextView title;

        public AlbumViewHolder(@NonNull View itemView, AlbumClickListener clickListener) {
            super(itemView);
            title = itemView.findViewById(R.id.home_rv_album_album_name);
            cover = itemView.findViewById(R.id.home_rv_album_album_art);
            // The position is read when the click happens, not when the holder is built, so it
            // follows the row after rebinding or moves.
            itemView.setOnClickListener((v) -> clickListener.onCoverClick(cover, getAdapterPosition()));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlbumViewHolder(inflater.inflate(R.layout.rv_album_card_item, parent, false)
                , clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AlbumViewHolder viewHolder = (AlbumViewHolder) holder;
        CachedTrack album = albums.get(position);
        // Row 3 gets "shared_transition_album_iv_3", giving each visible cover a distinct name for
        // a shared-element transition.
        viewHolder.cover.setTransitionName("shared_transition_album_iv_" + viewHolder.getAdapterPosition());


        ImageBuilder request = k.i.Z0(viewHolder.cover)
                .loadString(album.coverUri);
        // drop listeners set earlier on this request before adding ours
        request.H = null;
        // A new listener per bind captures this holder and this album, so a failed load falls back
        // to art for the album currently bound, not one from an earlier use of the recycled
        // holder.
        request.y(new AlbumCoverListener(viewHolder,album));
        ((ImageBuilder) request.u(new n<>(ImageHelper.baseTransformation(),ImageHelper.roundedCorners())
                        ,true)).D(viewHolder.cover);

        viewHolder.title.setText(album.title);
    }


    @Override
    public int getItemCount() {
        return albums != null ? albums.size() : 0;
    }
}
