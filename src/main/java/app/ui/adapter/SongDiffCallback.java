/*
 * Decides row identity for SongAdapter's sort diff by title alone, and also passes both lists to
 * DiffCallback. Two tracks with the same title count as one item even if they differ otherwise.
 */
package app.ui.adapter;

import app.storage.model.PlaybackState;
import app.ui.diff.DiffCallback;

import java.util.List;

public class SongDiffCallback extends DiffCallback {
    public final List<PlaybackState> oldList;
    public final List<PlaybackState> newList;

    public SongDiffCallback(SongAdapter songAdapter, List<PlaybackState> oldList,
                     List<PlaybackState> newList) {
        super(oldList, newList);
        this.oldList = oldList;
        this.newList = newList;
    }

    // items are the same when their titles match
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // The old item's title must be non-null or equals throws; a null new title just counts as
        // a different item.
        return oldList.get(oldItemPosition).title
                .equals(newList.get(newItemPosition).title);
    }
}
