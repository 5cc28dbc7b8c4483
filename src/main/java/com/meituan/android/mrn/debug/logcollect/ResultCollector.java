package com.meituan.android.mrn.debug.logcollect;

//信息收集接口
public interface ResultCollector<T> extends Lifecycle2 {

    // 返回收集的信息
    T getResult();
}
