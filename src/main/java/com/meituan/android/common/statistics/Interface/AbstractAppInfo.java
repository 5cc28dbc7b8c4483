/*
 * Gives every AppInfoProvider method, and a set of further app, device, location and channel
 * getters, a default result, so an integration overrides only the values it can supply. Most
 * defaults are null and getAppId returns 0. getUserId returns an empty string and getSource a
 * fixed source name, and those two first let PatchProxy supply a patched result. Callers should
 * expect null from any other String getter that is not overridden.
 */
package com.meituan.android.common.statistics.Interface;

import com.meituan.android.common.statistics.entity.EventType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public abstract class AbstractAppInfo implements AppInfoProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AbstractAppInfo() {
    }

    public String getUuid() {
        return null;
    }

    public String getMagicNumber() {
        return null;
    }

    public String getRequestId() {
        return null;
    }

    @Deprecated
    public String getAppSecret() {
        return null;
    }

    @Override
    public String getUnionId() {
        return null;
    }

    @Override
    public String getUserId() {
        // Empty string rather than null when not overridden or patched, so callers can compare or
        // concatenate it without a null check.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3903155) ? (String)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3903155) : "";
    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public String getSource() {
        // Fixed source name used whenever a subclass does not override this and no patch is
        // active.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10732877) ? (String)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10732877) : "meituan";
    }

    @Deprecated
    public String getToken() {
        return null;
    }

    @Override
    @Deprecated
    public String getDeviceId() {
        return null;
    }

    @Override
    public String getAppVersion() {
        return null;
    }

    @Override
    @Deprecated
    public String getAppKey() {
        return null;
    }

    @Override
    public int getAppId() {
        // 0 stands for no app id, since the primitive return cannot be null.
        return 0;
    }

    @Override
    public String getCityId() {
        return null;
    }

    @Override
    public String getLat() {
        return null;
    }

    @Override
    public String getLng() {
        return null;
    }

    /**
     * These deprecated device identifiers all default to null.
     */
    @Deprecated
    public String getImei() {
        return null;
    }

    @Deprecated
    public String getAndroidId() {
        return null;
    }

    @Deprecated
    public String getMacAddress() {
        return null;
    }

    @Deprecated
    public String getSimSerial() {
        return null;
    }

    @Deprecated
    public String getOsVersion() {
        return null;
    }

    public String getPlatform() {
        return null;
    }

    /**
     * A caller of this default receives null, not an empty map, and must handle that when building
     * parameters.
     */
    public Map<String, Object> buildParams(String queryId, String method, String ip, EventType eventType) {
        return null;
    }

    /**
     * How the user signed in, or null.
     */
    public String getLoginType() {
        return null;
    }

    public String getImsi() {
        return null;
    }

    /**
     * Name of the mobile network operator, or null.
     */
    public String getOperator() {
        return null;
    }

    public String getLocalSource() {
        return null;
    }

    public String getCanaryRelease() {
        return null;
    }

    public String getSubChannel() {
        return null;
    }

    /**
     * The app's distribution channel, or null.
     */
    public String getChannel() {
        return null;
    }

    /**
     * The city the device was located in (as opposed to the chosen city of getCityId), or null.
     */
    public String getLocateCityId() {
        return null;
    }
}
