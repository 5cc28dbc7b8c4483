// Stand-in for the analytics SDK's sub-process channel (com.meituan.android.common.statistics.channel): it would hand
// every event to the main process over IPC. There is no IPC transport here, so it records events in this process the
// way the main process's LocalChannel does.
package com.meituan.android.common.statistics.channel;

import android.content.Context;

public class IpcChannel extends LocalChannel {
    public IpcChannel(String name, ChannelInfo channelInfo, Context context) {
        super(name, channelInfo, context);
    }
}
