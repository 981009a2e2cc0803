package app.storage.model;

public class SongDetails {
   public String title, artist, album;
   public long durationMs, sizeBytes;
   public int trackNumber;

   /**
    * Plain value holder; durations are in milliseconds and sizes in bytes.
    */
   public SongDetails(String title, String artist, String album, long durationMs,
                      long sizeBytes, int trackNumber) {
      this.title = title;
      this.artist = artist;
      this.album = album;
      this.durationMs = durationMs;
      this.sizeBytes = sizeBytes;
      this.trackNumber = trackNumber;
   }
}
