// Stand-in for the speech-recognition SDK (com.meituan.ai.speech.base.net.data): one recognition result (text, sentence index, speech time in ms).
package com.meituan.ai.speech.base.net.data;

public class RecogResult {
    private final String text;
    private final int resIndex;
    private final long speechTime;

    public RecogResult(String text, int resIndex, long speechTime) {
        this.text = text;
        this.resIndex = resIndex;
        this.speechTime = speechTime;
    }

    public String getText() {
        return text;
    }

    public int getRes_index() {
        return resIndex;
    }

    public long getSpeech_time() {
        return speechTime;
    }
}
