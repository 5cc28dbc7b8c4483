/*
 * Wraps a single tag string as an IMonitor. Its config returns the tag as the group and keeps the
 * base class's empty name, so reports are grouped under the tag and named through name(), which
 * returns displayName. shouldReport is fixed at false.
 */
package com.sankuai.health.doctor.raptor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DoctorCommonMonitor implements IMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String tag;
    public String displayName;
    public DoctorCommonMonitor(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, 2672620)) {
            PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, 2672620);
            return;
        }
        this.tag = tag;
    }

    @Override
    public boolean shouldReport() {
        return false;
    }

    @Override
    public MonitorConfig getConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3385238)) {
            return (MonitorConfig) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3385238);
        }
        // A new config object is built on each call. It reads tag when asked, so later changes to
        // the field are seen.
        return new MonitorConfig() {
            @Override
            public String getGroup() {
                return tag;
            }
        };
    }

    @Override
    public String name() {
        return displayName;
    }
}
