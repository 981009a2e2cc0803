package app.ui.listener;

// Marks the playlist screen; PlaylistAdapter casts it to PlaylistFragment
public interface PlaylistListener {
}
