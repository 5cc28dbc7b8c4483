/*
 * Value pair of an event name and its extra text, which MonitorReporter logs as the name, a space,
 * then the extra.
 */
package com.sankuai.waimai.irmo.render.monitor;

/**
 * One monitor event of an effect: its name and the extra JSON that goes with it.
 */
public class MonitorEvent {
    public String name;
    public String extra;

    public MonitorEvent(String name, String extra) {
        this.name = name;
        this.extra = extra;
    }
}
