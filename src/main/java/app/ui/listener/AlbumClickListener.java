package app.ui.listener;

import android.widget.ImageView;

// A tap on a card or row, with its cover and adapter position
public interface AlbumClickListener {
    /**
     * position is the adapter position at tap time.
     */
    void onCoverClick(ImageView cover, int position);
}
