/*
 * Interface that exposes one boolean through isEnabled for callers to query.
 */
package com.sankuai.waimai.platform.monitor;

public interface LeakSwitch {
    boolean isEnabled();
}
