// Stand-in for the speech-recognition SDK (com.meituan.ai.speech.base.environment): the app's keys and ids the recognizer signs its requests with.
package com.meituan.ai.speech.base.environment;

public interface IAsrEnvironment {
    int getAppId();

    String getSecretKey();

    String getUUID();

    String getAppKey();
}
