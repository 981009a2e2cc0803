/*
 * Told when a piece of work finishes; MainActivity then scrolls its song list to the top.
 */
package app.ui.listener;

public interface CompletionCallback {
    void onComplete();
}
