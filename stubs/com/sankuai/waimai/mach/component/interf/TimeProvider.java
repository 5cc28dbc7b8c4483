// Stand-in for the Mach template engine (com.sankuai.waimai.mach.component.interf): the clock countdowns read.
package com.sankuai.waimai.mach.component.interf;

public interface TimeProvider {
    long currentTimeMillis();
}
