// Stand-in for the speech-recognition SDK (com.meituan.ai.speech.sdk.helper): records from the microphone and streams it to
// the recognition server. There is no microphone or server here: it keeps whether a session is open and reports no events.
package com.meituan.ai.speech.sdk.helper;

import android.content.Context;

import com.meituan.ai.speech.base.environment.IAsrEnvironment;
import com.meituan.ai.speech.base.sdk.AsrConfig;
import com.meituan.ai.speech.base.sdk.RecogCallback;
import com.meituan.ai.speech.sdk.record.RecordConfig;

public class AudioRecordHelper {
    private IAsrEnvironment environment;
    private boolean listening;

    public void init(Context context, IAsrEnvironment environment) {
        this.environment = environment;
    }

    public void startListening(Context context, String appKey, AsrConfig asrConfig, RecordConfig recordConfig,
                               RecogCallback callback) {
        listening = true;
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
