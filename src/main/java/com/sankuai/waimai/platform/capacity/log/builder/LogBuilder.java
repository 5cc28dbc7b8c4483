/*
 * Fills a LogRecord through chained setters. build() stamps the source that the subclass names.
 */
package com.sankuai.waimai.platform.capacity.log.builder;

import com.sankuai.waimai.platform.capacity.log.LogRecord;

/**
 * Builds a LogRecord; subclasses name the source the records come from.
 */
public class LogBuilder {
    /**
     * One record per builder. Every setter writes into it and build() returns it.
     */
    public final LogRecord record = new LogRecord();

    public String getSource() {
        // The base builder leaves the source empty. Subclasses return their own.
        return "";
    }

    public LogBuilder setModule(String module) {
        record.module = module;
        return this;
    }

    public LogBuilder setType(String type) {
        record.type = type;
        return this;
    }

    public LogBuilder setMessage(String message) {
        record.message = message;
        return this;
    }

    public LogBuilder setExtra(String extra) {
        record.extra = extra;
        return this;
    }

    public LogRecord build() {
        // The source is read at build time, so a subclass's getSource override always applies.
        // Building twice returns the same object, and later setter calls still change it.
        record.source = getSource();
        return record;
    }
}
