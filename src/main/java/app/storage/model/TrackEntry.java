/*
 * Holds a track's index, title and rating in public mutable fields.
 */
package app.storage.model;

public class TrackEntry {
   public int index, rating;
   public String title;

   public TrackEntry(int index, String title, int rating) {
      this.index = index;
      this.title = title;
      this.rating = rating;
   }
}
