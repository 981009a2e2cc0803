/*
 * Holds an artist name with a count in public mutable fields.
 */
package app.storage.model;

public class ArtistRef {
   public String name;
   public int count;

   public ArtistRef(String name, int count) {
      this.name = name;
      this.count = count;
   }
}
