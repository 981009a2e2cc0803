/*
 * Builds the start screen from the device's music: onCreate reads the media store into the shared
 * entries list, groups songs into albums and artists in first-seen order, wires the lists and
 * creates the PlaybackManager whose state changes refresh the now-playing line. Tapping an album
 * or artist fills shownSongs by filtering the shared entries; tapping a song row makes that row's
 * list the shared queue and starts it through skip(0). The queue's drag and swipe callbacks keep
 * PlaylistState.instance.index on the same song, which showState reads back to print the current
 * title.
 */
package app.ui;

import static android.media.session.PlaybackState.STATE_PAUSED;
import static android.media.session.PlaybackState.STATE_PLAYING;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.playback.AudioPlayer;
import app.audio.playback.PlaybackManager;
import app.image.AsyncTasks;
import app.image.ImageHelper;
import app.image.disk.FileCache;
import app.image.model.PlaylistState;
import app.storage.model.ArtistRef;
import app.storage.model.CachedTrack;
import app.storage.model.PlaybackState;
import app.ui.adapter.AlbumAdapter;
import app.ui.adapter.ArtistAdapter;
import app.ui.adapter.DraggableSongAdapter;
import app.ui.adapter.ListAdapter;
import app.ui.adapter.SongAdapter;
import app.ui.listener.CompletionCallback;
import app.ui.listener.ItemActionListener;
import app.ui.listener.ItemMoveListener;
import app.ui.listener.ItemTouchCallback;
import app.ui.listener.SongOptionsListener;
import app.ui.model.SortMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import krishna.black.music.R;

/**
 * The start: the device's albums, artists and songs, the tapped album's or artist's songs, the
 * queue and the playlists, with a now-playing line and a Sort button.
 */
