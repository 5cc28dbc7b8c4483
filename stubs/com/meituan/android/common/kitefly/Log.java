// Stand-in for the Kitefly log SDK (com.meituan.android.common.kitefly): one log record, made with Log.Builder.
package com.meituan.android.common.kitefly;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one log record whose fields are copied from a Builder by build(). The builder's optional()
 * stores its own copy of the given map, and value stays null until value() is called.
 */
public class Log {
    public final String details;
    public final String reportChannel;
    public final String tag;
    public final Double value;
    public final String raw;
    public final Map<String, Object> optional;
    public final boolean newLogStatus;
    public final boolean lv4LocalStatus;
    public final boolean generalChannelStatus;

    Log(Builder b) {
        this.details = b.details;
        this.reportChannel = b.reportChannel;
        this.tag = b.tag;
        this.value = b.value;
        this.raw = b.raw;
        this.optional = b.optional;
        this.newLogStatus = b.newLogStatus;
        this.lv4LocalStatus = b.lv4LocalStatus;
        this.generalChannelStatus = b.generalChannelStatus;
    }

    public static class Builder {
        String details;
        String reportChannel;
        String tag;
        Double value;
        String raw;
        Map<String, Object> optional;
        boolean newLogStatus;
        boolean lv4LocalStatus;
        boolean generalChannelStatus;

        public Builder(String details) {
            this.details = details;
        }

        public Builder reportChannel(String channel) {
            this.reportChannel = channel;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder value(double value) {
            this.value = value;
            return this;
        }

        public Builder raw(String raw) {
            this.raw = raw;
            return this;
        }

        public Builder details(String details) {
            this.details = details;
            return this;
        }

        public Builder optional(Map<String, ?> optional) {
            this.optional = optional == null ? null : new HashMap<String, Object>(optional);
            return this;
        }

        public Builder newLogStatus(boolean on) {
            this.newLogStatus = on;
            return this;
        }

        public Builder lv4LocalStatus(boolean on) {
            this.lv4LocalStatus = on;
            return this;
        }

        public Builder generalChannelStatus(boolean on) {
            this.generalChannelStatus = on;
            return this;
        }

        public Log build() {
            return new Log(this);
        }
    }
}
