package app.storage.model;

import java.io.Serializable;

/**
 * Serializable, so field changes alter the serialized form; all fields are public and mutable.
 */
public class PlaybackState implements Serializable {
   public int id, flags;
   public String title, artist, album, path, uri;
   public long lastPlayed;

   public PlaybackState(int id, String title, String artist, String album, String path, String uri, long lastPlayed, int flags) {
      this.id = id;
      this.title = title;
      this.artist = artist;
      this.album = album;
      this.path = path;
      this.uri = uri;
      this.lastPlayed = lastPlayed;
      this.flags = flags;
   }
}
