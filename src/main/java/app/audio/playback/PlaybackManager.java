package app.audio.playback;

import static android.media.session.PlaybackState.STATE_PAUSED;
import static android.media.session.PlaybackState.STATE_PLAYING;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.image.model.PlaylistState;

/**
 * Starts, pauses and skips the AudioPlayer's queue, and tells the screen what plays.
 */
public class PlaybackManager implements PlaybackController.Callback {
   public final AudioPlayer player;
   /**
    * Run on every state change, so the screen shows what plays.
    */
   public Runnable stateListener;

   /**
    * Becomes the player's callback, so the player's own state changes also reach onStateChanged
    * and the screen.
    */
   public PlaybackManager(AudioPlayer player) {
      this.player = player;
      player.callback = this;
   }

   /**
    * With no track loaded, playing takes focus, watches unplugging and calls and loads the queue's
    * current track; a loaded track is resumed or paused.
    */
   public void setPlaying(boolean play) {
      // The first play requests audio focus and starts watching unplugging and calls.
      // receiverRegistered marks that the noisy receiver is now registered.
      if (play && player.player == null) {
         player.focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                 .setOnAudioFocusChangeListener(player).build();
         player.audioManager.requestAudioFocus(player.focusRequest);
         player.context.registerReceiver(player.noisyReceiver, player.noisyFilter);
         player.receiverRegistered = true;
         player.telephony = (TelephonyManager) player.context.getSystemService(Context.TELEPHONY_SERVICE);
         player.phoneListener = new CallStateListener(player);
         player.telephony.listen(player.phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
         // The queue's index is copied before prepareTrack, so the queue's current track is the
         // one prepared.
         player.queueIndex = player.queue.index;
         player.prepareTrack();
      } else if (play) {
         player.player.start();
         player.playState = STATE_PLAYING;
         onStateChanged(player.playState);
      } else if (player.player != null) {
         player.player.pause();
         player.playState = STATE_PAUSED;
         onStateChanged(player.playState);
      }
   }

   /**
    * Plays the track n places away in the queue; past either end playback stops fully.
    */
   public void skip(short n) {
      // The current track always stops first. It stops fully only when the target is past either
      // end: index 3 of 4 items with n = 1 gives 4, which is out of range.
      player.stopPlayback(false);
      PlaylistState queue = player.queue;
      int next = queue.index + n;
      if (next < 0 || next >= queue.items.size()) {
         player.stopPlayback(true);
         return;
      }
      queue.index = next;
      setPlaying(true);
   }

   /**
    * The state is not passed on; the listener reads player.playState itself.
    */
   public void onStateChanged(int state) {
      if (stateListener != null)
         stateListener.run();
   }
}
