// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.router): reads an MRN page URI
// (mrn_biz, mrn_entry, mrn_component, mrn_version, mrn_filter_versions query parameters).
package com.meituan.android.mrn.router;

import android.net.Uri;
import android.text.TextUtils;

public class MRNRouter {
    private final Uri uri;

    public MRNRouter(Uri uri) {
        this.uri = uri;
    }

    private String query(String key) {
        if (uri == null || uri.isOpaque()) {
            return null;
        }
        return uri.getQueryParameter(key);
    }

    /** A URI naming biz, entry and component. */
    public boolean isValid() {
        return !TextUtils.isEmpty(getBiz()) && !TextUtils.isEmpty(getEntry()) && !TextUtils.isEmpty(getComponent());
    }

    public String getBiz() {
        return query("mrn_biz");
    }

    public String getEntry() {
        return query("mrn_entry");
    }

    public String getComponent() {
        return query("mrn_component");
    }

    /** The exact bundle version the page asks for, or null. */
    public String getVersion() {
        return query("mrn_version");
    }

    public String getFilterVersions() {
        return query("mrn_filter_versions");
    }

    /** "rn_<biz>_<entry>". */
    public String getBundleName() {
        return "rn_" + getBiz() + "_" + getEntry();
    }

    public Uri getUri() {
        return uri;
    }
}
