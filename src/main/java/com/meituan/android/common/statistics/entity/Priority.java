/*
 * Two delivery urgencies; EventEntity starts every event at NORMAL.
 */
package com.meituan.android.common.statistics.entity;

/**
 * How soon an event must go out: NORMAL events wait for the next batch, URGENT ones are flushed at
 * once.
 */
public enum Priority {
    NORMAL,
    URGENT
}
