// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.update): a locally installed bundle as told to the update service.
package com.meituan.android.mrn.update;

import com.meituan.android.mrn.engine.MRNBundle;

public class RequestBundleInfo {
    public String name;
    public String version;
    public String tags;

    /** The bundle's name and version; tags may be null. Null for a null bundle. */
    public static RequestBundleInfo fromMRNBundle(MRNBundle bundle, String tags) {
        if (bundle == null) {
            return null;
        }
        RequestBundleInfo info = new RequestBundleInfo();
        info.name = bundle.name;
        info.version = bundle.version;
        info.tags = tags;
        return info;
    }
}
