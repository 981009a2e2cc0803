package app.ui.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.k;

import app.image.ImageBuilder;
import app.image.ImageHelper;
import app.storage.model.PlaybackState;
import app.ui.listener.CompletionCallback;
import app.ui.listener.SongOptionsListener;
import app.ui.model.SortMode;

import c.b.a.n.n;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import krishna.black.music.R;

/**
 * Shows a list of songs with tap and options actions, loading each cover and animating rows in as
 * they are bound. applySort works out on a worker thread how the current list differs from its
 * sorted form, then posts to the given handler to apply those changes and call completionCallback.
 * Row identity in that diff is decided by SongDiffCallback, which compares titles. Entry
 * animations are cleared when a row leaves the window.
 */
public class SongAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;

    public CompletionCallback completionCallback;

    public List<PlaybackState> songs;

    /**
     * Last position bound; -1 before any bind, so row 0 animates up from the bottom.
     */
    public int lastPosition = -1;

    public SongOptionsListener optionsListener;

    public SongAdapter(List<PlaybackState> songs, LayoutInflater inflater, SongOptionsListener listener,
                       CompletionCallback completionCallback) {
        this.songs = songs;
        optionsListener = listener;
        this.inflater = inflater;
        this.completionCallback = completionCallback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SongViewHolder(inflater.inflate(R.layout.list_item_with_options, parent,
                false), optionsListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        SongViewHolder songViewHolder = (SongViewHolder) holder;
        PlaybackState track = songs.get(position);
        songViewHolder.title.setText(track.title);
        songViewHolder.subtitle.setText(track.artist);

        ImageBuilder request = k.i.Z0(songViewHolder.itemView)
                .loadString(track.coverUri);
        // drop listeners set earlier on this request before adding ours
        request.H = null;
        // A fresh listener per bind ties a failed load to the song currently in this holder.
        request.y(new SongCoverListener(songViewHolder, track));
        ((ImageBuilder) request.u(new n<>(ImageHelper.baseTransformation(),
                                ImageHelper.roundedCorners()),
                        true)).D(songViewHolder.cover);

        // Row 7 bound after row 6 slides up from the bottom; row 5 bound after row 6 slides down
        // from the top.
        Animation animation = AnimationUtils.loadAnimation(songViewHolder.itemView.getContext(),
                (position > lastPosition) ? R.anim.up_from_bottom
                        : R.anim.down_from_top);
        songViewHolder.itemView.startAnimation(animation);
        lastPosition = position;
    }

    @Override
    public int getItemCount() {
        return songs != null ? songs.size() : 0;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        SongViewHolder songViewHolder = (SongViewHolder) holder;
        // Stops the entry animation so a recycled view does not carry it into its next bind.
        songViewHolder.itemView.clearAnimation();

    }

    /**
     * The handler must post to the thread that owns the RecyclerView, since the posted block
     * notifies this adapter.
     */
    @WorkerThread
    public void applySort(SortMode mode, @NonNull Handler handler) {
        // Snapshot of the rows before sorting, used as the old side of the diff.
        List<PlaybackState> oldList = new ArrayList<>(songs);
        List<PlaybackState> newList = ImageHelper.sortTracks(songs, mode);
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new SongDiffCallback(this, oldList, newList));

        handler.post(() -> {
            // Updates are dispatched first, so completionCallback runs after the view has been
            // told about every change.
            result.dispatchUpdatesTo(this);
            if (completionCallback != null)
                completionCallback.onComplete();
        });
    }

    public static class SongViewHolder extends RecyclerView.ViewHolder {
        public MaterialTextView title;
        public MaterialTextView subtitle;
        public ImageView cover;

        public SongViewHolder(@NonNull View songView, SongOptionsListener listener) {
            super(songView);
            title = songView.findViewById(R.id.list_item_title);
            subtitle = songView.findViewById(R.id.list_item_sub_title);
            cover = songView.findViewById(R.id.list_item_option_album_art);
            songView.setOnClickListener(v -> listener.onSongClick(getAdapterPosition()));
            songView.findViewById(R.id.list_item_option_options_btn)
                    .setOnClickListener((v) ->
                            v.post(() -> listener.onOptionsClick(getAdapterPosition())));
        }
    }
}
