// Stand-in for the Dianping push SDK's Oppo channel (com.dianping.oppopush): keeps the app's Oppo credentials.
package com.dianping.oppopush;

public class OppoPushAdapter {
    public final String appKey;
    public final String appSecret;

    public OppoPushAdapter(String appKey, String appSecret) {
        if (appKey == null || appSecret == null) {
            throw new IllegalArgumentException("Oppo push needs appKey and appSecret");
        }
        this.appKey = appKey;
        this.appSecret = appSecret;
    }
}
