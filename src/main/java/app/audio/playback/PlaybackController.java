/*
 * Declares the empty Callback type used by AudioPlayer's callback field.
 */
package app.audio.playback;

public interface PlaybackController {
   interface Callback {
   }
}
