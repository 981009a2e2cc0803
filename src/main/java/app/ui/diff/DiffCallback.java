/*
 * Gives DiffUtil the sizes and a per-position content check for an old and a new song list,
 * leaving areItemsTheSame to subclasses to decide what makes two rows the same song. DiffUtil asks
 * areContentsTheSame only for pairs already matched, and a false answer rebinds that row.
 */
package app.ui.diff;

import androidx.recyclerview.widget.DiffUtil;

import app.storage.model.PlaybackState;

import java.util.List;
import java.util.Objects;

// Diff of two song lists; contents are the same when title, artist and cover match
public abstract class DiffCallback extends DiffUtil.Callback {
    public final List<PlaybackState> oldList;
    public final List<PlaybackState> newList;

    public DiffCallback(List<PlaybackState> oldList, List<PlaybackState> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        PlaybackState oldItem = oldList.get(oldItemPosition), newItem = newList.get(newItemPosition);
        // Objects.equals lets null fields match each other, so two songs with no artist agree on
        // that field.
        return Objects.equals(oldItem.title, newItem.title) && Objects.equals(oldItem.artist, newItem.artist)
                && Objects.equals(oldItem.coverUri, newItem.coverUri);
    }
}
