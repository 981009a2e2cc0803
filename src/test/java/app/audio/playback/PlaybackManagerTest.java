/*
 * Drives playback through the activity's playFrom and the audio player's own callbacks, then
 * checks the player's fields, the Robolectric shadows of the audio, telephony and toast services,
 * the history and play counts in FileCache, and the now-playing text. Each test gets a fresh
 * activity from Host.start, and the manager and player are read from it so every helper below
 * works on the same objects. Song indexes follow the device list order Copper Sky, Amber Road, Low
 * Tide, Bright Water, Evening Train.
 */
package app.audio.playback;

import static android.media.session.PlaybackState.STATE_PAUSED;
import static android.media.session.PlaybackState.STATE_PLAYING;
import static android.media.session.PlaybackState.STATE_STOPPED;
import static app.Host.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

import app.Host;
import app.image.disk.FileCache;
import app.image.model.PlaylistState;
import app.storage.model.SongDetails;
import app.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaybackManagerTest {
    MainActivity activity;
    PlaybackManager playback;
    AudioPlayer player;
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        activity = Host.start();
        playback = activity.playback;
        player = playback.player;
    }

    /**
     * Starts the activity's full song list at the given index, so index 1 means Amber Road, and
     * settles before any assertion reads player state.
     */
    void play(int index) {
        activity.playFrom(activity.songs, index);
        settle();
    }

    String current() {
        return PlaylistState.instance.getCurrent().title;
    }

    /**
     * The null check matters because a fully stopped player drops its MediaPlayer, as the
     * end-of-queue test asserts.
     */
    boolean playing() {
        return player.player != null && player.player.isPlaying();
    }

    ShadowAudioManager audio() {
        return shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE));
    }

    @Test
    public void playStartsTheCurrentSongTakesFocusWatchesUnplugAndCallsAndWritesHistory() {
        play(1);
        assertTrue(playing());
        assertEquals(STATE_PLAYING, player.playState);
        assertEquals(1, player.queueIndex);
        // Identity comparison proves the request handed to the audio manager is the player's own
        // stored request, the same object the end-of-queue test expects to be abandoned.
        assertSame(player.focusRequest, audio().getLastAudioFocusRequest().audioFocusRequest);
        assertTrue(player.receiverRegistered);
        assertEquals(1, shadowOf(activity.getApplication()).getReceiversForIntent(
                new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY)).size());
        assertSame(player.phoneListener, shadowOf(player.telephony).getListener());
        List<SongDetails> history = new ArrayList<>();
        // Playing writes the started song into the history that FileCache lists back, so its first
        // entry is Amber Road.
        FileCache.listCacheFiles(false, history::addAll);
        assertEquals("Amber Road", history.get(0).title);
        assertEquals("Playing: Amber Road", activity.nowPlaying.getText().toString());
    }

    @Test
    public void pauseAndResumeTheLoadedSong() {
        play(0);
        playback.setPlaying(false);
        assertFalse(playing());
        assertEquals(STATE_PAUSED, player.playState);
        assertEquals("Paused: Copper Sky", activity.nowPlaying.getText().toString());
        playback.setPlaying(true);
        assertTrue(playing());
        assertEquals(STATE_PLAYING, player.playState);
    }

    @Test
    public void aFinishedSongPlaysTheNextAndTheEndOfTheQueueStopsFully() {
        // Starting at Bright Water leaves exactly one song after it, so the first completion moves
        // to Evening Train and the second runs off the end of the queue.
        play(3);
        player.onCompletion(player.player);
        settle();
        assertEquals("Evening Train", current());
        assertTrue(playing());
        player.onCompletion(player.player);
        settle();
        assertNull(player.player);
        assertEquals(STATE_STOPPED, player.playState);
        assertFalse(player.receiverRegistered);
        assertSame(player.focusRequest, audio().getLastAbandonedAudioFocusRequest());
        assertEquals("Stopped", activity.nowPlaying.getText().toString());
    }

    @Test
    public void aMissingFileShowsTheToastAndPlaysTheNext() {
        // Only this URI fails to load; playing index 2 is expected to hit it, show the toast and
        // advance to Bright Water, whose play count is then 1.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Host.songUri(3)), new IOException("gone"));
        play(2);
        assertEquals("Music file not found, playing next song in queue", ShadowToast.getTextOfLatestToast());
        assertEquals("Bright Water", current());
        assertEquals(1, (int) FileCache.playCounts.get("Bright Water"));
        assertTrue(playing());
    }

    @Test
    public void focusLossPausesDuckLowersAndGainRestores() {
        play(0);
        player.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(playing());
        player.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(playing());
        player.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(playing());
        player.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        player.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        // The shadow is taken after the duck so it belongs to the MediaPlayer that keeps playing
        // at 0.2; the same shadow then shows full volume after gain.
        ShadowMediaPlayer shadow = shadowOf(player.player);
        assertEquals(0.2f, shadow.getLeftVolume(), 0.001f);
        assertTrue(playing());
        player.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1f, shadow.getLeftVolume(), 0.001f);
    }

    @Test
    public void unpluggingPauses() {
        play(0);
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        settle();
        assertFalse(playing());
        assertEquals(STATE_PAUSED, player.playState);
    }

    @Test
    public void aRingingCallPausesAndIdleResumesOnlyWhatTheCallPaused() {
        play(0);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(playing());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(playing());
        // A pause made by the user is not undone by the next idle call state, so resuming only
        // follows a pause the call itself caused.
        playback.setPlaying(false);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(playing());
    }
}
