/*
 * Keeps entry records on disk in three folders, history, saved and lists, whose paths ImageHelper
 * builds from cacheDir. init must run first because it sets cacheDir; it then queues pruning of
 * the history folder and creation of the folders. Most public methods have an Async form that
 * queues the plain method on AsyncTasks.executor, and those callbacks run on that worker thread,
 * not the main thread. playCounts and names are shared static state: saveEntry and listCacheFiles
 * update counts, and loadNameSet rebuilds the saved-name set that checkEntryExists and
 * loadEntriesAsync read.
 */
package app.image.disk;

import android.content.Context;
import android.os.Handler;

import app.util.Strings;
import app.image.ImageHelper;
import app.image.AsyncTasks;
import app.image.AsyncTasks.ResultCallback;
import app.image.util.EntryResolver;
import app.storage.model.PlaybackState;
import app.storage.model.SongDetails;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Saves and loads entries and named lists under the app's files directory
public class FileCache {

    // Static Fields
    public static final Map<String, Integer> playCounts = new HashMap<>();
    /**
     * Stays null until loadNameSet runs; volatile so a set built on one thread is seen on another.
     */
    public static volatile Set<String> names = null;
    public static String cacheDir;

    public static void init(Context context) {
        cacheDir = context.getFilesDir().getAbsolutePath();

        // Keep the first 20 history files after sorting and delete the rest
        AsyncTasks.executor.execute(()->{
            File[] historyFiles = new File(ImageHelper.getHistoryDir(cacheDir)).listFiles();
            if(historyFiles!= null) {
                // Example: 25 history files give n = 5, so after sorting indices 20 to 24 are
                // deleted and the first 20 remain. With 20 or fewer nothing is removed, and a
                // missing folder gives null and is skipped.
                int n = historyFiles.length-20;
                if (n> 0) {
                    FileStore.sortFiles(historyFiles);
                    historyFiles = Arrays.copyOfRange(historyFiles,20, historyFiles.length);
                    for (File file:historyFiles) {
                        FileStore.delete(file);
                    }
                }
            }
        });

        AsyncTasks.executor.execute(()->{
            // Queued after the pruning task on a one-thread executor, so the folders are created
            // only after pruning finishes.
            FileStore.ensureDir(new File(ImageHelper.getHistoryDir(cacheDir)));
            FileStore.ensureDir(new File(ImageHelper.getSavedDir(cacheDir)));
            FileStore.ensureDir(new File(ImageHelper.getListDir(cacheDir)));
        });
    }

    public static void loadNameSet() {
        String[] savedNames = new File(ImageHelper.getSavedDir(FileCache.cacheDir)).list();
        // The set is filled before it is shared, so readers on other threads see it whole.
        Set<String> set = new HashSet<>();
        // A missing or unreadable saved folder gives null, which leaves an empty set.
        if(savedNames != null) {
            Collections.addAll(set, savedNames);
        }
        names = set;
    }

    public static void saveEntryAsync(PlaybackState state) {
        AsyncTasks.executor.execute(()->{
            saveEntry(state);
        });
    }
    // Write the entry to the history folder and bump its count
    public static void saveEntry(PlaybackState state) {

        // Counts are keyed by title and start at 1. Example: a second save of the same title
        // writes count 2.
        Integer count = playCounts.get(state.title);
        if(count == null){
            count = 1;
        }else{
            count = count + 1;
        }
        // If writeEntry throws, playCounts keeps the old count.
        FileStore.writeEntry(ImageHelper.getHistoryDir(cacheDir), state, count);
        playCounts.put(state.title, count);
    }
    public static void checkEntryExists(Handler handler, ResultCallback<Boolean> callback, PlaybackState state){
        // The name set is rebuilt on the calling thread before the check is posted, so the handler
        // sees the folder's current contents.
        loadNameSet();
        handler.post(()->{notifyContains(callback, state);});
    }

    public static void notifyContains(ResultCallback<Boolean> callback, PlaybackState state) {
        // Throws NullPointerException if names is still null, so loadNameSet must have run first.
        boolean contains = names.contains(state.title);
        callback.onResult(contains);
    }

    public static void loadEntriesFromFileAsync(String listName, ResultCallback<List<PlaybackState>> callback) {
        AsyncTasks.executor.execute(()->{
            // The list file path is the list folder plus the name; EntryResolver turns the titles
            // read from it into entries.
            List<PlaybackState> list = EntryResolver.resolve(FileStore.readNames(ImageHelper.getListDir(cacheDir) + listName));
            callback.onResult(list);
        });
    }

    public static void loadEntriesAsync(ResultCallback<List<PlaybackState>> callback) {
        AsyncTasks.executor.execute(()->{
            if(names == null){
                loadNameSet();
            }
            // The copy gives the resolver a snapshot even if names is later replaced.
            List<PlaybackState> list = EntryResolver.resolve(new ArrayList<>(names));
            callback.onResult(list);
        });
    }

