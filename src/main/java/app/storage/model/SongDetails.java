package app.storage.model;

public class SongDetails {
   public String title, songUri, album;
   public long albumId, sizeBytes;
   public int playCount;

   /**
    * A song's history entry: its album id, the entry file's size in bytes and the play count.
    */
   public SongDetails(String title, String songUri, String album, long albumId,
                      long sizeBytes, int playCount) {
      this.title = title;
      this.songUri = songUri;
      this.album = album;
      this.albumId = albumId;
      this.sizeBytes = sizeBytes;
      this.playCount = playCount;
   }
}
