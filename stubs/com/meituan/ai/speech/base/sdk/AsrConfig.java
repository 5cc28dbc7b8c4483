// Stand-in for the speech-recognition SDK (com.meituan.ai.speech.base.sdk): recognition options; the app keeps the defaults.
package com.meituan.ai.speech.base.sdk;

public class AsrConfig {
}
