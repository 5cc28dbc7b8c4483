// Stand-in for the speech-recognition SDK (com.meituan.ai.speech.sdk.record): recording options.
package com.meituan.ai.speech.sdk.record;

public class RecordConfig {
    private String privacySceneToken;

    /** The privacy-scene token the microphone is opened under. */
    public void setPrivacySceneToken(String token) {
        this.privacySceneToken = token;
    }

    public String getPrivacySceneToken() {
        return privacySceneToken;
    }
}
