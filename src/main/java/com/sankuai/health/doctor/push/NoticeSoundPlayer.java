/*
 * Plays one notification sound through a single-stream SoundPool and drops plays that overlap one
 * already in progress. The constructor starts loading the sample and measures its length with a
 * throwaway MediaPlayer. play() works only after the load listener has set loaded; it then marks
 * playing and schedules a reset after the measured duration. getInstance shares one player built
 * from the msgnotice resource, and release frees the pool and clears that shared instance so the
 * next getInstance builds a fresh player.
 */
package com.sankuai.health.doctor.push;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;

import com.sankuai.health.doctor.R;

public class NoticeSoundPlayer {
    public static NoticeSoundPlayer instance;
    public SoundPool soundPool;
    public int streamId;
    public int duration;
    public boolean loaded = false;
    public boolean playing = false;
    public Handler handler = new Handler();

    public NoticeSoundPlayer(Context context, int resId) {
        AudioAttributes attrs = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_DELAYED)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        soundPool = new SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(attrs)
                .build();
        // The id returned here is what play() passes back to SoundPool.play, loaded with priority
        // 1.
        streamId = soundPool.load(context, resId, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                loaded = true;
            }
        });
        // Length in milliseconds, used by play() as the window in which further plays are ignored.
        duration = getSoundDuration(context, resId);
    }

    /**
     * The context is used only when the first call builds the player.
     */
    public static synchronized NoticeSoundPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new NoticeSoundPlayer(context, R.raw.msgnotice);
        }
        return instance;
    }

    /**
     * Reads the length from a temporary MediaPlayer and releases it; any exception, including a
     * null player from create, falls back to 2000 ms.
     */
    public final int getSoundDuration(Context context, int resId) {
        try {
            MediaPlayer mp = MediaPlayer.create(context, resId);
            int d = mp.getDuration();
            mp.release();
            return d;
        } catch (Exception e) {
            return 2000;
        }
    }

    public void play() {
        if (loaded && !playing) {
            playing = true;
            // Full volume on both channels, priority 1, loop 0 so it plays once, at normal rate
            // 1f.
            soundPool.play(streamId, 1, 1, 1, 0, 1f);
            // With a duration of 1500 ms, any play() within 1.5 s of this one finds playing true
            // and does nothing.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playing = false;
                }
            }, duration);
        }
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
            // Clearing the shared instance makes the next getInstance build a new player; the null
            // pool turns a repeated release into a no-op.
            instance = null;
        }
    }
}
