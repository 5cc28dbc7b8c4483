// Stand-in for the speech-recognition SDK (com.meituan.ai.speech.sdk.record): recording options.
package com.meituan.ai.speech.sdk.record;

public class RecordConfig {

    /** The privacy-scene token the microphone is opened under. */
    public void setPrivacySceneToken(String token) {
    }
}
