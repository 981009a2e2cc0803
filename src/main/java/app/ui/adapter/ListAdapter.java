/*
 * Shows each song's title, artist and cover in a RecyclerView and forwards a row tap to the
 * AlbumClickListener with the row's cover view and adapter position. Each bind builds an image
 * request from the song's cover URI, and gives it a ListCoverListener for that row and song along
 * with ImageHelper's crop and rounded-corner transformations and the row's cover view.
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
import app.storage.model.PlaybackState;
import app.ui.listener.AlbumClickListener;

import c.b.a.n.n;

import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import krishna.black.music.R;

/**
 * Plain song list; a click reports the row's cover and adapter position.
 */
public class ListAdapter extends RecyclerView.Adapter {
    /**
     * songs is read on every bind and count, so this list object is what the rows show; null
     * counts as no rows.
     */
    public List<PlaybackState> songs;
    public LayoutInflater inflater;
    public AlbumClickListener clickListener;

    public ListAdapter(List<PlaybackState> songs, LayoutInflater inflater, AlbumClickListener clickListener) {
        this.songs = songs;
        this.inflater = inflater;
        this.clickListener = clickListener;
    }

    public static class ListViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public MaterialTextView title;
        public MaterialTextView subtitle;

        public ListViewHolder(@NonNull View itemView, AlbumClickListener clickListener) {
            super(itemView);
            title = itemView.findViewById(R.id.list_item_title);
            subtitle = itemView.findViewById(R.id.list_item_sub_title);
            cover = itemView.findViewById(R.id.list_item_album_art);
            // getAdapterPosition is read at tap time rather than bind time, so it follows rows
            // that moved; it can be RecyclerView.NO_POSITION (-1) while a change is pending.
            itemView.setOnClickListener((v) -> clickListener.onCoverClick(cover, getAdapterPosition()));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent for its layout params but not attached, since
        // RecyclerView attaches rows itself.
        return new ListViewHolder(inflater.inflate(R.layout.list_item, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListViewHolder viewHolder = (ListViewHolder) holder;
        // A holder is rebound to other songs while scrolling, so title, subtitle and cover are all
        // set again here.
        PlaybackState song = songs.get(position);
        viewHolder.title.setText(song.title);
        viewHolder.subtitle.setText(song.artist);

        ImageBuilder request = k.i.Z0(viewHolder.itemView)
                .loadString(song.coverUri);
        // drop listeners set earlier on this request before adding ours
        request.H = null;
        request.y(new ListCoverListener(viewHolder, song));
        ((ImageBuilder) request.u(new n<>(ImageHelper.baseTransformation(),
                        ImageHelper.roundedCorners()),
                        true)).D(viewHolder.cover);
    }

    @Override
    public int getItemCount() {
        return songs != null ? songs.size() : 0;
    }
}
