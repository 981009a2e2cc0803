/*
 * Pauses playback through the owner's callback when the phone rings. It resumes when the call
 * state returns to idle, but only if a ring caused that pause.
 */
package app.audio.playback;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Pauses playback while the phone rings and resumes it once the call state is idle again.
 */
public class CallStateListener extends PhoneStateListener {
   public final AudioPlayer owner;
   public boolean pausedByCall = false;

   public CallStateListener(AudioPlayer player) {
      owner = player;
   }

   @Override
   public void onCallStateChanged(int state, String incomingNumber) {
      // Off-hook is ignored, so a ring, answer and hang-up pauses at the ring and resumes at idle.
      switch (state) {
         case TelephonyManager.CALL_STATE_RINGING:
            pausedByCall = true;
            ((PlaybackManager) owner.callback).setPlaying(false);
            break;
         case TelephonyManager.CALL_STATE_IDLE:
            if (pausedByCall)
               ((PlaybackManager) owner.callback).setPlaying(true);
            pausedByCall = false;
            break;
      }
   }
}
