/*
 * Implements DFPInfoProvider with fixed values: constant strings for source, business, dpid,
 * channel and magic number, empty strings for optional and push token, and a UUID read from
 * GetUUID's local cache.
 */
package com.sankuai.health.doctor.app;

import com.meituan.android.common.dfingerprint.DFPInfoProvider;
import com.meituan.uuid.GetUUID;
import com.sankuai.health.doctor.utils.AppNavigator;

public class DfpInfoProvider implements DFPInfoProvider {
    @Override
    public String source() {
        return "DP";
    }

    @Override
    public String business() {
        return "DP";
    }

    @Override
    public String dpid() {
        return "DP";
    }

    @Override
    public String getChannel() {
        return "official";
    }

    @Override
    public String getMagicNumber() {
        return "MAGIC_NUMBER_PLACEHOLDER";
    }

    @Override
    public String getUUID() {
        // Reads through loadUUIDFromLocalCacheInstant with AppNavigator's context, so the result
        // reflects whatever that cache holds at call time.
        return GetUUID.getInstance().loadUUIDFromLocalCacheInstant(AppNavigator.getContext());
    }

    @Override
    public String optional() {
        return "";
    }

    @Override
    public String getPushToken() {
        return "";
    }
}
