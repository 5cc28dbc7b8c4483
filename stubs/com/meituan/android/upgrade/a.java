// Stand-in for the app-upgrade SDK (com.meituan.android.upgrade): answer of an update check.
package com.meituan.android.upgrade;

import com.meituan.android.uptodate.model.VersionInfo;

public interface a {
    /** A version was found. */
    void a(VersionInfo versionInfo, boolean popupPages);

    /** The check ended without a version (failed or nothing newer). */
    void b(d updateResult);
}
