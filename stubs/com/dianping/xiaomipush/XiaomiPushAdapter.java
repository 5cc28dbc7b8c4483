// Stand-in for the Dianping push SDK's Xiaomi channel (com.dianping.xiaomipush): keeps the app's Xiaomi credentials.
package com.dianping.xiaomipush;

public class XiaomiPushAdapter {
    public final String appId;
    public final String appKey;

    public XiaomiPushAdapter(String appId, String appKey) {
        if (appId == null || appKey == null) {
            throw new IllegalArgumentException("Xiaomi push needs appId and appKey");
        }
        this.appId = appId;
        this.appKey = appKey;
    }
}
