// Stand-in for the Meituan video player SDK (com.meituan.android.mtplayer.video): the video view and its player. No
// decoder runs on this host and no picture is shown: preparing opens the source (a file path, file: or http(s) URL) on
// a worker thread and reads the MP4 duration from its movie header; a source that cannot be opened or has none is an
// error. Playing then runs the clock of the main looper up to that duration. States go to the play-state callback
// (2 prepared, 3 playing, 4 paused, 7 completed, 8 loop start, -1 error); a PlayerErrorCallback gets each state with
// its error through onPlayerError.
package com.meituan.android.mtplayer.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.android.mtplayer.video.callback.CameraMoveReason;
import com.meituan.android.mtplayer.video.callback.IPlayerStateCallback;
import com.meituan.android.mtplayer.video.callback.PlayerErrorCallback;
import com.meituan.android.mtplayer.video.error.PlayerError;
import com.meituan.android.mtplayer.video.player.VideoPlayerControl;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class VideoView extends FrameLayout {

    /** Told when the video's size is known. */
    public interface OverlayListener {
        void onVideoSizeChanged(View videoView, int width, int height);
    }
    public static final int STATE_ERROR = -1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 7;
    public static final int STATE_LOOP_START = 8;
    /** Android's MediaPlayer codes: the source cannot be read, or is no playable media. */
    public static final int ERROR_IO = -1004;
    public static final int ERROR_MALFORMED = -1007;
    /** At most this much of a source is read to find its movie header. */
    private static final int PROBE_LIMIT = 4 * 1024 * 1024;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IPlayerStateCallback stateCallback;
    private CameraMoveReason seekCompleteCallback;
    private VideoPlayerParam dataSource;
    /** Changes with each new source, stop and release, so a late probe result is dropped. */
    private int generation;
    private boolean preparing;
    private boolean prepared;
    private boolean startWhenPrepared;
    private int duration;
    private long playStartUptime;
    private PlayerType playerType = PlayerType.TYPE_ANDROID;
    private boolean playing;
    private boolean looping;
    private int position;
    private int startSeekPosition;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private float playSpeed = 1f;
    private long maxBufferSize;
    private int progressInterval;
    private int displayMode;
    private boolean displayOpaque;
    private boolean keepLastFrame;
    private String business;

    public VideoView(Context context) {
        super(context);
    }

    public void setPlayStateCallback(IPlayerStateCallback callback) {
        stateCallback = callback;
    }

    public void setSeekCompleteCallback(CameraMoveReason callback) {
        seekCompleteCallback = callback;
    }

    public void setNetStatusListener(VideoPlayerControl.NetStatusListener listener) {
    }

    /**
     * The listener is dropped, so onVideoSizeChanged is never called from this stub, whereas the
     * SDK's player calls it once the video's size is known.
     */
    public void setOverlayListener(OverlayListener listener) {
    }

    public void setDataSource(VideoPlayerParam param) {
        reset();
        dataSource = param;
        position = startSeekPosition;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    /** Opens the source; the prepared state (or an error) follows from the main looper. */
    public void prepare() {
        final VideoPlayerParam source = dataSource;
        if (source == null || preparing || prepared) {
            return;
        }
        preparing = true;
        final int opened = generation;
        Thread probe = new Thread(new Runnable() {
            @Override
            public void run() {
                final int found = probeDuration(source.getUrl());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (opened != generation) {
                            return;
                        }
                        preparing = false;
                        if (found <= 0) {
                            startWhenPrepared = false;
                            report(STATE_ERROR, new PlayerError(1, found == 0 ? ERROR_MALFORMED : ERROR_IO));
                            return;
                        }
                        duration = found;
                        prepared = true;
                        position = Math.min(position, duration);
                        report(STATE_PREPARED, null);
                        if (startWhenPrepared) {
                            play();
                        }
                    }
                });
            }
        }, "mtplayer-prepare");
        probe.setDaemon(true);
        probe.start();
    }

    /** Plays once prepared (preparing first when needed). */
    public void start() {
        if (dataSource == null || playing) {
            return;
        }
        startWhenPrepared = true;
        if (prepared) {
            play();
        } else {
            prepare();
        }
    }

    private void play() {
        playing = true;
        startWhenPrepared = false;
        playStartUptime = SystemClock.uptimeMillis();
        report(STATE_PLAYING, null);
        scheduleEnd();
    }

    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            if (looping) {
                position = 0;
                playStartUptime = SystemClock.uptimeMillis();
                report(STATE_LOOP_START, null);
                scheduleEnd();
            } else {
                position = duration;
                playing = false;
                report(STATE_COMPLETED, null);
            }
        }
    };

    private void scheduleEnd() {
        handler.removeCallbacks(end);
        position = Math.min(position, duration);
        handler.postDelayed(end, (long) Math.ceil((duration - position) / Math.max(playSpeed, 0.01f)));
    }

    public void pause() {
        startWhenPrepared = false;
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(end);
            report(STATE_PAUSED, null);
        }
    }

    public void stop() {
        reset();
        position = 0;
    }

    public void release() {
        reset();
        dataSource = null;
    }

    private void reset() {
        generation++;
        handler.removeCallbacks(end);
        playing = false;
        preparing = false;
        prepared = false;
        startWhenPrepared = false;
        duration = 0;
    }

    private void report(int state, PlayerError error) {
        IPlayerStateCallback callback = stateCallback;
        if (callback instanceof PlayerErrorCallback) {
            ((PlayerErrorCallback) callback).onPlayerError(state, error);
        } else if (callback != null) {
            callback.onPlayStateChanged(state);
        }
    }

    /**
     * The source's duration in ms from its MP4 movie header ("moov"/"mvhd"): -1 when the source
     * cannot be read, 0 when it holds no such header.
     */
    static int probeDuration(String url) {
        byte[] head;
        try {
            head = readHead(url);
        } catch (IOException | RuntimeException e) {
            return -1;
        }
        ByteBuffer buffer = ByteBuffer.wrap(head);
        return (int) Math.min(Integer.MAX_VALUE, findDuration(buffer, 0, head.length));
    }

    private static byte[] readHead(String url) throws IOException {
        InputStream in;
        HttpURLConnection connection = null;
        if (url == null) {
            throw new IOException("no source");
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() / 100 != 2) {
                connection.disconnect();
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            in = connection.getInputStream();
        } else {
            in = new FileInputStream(url.startsWith("file://") ? url.substring(7) : url);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while (out.size() < PROBE_LIMIT && (n = in.read(chunk)) != -1) {
                out.write(chunk, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Walks the boxes in [from, to), going into "moov"; the mvhd duration in ms, or 0. */
    private static long findDuration(ByteBuffer buffer, int from, int to) {
        int at = from;
        while (at + 8 <= to) {
            long size = buffer.getInt(at) & 0xffffffffL;
            String type = new String(new byte[]{buffer.get(at + 4), buffer.get(at + 5), buffer.get(at + 6), buffer.get(at + 7)},
                    java.nio.charset.StandardCharsets.ISO_8859_1);
            if (size < 8 || at + size > to) {
                return 0;
            }
            if ("moov".equals(type)) {
                return findDuration(buffer, at + 8, (int) (at + size));
            }
            if ("mvhd".equals(type) && size >= 32) {
                boolean wide = buffer.get(at + 8) == 1;
                long timescale = buffer.getInt(at + (wide ? 28 : 20)) & 0xffffffffL;
                long units = wide ? buffer.getLong(at + 32) : buffer.getInt(at + 24) & 0xffffffffL;
                return timescale == 0 ? 0 : units * 1000 / timescale;
            }
            at += size;
        }
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Moves to msec; the seek finishes at once. */
    public void seekTo(int msec) {
        position = Math.max(0, prepared ? Math.min(msec, duration) : msec);
        if (playing) {
            playStartUptime = SystemClock.uptimeMillis();
            scheduleEnd();
        }
        if (seekCompleteCallback != null) {
            seekCompleteCallback.onSeekComplete();
        }
    }

    public void setStartSeekPosition(int msec) {
        startSeekPosition = msec;
    }

    public int getCurrentPosition() {
        if (!playing) {
            return position;
        }
        long played = (long) ((SystemClock.uptimeMillis() - playStartUptime) * playSpeed);
        return (int) Math.min(duration, position + played);
    }

    /** The source's length in ms once prepared, else 0. */
    public int getDuration() {
        return prepared ? duration : 0;
    }

    /**
     * Always 0 here since nothing is decoded; the SDK's player reports the decoded video's width.
     */
    public int getVideoWidth() {
        return 0;
    }

    /**
     * Always 0 here, like the width; the SDK's player reports the decoded video's height.
     */
    public int getVideoHeight() {
        return 0;
    }

    public void setLooping(boolean loop) {
        looping = loop;
    }

    /**
     * Only kept for getDebugInfo, as this stub plays no sound; the SDK's player applies these
     * gains to its audio output.
     */
    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    public void setPlaySpeed(float speed) {
        if (playing) {
            position = getCurrentPosition();
            playStartUptime = SystemClock.uptimeMillis();
        }
        playSpeed = speed;
        if (playing) {
            scheduleEnd();
        }
    }

    public void setMaxBufferSize(long bytes) {
        maxBufferSize = bytes;
    }

    public void setProgressCallbackInterval(int millis) {
        progressInterval = millis;
    }

    public void setPlayerType(PlayerType type) {
        playerType = type == null ? PlayerType.TYPE_ANDROID : type;
    }

    public PlayerType getPlayerType() {
        return playerType;
    }

    public void setDisplayMode(int mode) {
        displayMode = mode;
    }

    public void setDisplayOpaque(boolean opaque) {
        displayOpaque = opaque;
    }

    public void setEnableKeepLastFrame(boolean keep) {
        keepLastFrame = keep;
    }

    /** The player's numeric properties; defValue since no decoder reports any. */
    public long getLongProperty(int key, long defValue) {
        return defValue;
    }

    public float getFloatProperty(int key, float defValue) {
        return defValue;
    }

    /** The kept settings. */
    public Map<String, Object> getDebugInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("url", dataSource == null ? null : dataSource.getUrl());
        info.put("playerType", playerType.name());
        info.put("playing", playing);
        info.put("looping", looping);
        info.put("position", position);
        info.put("volume", leftVolume + "/" + rightVolume);
        info.put("speed", playSpeed);
        info.put("maxBufferSize", maxBufferSize);
        info.put("progressInterval", progressInterval);
        info.put("displayMode", displayMode);
        info.put("displayOpaque", displayOpaque);
        info.put("keepLastFrame", keepLastFrame);
        info.put("business", business);
        return info;
    }
}
