package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.model.ArtistRef;
import app.ui.listener.AlbumClickListener;

import com.google.android.material.textview.MaterialTextView;

import java.util.List;
import java.util.Locale;

import krishna.black.music.R;

/**
 * Feeds a RecyclerView with artist rows built from ArtistRef entries, each showing a name and a
 * play-count line. The holder wires a row click that passes the cover view and the current
 * position to an AlbumClickListener. Binding only sets text and a per-position transition name on
 * the cover, and loads no image here. A null list is treated as empty.
 */
public class ArtistAdapter extends RecyclerView.Adapter {
    public List<ArtistRef> artists;
    public LayoutInflater inflater;
    public AlbumClickListener clickListener;

    public ArtistAdapter(List<ArtistRef> artists, LayoutInflater inflater,
                         AlbumClickListener clickListener) {
        this.artists = artists;
        this.inflater = inflater;
        this.clickListener = clickListener;
    }

    public static class ArtistViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public MaterialTextView name;
        public MaterialTextView plays;

        public ArtistViewHolder(@NonNull View itemView, AlbumClickListener clickListener) {
            super(itemView);
            cover = itemView.findViewById(R.id.home_rv_artist_list_item_art);
            name = itemView.findViewById(R.id.home_rv_list_item_title);
            plays = itemView.findViewById(R.id.home_rv_list_item_text);
            itemView.setOnClickListener((v) -> clickListener.onCoverClick(cover, getAdapterPosition()));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ArtistViewHolder(inflater.inflate(R.layout.rv_home_item_artist,
                parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ArtistViewHolder viewHolder = (ArtistViewHolder) holder;
        ArtistRef artist = artists.get(position);
        // Row 0 gets "shared_transition_artist_iv_0", so each visible cover has its own transition
        // name.
        viewHolder.cover.setTransitionName("shared_transition_artist_iv_" + viewHolder.getAdapterPosition());
        viewHolder.name.setText(artist.name);
        // Joins the localized label and the count with a space, so a count of 12 gives the label
        // followed by " 12"; Locale.ENGLISH keeps the number in ASCII digits whatever the device
        // locale.
        viewHolder.plays.setText(String.format(Locale.ENGLISH, "%s %d",
                viewHolder.itemView.getResources().getString(R.string.tracks_plays), artist.count));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is not called against it.
        return artists != null ? artists.size() : 0;
    }

}
