/*
 * Immutable record of one deferred channel call, created only through EventBuilder. The builder
 * takes the three identifying values (type, channel key, event id) in its constructor. Optional
 * arguments are set on its public fields, and urgent(int) marks a call that carried an int.
 * build() then copies everything into the event's final fields.
 */
package com.meituan.android.common.statistics.channel.beforeinit;

import com.meituan.android.common.statistics.entity.EventType;

import java.util.Map;

/**
 * One channel call made before Statistics was initialised, kept with its arguments so that
 * EventDispatcher.flush can make the same call on the real channel.
 */
public final class BeforeInitEvent {
    public final EventType type;
    public final String channelKey;
    public final String eventId;
    public final String data;
    public final Map<String, Object> params;
    public final String label;
    public final boolean flag;
    public final boolean flag2;
    // true when the call carried an int (extra), replayed through the int-taking call
    public final boolean urgent;
    public final int extra;

    /**
     * Private, so build() is the only way to create an event; the params map is stored as the
     * builder held it, not copied.
     */
    private BeforeInitEvent(EventBuilder builder) {
        this.type = builder.type;
        this.channelKey = builder.channelKey;
        this.eventId = builder.eventId;
        this.data = builder.data;
        this.params = builder.params;
        this.label = builder.label;
        this.flag = builder.flag;
        this.flag2 = builder.flag2;
        this.urgent = builder.urgent;
        this.extra = builder.extra;
    }

    /**
     * data, params, label, flag and flag2 are public and set directly; the three identifying
     * values are fixed at construction.
     */
    public static final class EventBuilder {
        private final EventType type;
        private final String channelKey;
        private final String eventId;
        public String data;
        public Map<String, Object> params;
        public String label;
        public boolean flag;
        public boolean flag2;
        private boolean urgent;
        private int extra;

        public EventBuilder(EventType type, String channelKey, String eventId) {
            this.type = type;
            this.channelKey = channelKey;
            this.eventId = eventId;
        }

        /**
         * Sets both values together, so urgent is true exactly when extra came from a call;
         * without this call urgent stays false and extra 0.
         */
        public EventBuilder urgent(int extra) {
            this.urgent = true;
            this.extra = extra;
            return this;
        }

        public BeforeInitEvent build() {
            return new BeforeInitEvent(this);
        }
    }
}
