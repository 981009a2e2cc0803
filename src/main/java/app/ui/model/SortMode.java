package app.ui.model;

// Orders of the song list: by title, by artist or by album
public enum SortMode {
    /**
     * The order of the values is the order the Sort button cycles through.
     */
    TITLE,
    ARTIST,
    ALBUM
}
