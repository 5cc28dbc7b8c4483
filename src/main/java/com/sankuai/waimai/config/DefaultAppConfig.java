/*
 * Supplies the default configuration: the app id comes from an integer resource of the app
 * context, and the uuid comes from the uuid SDK's local cache. The load and init methods do
 * nothing.
 */
package com.sankuai.waimai.config;

import com.meituan.android.singleton.AppContextProvider;
import com.meituan.uuid.GetUUID;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.IntegerResIds;

public class DefaultAppConfig implements AppConfigSource {

    /**
     * Robust热修复，自动生成的字段，请勿修改，否则可能导致类的修改被还原
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DefaultAppConfig() {
    }

    @Override
    public void load() {
    }

    @Override
    public void init() {
    }

    @Override
    public int getAppId() {
        // When a patch claims this id, its boxed Integer result is unboxed and returned in place
        // of the resource value.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1417942)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1417942)).intValue();
        }
        // The value is looked up again on each call from the context that AppContextProvider
        // supplies, so that context must be available first.
        return AppContextProvider.getContext().getResources().getInteger(IntegerResIds.wm_app_id);
    }

    @Override
    public String getAppKey() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8330688) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8330688) : "";
    }

    /**
     * The uuid of this install, as the uuid SDK keeps it.
     */
    @Override
    public String getDpUuid() {
        return GetUUID.getInstance().loadUUIDFromLocalCacheInstant(AppContextProvider.getContext());
    }
}
