/*
 * Minimum set of user, session, app and location values read by the statistics code;
 * AbstractAppInfo supplies defaults for all of them.
 */
package com.meituan.android.common.statistics.Interface;

public interface AppInfoProvider {
    String getUserId();

    String getUnionId();

    String getSessionId();

    String getSource();

    @Deprecated
    String getDeviceId();

    String getAppVersion();

    @Deprecated
    String getAppKey();

    int getAppId();

    String getCityId();

    String getLat();

    String getLng();
}
