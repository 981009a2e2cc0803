/*
 * Reads and writes small UTF-8 text files with one item per line, turning each IOException into an
 * empty result or a printed stack trace instead of passing it on, and deletes, moves and creates
 * files through plain java.io File calls. writeEntry and readDetails share a fixed five-line
 * layout, so an entry file is only read back when it has exactly five lines with numbers in the
 * fourth and fifth.
 */
package app.image.disk;

import app.storage.model.PlaybackState;
import app.storage.model.SongDetails;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

// Plain file operations behind FileCache; names and entries are kept as lines of text
public class FileStore {

    // Newest first
    public static void sortFiles(File[] files) {
        // reversed() flips the lastModified order, so the largest time, the most recent file,
        // comes first.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
    }

    public static void delete(File file) {
        file.delete();
    }

    public static void deletePath(String path) {
        delete(new File(path));
    }

    public static void removePath(String path) {
        deletePath(path);
    }

    public static void ensureDir(File dir) {
        dir.mkdirs();
    }

    public static void move(File from, File to) {
        from.renameTo(to);
    }

    // One name a line; a missing file gives an empty list
    public static List<String> readNames(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try {
            // The lines are copied into an ArrayList so callers can add or remove names.
            return new ArrayList<>(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            // An unreadable file is treated like a missing one.
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static void writeNames(String path, List<String> names) {
        write(path, names, false);
    }

    public static void appendName(String path, String name) {
        write(path, List.of(name), true);
    }

    // The entry's lines: title, song URI, album, album id and the count
    public static void writeEntry(String dir, PlaybackState state, int count) {
        // The title is also the file name inside dir, so two entries with the same title share one
        // file and the later write replaces the earlier.
        write(dir + state.title, Arrays.asList(state.title, state.songUri, state.album,
                String.valueOf(state.albumId), String.valueOf(count)), false);
    }

    // Null when the file is not an entry written by writeEntry
    public static SongDetails readDetails(File file) {
        List<String> lines = readNames(file.getPath());
        // Any other line count, such as an empty file or a one-name list, is not an entry.
        if (lines.size() != 5) {
            return null;
        }
        try {
            // Besides the four text fields and the count, the file's length in bytes is passed
            // along.
            return new SongDetails(lines.get(0), lines.get(1), lines.get(2), Long.parseLong(lines.get(3)),
                    file.length(), Integer.parseInt(lines.get(4)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void write(String path, List<String> lines, boolean append) {
        try {
            // CREATE with TRUNCATE_EXISTING rewrites the file from empty, while CREATE with APPEND
            // adds lines at its end; both make the file when it is missing, and each line ends
            // with the platform line separator.
            Files.write(new File(path).toPath(), lines, StandardCharsets.UTF_8, StandardOpenOption.CREATE,
                    append ? StandardOpenOption.APPEND : StandardOpenOption.TRUNCATE_EXISTING,
                    StandardOpenOption.WRITE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
