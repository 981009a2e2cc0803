/*
 * Shows a list whose first row is the saved songs, followed by playlist names loaded from
 * FileCache in the background, and below it the songs of the last tapped row. Creating, renaming
 * and deleting playlists update the names list on the main thread and hand the file work to
 * FileCache; shownName tracks the open playlist so renames and song removals reach the right file.
 * Background results are posted to AsyncTasks.mainHandler before any list or view is touched.
 */
package app.ui.playlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.image.AsyncTasks;
import app.image.disk.FileCache;
import app.image.model.PlaylistState;
import app.storage.model.PlaybackState;
import app.ui.MainActivity;
import app.ui.adapter.OptionsSongAdapter;
import app.ui.adapter.PlaylistAdapter;
import app.ui.listener.ItemMoveListener;
import app.ui.listener.ItemTouchCallback;
import app.ui.listener.PlaylistListener;
import app.ui.listener.SongOptionsListener;

import java.util.ArrayList;
import java.util.List;

import krishna.black.music.R;

/**
 * The saved songs and the playlists kept as files, and the songs of the tapped one.
 */
public class PlaylistFragment extends Fragment implements PlaylistListener, ItemMoveListener,
        SongOptionsListener {

    public List<String> playlists;
    public PlaylistAdapter playlistAdapter;
    public OptionsSongAdapter songsAdapter;
    public EditText nameInput;
    // The playlist whose songs are shown; null for the saved songs
    public String shownName;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playlist, container, false);
        nameInput = view.findViewById(R.id.playlist_name_input);
        view.findViewById(R.id.new_btn).setOnClickListener(v -> newPlaylist());
        playlists = new ArrayList<>();
        // The saved songs take row 0, which the other methods treat as special, so loaded names
        // start at row 1.
        playlists.add(getString(R.string.saved));
        playlistAdapter = new PlaylistAdapter(playlists, inflater, this, this);
        RecyclerView playlistList = view.findViewById(R.id.playlist_list);
        playlistList.setAdapter(playlistAdapter);
        new ItemTouchHelper(new ItemTouchCallback(playlistAdapter)).attachToRecyclerView(playlistList);
        songsAdapter = new OptionsSongAdapter(inflater, this);
        ((RecyclerView) view.findViewById(R.id.playlist_songs)).setAdapter(songsAdapter);
        // A null result leaves only the saved row.
        FileCache.listFileNamesAsync(names -> AsyncTasks.mainHandler.post(() -> {
            if (names != null) {
                playlists.addAll(names);
                playlistAdapter.notifyDataSetChanged();
            }
        }));
        return view;
    }

    // The typed name, or null after a short message when none is typed
    public String typedName() {
        // Surrounding spaces are trimmed, so an input of only spaces counts as empty.
        String name = nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(getContext(), R.string.name_empty, Toast.LENGTH_SHORT).show();
            return null;
        }
        return name;
    }

    // Saves the queue under the typed name
    public void newPlaylist() {
        String name = typedName();
        if (name != null) {
            // A copy of the queue is saved, so later queue changes don't reach the task while it
            // writes; the name is added to the list only after the save calls back.
            FileCache.saveNameListAsync(name, new ArrayList<>(PlaylistState.instance.items),
                    saved -> AsyncTasks.mainHandler.post(() -> playlistAdapter.insertPlaylist(name)));
        }
    }

    public void onEditClick(int position) {
        String name = typedName();
        if (name != null) {
            // set returns the name it replaced, which moveFile needs to find the old file.
            String old = playlists.set(position, name);
            FileCache.moveFile(old, name);
            // Keeps shownName on the renamed playlist, so later removals from the open list
            // rewrite the file under its new name.
            if (old.equals(shownName)) {
                shownName = name;
            }
            playlistAdapter.notifyItemChanged(position);
        }
    }

    public void onPlaylistClick(int position) {
        // Row 0 maps to null, the saved songs, loaded from FileCache's entries; any other row
        // loads the playlist file of that name.
        shownName = position == 0 ? null : playlists.get(position);
        AsyncTasks.ResultCallback<List<PlaybackState>> show =
                list -> AsyncTasks.mainHandler.post(() -> songsAdapter.submitList(list));
        if (shownName == null) {
            FileCache.loadEntriesAsync(show);
        } else {
            FileCache.loadEntriesFromFileAsync(shownName, show);
        }
    }

    // A swiped playlist is deleted; the saved songs stay
    @Override
    public void onDismissed(int position) {
        // Swiping the saved row only redraws it, which puts the swiped-away row back in place.
        if (position == 0) {
            playlistAdapter.notifyItemChanged(0);
            return;
        }
        // The name leaves the list before its file is deleted, and notifyItemRemoved slides the
        // rows below up.
        FileCache.deleteFileAsync(playlists.remove(position));
        playlistAdapter.notifyItemRemoved(position);
    }

    // Playlists keep their order: PlaylistAdapter refuses moves
    @Override
    public void onMoved(int fromPosition, int toPosition) {
    }

    @Override
    public void onSongClick(int position) {
        ((MainActivity) requireActivity()).playFrom(songsAdapter.songs, position);
    }

    // Takes the song out of the shown playlist
    @Override
    public void onOptionsClick(int position) {
        // The shown songs are copied and the tapped one removed; that copy becomes both the stored
        // result and the new shown list.
        List<PlaybackState> list = new ArrayList<>(songsAdapter.songs);
        PlaybackState song = list.remove(position);
        // For the saved songs only the one entry is deleted; for a playlist the whole remaining
        // list is written under its name.
        if (shownName == null) {
            FileCache.deleteEntry(song);
        } else {
            FileCache.replaceListAsync(shownName, list);
        }
        songsAdapter.submitList(list);
    }
}
