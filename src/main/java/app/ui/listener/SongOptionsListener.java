package app.ui.listener;

// A tap on a song row, and on its options button
public interface SongOptionsListener {
    /**
     * Positions index the shown song list.
     */
    void onSongClick(int position);

    void onOptionsClick(int position);
}
