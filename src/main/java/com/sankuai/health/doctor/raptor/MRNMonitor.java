/*
 * Describes a module and version as an IMonitor. Its config returns moduleName as the group and
 * version as the name, so DefaultMonitorReporter keys records as "module_version" and names
 * metrics after the module, e.g. "cartError". shouldReport is false.
 */
package com.sankuai.health.doctor.raptor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNMonitor implements IMonitor {

    public String moduleName;
    public String version;
    public static ChangeQuickRedirect changeQuickRedirect;

    public MRNMonitor(String moduleName, String version) {
        if (PatchProxy.isSupport(new Object[]{moduleName, version}, this, changeQuickRedirect, 539351)) {
            PatchProxy.accessDispatch(new Object[]{moduleName, version}, this, changeQuickRedirect, 539351);
            return;
        }
        this.moduleName = moduleName;
        this.version = version;
    }

    @Override
    public boolean shouldReport() {
        return false;
    }

    @Override
    public MonitorConfig getConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14679090)) {
            return (MonitorConfig) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14679090);
        }
        return new MonitorConfig() {

            @Override
            public String getName() {
                return version;
            }

            @Override
            public String getGroup() {
                return moduleName;
            }

        };
    }

    @Override
    public String name() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8189043)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8189043);
        }
        // When version is empty, getMonitorName falls back to this method and gets an empty name
        // too, so the name tags are left off the metric.
        return "";
    }

}
