package com.meituan.android.common.statistics.channel;

// 统计通道的统一入口
public interface StatisticsChannel extends LegacyChannel, EventChannel, JsonAppender, JsonMerger {}
