// Stand-in for the XM (DaXiang) IM SDK (com.sankuai.xm.im): the IM init configuration.
package com.sankuai.xm.im;

import com.sankuai.xm.network.setting.e;

import java.util.HashSet;
import java.util.Set;

public class b {
    private e env = e.ENV_RELEASE;
    private String deviceId;
    private final Set<Short> appHandledPushChannels = new HashSet<>();

    /** Server environment. */
    public void l(e env) {
        this.env = env;
    }

    /** Device id the IM client reports. */
    public void n(String deviceId) {
        this.deviceId = deviceId;
    }

    /** Channels whose push messages the app handles itself. */
    public void m(Set<Short> channels) {
        appHandledPushChannels.clear();
        if (channels != null) {
            appHandledPushChannels.addAll(channels);
        }
    }
}
