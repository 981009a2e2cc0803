/*
 * Matches old and new songs by id, so a song whose title or cover changed stays the same row and
 * is only rebound, not removed and added.
 */
package app.ui.diff;

import app.storage.model.PlaybackState;

import java.util.List;

// Items are the same when their ids match
public class ListDiffCallback extends DiffCallback {

    public ListDiffCallback(List<PlaybackState> oldList, List<PlaybackState> newList) {
        super(oldList, newList);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).id == newList.get(newItemPosition).id;
    }
}
