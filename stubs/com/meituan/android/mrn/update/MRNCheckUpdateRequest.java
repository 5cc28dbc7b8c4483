// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.update): the body of a bundle update check (sent as JSON).
package com.meituan.android.mrn.update;

import java.util.List;

public class MRNCheckUpdateRequest {
    public String platform;
    public String app;
    public String appVersion;
    public String channel;
    public String mrnVersion;
    public String rnVersion;
    public String uuid;
    public List<RequestBundleInfo> bundles;

    public MRNCheckUpdateRequest(String platform, String app, String appVersion, String channel, String mrnVersion,
                                 String rnVersion, String uuid, List<RequestBundleInfo> bundles) {
        this.platform = platform;
        this.app = app;
        this.appVersion = appVersion;
        this.channel = channel;
        this.mrnVersion = mrnVersion;
        this.rnVersion = rnVersion;
        this.uuid = uuid;
        this.bundles = bundles;
    }
}
