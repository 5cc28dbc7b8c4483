/*
 * A one-field holder: Statistics.init stores the ChannelInfo here, and Statistics.getChannel reads
 * it when it makes each ChannelManager. The setter is package-private, so code outside this
 * package can only read the value.
 */
package com.meituan.android.common.statistics;

import com.meituan.android.common.statistics.channel.ChannelInfo;

/**
 * Holds the common parameters (ChannelInfo) made when Statistics is initialised.
 */
public final class StatisticsManager {
    private static final StatisticsManager INSTANCE = new StatisticsManager();
    private volatile ChannelInfo channelConfig;

    private StatisticsManager() {
    }

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    /**
     * null until Statistics.init has run.
     */
    public ChannelInfo getChannelConfig() {
        return channelConfig;
    }

    void setChannelConfig(ChannelInfo channelConfig) {
        this.channelConfig = channelConfig;
    }
}
