package app;

import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import krishna.black.music.R;

/**
 * The launch example: starts the app on a device with a few songs, prints what each list shows,
 * taps the first song and prints the now-playing line. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class LaunchExample {
    @Test
    public void launch() {
        MainActivity activity = Host.start();
        print(activity, "Albums", R.id.album_list);
        print(activity, "Artists", R.id.artist_list);
        print(activity, "Songs", R.id.song_list);
        print(activity, "Playlists", R.id.playlist_list);
        // Row 0 is the first song as the list shows it. Tapping it makes the whole song list the
        // queue.
        Host.row(activity.findViewById(R.id.song_list), 0).performClick();
        Host.settle();
        print(activity, "Queue", R.id.queue_list);
        System.out.println("Now playing: " + ((TextView) activity.findViewById(R.id.now_playing)).getText());
    }

    /**
     * Prints the heading, then each row's text on its own line, indented two spaces. An empty list
     * prints just the heading.
     */
    static void print(MainActivity activity, String name, int list) {
        System.out.println(name + ":");
        for (String row : Host.rows(activity.findViewById(list)))
            System.out.println("  " + row);
    }
}