public class MainActivity extends AppCompatActivity implements SongOptionsListener, ItemActionListener,
        ItemMoveListener, CompletionCallback {

    /**
     * Each song's coverUri is this base with its album id appended.
     */
    public static final Uri ALBUM_ART = Uri.parse("content://media/external/audio/albumart");

    public List<PlaybackState> songs;
    public final List<CachedTrack> albums = new ArrayList<>();
    public final List<ArtistRef> artists = new ArrayList<>();
    // The tapped album's or artist's songs
    public final List<PlaybackState> shownSongs = new ArrayList<>();
    public SortMode sortMode = SortMode.TITLE;
    public PlaybackManager playback;
    public SongAdapter songAdapter;
    public ListAdapter shownAdapter;
    public DraggableSongAdapter queueAdapter;
    public ItemTouchHelper queueTouchHelper;
    public RecyclerView songList;
    public TextView nowPlaying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileCache.init(this);
        ImageHelper.entries = readSongs();
        FileCache.cleanUnusedFilesAsync();
        // songs is a separate list from ImageHelper.entries, so reordering songs leaves the
        // entries that showSongs filters in the media store's order.
        songs = new ArrayList<>(ImageHelper.entries);
        Map<Long, CachedTrack> albumsById = new LinkedHashMap<>();
        Map<String, ArtistRef> artistsByName = new LinkedHashMap<>();
        for (PlaybackState song : songs) {
            // computeIfAbsent creates an album at count 0 on its first song and every song then
            // adds one, so an album id with three songs ends at songCount 3; the album's name and
            // cover come from that first song, and LinkedHashMap keeps albums in the order their
            // first song appears in the title-sorted query.
            albumsById.computeIfAbsent(song.albumId, id -> new CachedTrack(song.album, song.coverUri, id, 0)).songCount++;
            // Artists are keyed by the exact name string, so names that differ only in case make
            // two artists.
            artistsByName.computeIfAbsent(song.artist, name -> new ArtistRef(name, 0)).count++;
        }
        albums.addAll(albumsById.values());
        artists.addAll(artistsByName.values());

        setContentView(R.layout.activity_main);
        LayoutInflater inflater = getLayoutInflater();
        nowPlaying = findViewById(R.id.now_playing);
        findViewById(R.id.sort_btn).setOnClickListener(v -> sort());
        ((RecyclerView) findViewById(R.id.album_list)).setAdapter(new AlbumAdapter(albums, inflater,
                (cover, position) -> showSongs(song -> song.albumId == albums.get(position).albumId)));
        ((RecyclerView) findViewById(R.id.artist_list)).setAdapter(new ArtistAdapter(artists, inflater,
                (cover, position) -> showSongs(song -> Objects.equals(song.artist, artists.get(position).name))));
        songList = findViewById(R.id.song_list);
        songAdapter = new SongAdapter(songs, inflater, this, this);
        songList.setAdapter(songAdapter);
        // The cover argument is ignored; shownSongs is passed so the queue gets the filtered songs
        // and the position indexes into them.
        shownAdapter = new ListAdapter(shownSongs, inflater, (cover, position) -> playFrom(shownSongs, position));
        ((RecyclerView) findViewById(R.id.detail_list)).setAdapter(shownAdapter);
        RecyclerView queueList = findViewById(R.id.queue_list);
        queueAdapter = new DraggableSongAdapter(PlaylistState.instance.items, inflater, this, this);
        queueList.setAdapter(queueAdapter);
        // Long-press drag is off in ItemTouchCallback, so queue drags begin only when onStartDrag
        // hands a holder to this helper.
        queueTouchHelper = new ItemTouchHelper(new ItemTouchCallback(queueAdapter));
        queueTouchHelper.attachToRecyclerView(queueList);

        playback = new PlaybackManager(new AudioPlayer(this, null));
        // showState runs on every playback state change to rewrite the now-playing line.
        playback.stateListener = this::showState;
    }

    // The device's music, with each song's playable URI and its album's cover URI
    public List<PlaybackState> readSongs() {
        List<PlaybackState> list = new ArrayList<>();
        Uri media = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Only rows whose IS_MUSIC is not zero are read, sorted by title; the column indexes below
        // follow this projection: 0 _ID, 1 TITLE, 2 ARTIST, 3 ALBUM, 4 ALBUM_ID.
        try (Cursor cursor = getContentResolver().query(media, new String[]{MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
                        MediaStore.Audio.Media.ALBUM_ID}, MediaStore.Audio.Media.IS_MUSIC + " != 0", null,
                MediaStore.Audio.Media.TITLE)) {
            // query may return null, which gives an empty list; try-with-resources closes a
            // non-null cursor and skips the close for null.
            while (cursor != null && cursor.moveToNext()) {
                long albumId = cursor.getLong(4);
                // The arguments take the columns in the order 0, 1, song URI, 3, 2, cover URI,
                // album id, then 0 for every song, which is not the projection order.
                list.add(new PlaybackState(cursor.getInt(0), cursor.getString(1),
                        ContentUris.withAppendedId(media, cursor.getLong(0)).toString(), cursor.getString(3),
                        cursor.getString(2), ContentUris.withAppendedId(ALBUM_ART, albumId).toString(), albumId, 0));
            }
        }
        return list;
    }

    public void showSongs(Predicate<PlaybackState> filter) {
        // Filters the full shared entries rather than the songs copy, so shown songs keep the
        // media store's title order whatever sort mode is active.
        shownSongs.clear();
        for (PlaybackState song : ImageHelper.entries) {
            if (filter.test(song)) {
                shownSongs.add(song);
            }
        }
        shownAdapter.notifyDataSetChanged();
    }

    // Makes the list the queue and plays it from the position
    public void playFrom(List<PlaybackState> list, int position) {
        // setItems makes the list the queue with position current; skip(0) then stops what plays
        // and starts the track at that index, or stops fully when the index is out of range.
        PlaylistState.instance.setItems(list, position);
        queueAdapter.notifyDataSetChanged();
        playback.skip((short) 0);
    }

    public void showState() {
        // Only PAUSED and PLAYING name a song; any other state shows the stopped text. The title
        // comes from the queue, so the queue must have a current item whenever playback is paused
        // or playing.
        int state = playback.player.playState;
        if (state == STATE_PAUSED || state == STATE_PLAYING) {
            nowPlaying.setText(getString(state == STATE_PLAYING ? R.string.playing : R.string.paused,
                    PlaylistState.instance.getCurrent().title));
        } else {
            nowPlaying.setText(R.string.stopped);
        }
    }

    public void sort() {
        // Cycles the modes in declaration order: TITLE to ARTIST to ALBUM and back to TITLE.
        SortMode mode = SortMode.values()[(sortMode.ordinal() + 1) % SortMode.values().length];
        sortMode = mode;
        // mode is a captured local, so a quick second tap changes sortMode without changing the
        // mode this task sorts by.
        AsyncTasks.executor.execute(() -> songAdapter.applySort(mode, AsyncTasks.mainHandler));
    }

    @Override
    public void onComplete() {
        songList.scrollToPosition(0);
    }

    @Override
    public void onSongClick(int position) {
        // Positions from the song adapter index into songs, the list it was given.
        playFrom(songs, position);
    }

    @Override
    public void onOptionsClick(int position) {
        // The options button adds the row's song to the queue instead of playing it.
        queueAdapter.addSongs(Collections.singletonList(songs.get(position)));
    }

    @Override
    public void onItemClick(int position) {
        // Jumping within the queue only moves the index; skip(0) then restarts playback at it.
        PlaylistState.instance.index = position;
        playback.skip((short) 0);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        queueTouchHelper.startDrag(holder);
    }

    // The queue's index stays on the playing song when rows above it go or move
    @Override
    public void onDismissed(int position) {
        // A removed row above the current song shifts it up one: index 4 with row 1 removed
        // becomes 3. Removing the current row itself leaves the index in place, now on the song
        // that moved up into that row.
        if (position < PlaylistState.instance.index) {
            PlaylistState.instance.index--;
        }
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        PlaylistState queue = PlaylistState.instance;
        // Worked cases with index 3: moving 3 to 0 sets index 0; moving 1 to 5 passes over it, so
        // it drops to 2; moving 6 to 2 lands above it, so it rises to 4; moving 0 to 2 stays above
        // it and leaves 3.
        if (fromPosition == queue.index) {
            queue.index = toPosition;
        } else if (fromPosition < queue.index && toPosition >= queue.index) {
            queue.index--;
        } else if (fromPosition > queue.index && toPosition <= queue.index) {
            queue.index++;
        }
    }
}
