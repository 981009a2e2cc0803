/*
 * Shared holder, through instance, of the current entries and the selected index.
 */
package app.image.model;

import app.storage.model.PlaybackState;

import java.util.ArrayList;
import java.util.List;

// Holds the current list of entries and the selected index
public class PlaylistState {

    public List<PlaybackState> items = new ArrayList<>();
    public int index = -1;
    public boolean dirty = false;

    public static final PlaylistState instance = new PlaylistState();

    public void setItems(List<PlaybackState> list, int index){

        // Items are copied into the existing list, so code holding items sees the new contents.
        items.clear();
        items.addAll(list);
        this.index = index;
    }
    public PlaybackState getCurrent(){

        // index must lie within items; the initial -1 throws IndexOutOfBoundsException.
        return items.get(index);
    }

}