    public static void listCacheFilesAsync(boolean sort, ResultCallback<List<SongDetails>> callback) {
        AsyncTasks.executor.execute(()->listCacheFiles(sort, callback));
    }

    public static void listCacheFiles(boolean sort, ResultCallback<List<SongDetails>> callback) {
        String path = ImageHelper.getHistoryDir(cacheDir);
        File historyDir = new File(path);
        File[] files = historyDir.listFiles();
        List<SongDetails> list = new ArrayList<>();

        if(files!= null){
            if(sort){
                FileStore.sortFiles(files);
            }
            for (File file : files) {
                SongDetails details = FileStore.readDetails(file);
                if(details != null){
                    list.add(details);
                    // Counts here are keyed by file name; files whose details read as null are
                    // skipped and add no count.
                    playCounts.put(file.getName(), details.playCount);
                }
            }
        }
        // Called on the current thread, with an empty list when the folder is missing.
        callback.onResult(list);
    }

    public static void listFileNamesAsync(ResultCallback<List<String>> callback) {
        AsyncTasks.executor.execute(()->{
            File[] listFiles = new File(ImageHelper.getListDir(cacheDir)).listFiles();
            List<String> resultsList = null;
            if(listFiles != null && listFiles.length > 0){
                FileStore.sortFiles(listFiles);
                resultsList = new ArrayList<>();
                for (File listFile : listFiles) {
                    resultsList.add(listFile.getName());
                }
            }
            // The callback gets null, not an empty list, when the folder is missing or holds no
            // files.
            callback.onResult(resultsList);
        });
    }

    public static void replaceListAsync(String listName, List<PlaybackState> list) {
        AsyncTasks.executor.execute(()->replaceList(listName, list));
    }

    public static void replaceList(String listName, List descriptions) {
        // The old file is deleted at once and the save is queued behind it; when called from
        // replaceListAsync this runs on the worker, so the save waits for the current task to end,
        // and its null callback means nothing is notified.
        deleteFile(listName);
        AsyncTasks.executor.execute(()->saveNameList(descriptions, listName, null));
    }

    public static void cleanUnusedFilesAsync() {
        AsyncTasks.executor.execute(FileCache::cleanUnusedFiles);
    }

    public static void saveNameListAsync(String listName, List<PlaybackState> list, ResultCallback<Boolean> callback) {
        AsyncTasks.executor.execute(()->{
            saveNameList(list, listName, callback);
        });
    }

    public static void writeEntryNameAsync(String newName, PlaybackState state) {
        AsyncTasks.executor.execute(()->{
            writeEntryName(newName, state);
        });
    }

    public static void moveFile(String from, String to) {
        AsyncTasks.executor.execute(()->{
            String listDir = ImageHelper.getListDir(cacheDir);
            // Unlike the other list paths, these join folder and name through Strings.combine.
            FileStore.move(new File(Strings.combine(listDir, from)),
                    new File(Strings.combine(listDir, to)));

        });
    }

    public static void deleteFileAsync(String name) {
        AsyncTasks.executor.execute(()->{
            String path = ImageHelper.getListDir(cacheDir) + name;
            FileStore.deletePath(path);
        });
    }

    public static void deleteEntry(PlaybackState state){
        FileStore.removePath(ImageHelper.getSavedDir(cacheDir).concat(state.title));
    }

    // Write the entry's title to the named list
    public static void writeEntryName(String listName, PlaybackState state) {

        String path = ImageHelper.getListDir(cacheDir)+ listName;
        FileStore.appendName(path,state.title);
    }

    // Write a List to a file in internal storage
    public static void saveNameList(List list, String listName, ResultCallback callback) {

        List<String> nameList = new ArrayList<>();
        for (Object object : list) {
            // Every element must be a PlaybackState; any other object throws ClassCastException
            // before anything is written.
            PlaybackState entry = (PlaybackState) object;
            nameList.add(entry.title);
        }
        FileStore.writeNames(ImageHelper.getListDir(cacheDir)+ listName, nameList);
        if(callback != null){
            // true is reported only after writeNames returns; a null callback skips the report.
            callback.onResult(true);
        }
    }

    public static void cleanUnusedFiles() {
        String historyDir = ImageHelper.getHistoryDir(cacheDir);
        File[] historyFiles = new File(historyDir).listFiles();

        if(historyFiles != null && historyFiles.length > 0){

            List<PlaybackState> list = ImageHelper.entries;
            // Example: entries titled A and B keep history files named A and B and delete one
            // named C; with entries null or empty, every history file is deleted.
            if(list != null && list.size() > 0){

                Set<String> names = new HashSet<>();
                for (PlaybackState state : list) {
                    names.add(state.title);
                }
                for (File file : historyFiles) {
                    if (!names.contains(file.getName())) {
                        FileStore.delete(file);
                    }
                }
            }else{

                for (File file : historyFiles) {
                    FileStore.delete(file);
                }
            }
        }
    }

    public static void deleteFile(String name) {
        FileStore.delete(new File(ImageHelper.getListDir(cacheDir) + name));
    }
}
