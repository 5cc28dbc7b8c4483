/*
 * Plain mutable holder: callers fill the public fields directly, and level starts at NORMAL, so an
 * event waits for a batch unless set to URGENT.
 */
package com.meituan.android.common.statistics.entity;

import java.util.Map;

/**
 * One analytics event as a caller describes it before it is written to a channel.
 */
public class EventEntity {
    // channel the event belongs to
    public String category;
    public EventType eventType;
    public String bid;
    public String cid;
    // legacy action ("click", "view"); required for MGE events
    public String act;
    // position of the element, as text
    public String index;
    public Map<String, Object> valLab;
    public Priority level = Priority.NORMAL;
}
