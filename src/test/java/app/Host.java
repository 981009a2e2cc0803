/*
 * Prepares a Robolectric environment for the app's tests: install registers a media store provider
 * under the "media" authority that answers every query with SONGS, tells ShadowMediaPlayer each
 * song lasts three minutes, grants permissions and resets the shared queue and FileCache state an
 * earlier test may have left. start builds MainActivity on top of that, and settle flushes work by
 * queueing a marker task on the app executor and idling the main looper, several times over so
 * work that posts further work finishes too. rows, texts, tap and row read and drive RecyclerViews
 * the way a test checks the screen.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.AsyncTasks;
import app.image.disk.FileCache;
import app.image.model.PlaylistState;
import app.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The host's part under Robolectric: the device's media store with a few songs, MediaPlayer told
 * about them, the manifest's permissions granted, and waiting for the app's background work.
 */
public class Host {
    // _ID, TITLE, ARTIST, ALBUM, ALBUM_ID, as MainActivity asks for them
    public static final Object[][] SONGS = {
            {1, "Copper Sky", "Nora Vale", "Harbour Lights", 11},
            {2, "Amber Road", "Nora Vale", "Harbour Lights", 11},
            {3, "Low Tide", "The Drifts", "Salt", 12},
            {4, "Bright Water", "The Drifts", "Salt", 12},
            {5, "Evening Train", "Ivo Marsh", "Platforms", 13},
    };

    /** Answers MediaStore queries with SONGS. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query gets all five songs whatever its selection or sort order, so the
            // activity sees SONGS' order; the cursor uses the caller's projection, so each row's
            // values must line up with the columns MainActivity asks for.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] song : SONGS)
                cursor.addRow(song);
            return cursor;
        }

        // The album art of album N is the file N in the cache folder, when there is one
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Only the last path segment is used, so the art URI for album 11 opens the cache file
            // named 11, and a FileNotFoundException follows when the test hasn't made it.
            File art = new File(getContext().getCacheDir(), uri.getLastPathSegment());
            if (!art.exists())
                throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(art, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    public static Uri songUri(int id) {
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
    }

    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        // Registering under "media" makes MediaStore URIs resolve to this provider, so
        // MainActivity's getContentResolver().query reaches it.
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        // Each song URI is registered with a 180000 ms duration and no preparation delay, so the
        // shadow player can prepare it when playback starts.
        for (Object[] song : SONGS)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, songUri((int) song[0])),
                    new ShadowMediaPlayer.MediaInfo(180_000, 0));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_PHONE_STATE);
        // The queue and FileCache fields are static and outlive each test; clearing them keeps one
        // test's queue, counts and names out of the next.
        PlaylistState.instance.items.clear();
        PlaylistState.instance.index = -1;
        FileCache.playCounts.clear();
        FileCache.names = null;
    }

    /** Installs the host, starts MainActivity and waits for its first work. */
    public static MainActivity start() {
        install();
        // setup() runs the activity through create, start and resume and makes it visible, so
        // onCreate has run before settle.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Waits until the background tasks and what they post to the main thread are done. */
    public static void settle() {
        // Each round waits for a marker task queued behind the executor's current work, then runs
        // what was posted to the main looper; five rounds cover work that hops between the two a
        // few times.
        for (int round = 0; round < 5; round++) {
            CountDownLatch done = new CountDownLatch(1);
            AsyncTasks.executor.execute(done::countDown);
            try {
                // The wait gives up after 10 seconds without checking the result, so a stuck task
                // delays this round instead of failing here.
                done.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts of each shown row of the list, joined by " | ". */
    public static List<String> rows(RecyclerView list) {
        // Measuring and laying out at the list's current size makes the RecyclerView create and
        // bind rows for pending changes before the children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        List<String> rows = new ArrayList<>();
        // Only attached children are read, so rows outside the list's bounds are missing.
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(texts(list.getChildAt(i)));
        return rows;
    }

    public static String texts(View view) {
        // A hidden text view gives an empty string, which the caller skips, so it adds no
        // separator.
        if (view instanceof TextView)
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
        StringBuilder text = new StringBuilder();
        // Walks children depth first; a row with title and artist views gives "Copper Sky | Nora
        // Vale".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = texts(((ViewGroup) view).getChildAt(i));
            if (!child.isEmpty())
                text.append(text.length() > 0 ? " | " : "").append(child);
        }
        return text.toString();
    }

    /** Taps the view and waits for what the tap started. */
    public static void tap(View view) {
        // performClick runs the click listener directly, and settle then lets the playback or
        // loading it started finish.
        view.performClick();
        settle();
    }

    /** The row view at the adapter position. */
    public static View row(RecyclerView list, int position) {
        // The layout pass in rows makes sure a holder exists for the position, since
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        rows(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
