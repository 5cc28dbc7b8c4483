/*
 * Maps each event kind to its short wire name and offers static tests on raw nm strings. Code
 * holding only the wire string can classify an event this way, without converting it to the enum.
 */
package com.meituan.android.common.statistics.entity;

/**
 * Kinds of analytics events. getValue() is the "nm" string an event carries on the wire.
 */
public enum EventType {
    CLICK("MC"),
    EDIT("ME"),
    MODEL_VIEW("MV"),
    MODEL_DISAPPEAR("MD"),
    PAGE_VIEW("PV"),
    PAGE_DISAPPEAR("PD"),
    ORDER("ORDER"),
    PAY("PAY"),
    SC("SC"),
    // legacy event, carries its action in EventEntity.act
    MGE("MGE");

    private final String value;

    EventType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Whether nm is this type's wire name.
     */
    public boolean matches(String nm) {
        // Calling equals on value, never on nm, makes a null nm give false instead of throwing.
        return value.equals(nm);
    }

    /**
     * Business and system-check events, which the blacklist never drops.
     */
    public static boolean isExemptType(String nm) {
        // For example isExemptType("PAY") is true, while isExemptType("MC") is false.
        return ORDER.matches(nm) || PAY.matches(nm) || SC.matches(nm);
    }

    public static boolean isPageEvent(String nm) {
        return PAGE_VIEW.matches(nm) || PAGE_DISAPPEAR.matches(nm);
    }

    public static boolean isViewEvent(String nm) {
        return MODEL_VIEW.matches(nm);
    }

    public static boolean isClickEvent(String nm) {
        return CLICK.matches(nm);
    }
}
