/*
 * Plays the shared playlist's current track through one MediaPlayer and turns system events into
 * requests on the callback, which every path here casts to PlaybackManager. prepareTrack builds
 * and prepares a player for queue.getCurrent(). onPrepared then starts it and reports
 * STATE_PLAYING, and onCompletion releases it and asks the callback to skip one track ahead. Focus
 * changes and the becoming-noisy broadcast pause or resume through setPlaying, touching the player
 * only to change volume. stopPlayback undoes the registrations, and only a full shutdown gives up
 * focus and reports STATE_STOPPED.
 */
package app.audio.playback;

import static android.media.session.PlaybackState.STATE_NONE;
import static android.media.session.PlaybackState.STATE_PLAYING;
import static android.media.session.PlaybackState.STATE_STOPPED;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import app.image.disk.FileCache;
import app.image.model.PlaylistState;

import java.io.IOException;

/**
 * Plays the current queue track with a MediaPlayer and reacts to audio focus changes.
 */
public class AudioPlayer implements PlaybackController, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, AudioManager.OnAudioFocusChangeListener {
   /**
    * Null until prepareTrack runs and again after releasePlayer; onAudioFocusChange uses null to
    * tell that no track is loaded.
    */
   public MediaPlayer player;
   /**
    * Declared as the empty Callback type but cast to PlaybackManager on every use, so it must hold
    * a PlaybackManager before any event arrives.
    */
   public Callback callback;
   public Context context;
   public Handler handler;
   /**
    * Shared playlist singleton whose getCurrent() supplies the track that prepareTrack loads.
    */
   public PlaylistState queue;
   public final IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
   /**
    * Pauses when output is about to move to the device speaker, for example when headphones are
    * unplugged, but only while it is registered with noisyFilter.
    */
   public final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction()))
            ((PlaybackManager) callback).setPlaying(false);
      }
   };
   public TelephonyManager telephony;
   /**
    * Reset to -1 by every releasePlayer call, whether or not a player existed.
    */
   public int queueIndex = -1;
   public PhoneStateListener phoneListener;
   /**
    * Whatever registers noisyReceiver must set this true, because stopPlayback unregisters only
    * when it is true and unregistering an unregistered receiver throws.
    */
   public boolean receiverRegistered = false;
   public AudioManager audioManager;
   /**
    * When this is null on API 26 and up, stopPlayback falls back to abandonAudioFocus(this).
    */
   public AudioFocusRequest focusRequest = null;
   /**
    * lastEvent starts at -99; playState is STATE_NONE initially, STATE_STOPPED after full shutdown,
    * STATE_PLAYING while playing.
    */
   public int playState, focusState, lastEvent = -99;
   /**
    * Read only when a focus change arrives with no player, and then any change, even a loss, calls
    * setPlaying(true).
    */
   public boolean resumeOnFocus = false;

   /**
    * Keeps the application context rather than the one passed in. A null handler becomes new
    * Handler(), which binds to the calling thread's Looper.
    */
   public AudioPlayer(Context context, Handler handler) {
      this.context = context.getApplicationContext();
      audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
      this.handler = handler;
      if (handler == null)
         this.handler = new Handler();
      playState = STATE_NONE;
      queue = PlaylistState.instance;
   }

   /**
    * Creates a new MediaPlayer for the current track and prepares it.
    */
   public final void prepareTrack() {
      // Listeners are attached before prepare so that onPrepared can start playback.
      player = new MediaPlayer();
      player.setOnPreparedListener(this);
      player.setOnCompletionListener(this);
      // re-configure
      player.reset();
      try {
         player.setDataSource(context, Uri.parse(queue.getCurrent().songUri));
         // prepare() blocks until the source is ready. Only IOException is caught, so other
         // failures from setDataSource or prepare reach the caller.
         player.prepare();
      } catch (IOException ex) {
         ex.printStackTrace();
         // A missing or unreadable file skips one track forward and returns before the cache save.
         Toast.makeText(context, "Music file not found, playing next song in queue", Toast.LENGTH_LONG).show();
         ((PlaybackManager) callback).skip((short) 1);
         // The skipped-to track wrote its own history entry.
         return;
      }
      // Only tracks with a non-negative album id are written to the file cache.
      if (queue.getCurrent().albumId >= 0)
         FileCache.saveEntryAsync(queue.getCurrent());
   }

   /**
    * Releases the player, receiver and phone listener; on a full shutdown also abandons audio focus.
    */
   public void stopPlayback(boolean fullShutdown) {
      // Partial stops, such as onCompletion's, keep audio focus.
      if (fullShutdown) {
         // AudioFocusRequest exists from API 26, and its abandon call is used only if a request
         // object was kept.
         if (Build.VERSION.SDK_INT >= 26) {
            if (focusRequest != null)
               audioManager.abandonAudioFocusRequest(focusRequest);
            else audioManager.abandonAudioFocus(this);
         } else audioManager.abandonAudioFocus(this);
      }
      releasePlayer();
      if (receiverRegistered) {
         context.unregisterReceiver(noisyReceiver);
         receiverRegistered = false;
      }
      // LISTEN_NONE stops call-state callbacks. telephony must be non-null whenever phoneListener
      // is set, and the field itself stays set.
      if (phoneListener != null)
         telephony.listen(phoneListener, PhoneStateListener.LISTEN_NONE);

      // A partial stop leaves playState as it was, for example still STATE_PLAYING.
      if (fullShutdown) {
         playState = STATE_STOPPED;
         ((PlaybackManager) callback).onStateChanged(playState);
      }
   }

   @Override
   public void onAudioFocusChange(int focusChange) {
      // Records the four handled values. Any other value, such as AUDIOFOCUS_GAIN_TRANSIENT,
      // leaves focusState unchanged, and the second switch acts on the old value.
      switch (focusChange) {
         case AudioManager.AUDIOFOCUS_GAIN:
            focusState = AudioManager.AUDIOFOCUS_GAIN;
            break;
         case AudioManager.AUDIOFOCUS_LOSS:
            focusState = AudioManager.AUDIOFOCUS_LOSS;
            break;
         case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            focusState = AudioManager.AUDIOFOCUS_LOSS_TRANSIENT;
            break;
         case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            focusState = AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK;
            break;
      }
      // Example: CAN_DUCK sets both channels to 0.2, and a later GAIN sets them back to 1.0 and
      // resumes, as GAIN also does after a full or transient loss.
      if (player != null) {
         switch (focusState) {
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
               ((PlaybackManager) callback).setPlaying(false);
               break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: // lower volume
               player.setVolume(0.2f, 0.2f);
               break;
            case AudioManager.AUDIOFOCUS_GAIN: // restore volume
               player.setVolume(1.0f, 1.0f);
               ((PlaybackManager) callback).setPlaying(true);
               return;
         }
      } else if (resumeOnFocus)
         ((PlaybackManager) callback).setPlaying(true);
   }

   @Override
   public void onCompletion(MediaPlayer mp) {
      // Frees the finished player, receiver and phone listener but keeps focus and playState
      // before moving one track on.
      stopPlayback(false);
      ((PlaybackManager) callback).skip((short) 1);
   }

   @Override
   public void onPrepared(MediaPlayer mp) {
      player.start();
      playState = STATE_PLAYING;
      ((PlaybackManager) callback).onStateChanged(playState);
   }

   /**
    * Stops and resets before release, then nulls the field so later calls see no player.
    */
   public final void releasePlayer() {
      queueIndex = -1;
      if (player != null) {
         player.stop();
         player.reset();
         player.release();
         player = null;
      }
   }
}
