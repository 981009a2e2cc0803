package app.storage.model;

public class CachedTrack {
   public String title, coverUri;
   public long albumId;
   public int songCount;

   /**
    * An album: its title, cover URI, album id and number of songs.
    */
   public CachedTrack(String title, String coverUri, long albumId, int songCount) {
      this.title = title;
      this.coverUri = coverUri;
      this.albumId = albumId;
      this.songCount = songCount;
   }
}
