/*
 * Exercises FileCache's playlist files, play history and saved-song marks against real files under
 * its cache directory, with ImageHelper.entries set to three songs A, B and C as the library that
 * stored names are resolved against. Async calls report through callbacks into results, and last
 * settles before reading the newest one. Setup clears the static play counts and name list before
 * init so no state carries over between tests.
 */
package app.image.disk;

import static app.Host.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import app.image.ImageHelper;
import app.storage.model.PlaybackState;
import app.storage.model.SongDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {
    PlaybackState a = song("A"), b = song("B"), c = song("C");
    List<Object> results = new ArrayList<>();

    static PlaybackState song(String title) {
        // The id is the title's first char code, e.g. 65 for A, and the URI ends with the title.
        return new PlaybackState(title.charAt(0), title, "content://media/" + title, "Album", "Artist", null, 1, 0);
    }

    @Before
    public void init() {
        ImageHelper.entries = Arrays.asList(a, b, c);
        FileCache.playCounts.clear();
        FileCache.names = null;
        FileCache.init(RuntimeEnvironment.getApplication());
        settle();
    }

    List<String> titles(List<PlaybackState> list) {
        List<String> titles = new ArrayList<>();
        list.forEach(state -> titles.add(state.title));
        return titles;
    }

    Object last() {
        settle();
        return results.get(results.size() - 1);
    }

    File dir(String name) {
        return new File(FileCache.cacheDir, name);
    }

    @Test
    public void playlistsAreSavedAppendedLoadedListedRenamedReplacedAndDeleted() {
        FileCache.listFileNamesAsync(results::add);
        // An empty playlist listing arrives as null, not as an empty list.
        assertNull(last());
        FileCache.saveNameListAsync("Mix", Arrays.asList(b, a), results::add);
        assertEquals(true, last());
        FileCache.writeEntryNameAsync("Mix", c);
        // The appended name matches no entry, so loading skips it and returns B, A, C in file
        // order.
        FileStore.appendName(ImageHelper.getListDir(FileCache.cacheDir) + "Mix", "Gone");
        FileCache.loadEntriesFromFileAsync("Mix", list -> results.add(titles(list)));
        assertEquals(List.of("B", "A", "C"), last());

        FileCache.moveFile("Mix", "Trip");
        FileCache.listFileNamesAsync(results::add);
        assertEquals(List.of("Trip"), last());
        FileCache.replaceListAsync("Trip", List.of(c));
        settle();
        FileCache.loadEntriesFromFileAsync("Trip", list -> results.add(titles(list)));
        assertEquals(List.of("C"), last());
        FileCache.deleteFileAsync("Trip");
        FileCache.listFileNamesAsync(results::add);
        assertNull(last());
    }

    @Test
    public void historyCountsPlaysAndKeepsOnlyNewestAndCurrentSongs() {
        FileCache.saveEntry(a);
        FileCache.saveEntry(a);
        FileCache.saveEntry(b);
        FileCache.playCounts.clear();
        // Counts were cleared, so these figures come from reading the history back: two saves of A
        // give 2 and one of B gives 1, over two distinct songs.
        FileCache.listCacheFiles(true, results::add);
        List<SongDetails> details = (List<SongDetails>) last();
        assertEquals(2, details.size());
        assertEquals(2, (int) FileCache.playCounts.get("A"));
        assertEquals(1, (int) FileCache.playCounts.get("B"));

        File history = dir("history");
        new File(history, "A").delete();
        new File(history, "B").delete();
        // Twenty-five files get rising modification times with x0 the oldest; init keeps the
        // newest twenty, so x0 to x4 are removed and x5 survives.
        for (int i = 0; i < 25; i++) {
            File file = new File(history, "x" + i);
            FileStore.writeNames(file.getPath(), List.of("x"));
            file.setLastModified(1_000_000L * (i + 1));
        }
        FileCache.init(RuntimeEnvironment.getApplication());
        settle();
        assertEquals(20, history.list().length);
        assertEquals(false, new File(history, "x4").exists());
        assertEquals(true, new File(history, "x5").exists());

        FileCache.saveEntry(c);
        // No x file names a song in the entries, so cleanup leaves only the file just written for
        // C.
        FileCache.cleanUnusedFiles();
        assertEquals(List.of("C"), Arrays.asList(history.list()));
    }

    @Test
    public void savedSongsAreCheckedLoadedAndDeleted() {
        FileStore.writeNames(new File(dir("saved"), "A").getPath(), List.of("A"));
        FileStore.writeNames(new File(dir("saved"), "C").getPath(), List.of("C"));
        Handler main = new Handler(Looper.getMainLooper());
        FileCache.checkEntryExists(main, results::add, a);
        assertEquals(true, last());
        FileCache.checkEntryExists(main, results::add, b);
        assertEquals(false, last());
        FileCache.loadEntriesAsync(list -> results.add(titles(list)));
        List<String> saved = (List<String>) last();
        // The loaded order is not fixed, so the titles are sorted before comparing.
        saved.sort(null);
        assertEquals(List.of("A", "C"), saved);
        FileCache.deleteEntry(a);
        FileCache.checkEntryExists(main, results::add, a);
        assertEquals(false, last());
    }
}
