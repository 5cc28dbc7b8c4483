// Stand-in for the update-check SDK's model (com.meituan.android.uptodate.model): a version offered by the update server.
package com.meituan.android.uptodate.model;

public class VersionInfo {
    /** Version code offered. */
    public long currentVersion;
    public String versionName;
}
