/*
 * Holds a bookmark's title, path, millisecond position and its start, end and repeat values.
 */
package app.storage.model;

public class Bookmark {
   public long positionMs;
   public String title, path;
   public int start, end, repeat;

   /**
    * The arguments put positionMs third, after title and path.
    */
   public Bookmark(String title, String path, long positionMs, int start, int end, int repeat) {
      this.title = title;
      this.path = path;
      this.positionMs = positionMs;
      this.start = start;
      this.end = end;
      this.repeat = repeat;
   }
}
