package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.k;

import app.image.ImageBuilder;
import app.image.ImageHelper;
import app.storage.model.PlaybackState;
import app.ui.listener.ItemActionListener;
import app.ui.listener.ItemMoveListener;
import app.ui.listener.Highlightable;
import app.ui.listener.ItemTouchAdapter;

import c.b.a.n.n;

import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import krishna.black.music.R;

/**
 * Shows a reorderable, swipe-dismissable list of PlaybackState songs and applies the list changes
 * that arrive through ItemTouchAdapter. Binding fills title, artist and cover, then plays an entry
 * animation whose direction depends on whether the position is past the last one bound. A
 * dismissal removes the song, keeps it and its position in removedSong and dismissedPosition,
 * notifies the view and then ItemMoveListener. Moves swap entries as they happen and the finished
 * move is reported separately. The holder asks ItemActionListener to start a drag when its handle
 * is touched.
 */
public class DraggableSongAdapter extends RecyclerView.Adapter implements ItemTouchAdapter {

    public LayoutInflater inflater;
    public ItemActionListener dragListener;
    public List<PlaybackState> songs;
    public ItemMoveListener moveListener;
    /**
     * Last position bound; -1 means none yet, so the first bind of row 0 counts as moving down the
     * list.
     */
    public int lastPosition = -1;
    public PlaybackState removedSong;
    /**
     * Overwritten on each dismissal, so only the most recent removal is kept.
     */
    public int dismissedPosition;

    public DraggableSongAdapter(List<PlaybackState> songs, LayoutInflater inflater,
                                ItemActionListener listener,
                                ItemMoveListener moveListener) {
        this.songs = songs;
        this.inflater = inflater;
        dragListener = listener;
        this.moveListener = moveListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DraggableSongViewHolder(inflater.inflate(R.layout.list_item_with_drag_handle, parent, false)
                , dragListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DraggableSongViewHolder viewHolder = (DraggableSongViewHolder) holder;
        PlaybackState song = songs.get(position);
        viewHolder.title.setText(song.title);
        viewHolder.subtitle.setText(song.artist);

        ImageBuilder request = k.i.Y0(viewHolder.itemView.getContext())
                .loadString(song.coverUri);
        // drop listeners set earlier on this request before adding ours
        request.H = null;
        request.y(new DragCoverListener(viewHolder, song));
        ((ImageBuilder) request.u(new n<>(ImageHelper.baseTransformation(),
                        ImageHelper.roundedCorners()),
                        true)).D(viewHolder.cover);

        // Binding row 5 after row 4 picks up_from_bottom; binding row 3 after row 4 picks
        // down_from_top, matching the scroll direction.
        Animation animation = AnimationUtils.loadAnimation(viewHolder.itemView.getContext(),
                (position > lastPosition) ? R.anim.up_from_bottom
                        : R.anim.down_from_top);
        viewHolder.itemView.startAnimation(animation);
        lastPosition = position;
    }

    @Override
    public int getItemCount() {
        // There is no null check here, unlike the other adapters, so songs must be non-null from
        // construction on.
        return songs.size();
    }

    @Override
    public void onItemDismissed(int position) {
        // The list is changed before the notification so the view sees one fewer item when it
        // processes the removal.
        removedSong = songs.remove(position);
        dismissedPosition = position;
        notifyItemRangeRemoved(position, 1);
        if (moveListener != null) {
            // Called after the view is notified, with the position the song had before removal.
            moveListener.onDismissed(position);
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Each call swaps the two entries in place and reports one move; returning true tells the
        // caller the move was applied.
        java.util.Collections.swap(songs, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // This method leaves the list untouched; only onItemMove changes the order.
        if (moveListener != null) {
            moveListener.onMoved(fromPosition, toPosition);
        }
    }

    public void addSongs(List<PlaybackState> s) {
        // Appending 3 songs to a list of 10 reports an insert of 3 rows starting at position 10.
        final int startPosition = songs.size();
        songs.addAll(s);
        notifyItemRangeInserted(startPosition, s.size());
    }

    public static class DraggableSongViewHolder extends RecyclerView.ViewHolder implements Highlightable {

        public MaterialTextView title;
        public MaterialTextView subtitle;
        public ImageView cover;

        public DraggableSongViewHolder(@NonNull View itemView, ItemActionListener listener) {
            super(itemView);
            title = itemView.findViewById(R.id.list_item_title);
            subtitle = itemView.findViewById(R.id.list_item_sub_title);
            cover = itemView.findViewById(R.id.list_item_drag_album_art);
            itemView.setOnClickListener(v -> listener.onItemClick(getAdapterPosition()));
            itemView.findViewById(R.id.list_item_drag_drag_handle)
                    .setOnTouchListener((v, event) -> {
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN ||
                                event.getActionMasked() == MotionEvent.ACTION_UP) {
                            listener.onStartDrag(this);
                        }
                        return true;
                    });
        }

        @Override
        public void unhighlight() {
            // A transparent background clears what highlight() set.
            itemView.setBackground(itemView.getContext()
                    .getDrawable(android.R.color.transparent));
        }

        @Override
        public void highlight() {
            itemView.setBackground(itemView.getContext()
                    .getDrawable(R.drawable.active_item_background));
        }
    }
}
