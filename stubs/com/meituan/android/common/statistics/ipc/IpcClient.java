// Stand-in for the analytics SDK's IPC layer (com.meituan.android.common.statistics.ipc): hands the common parameters
// of this process to the main process. There is no IPC transport here: the last data synced is kept.
package com.meituan.android.common.statistics.ipc;

import com.meituan.android.common.statistics.StatisticsManager;
import com.meituan.android.common.statistics.channel.ChannelInfo;
import com.meituan.android.common.statistics.utils.JsonUtils;

import org.json.JSONObject;

public final class IpcClient {
    private static final IpcClient INSTANCE = new IpcClient();

    private IpcClient() {
    }

    public static IpcClient getInstance() {
        return INSTANCE;
    }

    /** The data to sync: this process's common parameters (empty before Statistics.init). */
    public JSONObject getSyncData() {
        ChannelInfo info = StatisticsManager.getInstance().getChannelConfig();
        JSONObject data = info == null ? null : JsonUtils.toJson(info.getParams());
        return data == null ? new JSONObject() : data;
    }

    public void sync(JSONObject data) {
    }
}
