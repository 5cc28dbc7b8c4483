// Stand-in for the speech-recognition SDK (com.meituan.ai.speech.sdk.helper): records from the microphone and streams it to
// the recognition server. Here it records through the device's AudioRecord (16 kHz mono PCM) on its own thread, as a
// microphone delivers it, and runs the session's callbacks: failed without the RECORD_AUDIO permission or a recorder,
// start once recording, the input level of each 100 ms frame, and when listening stops (or after MAX_RECORD_MS,
// with onOvertimeClose first) the last partial and the final result. No recognition server can be reached, so the
// results carry the recorded speech time and no text.
package com.meituan.ai.speech.sdk.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.meituan.ai.speech.base.environment.IAsrEnvironment;
import com.meituan.ai.speech.base.net.data.RecogResult;
import com.meituan.ai.speech.base.sdk.AsrConfig;
import com.meituan.ai.speech.base.sdk.RecogCallback;
import com.meituan.ai.speech.sdk.record.RecordConfig;

import java.util.UUID;

public class AudioRecordHelper {
    public static final int SAMPLE_RATE = 16000;
    /** Samples in one read: 100 ms. */
    public static final int FRAME = SAMPLE_RATE / 10;
    /** A session is closed after this much recording. */
    public static final long MAX_RECORD_MS = 60_000;
    public static final int ERROR_NO_PERMISSION = 1001;
    public static final int ERROR_RECORDER = 1002;
    public static final int ERROR_BUSY = 1003;

    private IAsrEnvironment environment;
    private volatile boolean listening;

    public void init(Context context, IAsrEnvironment environment) {
        this.environment = environment;
    }

    public void startListening(Context context, String appKey, AsrConfig asrConfig, RecordConfig recordConfig,
                               final RecogCallback callback) {
        final String audioId = UUID.randomUUID().toString();
        if (listening) {
            callback.failed(audioId, ERROR_BUSY, "a session is already listening");
            return;
        }
        if (context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            callback.failed(audioId, ERROR_NO_PERMISSION, "no RECORD_AUDIO permission");
            return;
        }
        listening = true;
        Thread recording = new Thread(new Runnable() {
            @Override
            public void run() {
                record(audioId, callback);
            }
        }, "asr-record");
        recording.setDaemon(true);
        recording.start();
    }

    private void record(String audioId, RecogCallback callback) {
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), FRAME * 2);
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            recorder.release();
            listening = false;
            callback.failed(audioId, ERROR_RECORDER, "the recorder could not be opened");
            return;
        }
        recorder.startRecording();
        callback.start(audioId);
        short[] frame = new short[FRAME];
        long samples = 0;
        long began = System.nanoTime();
        String error = null;
        boolean overtime = false;
        try {
            while (listening) {
                int read = recorder.read(frame, 0, FRAME);
                if (read < 0) {
                    error = "the recorder failed to read: " + read;
                    break;
                }
                samples += read;
                callback.onVoiceDBSize(level(frame, read));
                long recordedMs = samples * 1000 / SAMPLE_RATE;
                if (recordedMs >= MAX_RECORD_MS) {
                    overtime = true;
                    break;
                }
                // The microphone gives audio at its own pace: no faster than real time.
                long ahead = recordedMs - (System.nanoTime() - began) / 1_000_000;
                if (ahead > 0) {
                    Thread.sleep(ahead);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            recorder.stop();
            recorder.release();
            listening = false;
        }
        if (error != null) {
            callback.failed(audioId, ERROR_RECORDER, error);
            return;
        }
        if (overtime) {
            callback.onOvertimeClose(audioId);
        }
        RecogResult result = new RecogResult("", 0, samples * 1000 / SAMPLE_RATE);
        callback.tempResult(audioId, result);
        callback.success(audioId, result);
    }

    /** The frame's level in dB: 10 * log10 of its mean square sample; 0 for silence. */
    static double level(short[] frame, int count) {
        double sum = 0;
        for (int i = 0; i < count; i++) {
            sum += (double) frame[i] * frame[i];
        }
        double mean = count == 0 ? 0 : sum / count;
        return mean < 1 ? 0 : 10 * Math.log10(mean);
    }

    public void stopListening() {
        listening = false;
    }

    public boolean isListening() {
        return listening;
    }

    public void destroy() {
        listening = false;
        environment = null;
    }
}
