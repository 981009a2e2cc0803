package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageHelper;
import app.ui.listener.ItemMoveListener;
import app.ui.listener.Highlightable;
import app.ui.listener.ItemTouchAdapter;
import app.ui.listener.PlaylistListener;
import app.ui.playlist.PlaylistFragment;

import java.util.List;

import krishna.black.music.R;

/**
 * Lists playlist names with an edit button on each row except the first, and routes row and edit
 * clicks to the listener. The first entry is treated as fixed: it hides its edit button, and
 * insertPlaylist adds new names right after it. Swipe dismissal only reports the position to
 * ItemMoveListener and leaves the list as it is, and drag moves are refused.
 */
public class PlaylistAdapter extends RecyclerView.Adapter implements ItemTouchAdapter {

    public List<String> playlists;

    public LayoutInflater inflater;

    public PlaylistListener listener;


    public ItemMoveListener moveListener;

    public PlaylistAdapter(List<String> playlists, LayoutInflater inflater,
                           PlaylistListener listener,
                           ItemMoveListener moveListener) {
        this.playlists = playlists;
        this.inflater = inflater;
        this.listener = listener;
        this.moveListener = moveListener;
    }

    public static class PlaylistViewHolder extends RecyclerView.ViewHolder implements Highlightable {
        public TextView title;

        public PlaylistViewHolder(@NonNull View itemView, PlaylistListener listener) {
            super(itemView);
            title = itemView.findViewById(R.id.playlist_title);
            // The listener is cast to PlaylistFragment on each click, so any other
            // PlaylistListener passed in throws ClassCastException when a row or edit button is
            // clicked.
            itemView.findViewById(R.id.edit_btn).setOnClickListener((v) -> {
                ((PlaylistFragment) listener).onEditClick(
                        getAdapterPosition());
            });
            itemView.setOnClickListener((v) -> {
                ((PlaylistFragment) listener).onPlaylistClick(
                        getAdapterPosition());
            });
        }

        @Override
        public void highlight() {
            // highlight and unhighlight each set a full background, so they can be called in any
            // order.
            itemView.setBackground(ImageHelper.highlightDrawable(itemView.getContext()));
        }

        @Override
        public void unhighlight() {
            itemView.setBackground(itemView.getContext().getDrawable
                    (R.drawable.overlay_color_bck_drawable));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlaylistViewHolder(inflater.inflate(R.layout.rv_playlist_card_item, parent,
                false), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlaylistViewHolder viewHolder = (PlaylistViewHolder) holder;
        String playlist = playlists.get(position);
        viewHolder.title.setText(playlist);
        // the first playlist cannot be edited
        if (viewHolder.getAdapterPosition() == 0) {
            viewHolder.itemView.findViewById(R.id.
                    edit_btn).setVisibility(View.GONE);
        } else {
            // Holders are reused, so a holder that last showed row 0 would otherwise keep its edit
            // button hidden on another row.
            viewHolder.itemView.findViewById(R.id.
                    edit_btn).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return playlists != null ? playlists.size() : 0;
    }

    public void insertPlaylist(String name) {
        // Index 1 keeps the first playlist on top; the list must already hold at least one entry
        // or add throws IndexOutOfBoundsException. With [A, B], inserting C gives [A, C, B].
        playlists.add(1, name);
        notifyItemInserted(1);
    }

    @Override
    public void onItemDismissed(int position) {
        // Only reports the position; the name stays in playlists and no removal is notified here.
        if (moveListener != null) {
            moveListener.onDismissed(position);
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Returning false refuses each drag move, so dragging does not reorder playlists.
        return false;
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
    }
}
