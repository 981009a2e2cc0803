/*
 * Holds a record's timestamp along with its artist and album names.
 */
package app.storage.model;

public class SongRecord {
   public long timestamp;
   public String artist, album;

   public SongRecord(int id, int plays, long timestamp, String artist, String album) {
      this.timestamp = timestamp;
      this.artist = artist;
      this.album = album;
   }
}
