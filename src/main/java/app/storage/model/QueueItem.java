/*
 * Holds a queue entry's position and label.
 */
package app.storage.model;

public class QueueItem {
   public int position;
   public String label;

   public QueueItem(int id, int songId, int position, String label) {
      this.position = position;
      this.label = label;
   }
}
