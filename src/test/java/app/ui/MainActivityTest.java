/*
 * UI tests that start the activity through Host, read what each RecyclerView shows with Host.rows
 * and tap rows and buttons with Host.tap. Rows read as their texts joined by " | ", e.g. a song
 * row is title, artist, More. They cover the song, album, artist and detail lists, the play queue
 * with its drag and swipe callbacks, sorting, and the playlist fragment, whose files live in
 * "lists" under the app's files directory. Host's library of five songs on three albums by three
 * artists is the data every expected list is built from.
 */
package app.ui;

import static app.Host.row;
import static app.Host.rows;
import static app.Host.settle;
import static app.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.Host;
import app.image.ImageHelper;
import app.image.disk.FileCache;
import app.image.disk.FileStore;
import app.image.model.PlaylistState;
import app.ui.listener.ItemTouchCallback;
import app.ui.playlist.PlaylistFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Set;

import krishna.black.music.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class MainActivityTest {
    MainActivity activity;
    PlaylistFragment playlists;

    @Before
    public void start() {
        activity = Host.start();
        // The playlist fragment is kept so the tests can reach its adapters directly.
        playlists = (PlaylistFragment) activity.getSupportFragmentManager().findFragmentById(R.id.playlist_fragment);
    }

    RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    String nowPlaying() {
        return ((TextView) activity.findViewById(R.id.now_playing)).getText().toString();
    }

    // Types the name and taps the button, or row 1's Edit button when edit is set
    void name(String name, boolean edit) {
        ((EditText) activity.findViewById(R.id.playlist_name_input)).setText(name);
        // Row 0 of the playlist list is the fixed Saved entry, so row 1 is the newest user
        // playlist.
        tap(edit ? row(list(R.id.playlist_list), 1).findViewById(R.id.edit_btn)
                : activity.findViewById(R.id.new_btn));
    }

    @Test
    public void listsShowTheDeviceSongsAlbumsAndArtistsWithFallbackCovers() {
        // Artist rows carry a track count, e.g. Nora Vale has Copper Sky and Amber Road, so Tracks
        // 2.
        assertEquals(List.of("Copper Sky | Nora Vale | More", "Amber Road | Nora Vale | More",
                "Low Tide | The Drifts | More", "Bright Water | The Drifts | More",
                "Evening Train | Ivo Marsh | More"), rows(list(R.id.song_list)));
        assertEquals(List.of("Harbour Lights", "Salt", "Platforms"), rows(list(R.id.album_list)));
        assertEquals(List.of("Nora Vale | Tracks 2", "The Drifts | Tracks 2", "Ivo Marsh | Tracks 1"),
                rows(list(R.id.artist_list)));
    }

    ImageView cover(RecyclerView albums, int position) {
        return row(albums, position).findViewById(R.id.home_rv_album_album_art);
    }

    /**
     * Native graphics mode lets the PNG written below decode into a real bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void coversShowTheAlbumArtOrTheFallbackArtOfTheirRow() throws IOException {
        // The test expects album rows 0, 1 and 2 to use cache files named 11, 12 and 13: 11 holds
        // a valid PNG, 12 holds text that cannot decode, and 13 does not exist.
        try (FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "11"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FileStore.writeNames(new File(activity.getCacheDir(), "12").getPath(), List.of("not an image"));
        RecyclerView albums = list(R.id.album_list);
        // Rebinding is needed because the rows were bound before the cover files existed.
        albums.getAdapter().notifyDataSetChanged();
        assertTrue(cover(albums, 0).getDrawable() instanceof BitmapDrawable);
        // Both failing rows fall back to a colour picked by the number modulo five: 12 gives index
        // 2 and 13 gives index 3.
        assertEquals(ImageHelper.FALLBACK_COLORS[12 % 5],
                ((GradientDrawable) cover(albums, 1).getDrawable()).getColor().getDefaultColor());
        assertEquals(ImageHelper.FALLBACK_COLORS[13 % 5],
                ((GradientDrawable) cover(albums, 2).getDrawable()).getColor().getDefaultColor());
    }

    @Test
    public void songTapPlaysTheSongsListFromThatRow() {
        // Tapping row 2 queues the whole songs list at that index, so the queue's first row is
        // still Copper Sky and queue row 3 is Bright Water.
        tap(row(list(R.id.song_list), 2));
        assertEquals(activity.songs, PlaylistState.instance.items);
        assertEquals(2, PlaylistState.instance.index);
        assertEquals("Playing: Low Tide", nowPlaying());
        assertEquals("Copper Sky | Nora Vale", rows(list(R.id.queue_list)).get(0));
        tap(row(list(R.id.queue_list), 3));
        assertEquals("Playing: Bright Water", nowPlaying());
    }

    @Test
    public void albumAndArtistTapsShowTheirSongsWhoseTapPlaysThem() {
        // Album row 1 is Salt; its detail list becomes the queue, so only two items are queued and
        // detail row 1 plays Bright Water.
        tap(row(list(R.id.album_list), 1));
        assertEquals(List.of("Low Tide | The Drifts", "Bright Water | The Drifts"), rows(list(R.id.detail_list)));
        tap(row(list(R.id.detail_list), 1));
        assertEquals(2, PlaylistState.instance.items.size());
        assertEquals("Playing: Bright Water", nowPlaying());
        tap(row(list(R.id.artist_list), 2));
        assertEquals(List.of("Evening Train | Ivo Marsh"), rows(list(R.id.detail_list)));
    }

    @Test
    public void optionsButtonAddsTheSongToTheQueue() {
        // Nothing has been queued yet, so the added Evening Train becomes the queue's only row.
        tap(row(list(R.id.song_list), 4).findViewById(R.id.list_item_option_options_btn));
        assertEquals(List.of("Evening Train | Ivo Marsh"), rows(list(R.id.queue_list)));
        tap(row(list(R.id.queue_list), 0));
        assertEquals("Playing: Evening Train", nowPlaying());
    }

    @Test
    public void queueDragAndSwipeKeepThePlayingSongCurrent() {
        tap(row(list(R.id.song_list), 1));
        RecyclerView queue = list(R.id.queue_list);
        // Reading the rows lays the queue out, so the view holders looked up next exist.
        rows(queue);
        RecyclerView.ViewHolder playing = queue.findViewHolderForAdapterPosition(1);
        ItemTouchCallback callback = new ItemTouchCallback(activity.queueAdapter);
        // The same holder is dragged twice, from position 1 to 2 and then to 3; after clearView
        // the playing Amber Road sits at index 3 and is still current.
        callback.onSelectedChanged(playing, ItemTouchHelper.ACTION_STATE_DRAG);
        callback.onMove(queue, playing, queue.findViewHolderForAdapterPosition(2));
        callback.onMove(queue, playing, queue.findViewHolderForAdapterPosition(3));
        callback.clearView(queue, playing);
        assertEquals(3, PlaylistState.instance.index);
        assertEquals("Amber Road", PlaylistState.instance.getCurrent().title);

        // Swiping out Copper Sky at position 0 records it in removedSong and dismissedPosition,
        // while current stays Amber Road as the queue shrinks to four.
        callback.onSwiped(queue.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        assertEquals("Copper Sky", activity.queueAdapter.removedSong.title);
        assertEquals(0, activity.queueAdapter.dismissedPosition);
        assertEquals("Amber Road", PlaylistState.instance.getCurrent().title);
        assertEquals(4, PlaylistState.instance.items.size());
    }

    @Test
    public void sortReordersTheSongsAndScrollsToTheTop() {
        RecyclerView songs = list(R.id.song_list);
        // Scrolling away first shows that sorting also returns the list to its top.
        songs.scrollToPosition(4);
        rows(songs);
        tap(activity.findViewById(R.id.sort_btn));
        assertEquals("Evening Train | Ivo Marsh | More", rows(songs).get(0));
        assertEquals(0, ((LinearLayoutManager) songs.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void playlistSongsEndOnTheNewestSubmittedList() {
        // Three lists are submitted back to back; after settle only the last one, songs 2 and 3,
        // is shown.
        playlists.songsAdapter.submitList(activity.songs.subList(0, 1));
        playlists.songsAdapter.submitList(activity.songs.subList(0, 3));
        playlists.songsAdapter.submitList(activity.songs.subList(2, 4));
        settle();
        assertEquals(List.of("Low Tide | The Drifts | More", "Bright Water | The Drifts | More"),
                rows(list(R.id.playlist_songs)));
    }

    @Test
    public void newPlaylistSavesTheQueueAndItsTapShowsItsSongs() {
        // Tapping a song fills the queue with all five songs, which the new playlist then saves.
        tap(row(list(R.id.song_list), 3));
        name("Road trip", false);
        assertEquals(List.of("Saved", "Road trip | Edit"), rows(list(R.id.playlist_list)));
        tap(row(list(R.id.playlist_list), 1));
        assertEquals(5, playlists.songsAdapter.songs.size());

        // The options button on a playlist song removes it from the file, leaving four names; the
        // rows shift up, so row 2 is now Bright Water.
        tap(row(list(R.id.playlist_songs), 0).findViewById(R.id.list_item_option_options_btn));
        assertEquals(4, FileStore.readNames(new File(activity.getFilesDir(), "lists/Road trip").getPath()).size());
        tap(row(list(R.id.playlist_songs), 2));
        assertEquals("Playing: Bright Water", nowPlaying());
    }

    @Test
    public void newPlaylistsGoSecondEditRenamesAndSwipeDeletesButNotTheSavedSongs() {
        // Each new playlist is inserted at row 1, so after Late is created it is the one Edit
        // renames to Night drive.
        name("Road trip", false);
        name("Late", false);
        name("Night drive", true);
        File lists = new File(activity.getFilesDir(), "lists");
        assertEquals(Set.of("Night drive", "Road trip"), Set.of(lists.list()));
        assertEquals(List.of("Saved", "Night drive | Edit", "Road trip | Edit"), rows(list(R.id.playlist_list)));

        RecyclerView playlistList = list(R.id.playlist_list);
        ItemTouchCallback callback = new ItemTouchCallback(playlists.playlistAdapter);
        // Position 0 is the Saved entry, which survives its swipe; position 1, Night drive, is
        // deleted along with its file.
        callback.onSwiped(playlistList.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        callback.onSwiped(playlistList.findViewHolderForAdapterPosition(1), ItemTouchHelper.LEFT);
        settle();
        assertEquals(List.of("Road trip"), List.of(lists.list()));
        assertEquals(List.of("Saved", "Road trip | Edit"), rows(playlistList));
    }

    @Test
    public void anEmptyNameIsRefused() {
        // A name of only spaces counts as empty.
        name("  ", false);
        assertEquals("Type a name first", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Saved"), rows(list(R.id.playlist_list)));
        assertFalse(new File(activity.getFilesDir(), "lists").list().length > 0);
    }
}
