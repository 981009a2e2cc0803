package app.image.util;

import app.image.ImageHelper;
import app.storage.model.PlaybackState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Turns saved titles back into the device's entries
public class EntryResolver {

    // The entries with these titles, in the order given; titles with no entry are skipped
    public static List<PlaybackState> resolve(List<String> titles) {
        // When two entries share a title, the later one in ImageHelper.entries wins. With entries
        // not yet set, every title is skipped and the result is empty.
        Map<String, PlaybackState> byTitle = new HashMap<>();
        if (ImageHelper.entries != null) {
            for (PlaybackState state : ImageHelper.entries) {
                byTitle.put(state.title, state);
            }
        }
        List<PlaybackState> list = new ArrayList<>();
        // A title given twice is resolved twice.
        for (String title : titles) {
            PlaybackState state = byTitle.get(title);
            if (state != null) {
                list.add(state);
            }
        }
        return list;
    }
}
