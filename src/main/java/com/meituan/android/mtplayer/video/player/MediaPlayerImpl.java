/*
 * Wraps an android.media.MediaPlayer as a BasePlayer: control calls go straight to the platform
 * player, while a nested PlayerListener receives the platform's seven callbacks and forwards them
 * through the inherited dispatch methods. The constructor creates the MediaPlayer on the music
 * stream and registers the listener, so a caller then sets a data source and output, calls
 * prepareAsync, and starts playback once the prepared event arrives. A position stored with
 * setSavedPosition is sought to inside onPrepared, before listeners hear that preparation
 * finished. release frees the platform player and then clears the listener slots, while
 * resetPlayer only resets the platform player.
 */
package com.meituan.android.mtplayer.video.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class MediaPlayerImpl extends BasePlayer {

    /**
     * This class's own redirect target for its PatchProxy guards; it hides the BasePlayer field of
     * the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The single platform player, created in the constructor; release frees it but leaves the
     * reference in place.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Kept here so the object registered with mediaPlayer stays strongly reachable from this
     * wrapper, since the listener holds the wrapper only weakly.
     */
    public PlayerListener listener;
    /**
     * Milliseconds to seek to after each prepare; 0 or less means no seek.
     */
    public long savedPosition;

    public MediaPlayerImpl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1923946)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1923946);
            return;
        }
        // MediaPlayer honours the stream type only when it is set before preparing, so the music
        // stream default is applied right away; setAudioStreamType can replace it before
        // prepareAsync.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Must exist before attachListeners, which registers this exact instance for every
        // callback.
        listener = new PlayerListener(this);
        attachListeners();
    }

    /**
     * Points all seven MediaPlayer callbacks at the one PlayerListener; calling it again just
     * registers the same object again.
     */
    public final void attachListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5663547)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5663547);
            return;
        }

        mediaPlayer.setOnPreparedListener(listener);
        mediaPlayer.setOnCompletionListener(listener);
        mediaPlayer.setOnBufferingUpdateListener(listener);
        mediaPlayer.setOnSeekCompleteListener(listener);
        mediaPlayer.setOnVideoSizeChangedListener(listener);
        mediaPlayer.setOnErrorListener(listener);
        mediaPlayer.setOnInfoListener(listener);
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        if (PatchProxy.isSupport(new Object[]{new Float(speed)}, this, changeQuickRedirect, 15790995)) {
            PatchProxy.accessDispatch(new Object[]{new Float(speed)}, this, changeQuickRedirect, 15790995);
            return;
        }
        // PlaybackParams exists only from API level 23, so on older releases the call does
        // nothing; any Throwable from setPlaybackParams, such as an unsupported speed or a call in
        // the wrong state, is swallowed and callers see no exception.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams params = new PlaybackParams();
            params.setSpeed(speed);
            try {
                mediaPlayer.setPlaybackParams(params);
            } catch (Throwable ignore) {
            }
        }
    }

    @Override
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8048416)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8048416);
            return;
        }
        // Native resources are freed first, then reset() empties the inherited listener slots so
        // nothing more is dispatched.
        mediaPlayer.release();
        reset();
    }

    @Override
    public void seekTo(int msec) throws IllegalStateException {
        if (PatchProxy.isSupport(new Object[]{new Integer(msec)}, this, changeQuickRedirect, 1168854)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(msec)}, this, changeQuickRedirect, 1168854);
            return;
        }
        // From API level 26 the seek lands on the closest frame to msec rather than on a sync
        // frame; older releases use the one-argument seek, whose landing point is chosen by the
        // platform.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mediaPlayer.seekTo(msec, MediaPlayer.SEEK_CLOSEST);
        } else {
            mediaPlayer.seekTo(msec);
        }
    }

    @Override
    public void setSavedPosition(long savedPosition) {
        if (PatchProxy.isSupport(new Object[]{new Long(savedPosition)}, this, changeQuickRedirect, 5143672)) {
            PatchProxy.accessDispatch(new Object[]{new Long(savedPosition)}, this, changeQuickRedirect, 5143672);
            return;
        }
        // Only stored; the seek happens in restorePosition when the next prepare completes.
        this.savedPosition = savedPosition;
    }

    @Override
    public void onDataSourceHint(String videoData) {
    }

    @Override
    public void setDataSourceWithHeaders(Context context, Uri dataSource, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        if (PatchProxy.isSupport(new Object[]{context, dataSource, headers}, this, changeQuickRedirect, 8203807)) {
            PatchProxy.accessDispatch(new Object[]{context, dataSource, headers}, this, changeQuickRedirect, 8203807);
            return;
        }
        // The headers go to MediaPlayer along with requests for this Uri.
        mediaPlayer.setDataSource(context, dataSource, headers);
    }

    @Override
    public long getCurrentPosition() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 588932)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 588932)).longValue();
        }
        // MediaPlayer throws IllegalStateException when the position may not be queried in its
        // current state; that case is reported as 0.
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException ignore) {
        }
        return 0;
    }

    /**
     * The narrowing cast wraps values above Integer.MAX_VALUE (about 24.8 days of milliseconds);
     * within range, 90000L simply becomes seekTo(90000).
     */
    public void seekToMillis(long millis) throws IllegalStateException {
        if (PatchProxy.isSupport(new Object[]{new Long(millis)}, this, changeQuickRedirect, 1362336)) {
            PatchProxy.accessDispatch(new Object[]{new Long(millis)}, this, changeQuickRedirect, 1362336);
            return;
        }
        seekTo((int) millis);
    }

    @Override
    public boolean isPlaying() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9551680)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9551680)).booleanValue();
        }
        // Reports false instead of throwing when the platform player is in a state where the query
        // is not allowed.
        try {
            return mediaPlayer.isPlaying();
        } catch (IllegalStateException ignore) {
        }
        return false;
    }

    /**
     * Always 0 here; buffering progress reaches callers only through dispatchBufferingUpdate.
     */
    @Override
    public int getBufferPercent() {
        return 0;
    }

    /**
     * Returns the platform player to its idle state so a new data source can be set; unlike
     * reset(), the listener slots and savedPosition stay as they are.
     */
    @Override
    public void resetPlayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7409946)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7409946);
            return;
        }
        mediaPlayer.reset();

    }

    @Override
    public Map<String, Object> getPlayerInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13797698)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13797698);
        }
        // A new empty map on each call, so callers may modify it freely.
        return new HashMap<>();
    }

    @Override
    public void setSurface(Surface surface) {
        if (PatchProxy.isSupport(new Object[]{surface}, this, changeQuickRedirect, 2307067)) {
            PatchProxy.accessDispatch(new Object[]{surface}, this, changeQuickRedirect, 2307067);
            return;
        }
        // Passing null leaves the player with no video output, so only audio plays.
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setDataSourcePath(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        if (PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, 14649598)) {
            PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, 14649598);
            return;
        }
        // Accepts a file path or a network URL, as MediaPlayer.setDataSource(String) does.
        mediaPlayer.setDataSource(path);
    }

    @Override
    public long getDuration() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11485764)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11485764)).longValue();
        }
        // Falls back to 0 when the duration may not be queried in the current state; MediaPlayer
        // itself returns -1 when no duration is known, such as for live streams, and that value is
        // passed through.
        try {
            return mediaPlayer.getDuration();
        } catch (IllegalStateException ignore) {
        }
        return 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (PatchProxy.isSupport(new Object[]{new Float(leftVolume), new Float(rightVolume)}, this, changeQuickRedirect, 9571631)) {
            PatchProxy.accessDispatch(new Object[]{new Float(leftVolume), new Float(rightVolume)}, this, changeQuickRedirect, 9571631);
            return;
        }
        // Each channel takes a linear gain from 0.0 (silent) to 1.0 (full), as MediaPlayer
        // expects.
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9779573)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9779573);
            return;
        }
        // Returns at once; success arrives later through PlayerListener.onPrepared, which seeks to
        // savedPosition and then dispatches prepared, and failures arrive through onError instead
        // of an exception.
        mediaPlayer.prepareAsync();
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        if (PatchProxy.isSupport(new Object[]{new Integer(streamtype)}, this, changeQuickRedirect, 4803543)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(streamtype)}, this, changeQuickRedirect, 4803543);
            return;
        }
        // Like the constructor's default, this only takes effect before the player is prepared.
        mediaPlayer.setAudioStreamType(streamtype);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, 521186)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, 521186);
            return;
        }
        // Output through a SurfaceHolder, the alternative to setSurface; setScreenOnWhilePlaying
        // relies on a holder set here.
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void pause() throws IllegalStateException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2042500)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2042500);
            return;
        }
        mediaPlayer.pause();
    }

    @Override
    public void setDataSourceFd(FileDescriptor fd, long offset, long length) throws IOException, IllegalArgumentException, IllegalStateException {
        if (PatchProxy.isSupport(new Object[]{fd, new Long(offset), new Long(length)}, this, changeQuickRedirect, 5110147)) {
            PatchProxy.accessDispatch(new Object[]{fd, new Long(offset), new Long(length)}, this, changeQuickRedirect, 5110147);
            return;
        }
        // Plays length bytes starting at offset within the descriptor; the caller keeps ownership
        // of fd and must close it.
        mediaPlayer.setDataSource(fd, offset, length);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        // The boolean is boxed as a Byte, 1 or 0, for the PatchProxy argument array.
        if (PatchProxy.isSupport(new Object[]{new Byte(screenOn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 16516344)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(screenOn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 16516344);
            return;
        }
        // Works through the SurfaceHolder given to setDisplay; with only setSurface in use it has
        // no effect.
        mediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public void start() throws IllegalStateException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16359339)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16359339);
            return;
        }
        // Valid once the prepared event has arrived, or from the paused or completed state.
        mediaPlayer.start();
    }

    @Override
    public int getVideoHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8902981)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8902981)).intValue();
        }
        // Unlike the position getters, no IllegalStateException is caught here; MediaPlayer
        // reports 0 while there is no video or the size is not yet known.
        return mediaPlayer.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8343572)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8343572)).intValue();
        }
        return mediaPlayer.getVideoWidth();
    }

    /**
     * Seeks only for a positive value: savedPosition 15000 leads to seekToMillis(15000) and then
     * seekTo(15000), while 0 leaves playback at its start. The value is not cleared here, so every
     * later prepare seeks to it again until setSavedPosition changes it.
     */
    public void restorePosition() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2652382)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2652382);
            return;
        }
        if (this.savedPosition > 0) {
            seekToMillis(this.savedPosition);
        }
    }

    /**
     * Relays every MediaPlayer callback to the owning MediaPlayerImpl, turning each into the
     * matching inherited dispatch call.
     */
    public static class PlayerListener implements MediaPlayer.OnPreparedListener,
            MediaPlayer.OnCompletionListener,
            MediaPlayer.OnBufferingUpdateListener,
            MediaPlayer.OnSeekCompleteListener,
            MediaPlayer.OnVideoSizeChangedListener,
            MediaPlayer.OnErrorListener,
            MediaPlayer.OnInfoListener {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Weak, so the listener stored inside MediaPlayer does not by itself keep the wrapper
         * alive; once the wrapper is collected each callback returns early, with false for onError
         * and onInfo.
         */
        public WeakReference<MediaPlayerImpl> playerRef;

        public PlayerListener(MediaPlayerImpl player) {
            if (PatchProxy.isSupport(new Object[]{player}, this, changeQuickRedirect, 7010390)) {
                PatchProxy.accessDispatch(new Object[]{player}, this, changeQuickRedirect, 7010390);
                return;
            }
            playerRef = new WeakReference<>(player);
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (PatchProxy.isSupport(new Object[]{mp, new Integer(percent)}, this, changeQuickRedirect, 15093353)) {
                PatchProxy.accessDispatch(new Object[]{mp, new Integer(percent)}, this, changeQuickRedirect, 15093353);
                return;
            }
            MediaPlayerImpl player = playerRef.get();
            if (player == null) return;
            player.dispatchBufferingUpdate(percent);
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            if (PatchProxy.isSupport(new Object[]{mp}, this, changeQuickRedirect, 3932206)) {
                PatchProxy.accessDispatch(new Object[]{mp}, this, changeQuickRedirect, 3932206);
                return;
            }
            MediaPlayerImpl player = playerRef.get();
            if (player == null) return;
            player.dispatchCompletion();

        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if (PatchProxy.isSupport(new Object[]{mp, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, 13209662)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{mp, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, 13209662)).booleanValue();
            }
            MediaPlayerImpl player = playerRef.get();
            // False when the wrapper is gone or no error listener handles the error; MediaPlayer
            // then goes on to call onCompletion, which reaches dispatchCompletion.
            return player != null && player.dispatchError(what, extra);

        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (PatchProxy.isSupport(new Object[]{mp, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, 575579)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{mp, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, 575579)).booleanValue();
            }
            MediaPlayerImpl player = playerRef.get();
            // The result goes back to MediaPlayer; false when the wrapper is gone or no info
            // listener handled the event.
            return player != null && player.dispatchInfo(what, extra);

        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            if (PatchProxy.isSupport(new Object[]{mp}, this, changeQuickRedirect, 12870027)) {
                PatchProxy.accessDispatch(new Object[]{mp}, this, changeQuickRedirect, 12870027);
                return;
            }
            MediaPlayerImpl player = playerRef.get();
            if (player == null) return;
            // The seek comes first so that any saved position has already been requested when
            // prepared listeners run and possibly call start.
            player.restorePosition();
            player.dispatchPrepared();

        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (PatchProxy.isSupport(new Object[]{mp}, this, changeQuickRedirect, 2590582)) {
                PatchProxy.accessDispatch(new Object[]{mp}, this, changeQuickRedirect, 2590582);
                return;
            }
            MediaPlayerImpl player = playerRef.get();
            if (player == null) return;
            // Also fires for the seek issued by restorePosition during prepare.
            player.dispatchSeekComplete();

        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            if (PatchProxy.isSupport(new Object[]{mp, new Integer(width), new Integer(height)}, this, changeQuickRedirect, 602981)) {
                PatchProxy.accessDispatch(new Object[]{mp, new Integer(width), new Integer(height)}, this, changeQuickRedirect, 602981);
                return;
            }
            MediaPlayerImpl player = playerRef.get();
            if (player == null) return;
            // The platform callback carries no sample aspect ratio, so 1:1, square pixels, is
            // reported.
            player.dispatchVideoSizeChanged(width, height, 1, 1);
        }
    }
}
