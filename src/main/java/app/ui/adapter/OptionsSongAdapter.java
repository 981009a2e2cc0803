package app.ui.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.k;

import app.image.ImageBuilder;
import app.image.AsyncTasks;
import app.image.ImageHelper;
import app.storage.model.PlaybackState;
import app.ui.diff.ListDiffCallback;
import app.ui.listener.SongOptionsListener;

import c.b.a.n.n;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import krishna.black.music.R;

/**
 * Shows songs with a tap action and an options button, and replaces its list through background
 * diffing. submitList queues lists in pendingLists, computeDiff runs on AsyncTasks.executor
 * against a snapshot of the current songs, and commitResult runs on the handler's thread to apply
 * the diff and swap in the new contents. At most one diff runs at a time; lists that arrive
 * meanwhile wait in the deque and only the newest of them is diffed next. A detach clears both the
 * queue and the shown songs.
 */
public class OptionsSongAdapter extends RecyclerView.Adapter {

    public SongOptionsListener optionsListener;
    /**
     * Starts empty and is refilled only by commitResult, so nothing shows until the first
     * submitted list is committed.
     */
    public List<PlaybackState> songs = new ArrayList<>();
    public LayoutInflater inflater;

    /**
     * push adds at the front, so the last element is the list whose diff is running and the first
     * is the newest submission.
     */
    public Deque<List<PlaybackState>> pendingLists = new ArrayDeque<>();
    /**
     * Built with no Looper argument, so it posts to the thread that creates the adapter;
     * commitResult is marked to run on the main thread.
     */
    public Handler handler = new Handler();


    public OptionsSongAdapter(LayoutInflater inflater, SongOptionsListener listener) {
        optionsListener = listener;
        this.inflater = inflater;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OptionsSongViewHolder(inflater.
                inflate(R.layout.list_item_with_options, parent,
                        false), optionsListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OptionsSongViewHolder optionsSongViewHolder = (OptionsSongViewHolder) holder;
        PlaybackState track = songs.get(position);
        optionsSongViewHolder.title.setText(track.title);
        optionsSongViewHolder.subtitle.setText(track.artist);

        ImageBuilder request = k.i.Y0(optionsSongViewHolder.itemView.getContext())
                .loadString(track.coverUri);
        // drop listeners set earlier on this request before adding ours
        request.H = null;
        request.y(new OptionsCoverListener(optionsSongViewHolder, track));
        ((ImageBuilder) request.u(new n<>(ImageHelper.baseTransformation(),
                        ImageHelper.roundedCorners()),
                        true)).D(optionsSongViewHolder.cover);
    }

    @Override
    public int getItemCount() {
        return songs != null ? songs.size() : 0;
    }


    public static class OptionsSongViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public MaterialTextView title;
        public MaterialTextView subtitle;

        public OptionsSongViewHolder(@NonNull View itemView, SongOptionsListener listener) {
            super(itemView);
            cover = itemView.findViewById(R.id.list_item_option_album_art);
            title = itemView.findViewById(R.id.list_item_title);
            subtitle = itemView.findViewById(R.id.list_item_sub_title);
            // Both handlers read the position at click time.
            itemView.setOnClickListener(v -> listener.onSongClick(getAdapterPosition()));
            itemView.findViewById(R.id.list_item_option_options_btn)
                    .setOnClickListener(v -> listener.onOptionsClick(getAdapterPosition()));
        }
    }


    // only the first pending list starts a diff; later ones are picked up in commitResult
    public void submitList(List<PlaybackState> newList) {
        pendingLists.push(newList);
        // More than one entry means a diff is already running; this list waits and commitResult
        // picks it up.
        if (pendingLists.size() > 1) {
            return;
        }
        AsyncTasks.executor.execute(() -> computeDiff(newList));
    }

    @WorkerThread
    public void computeDiff(List<PlaybackState> newList) {
        // Copies the current rows so the diff works on a fixed snapshot while the main thread
        // keeps using songs.
        List<PlaybackState> oldList = new ArrayList<>(songs);
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ListDiffCallback(oldList, newList));
        handler.post(() -> commitResult(newList, result));
    }


    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Clearing the queue makes commitResult discard any diff still running, since its list is
        // no longer last.
        pendingLists.clear();
        songs.clear();
    }

    @MainThread
    public final void commitResult(List<PlaybackState> newList, DiffUtil.DiffResult result) {
        // The finished list is removed first, so anything still queued arrived while the diff was
        // running. A list that a detach dropped was diffed against rows that are gone.
        if (pendingLists.peekLast() != newList) {
            return;
        }
        pendingLists.removeLast();
        result.dispatchUpdatesTo(this);
        // The shown contents are rebuilt from newList's elements, so later changes to the caller's
        // list do not show up here.
        songs.clear();
        songs.addAll(newList);
        // Example: A is being diffed and B then C arrive, giving [C, B, A]; committing A leaves
        // [C, B], then C is popped, B is dropped, and [C] is diffed against A's rows.
        if (pendingLists.size() > 0) {
            // Only the newest waiting list is diffed next; older waiting lists are thrown away as
            // out of date. It stays pending while its diff runs, so later lists wait behind it.
            List<PlaybackState> nextList = pendingLists.pop();
            pendingLists.clear();
            pendingLists.push(nextList);
            AsyncTasks.executor.execute(() -> computeDiff(nextList));
        }
    }


}
