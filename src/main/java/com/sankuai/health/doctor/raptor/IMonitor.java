/*
 * Declares what reporters read from a monitor: a config, a fallback name and a report flag.
 */
package com.sankuai.health.doctor.raptor;

import com.sankuai.xm.base.util.keep.KeepClassName;

/**
 * Monitor接口
 */
public interface IMonitor extends KeepClassName {
    MonitorConfig getConfig();
    String name();
    boolean shouldReport();
}
