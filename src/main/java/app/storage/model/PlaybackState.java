/*
 * Serializable track record holding an id, title, song URI, album, artist, cover URI, album id and
 * flags.
 */
package app.storage.model;

import java.io.Serializable;

public class PlaybackState implements Serializable {
   public int id, flags;
   public String title, songUri, album, artist, coverUri;
   public long albumId;

   /**
    * Arguments fill the fields one to one, with flags passed last, after albumId.
    */
   public PlaybackState(int id, String title, String songUri, String album, String artist, String coverUri, long albumId, int flags) {
      this.id = id;
      this.title = title;
      this.songUri = songUri;
      this.album = album;
      this.artist = artist;
      this.coverUri = coverUri;
      this.albumId = albumId;
      this.flags = flags;
   }
}
