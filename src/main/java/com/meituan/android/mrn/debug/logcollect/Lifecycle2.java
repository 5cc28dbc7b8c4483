/*
 * Start, stop, pause and flush calls; ResultCollector extends this with getResult.
 */
package com.meituan.android.mrn.debug.logcollect;

//信息收集中的生命周期接口
public interface Lifecycle2 {

    void start();

    void stop();

    void pause();

    void flush();
}
