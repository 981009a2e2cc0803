package app.storage.model;

public class CachedTrack {
   public String key, path;
   public long sizeBytes;
   public int hits;

   /**
    * Cache entry keyed by key, recording file path, size in bytes and hit count.
    */
   public CachedTrack(String key, String path, long sizeBytes, int hits) {
      this.key = key;
      this.path = path;
      this.sizeBytes = sizeBytes;
      this.hits = hits;
   }
}
