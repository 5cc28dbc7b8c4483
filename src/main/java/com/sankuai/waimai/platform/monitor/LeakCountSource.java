/*
 * Interface that supplies an integer through its single getCount method.
 */
package com.sankuai.waimai.platform.monitor;

public interface LeakCountSource {
    int getCount();
}
