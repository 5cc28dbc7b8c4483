// Stand-in for the Dianping push SDK's Meizu channel (com.dianping.meizupush): keeps the app's Meizu credentials.
package com.dianping.meizupush;

public class MeizuPushAdapter {
    public final String appId;
    public final String appKey;

    public MeizuPushAdapter(String appId, String appKey) {
        if (appId == null || appKey == null) {
            throw new IllegalArgumentException("Meizu push needs appId and appKey");
        }
        this.appId = appId;
        this.appKey = appKey;
    }
}
