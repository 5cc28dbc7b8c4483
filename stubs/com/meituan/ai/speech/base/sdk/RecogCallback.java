// Stand-in for the speech-recognition SDK (com.meituan.ai.speech.base.sdk): the events of one listening session.
package com.meituan.ai.speech.base.sdk;

import com.meituan.ai.speech.base.net.data.RecogResult;

public interface RecogCallback {
    /** Partial result. */
    void tempResult(String audioId, RecogResult result);

    /** Final result. */
    void success(String audioId, RecogResult result);

    /** Recording started. */
    void start(String audioId);

    void failed(String audioId, int code, String message);

    /** Input volume in dB, reported while recording. */
    void onVoiceDBSize(double db);

    /** The session was closed for running too long. */
    void onOvertimeClose(String audioId);
}
